package oracle.ewt.swing;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import oracle.ewt.event.tracking.MouseGrabProvider;

/**
 * A frame whose painting goes through Swing's double buffer, so that the lightweight components
 * inside it paint without flicker. Components added to it go to its content pane. Closing it
 * does nothing by itself: its window listeners decide. It can carry a mouse grab provider,
 * whose proxy component becomes the glass pane over the whole frame.
 */
public class JBufferedFrame extends JFrame
{
  /**
   * Creates a frame without a title, not yet visible.
   */
  public JBufferedFrame()
  {
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
  }

  /**
   * Returns the mouse grab provider, or null if none is set.
   */
  public MouseGrabProvider getMouseGrabProvider()
  {
    return mMouseGrabProvider;
  }

  /**
   * Sets the mouse grab provider; its proxy component is laid over the whole frame as the glass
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

  private MouseGrabProvider mMouseGrabProvider;
}
