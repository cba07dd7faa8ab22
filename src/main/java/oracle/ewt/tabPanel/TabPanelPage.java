package oracle.ewt.tabPanel;

import java.awt.Component;
import java.awt.Image;

/**
 * One page of a tab panel: a content component and the tab (label, icon, mnemonic) that selects
 * it. Changes to the tab show at once in the panel's tab bar.
 */
public class TabPanelPage
{
  private TabPanel mPanel;
  private Component mContent;
  private String mLabel;
  private Image mIcon = null;
  private int mMnemonicIndex = -1;
  private boolean mEnabled = true;
  private boolean mVisible = true;

  /**
   * Creates a page of a panel; TabPanel.addPage creates the pages.
   */
  TabPanelPage(TabPanel panel, String label, Component content)
  {
    mPanel = panel;
    mLabel = label;
    mContent = content;
  }

  /**
   * Returns the content component.
   */
  public Component getContent()
  {
    return mContent;
  }

  /**
   * Returns the index of the page in its panel.
   */
  public int getIndex()
  {
    return mPanel.getIndexOf(this);
  }

  /**
   * Returns the label of the tab.
   */
  public String getLabel()
  {
    return mLabel;
  }

  /**
   * Sets the label of the tab.
   */
  public void setLabel(String label)
  {
    mLabel = label;
    mPanel.pageChanged(this);
  }

  /**
   * Returns the icon of the tab.
   */
  Image getIcon()
  {
    return mIcon;
  }

  /**
   * Sets the icon shown before the label of the tab.
   */
  public void setIcon(Image icon)
  {
    mIcon = icon;
    mPanel.pageChanged(this);
  }

  /**
   * Returns the index of the mnemonic character in the label, or -1.
   */
  int getMnemonicIndex()
  {
    return mMnemonicIndex;
  }

  /**
   * Sets the index of the label character that is underlined and selects the page with Alt.
   */
  public void setMnemonicIndex(int index)
  {
    mMnemonicIndex = index;
    mPanel.pageChanged(this);
  }

  /**
   * Returns true when the user can select the page.
   */
  boolean isEnabled()
  {
    return mEnabled;
  }

  /**
   * Enables or disables the tab; a disabled page cannot be selected by the user.
   */
  public void setEnabled(boolean enabled)
  {
    mEnabled = enabled;
    mPanel.pageChanged(this);
  }

  /**
   * Returns true when the tab is shown.
   */
  boolean isVisible()
  {
    return mVisible;
  }

  /**
   * Shows or hides the tab of the page.
   */
  public void setVisible(boolean visible)
  {
    mVisible = visible;
    mPanel.pageChanged(this);
  }

  /**
   * Selects the page, telling the panel's listeners before and after; deselecting the selected
   * page leaves the panel without a selected page.
   */
  public void setSelected(boolean selected)
  {
    if (selected)
      mPanel.selectPage(this);
    else if (mPanel.getSelectedPage() == this)
      mPanel.selectPage(null);
  }
}
