package oracle.forms.handler;

import java.awt.Color;
import java.io.PrintStream;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.FormsToolTip;

/**
 * Handler of a popup help (class id 281): the tool tip that items show when the server gives them
 * its handler id (property 410). It holds the tip's text (409) and text colour (146, a colour
 * table index).
 */
public class PopupHelpItem extends UICommon
{
  /** The text of the tip (String). */
  public static final int PROP_TEXT = 409;
  /** The colour table index of the text (Integer). */
  public static final int PROP_FOREGROUND = 146;

  private static int sHandlerClassId = 0;

  private FormsToolTip mToolTip = null;

  /**
   * Creates the handler, its own message handler.
   */
  public PopupHelpItem()
  {
    setHandler(this);
  }

  /**
   * Keeps the class id that the server uses for popup helps.
   */
  public synchronized void onRegister(int handlerClassId)
  {
    sHandlerClassId = handlerClassId;
  }

  /**
   * The class id of popup helps.
   */
  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  /**
   * Creates the tool tip and applies the initial properties.
   */
  public synchronized void onCreate(Runform runform, Message message)
  {
    super.onCreate(runform, message);
    mToolTip = new FormsToolTip();
    setComponent(mToolTip);
    onUpdate(message);
  }

  /**
   * Sets the text or colour of the tip; other properties go to UICommon.
   */
  public synchronized boolean onUpdate(int property, Object value)
  {
    switch (property)
    {
      case PROP_TEXT:
        return mToolTip.setToolTipProperty(PROP_TEXT, (value == null) ? "" : value);
      case PROP_FOREGROUND:
      {
        Color color = getDispatcher().getColorEntry(((Integer)value).intValue());
        return mToolTip.setToolTipProperty(PROP_FOREGROUND, color);
      }
      default:
        return super.onUpdate(property, value);
    }
  }

  /**
   * The text of the tip, or what UICommon reports.
   */
  public Object onGet(int property)
  {
    if (property == PROP_TEXT)
      return mToolTip.getToolTipProperty(PROP_TEXT);
    return super.onGet(property);
  }

  /**
   * Drops the tip.
   */
  public synchronized void onDestroy()
  {
    super.onDestroy();
    mToolTip = null;
  }

  /**
   * A popup help lists no properties.
   */
  public void listProperties(PrintStream stream, String prefix)
  {
  }
}
