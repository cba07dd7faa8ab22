package oracle.ewt.tabPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.tabBar.TabBar;

/**
 * A stack of pages of which one is shown, with a tab bar to choose it. Only the selected page's
 * content is visible. Before another page is selected the TabPanelListeners get
 * tabPanelSelectionChanging, and any of them can cancel the change; after it they get
 * tabPanelSelectionChanged. The tabs sit on the edge given by setOrientation.
 * <p>
 * The panel holds the tab bar and a page area; the page area holds the contents of all pages, each
 * filling it inside its border.
 */
public class TabPanel extends LWComponent
{
  /**
   * Creates an empty tab panel with the tabs on top.
   */
  public TabPanel()
  {
    mTabBar = new TabBar();
    mPageArea = new PageArea();
    setFocusable(false);
    add(mTabBar);
    add(mPageArea);

    BarListener listener = new BarListener();
    mTabBar.addVetoableChangeListener(listener);
    mTabBar.addPropertyChangeListener(_SELECTED_INDEX, listener);
  }

  /**
   * Returns the tab bar, which takes the keyboard focus for the panel.
   */
  public TabBar getTabBar()
  {
    return mTabBar;
  }

  /**
   * Adds a page at the end. When no page is selected yet, the new page is selected (which the
   * listeners may cancel).
   * @param label the label of the page's tab
   * @param content the content shown when the page is selected
   * @return the page
   */
  public TabPanelPage addPage(String label, Component content)
  {
    TabPanelPage page = new TabPanelPage(this, label, content);
    mPages.add(page);
    content.setVisible(false);
    mPageArea.add(content);
    _updateTab(page);
    _relayout();

    if (mSelected == null)
      selectPage(page);
    return page;
  }

  /**
   * Returns the page at an index.
   * @param index the index, from 0 to getPageCount() - 1
   */
  public TabPanelPage getPage(int index)
  {
    return mPages.get(index);
  }

  /**
   * Returns the number of pages.
   */
  public int getPageCount()
  {
    return mPages.size();
  }

  /**
   * Returns the index of a page, or -1 when it is not a page of this panel (or null).
   * @param page the page
   */
  public int getIndexOf(TabPanelPage page)
  {
    return mPages.indexOf(page);
  }

  /**
   * Returns the selected page, or null.
   */
  public TabPanelPage getSelectedPage()
  {
    return mSelected;
  }

  /**
   * Sets the edge the tabs sit on: 0 top, 1 left, 2 right, 3 bottom, 4 the start of the reading
   * direction (left when reading left-to-right) and 5 its end.
   * @param orientation the edge
   */
  public void setOrientation(int orientation)
  {
    mOrientation = orientation;
    _relayout();
  }

  /**
   * Adds a listener told before and after the selected page changes.
   * @param listener the listener
   */
  public void addTabPanelListener(TabPanelListener listener)
  {
    mListeners.add(listener);
  }

  /**
   * Removes a TabPanelListener.
   * @param listener the listener
   */
  public void removeTabPanelListener(TabPanelListener listener)
  {
    mListeners.remove(listener);
  }

  /**
   * Drops down a menu of the pages under the tab bar, from which the user can select a page.
   */
  public void showDropDownMenu()
  {
    if (!mTabBar.isShowing())
      return;

    JPopupMenu menu = new JPopupMenu();
    for (TabPanelPage page : mPages)
    {
      if (!page.isVisible())
        continue;
      JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(page.getLabel(), page == mSelected);
      menuItem.setEnabled(page.isEnabled());
      menuItem.addActionListener(e -> {
        selectPage(page);
        mTabBar.requestFocus();
      });
      menu.add(menuItem);
    }
    menu.show(mTabBar, 0, mTabBar.getHeight());
  }

  /**
   * Lays out the tab bar on its edge and the page area in the rest.
   */
  public void doLayout()
  {
    int width = getWidth();
    int height = getHeight();
    Dimension bar = mTabBar.getPreferredSize();
    int orientation = _getActualOrientation();
    mTabBar.setOrientation(orientation);

    switch (orientation)
    {
      case _LEFT:
        bar.width = Math.min(bar.width, width / 2);
        mTabBar.setBounds(0, 0, bar.width, height);
        mPageArea.setBounds(bar.width, 0, width - bar.width, height);
        break;
      case _RIGHT:
        bar.width = Math.min(bar.width, width / 2);
        mTabBar.setBounds(width - bar.width, 0, bar.width, height);
        mPageArea.setBounds(0, 0, width - bar.width, height);
        break;
      case _BOTTOM:
        mTabBar.setBounds(0, height - bar.height, width, bar.height);
        mPageArea.setBounds(0, 0, width, height - bar.height);
        break;
      default:
        mTabBar.setBounds(0, 0, width, bar.height);
        mPageArea.setBounds(0, bar.height, width, height - bar.height);
        break;
    }
    mPageArea.setBarSide(orientation);
  }

  /**
   * Returns the size of the tab bar beside the largest page content.
   */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();

    Dimension content = new Dimension();
    for (TabPanelPage page : mPages)
    {
      Dimension size = page.getContent().getPreferredSize();
      content.width = Math.max(content.width, size.width);
      content.height = Math.max(content.height, size.height);
    }
    content.width += 2 * _BORDER;
    content.height += 2 * _BORDER;

