package oracle.ewt.popup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Does the popup work of a PopupOwner container: it keeps the popups as the container's topmost
 * children, and, as the container's layout manager, lays out the other children with the layout
 * the container was given while leaving the popups and the mouse grab proxy where they are.
 */
public class PopupHandler implements LayoutManager2
{
  /**
   * Creates the handler, with no layout for the other children.
   */
  public PopupHandler()
  {
  }

  /**
   * Adds a popup to the owner, hidden and above the other children.
   * @param owner the owner
   * @param popup the popup
   */
  public void addPopup(Container owner, Component popup)
  {
    if (mPopups.contains(popup) && (popup.getParent() == owner))
      return;
    if (!mPopups.contains(popup))
      mPopups.add(popup);
    popup.setVisible(false);
    _addOnTop(owner, popup);
  }

  /**
   * Returns true if the component is one of the owner's popups.
   * @param owner the owner
   * @param test the component
   */
  public boolean isPopup(Container owner, Component test)
  {
    return mPopups.contains(test) && (test.getParent() == owner);
  }

  /**
   * Shows a popup at its preferred size at a point, adding it first if needed.
   * @param owner the owner
   * @param popup the popup
   * @param x the left edge
   * @param y the top edge
   */
  public void showPopup(Container owner, Component popup, int x, int y)
  {
    if (!isPopup(owner, popup))
      addPopup(owner, popup);
    else
      _addOnTop(owner, popup);

    Dimension size = popup.getPreferredSize();
    popup.setBounds(x, y, size.width, size.height);
    popup.setVisible(true);
    popup.validate();
    popup.repaint();
  }

  /**
   * Removes a popup from the owner.
   * @param owner the owner
   * @param popup the popup
   */
  public void removePopup(Container owner, Component popup)
  {
    if (!mPopups.remove(popup))
      return;
    if (popup.getParent() == owner)
    {
      Rectangle bounds = popup.getBounds();
      mChanging = true;
      try
      {
        owner.remove(popup);
      }
      finally
      {
        mChanging = false;
      }
      owner.repaint(bounds.x, bounds.y, bounds.width, bounds.height);
    }
  }

  /**
   * Moves and sizes a popup.
   * @param owner the owner
   * @param popup the popup
   * @param x the left edge
   * @param y the top edge
   * @param width the width
   * @param height the height
   */
  public void setPopupBounds(Container owner, Component popup, int x, int y, int width,
                             int height)
  {
    popup.setBounds(x, y, width, height);
    popup.validate();
  }

  /**
   * Puts the mouse grab proxy over the whole owner, above every other child.
   * @param owner the owner
   * @param proxy the proxy component, or null
   */
  public void showProxyComponent(Container owner, Component proxy)
  {
    if (proxy == null)
      return;
    mProxy = proxy;
    _addOnTop(owner, proxy);
    proxy.setBounds(0, 0, owner.getWidth(), owner.getHeight());
  }

  /**
   * Returns false while the handler itself adds or removes popups, so that this does not lay out
   * the whole owner again.
   */
  public boolean shouldInvalidate()
  {
    return !mChanging;
  }

  /**
   * Sets the layout of the owner's other children.
   * @param layout the layout, or null
   */
  public void setLayout(LayoutManager layout)
  {
    mLayout = layout;
  }

  /** Passes the child to the layout unless it is a popup. */
  public void addLayoutComponent(String name, Component comp)
  {
    if (!_isSpecial(comp) && (mLayout != null))
      mLayout.addLayoutComponent(name, comp);
  }

  /** Passes the child to the layout unless it is a popup. */
  public void addLayoutComponent(Component comp, Object constraints)
  {
    if (_isSpecial(comp) || (mLayout == null))
      return;
    if (mLayout instanceof LayoutManager2)
      ((LayoutManager2)mLayout).addLayoutComponent(comp, constraints);
    else if ((constraints == null) || (constraints instanceof String))
      mLayout.addLayoutComponent((String)constraints, comp);
  }

  /** Tells the layout the child is gone. */
  public void removeLayoutComponent(Component comp)
  {
    if (mLayout != null)
      mLayout.removeLayoutComponent(comp);
  }

  /** The layout's preferred size. */
  public Dimension preferredLayoutSize(Container parent)
  {
    return (mLayout == null) ? parent.getSize() : mLayout.preferredLayoutSize(parent);
  }

  /** The layout's minimum size. */
  public Dimension minimumLayoutSize(Container parent)
  {
    return (mLayout == null) ? parent.getSize() : mLayout.minimumLayoutSize(parent);
  }

  /** The layout's maximum size. */
  public Dimension maximumLayoutSize(Container parent)
  {
    if (mLayout instanceof LayoutManager2)
      return ((LayoutManager2)mLayout).maximumLayoutSize(parent);
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  /** The layout's alignment. */
  public float getLayoutAlignmentX(Container parent)
  {
    if (mLayout instanceof LayoutManager2)
      return ((LayoutManager2)mLayout).getLayoutAlignmentX(parent);
    return 0.5f;
  }

  /** The layout's alignment. */
  public float getLayoutAlignmentY(Container parent)
  {
    if (mLayout instanceof LayoutManager2)
      return ((LayoutManager2)mLayout).getLayoutAlignmentY(parent);
    return 0.5f;
  }

  /** Passes the invalidation on to the layout. */
  public void invalidateLayout(Container parent)
  {
    if (mLayout instanceof LayoutManager2)
      ((LayoutManager2)mLayout).invalidateLayout(parent);
  }

  /**
   * Lays out the other children with the layout, then puts the popups back where they were and
   * stretches the proxy over the whole owner.
   */
  public void layoutContainer(Container parent)
  {
    Component[] children = parent.getComponents();
    Rectangle[] saved = new Rectangle[children.length];
    for (int i = 0; i < children.length; i++)
    {
      if (mPopups.contains(children[i]))
        saved[i] = children[i].getBounds();
    }

    if (mLayout != null)
      mLayout.layoutContainer(parent);

    for (int i = 0; i < children.length; i++)
    {
      if (saved[i] != null)
        children[i].setBounds(saved[i]);
      else if (children[i] == mProxy)
        children[i].setBounds(0, 0, parent.getWidth(), parent.getHeight());
    }
  }

  private boolean _isSpecial(Component comp)
  {
    return mPopups.contains(comp) || (comp == mProxy);
  }

  /**
   * Makes the component the owner's topmost child, adding it when it is not a child yet.
   */
  private void _addOnTop(Container owner, Component comp)
  {
    mChanging = true;
    try
    {
      if (comp.getParent() != owner)
        owner.add(comp, 0);
      else if (owner.getComponentZOrder(comp) != 0)
        owner.setComponentZOrder(comp, 0);
    }
    finally
    {
      mChanging = false;
    }
  }

  private final ArrayList<Component> mPopups = new ArrayList<Component>();
  private LayoutManager mLayout;
  private Component mProxy;
  private boolean mChanging;
}
