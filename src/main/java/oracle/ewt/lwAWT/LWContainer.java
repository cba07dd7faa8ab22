package oracle.ewt.lwAWT;

import java.awt.LayoutManager;

/**
 * A lightweight component meant to hold and lay out children, such as a panel.
 */
public class LWContainer extends LWComponent
{
  /**
   * Creates the container with no layout.
   */
  public LWContainer()
  {
  }

  /**
   * Creates the container with a layout.
   * @param layout the layout manager
   */
  public LWContainer(LayoutManager layout)
  {
    setLayout(layout);
  }
}
