package oracle.ewt.swing;

import java.awt.Component;

import javax.swing.JApplet;

import oracle.ewt.event.tracking.MouseGrabProvider;

/**
 * An applet whose painting goes through Swing's double buffer, so that the lightweight
 * components inside it paint without flicker. Components added to it go to its content pane.
 * It can carry a mouse grab provider, whose proxy component becomes the glass pane over the
 * whole applet.
 */
public class JBufferedApplet extends JApplet
{
  /**
   * Creates the applet.
   */
  public JBufferedApplet()
  {
  }

  /**
   * Returns the mouse grab provider, or null if none is set.
   */
  public MouseGrabProvider getMouseGrabProvider()
  {
    return mMouseGrabProvider;
  }

  /**
   * Sets the mouse grab provider; its proxy component is laid over the whole applet as the glass
   * pane.
   * @param provider a mouse grab provider
   */
  public void setMouseGrabProvider(MouseGrabProvider provider)
  {
    mMouseGrabProvider = provider;

    if (provider != null)
    {
      Component proxy = provider.getProxyComponent();
      if (proxy != null)
      {
        // setGlassPane takes over the visibility of the old glass pane; the provider's own
        // decision counts
        boolean visible = proxy.isVisible();
        setGlassPane(proxy);
        proxy.setVisible(visible);
      }
    }
  }

  /**
   * Removes all components added to the applet (those of its content pane).
   */
  public void removeAll()
  {
    if (isRootPaneCheckingEnabled())
      getContentPane().removeAll();
    else
      super.removeAll();
  }

  private MouseGrabProvider mMouseGrabProvider;
}
