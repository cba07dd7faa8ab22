package oracle.forms.ui;

import java.awt.Color;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import oracle.ewt.UIManager;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.tabBar.TabBar;
import oracle.ewt.tabPanel.TabPanel;

/**
 * Custom class to customize EWT TabPanel behavior
 * 
 */
public class FormsTabPanel extends TabPanel
{
  /**
   * While false, removeNotify does not reach the superclass.
   */
  private boolean mIsRemoveNotify = true;
  
  public void setName(String name)
  {
    // Guarded against a null tab bar, unlike the listener methods below.
    if(getTabBar() != null)
      getTabBar().setName(name);

    super.setName(name);
  }

  /**
   * Focus listeners are also registered on the tab bar, since focus goes to the tab bar rather
   * than the panel.
   */
  public void addFocusListener(FocusListener l)
  {
    getTabBar().addFocusListener(l);
    super.addFocusListener(l);
  }

  public void removeFocusListener(FocusListener l)
  {
    getTabBar().removeFocusListener(l);
    super.removeFocusListener(l);
  }

  /**
   * Focus requests go to the tab bar; the panel itself never asks for focus here.
   */
  public void requestFocus()
  {
    getTabBar().requestFocus();
  }

  public boolean requestFocusInWindow()
  {
    return getTabBar().requestFocusInWindow();
  }

  /** 
   * KeyListener is attached to the TabBar as well as to the TabPanel, 
   * because TabPanel never can have focus, instead TabBar can.
   * 
   * @param l
   */
  public void addKeyListener(KeyListener l)
  {
    getTabBar().addKeyListener(l);
    super.addKeyListener(l);
  }

  public void removeKeyListener(KeyListener l)
  {
    getTabBar().removeKeyListener(l);
    super.removeKeyListener(l);
  }
    
  public void doRemoveNotify(boolean bool)
  {
    mIsRemoveNotify = bool;
  }

  public void removeNotify()
  {
    // removeNotify can be blocked by calling doRemoveNotify(false).
    if(mIsRemoveNotify)
      super.removeNotify();
  }
  
  /*
   * Sets the TabBar client property "DontTruncateTabs"; true asks the TabBar
   * not to truncate the tab texts.
   */
  public void setDontTruncateTabs(boolean flag)
  {
    Boolean isTruncate = flag ? 
                         Boolean.TRUE :  Boolean.FALSE;
    getTabBar().putClientProperty("DontTruncateTabs", isTruncate);
  }

  public void setForeground(Color c)
  {
    super.setForeground(c);
    // Under the look and feel named "oracle" the tab bar keeps its own colours; setSpecifiedColors
    // sets them there instead.
    if(!UIManager.getLookAndFeel().getName().equalsIgnoreCase("oracle"))
    {
      // apply the foreground to the tab bar too
      TabBar bar = getTabBar();
      bar.setSelectedForeground(c);
      bar.setForeground(c);
    }
  }
  
  //The EWT default color and background values are derived from UIDefaults provided
  //through the EWT Look and Feel (L&F).  However, when the L&F is named
  //'oracle', the given colors are applied below (elsewhere the EWT 
  //defaults are retained).
  public void setSpecifiedColors(Color selTextColor, Color textColor, Color selBackColor, Color tabColor, boolean isDesignBlock)
  { 
    if(UIManager.getLookAndFeel().getName().equalsIgnoreCase("oracle"))
    {
      TabBar bar = getTabBar();
      if(selTextColor != null)
        bar.setSelectedForeground(selTextColor);
      if(textColor != null)
        bar.setForeground(textColor);
      if(selBackColor != null)
        bar.setSelectedBackground(selBackColor);
      if(tabColor != null)
        UIManager.getLookAndFeel().getDefaults().put("TabBar.itemBackground", tabColor);
      // Design blocks replace the fill with the NullPainter painter.
      if(isDesignBlock)
        setFill(NullPainter.getPainter());
    }
  }
}
