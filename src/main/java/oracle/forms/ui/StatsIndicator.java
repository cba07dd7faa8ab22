package oracle.forms.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.forms.engine.Runform;

/**
 * The busy indicator of the status bar: while the runform waits for the server a block runs to
 * and fro across it; its text (the network statistics) shows in the middle.
 */
public class StatsIndicator extends LWComponent implements ActionListener
{
  private static final int BLOCK_WIDTH = 12;
  private static final int STEP = 2;

  private Runform mDispatcher;
  private Timer mTimer;
  private boolean mKilled = false;
  private String mBusyText;
  private int mBlockX = 0;
  private int mDirection = 1;

  /**
   * Creates the indicator.
   * @param dispatcher the runform, whose dark look threshold the text colour follows
   * @param delay the time between two steps of the block, in milliseconds
   * @param text the text shown
   */
  public StatsIndicator(Runform dispatcher, int delay, String text)
  {
    mDispatcher = dispatcher;
    mBusyText = text;
    mTimer = new Timer(delay, this);
    mTimer.setRepeats(true);
  }

  /**
   * Sets the text shown in the middle.
   */
  public void setBusyText(String text)
  {
    mBusyText = text;
    repaint();
  }

  /**
   * Starts the running block.
   */
  public void start()
  {
    if (!mKilled && !mTimer.isRunning())
    {
      mBlockX = 0;
      mDirection = 1;
      mTimer.start();
    }
  }

  /**
   * Stops the running block.
   */
  public void stop()
  {
    mTimer.stop();
    repaint();
  }

  /**
   * Stops the indicator for good, as its status bar goes away; start does nothing afterwards.
   */
  public void kill()
  {
    mKilled = true;
    mTimer.stop();
    mTimer.removeActionListener(this);
  }

  /**
   * Moves the block a step, turning at the edges.
   */
  public void actionPerformed(ActionEvent event)
  {
    Insets insets = getInsets();
    int room = getWidth() - insets.left - insets.right - BLOCK_WIDTH;
    mBlockX += mDirection * STEP;
    if (mBlockX >= room)
    {
      mBlockX = Math.max(0, room);
      mDirection = -1;
    }
    else if (mBlockX <= 0)
    {
      mBlockX = 0;
      mDirection = 1;
    }
    repaint();
  }

  /**
   * As wide as the text and high enough for one line.
   */
  public Dimension getPreferredSize()
  {
    FontMetrics metrics = getFontMetrics(getPaintFont());
    Insets insets = getInsets();
    int textWidth = (mBusyText == null) ? 0 : metrics.stringWidth(mBusyText);
    return new Dimension(Math.max(textWidth, 4 * BLOCK_WIDTH) + insets.left + insets.right + 4,
                         metrics.getHeight() + insets.top + insets.bottom + 2);
  }

  /**
   * Paints the block while running, then the text.
   */
  protected void paintInterior(Graphics g)
  {
    Insets insets = getInsets();
    int width = getWidth() - insets.left - insets.right;
    int height = getHeight() - insets.top - insets.bottom;

    if (mTimer.isRunning())
    {
      g.setColor(UIManager.getColor(LookAndFeel.TEXT_HIGHLIGHT));
      g.fillRect(insets.left + mBlockX, insets.top + 1, BLOCK_WIDTH, Math.max(0, height - 2));
    }

    if (mBusyText != null)
    {
      FontMetrics metrics = getFontMetrics(getPaintFont());
      g.setColor(getTextColor());
      g.setFont(getPaintFont());
      int x = insets.left + (width - metrics.stringWidth(mBusyText)) / 2;
      int y = insets.top + (height - metrics.getHeight()) / 2 + metrics.getAscent();
      GraphicUtils.drawString(g, mBusyText, x, y);
    }
  }

  /**
   * White on a dark background under a dark look, else the foreground.
   */
  private Color getTextColor()
  {
    if (mDispatcher.getApplet().hasDarkLook() &&
        (ColorUtils.getApproximateLuminance(getPaintBackground()) <= mDispatcher.getDarkLuminance()))
      return Color.white;
    return getPaintForeground();
  }

  /**
   * The timer stops when the indicator leaves the screen.
   */
  public void removeNotify()
  {
    mTimer.stop();
    super.removeNotify();
  }
}
