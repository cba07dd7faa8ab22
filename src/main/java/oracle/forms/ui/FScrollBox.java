/*
 * A scroll box for form content. It adjusts the content origin for right-to-left layout inside an
 * FSplitter and saves the splitter position when hidden there. It can skip removeNotify, and it
 * has the same focus traversal rule as the scaling image canvas.
 */
package oracle.forms.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.FocusUtils;

public class FScrollBox extends ScrollBox
{
  /**
   * When false, removeNotify does not reach the superclass.
   */
  private boolean mIsRemoveNotify = true;

  public FScrollBox(Component widgetClass, int offsetX, int offsetY)
  {
    super(widgetClass, offsetX, offsetY);
    // enable Accessibility
    getAccessibleContext();
  }

  public void setBounds(int x, int y, int width, int height)
  {
    // Right-to-left inside a splitter: the content origin moves by the width change. E.g.
    // shrinking from 300 to 250 lowers origin x by 50.
    if ((getActualReadingDirection() == 2) && // right-to-left
        (getParent() instanceof FSplitter))
    {
      ((DrawnPanel)getContent()).getOrigin().x -= (getWidth() - width);
    }    

    super.setBounds(x, y, width, height);
  }

  public void setBounds(Rectangle r)
  {
    setBounds(r.x, r.y, r.width, r.height);
  }
  
  public void setContent(Component wc)
  {
    super.setContent(wc);
    // After super.setContent, the content's parent gets a clip layout and the content's colors.
    Container parent = wc.getParent();
    parent.setLayout(new FScrollBoxClipLayout());
    parent.setForeground(wc.getForeground());
    parent.setBackground(wc.getBackground());
  }

  public void doRemoveNotify(boolean b)
  {
    mIsRemoveNotify = b;
  }

  public void removeNotify()
  {
    if(mIsRemoveNotify == true)
      super.removeNotify();
  }

  public void setVisible(boolean b)
  {
    // Hiding inside a splitter saves its current position as the cached one, unless the position
    // is -1.
    if(getParent() instanceof FSplitter && b == false)
    {
      FSplitter splitter = (FSplitter)getParent();
      if(splitter.getSplitterPosition() != -1)
        splitter.setCachedPos(splitter.getSplitterPosition());
    }
    super.setVisible(b);
  }

  public boolean isFocusTraversable()
  {
    if( (isVisible()) && (isActive()) && FocusUtils.areNewFocusAPIsAvailable())
    {
      return true;
    }
    return super.isFocusTraversable();
  }
}
