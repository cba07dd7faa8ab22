package oracle.ewt.toolBar;

import java.awt.Image;

/**
 * A tool bar check item: a toggle button that stands for a checked or unchecked choice.
 */
public class ToolBarCheck extends ToolBarToggleButton
{
  /**
   * Creates the item, unchecked.
   * @param id the id of the item
   * @param icon the icon, or null
   */
  public ToolBarCheck(int id, Image icon)
  {
    super(id, icon);
  }
}
