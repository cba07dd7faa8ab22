package oracle.ewt.popup;

import java.applet.Applet;
import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import oracle.ewt.event.tracking.GlassMouseGrabProvider;
import oracle.ewt.event.tracking.MouseGrabProvider;

/**
 * Provides popup and mouse grab services. Extend this class when implementing
 * applets that needs to handle popups and mouse grabs.
 *
 */ 
public abstract class PopupApplet extends Applet 
  implements PopupOwner, MouseGrabProvider
{
  /** {@inheritDoc } */
  public void addPopup(Component popup)
  {
    _getPopupHandler().addPopup(this, popup);
  }

  /** {@inheritDoc } */
  public boolean isPopup(Component test)
  {
    return _getPopupHandler().isPopup(this, test);
  }

  /** {@inheritDoc } */
  public void showPopup(Component popup, int x, int y)
  {
    _getPopupHandler().showPopup(this, popup, x, y);
  }

  /** {@inheritDoc } */
  public void removePopup(Component popup)
  {
    _getPopupHandler().removePopup(this, popup);
  }

  /** {@inheritDoc } */
  public void setPopupBounds(Component popup, int x, int y, int width, 
                             int height)
  {                             
    _getPopupHandler().setPopupBounds(this, popup, x, y, width, height);
  }

  /**
   * Adds a mouse listener for all mouse events as long as the mouse remains
   * pressed or until this method is invoked again with the same listener.
   * @param listener a mouse listener
   */
  public void addMouseGrab(MouseListener listener)
  {
    _getNonNullMouseGrabProvider().addMouseGrab(listener);
    // Registering the grab first ensures a provider exists, so getProxyComponent below returns its
    // proxy.
    _getPopupHandler().showProxyComponent(this, getProxyComponent());
  }

  /**
   * Adds a mouse motion listener for all motion mouse events as long as the 
   * mouse remains pressed or until this method is invoked again with the same 
   * listener.
   * @param listener a mouse motion listener
   */
  public void addMouseMotionGrab(MouseMotionListener listener)
  {
    _getNonNullMouseGrabProvider().addMouseMotionGrab(listener);
    _getPopupHandler().showProxyComponent(this, getProxyComponent());
  }

  /**
   * Returns the mouse grab provider.
   * @return a mouse grab provider
   */
  public MouseGrabProvider getMouseGrabProvider()
  {
    return _mouseGrabProvider;
  }

  /** {@inheritDoc } */
  public Component getProxyComponent()
  {
    MouseGrabProvider provider = getMouseGrabProvider();

    if (provider != null)
      return ((MouseGrabProvider)provider).getProxyComponent();

    return null;
  }

  /** {@inheritDoc } */
  public void removeMouseGrab(MouseListener listener)
  {
    // Assumes a provider already exists, either set explicitly or created by an add call.
    // Otherwise getMouseGrabProvider returns null here.
    getMouseGrabProvider().removeMouseGrab(listener);
  }

  /** {@inheritDoc } */
  public void removeMouseMotionGrab(MouseMotionListener listener)
  {
    getMouseGrabProvider().removeMouseMotionGrab(listener);
  }

  /** {@inheritDoc } */
  public void processMouseGrabs(MouseEvent mouseEvent)
  {
    getMouseGrabProvider().processMouseGrabs(mouseEvent);
  }

  /**
   * Sets the mouse grab provider.
   * @param mouseGrabProvider a mouse grab provider
   */
  public void setMouseGrabProvider(MouseGrabProvider mouseGrabProvider)
  {
    // The provider can be set only once. Passing the current instance again does nothing.
    // Replacing an existing one, including the default created by addMouseGrab, throws
    // IllegalStateException.
    if (_mouseGrabProvider != mouseGrabProvider)
    {
      if (_mouseGrabProvider != null)
      {
        throw new IllegalStateException();
      }

      _mouseGrabProvider = mouseGrabProvider;
    }
  }

  /** {@inheritDoc } */
  public void invalidate()
  {
    // The popup handler decides whether invalidation reaches the applet's container logic.
    if (_getPopupHandler().shouldInvalidate())
      super.invalidate();
  }

  /** {@inheritDoc } */
  public void setLayout(LayoutManager layout)
  {
    PopupHandler handler = _getPopupHandler();

    if (layout == null)
    {
      super.setLayout((LayoutManager)null);
    }
    else
    {
      // Any non-null layout is handed to the popup handler, which becomes the applet's real
      // layout. A null layout goes straight to the applet.
      super.setLayout(handler);
    }

    // The handler is always told the requested layout, including null.
    handler.setLayout(layout);
  }

  /**
   * Returns a non null mouse grab provider; if none is present the default one
   * will be used.
   * @return a mouse grab provider.
   */
  private MouseGrabProvider _getNonNullMouseGrabProvider()
  {
    MouseGrabProvider provider = getMouseGrabProvider();

    if (provider == null)
    {
      // A GlassMouseGrabProvider is the default when none was set. After this,
      // setMouseGrabProvider with another provider throws.
      provider = new GlassMouseGrabProvider();
      _mouseGrabProvider = provider;
    }

    return provider;
  }

  /** 
   * @return the popup handler
   */
  private PopupHandler _getPopupHandler()
  {
    // Created lazily because setLayout can run from the Panel superclass constructor, before this
    // class's fields are set. The field has no initializer, so a handler created that early is
    // kept.
    if (_popper == null)
        _popper = new PopupHandler();

    return _popper;
  }

  private PopupHandler _popper;
  private MouseGrabProvider _mouseGrabProvider;
}