    Dimension bar = mTabBar.getPreferredSize();
    int orientation = _getActualOrientation();
    if ((orientation == _LEFT) || (orientation == _RIGHT))
      return new Dimension(bar.width + content.width, Math.max(bar.height, content.height));
    return new Dimension(Math.max(bar.width, content.width), bar.height + content.height);
  }

  /**
   * Selects a page (null for none) through the tab bar, so that the listeners hear of it.
   */
  void selectPage(TabPanelPage page)
  {
    mTabBar.setSelectedIndex(getIndexOf(page));
  }

  /**
   * Brings the tab of a page up to date after one of its attributes changed.
   */
  void pageChanged(TabPanelPage page)
  {
    _updateTab(page);
    _relayout();
  }

  private void _updateTab(TabPanelPage page)
  {
    mTabBar.setItem(getIndexOf(page), page.getLabel(), page.getIcon(),
                    page.getMnemonicIndex(), page.isEnabled(), page.isVisible());
  }

  private void _relayout()
  {
    invalidate();
    validate();
    repaint();
  }

  /**
   * Returns the edge of the tabs, with start and end turned into left or right.
   */
  private int _getActualOrientation()
  {
    boolean leftToRight = getActualReadingDirection() != 2;
    if (mOrientation == _START)
      return leftToRight ? _LEFT : _RIGHT;
    if (mOrientation == _END)
      return leftToRight ? _RIGHT : _LEFT;
    return mOrientation;
  }

  /**
   * Returns the page of a tab index, or null.
   */
  private TabPanelPage _getPage(Object index)
  {
    int i = ((Integer)index).intValue();
    return ((i >= 0) && (i < mPages.size())) ? mPages.get(i) : null;
  }

  /**
   * Offers a tab change to the listeners before it happens, and shows the page after.
   */
  private class BarListener implements VetoableChangeListener, PropertyChangeListener
  {
    public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
    {
      // the tab bar reverts a refused change with a second call: nothing to ask then
      if (((Integer)e.getNewValue()).intValue() == mTabBar.getSelectedIndex())
        return;

      TabPanelEvent event = new TabPanelEvent(TabPanel.this, _getPage(e.getNewValue()));
      for (TabPanelListener listener : mListeners)
        listener.tabPanelSelectionChanging(event);
      if (event.isCanceled())
        throw new PropertyVetoException("page change canceled", e);
    }

    public void propertyChange(PropertyChangeEvent e)
    {
      TabPanelPage old = mSelected;
      mSelected = _getPage(e.getNewValue());
      if (old != null)
        old.getContent().setVisible(false);
      if (mSelected != null)
        mSelected.getContent().setVisible(true);
      mPageArea.validate();
      mPageArea.repaint();

      TabPanelEvent event = new TabPanelEvent(TabPanel.this, mSelected);
      for (TabPanelListener listener : mListeners)
        listener.tabPanelSelectionChanged(event);
    }
  }

  /**
   * Holds the page contents, each filling it inside a raised border that is open on the tab bar's
   * side (where the tab bar draws the edge).
   */
  private static class PageArea extends LWComponent
  {
    PageArea()
    {
      setFocusable(false);
    }

    void setBarSide(int side)
    {
      if (side != mBarSide)
      {
        mBarSide = side;
        invalidate();
        repaint();
      }
    }

    public Insets getInsets()
    {
      return new Insets(_BORDER, _BORDER, _BORDER, _BORDER);
    }

    public void doLayout()
    {
      Insets insets = getInsets();
      int width = getWidth() - insets.left - insets.right;
      int height = getHeight() - insets.top - insets.bottom;
      for (Component child : getComponents())
        child.setBounds(insets.left, insets.top, width, height);
    }

    protected void paintInterior(Graphics g)
    {
      int right = getWidth() - 1;
      int bottom = getHeight() - 1;
      Color light = _getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT, Color.white);
      Color shadow = _getColor(LookAndFeel.CONTROL_SHADOW, Color.gray);
      Color dark = _getColor(LookAndFeel.VERY_DARK_INTENSITY, Color.darkGray);

      g.setColor(light);
      if (mBarSide != _TOP)
        g.drawLine(0, 0, right, 0);
      if (mBarSide != _LEFT)
        g.drawLine(0, 0, 0, bottom);
      g.setColor(dark);
      if (mBarSide != _BOTTOM)
        g.drawLine(0, bottom, right, bottom);
      if (mBarSide != _RIGHT)
        g.drawLine(right, 0, right, bottom);
      g.setColor(shadow);
      if (mBarSide != _BOTTOM)
        g.drawLine(1, bottom - 1, right - 1, bottom - 1);
      if (mBarSide != _RIGHT)
        g.drawLine(right - 1, 1, right - 1, bottom - 1);
    }

    private static Color _getColor(String key, Color fallback)
    {
      Color color = UIManager.getColor(key);
      return (color != null) ? color : fallback;
    }

    private int mBarSide = _TOP;
  }

  private static final String _SELECTED_INDEX = "selectedIndex";

  private static final int _TOP = 0;
  private static final int _LEFT = 1;
  private static final int _RIGHT = 2;
  private static final int _BOTTOM = 3;
  private static final int _START = 4;
  private static final int _END = 5;

  private static final int _BORDER = 2;

  private final TabBar mTabBar;
  private final PageArea mPageArea;
  private final ArrayList<TabPanelPage> mPages = new ArrayList<TabPanelPage>();
  private final CopyOnWriteArrayList<TabPanelListener> mListeners =
    new CopyOnWriteArrayList<TabPanelListener>();
  private TabPanelPage mSelected = null;
  private int mOrientation = _TOP;
}
