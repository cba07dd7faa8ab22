package oracle.ewt;

import java.awt.LayoutManager;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.plaf.ComponentUI;

/**
 * A lightweight container whose look comes from the look and feel: on creation it takes the
 * ComponentUI registered in the defaults under its getUIClassID.
 */
public class EwtContainer extends LWContainer
{
  /**
   * Creates the container with no layout and installs its UI.
   */
  public EwtContainer()
  {
    updateUI();
  }

  /**
   * Creates the container with a layout and installs its UI.
   * @param layout the layout manager
   */
  public EwtContainer(LayoutManager layout)
  {
    super(layout);
    updateUI();
  }

  /**
   * Returns the key of this container's UI in the look and feel's defaults.
   */
  public Object getUIClassID()
  {
    return "EwtContainerUI";
  }

  /**
   * Returns the UI, or null when the look and feel has none for this container.
   */
  public ComponentUI getUI()
  {
    return mUI;
  }

  /**
   * Takes the UI of the look and feel in use again.
   */
  public void updateUI()
  {
    setUI(UIManager.getUI(getUIClassID()));
  }

  /**
   * Sets the UI and installs it on this container.
   * @param ui the UI, or null
   */
  protected void setUI(ComponentUI ui)
  {
    mUI = ui;
    if (ui != null)
      ui.installUI(this);
    invalidate();
    repaint();
  }

  private ComponentUI mUI;
}
