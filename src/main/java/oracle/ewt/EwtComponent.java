package oracle.ewt;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.ComponentUI;

/**
 * A lightweight component whose look comes from the look and feel: on creation it takes the
 * ComponentUI registered in the defaults under its getUIClassID.
 */
public class EwtComponent extends LWComponent
{
  /**
   * Creates the component and installs its UI.
   */
  public EwtComponent()
  {
    updateUI();
  }

  /**
   * Returns the key of this component's UI in the look and feel's defaults.
   */
  public Object getUIClassID()
  {
    return "EwtComponentUI";
  }

  /**
   * Returns the UI, or null when the look and feel has none for this component.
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
   * Sets the UI and installs it on this component.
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
