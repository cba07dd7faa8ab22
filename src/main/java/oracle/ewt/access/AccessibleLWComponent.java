package oracle.ewt.access;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;

/**
 * The accessible context of a lightweight component: its name (the one set, else its label), its
 * role, its states, its accessible children, and the AccessibleComponent view of its bounds,
 * colours, font and focus. Subclasses give a more precise role.
 */
public class AccessibleLWComponent extends AccessibleContext implements AccessibleComponent
{
  /**
   * Creates the accessible context of a component.
   * @param component the component
   */
  public AccessibleLWComponent(LWComponent component)
  {
    mComponent = component;
  }

  /**
   * Returns the component.
   */
  protected LWComponent getComponent()
  {
    return mComponent;
  }

  /** The name set, else the component's label, else null. */
  public String getAccessibleName()
  {
    if (accessibleName != null)
      return accessibleName;
    Object label = mComponent.getPaintContext().getPaintData(PaintContext.LABEL_KEY);
    return (label instanceof String) ? (String)label : null;
  }

  /** A panel when it holds children, else an unknown (plain) component. */
  public AccessibleRole getAccessibleRole()
  {
    return (mComponent.getComponentCount() > 0) ? AccessibleRole.PANEL : AccessibleRole.AWT_COMPONENT;
  }

  /** Enabled, visible, showing, focusable and focused, as they hold. */
  public AccessibleStateSet getAccessibleStateSet()
  {
    AccessibleStateSet states = new AccessibleStateSet();
    if (mComponent.isEnabled())
      states.add(AccessibleState.ENABLED);
    if (mComponent.isVisible())
      states.add(AccessibleState.VISIBLE);
    if (mComponent.isShowing())
      states.add(AccessibleState.SHOWING);
    if (mComponent.isFocusable())
      states.add(AccessibleState.FOCUSABLE);
    if (mComponent.hasGlobalFocus())
      states.add(AccessibleState.FOCUSED);
    if (mComponent.isOpaque())
      states.add(AccessibleState.OPAQUE);
    return states;
  }

  /** The parent set, else the component's parent when it is accessible. */
  public Accessible getAccessibleParent()
  {
    if (accessibleParent != null)
      return accessibleParent;
    Container parent = mComponent.getParent();
    return (parent instanceof Accessible) ? (Accessible)parent : null;
  }

  /** The index among the parent's accessible children, or -1. */
  public int getAccessibleIndexInParent()
  {
    Container parent = mComponent.getParent();
    if (parent == null)
      return -1;
    int index = 0;
    for (Component child : parent.getComponents())
    {
      if (child == mComponent)
        return index;
      if (child instanceof Accessible)
        index++;
    }
    return -1;
  }

  /** The number of accessible children. */
  public int getAccessibleChildrenCount()
  {
    int count = 0;
    for (Component child : mComponent.getComponents())
    {
      if (child instanceof Accessible)
        count++;
    }
    return count;
  }

  /** The accessible child at an index, or null. */
  public Accessible getAccessibleChild(int i)
  {
    int index = 0;
    for (Component child : mComponent.getComponents())
    {
      if (child instanceof Accessible)
      {
        if (index == i)
          return (Accessible)child;
        index++;
      }
    }
    return null;
  }

  /** The component's locale. */
  public Locale getLocale()
  {
    return mComponent.getPaintContext().getPaintLocale();
  }

  /** This context is also the AccessibleComponent. */
  public AccessibleComponent getAccessibleComponent()
  {
    return this;
  }

  /** {@inheritDoc} */
  public Color getBackground()
  {
    return mComponent.getBackground();
  }

  /** {@inheritDoc} */
  public void setBackground(Color c)
  {
    mComponent.setBackground(c);
  }

  /** {@inheritDoc} */
  public Color getForeground()
  {
    return mComponent.getForeground();
  }

  /** {@inheritDoc} */
  public void setForeground(Color c)
  {
    mComponent.setForeground(c);
  }

  /** {@inheritDoc} */
  public Cursor getCursor()
  {
    return mComponent.getCursor();
  }

  /** {@inheritDoc} */
  public void setCursor(Cursor cursor)
  {
    mComponent.setCursor(cursor);
  }

  /** {@inheritDoc} */
  public Font getFont()
  {
    return mComponent.getFont();
  }

  /** {@inheritDoc} */
  public void setFont(Font f)
  {
    mComponent.setFont(f);
  }

  /** {@inheritDoc} */
  public FontMetrics getFontMetrics(Font f)
  {
    return mComponent.getFontMetrics(f);
  }

  /** {@inheritDoc} */
  public boolean isEnabled()
  {
    return mComponent.isEnabled();
  }

  /** {@inheritDoc} */
  public void setEnabled(boolean b)
  {
    mComponent.setEnabled(b);
  }

  /** {@inheritDoc} */
  public boolean isVisible()
  {
    return mComponent.isVisible();
  }

  /** {@inheritDoc} */
  public void setVisible(boolean b)
  {
    mComponent.setVisible(b);
  }

  /** {@inheritDoc} */
  public boolean isShowing()
  {
    return mComponent.isShowing();
  }

  /** {@inheritDoc} */
  public boolean contains(Point p)
  {
    return mComponent.contains(p);
  }

  /** {@inheritDoc} */
  public Point getLocationOnScreen()
  {
    return mComponent.isShowing() ? mComponent.getLocationOnScreen() : null;
  }

  /** {@inheritDoc} */
  public Point getLocation()
  {
    return mComponent.getLocation();
  }

  /** {@inheritDoc} */
  public void setLocation(Point p)
  {
    mComponent.setLocation(p);
  }

  /** {@inheritDoc} */
  public Rectangle getBounds()
  {
    return mComponent.getBounds();
  }

  /** {@inheritDoc} */
  public void setBounds(Rectangle r)
  {
    mComponent.setBounds(r);
  }

  /** {@inheritDoc} */
  public Dimension getSize()
  {
    return mComponent.getSize();
  }

  /** {@inheritDoc} */
  public void setSize(Dimension d)
  {
    mComponent.setSize(d);
  }

  /** {@inheritDoc} */
  public Accessible getAccessibleAt(Point p)
  {
    Component child = mComponent.getComponentAt(p);
    if ((child != mComponent) && (child instanceof Accessible))
      return (Accessible)child;
    return null;
  }

  /** {@inheritDoc} */
  public boolean isFocusTraversable()
  {
    return mComponent.isFocusable();
  }

  /** {@inheritDoc} */
  public void requestFocus()
  {
    mComponent.requestFocus();
  }

  /** {@inheritDoc} */
  public void addFocusListener(FocusListener l)
  {
    mComponent.addFocusListener(l);
  }

  /** {@inheritDoc} */
  public void removeFocusListener(FocusListener l)
  {
    mComponent.removeFocusListener(l);
  }

  private final LWComponent mComponent;
}
