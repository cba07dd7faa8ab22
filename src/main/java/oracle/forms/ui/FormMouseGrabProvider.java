package oracle.forms.ui;

import java.awt.Component;
import java.awt.Cursor;

import oracle.ewt.event.tracking.GlassMouseGrabProvider;

/**
 * The mouse grab provider of the applet or its frame. Besides the grabs of the toolkit, it blocks
 * the mouse while the runform waits for the server (busy) and while the server forces a cursor:
 * its glass then lies over the whole area, shows the wait cursor and keeps the clicks from the
 * forms.
 */
public class FormMouseGrabProvider extends GlassMouseGrabProvider
{
  /**
   * The override cursor value that clears the override.
   */
  private static final byte CURSOR_DEFAULT = 0;

  private boolean mBusy = false;
  private byte mOverrideCursor = CURSOR_DEFAULT;

  /**
   * Sets whether the runform is busy; while busy the mouse is blocked under a wait cursor.
   */
  public synchronized void setBusy(boolean busy)
  {
    if (mBusy != busy)
    {
      mBusy = busy;
      updateProxyComponent();
    }
  }

  /**
   * Returns true while busy.
   */
  public synchronized boolean isBusy()
  {
    return mBusy;
  }

  /**
   * Sets the cursor that the server forces: 0 clears it, any other value shows the wait cursor
   * and blocks the mouse until it is cleared.
   */
  public synchronized void setOverrideCursor(byte cursor)
  {
    if (mOverrideCursor != cursor)
    {
      mOverrideCursor = cursor;
      updateProxyComponent();
    }
  }

  /**
   * The glass is needed for a grab, while busy and while a cursor is forced.
   */
  protected boolean isProxyComponentNeeded()
  {
    return mBusy || (mOverrideCursor != CURSOR_DEFAULT) || super.isProxyComponentNeeded();
  }

  /**
   * Shows or hides the glass, with the wait cursor while busy or forced.
   */
  protected void updateProxyComponent()
  {
    Component glass = getProxyComponent();
    if (mBusy || (mOverrideCursor != CURSOR_DEFAULT))
      glass.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    else
      glass.setCursor(Cursor.getDefaultCursor());
    super.updateProxyComponent();
  }
}
