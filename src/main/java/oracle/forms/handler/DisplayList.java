package oracle.forms.handler;

import java.awt.Component;
import java.awt.Graphics;
import java.io.IOException;
import java.io.PrintStream;

import oracle.forms.engine.Main;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.test.Test;
import oracle.graphics.vgs.ui.Device;
import oracle.graphics.vgs.ui.Graphic;
import oracle.graphics.vgs.ui.Group;
import oracle.graphics.vgs.ui.PackedTree;
import oracle.graphics.vgs.ui.VGImage;

/**
 * The boilerplate of a canvas: text, lines, rectangles, arcs, polygons, frames and images that the
 * server sends as one packed tree of graphics (see PackedTree). Property 134 names the canvas
 * (its handler id), property 131 carries the packed bytes; after each message the display list
 * hands itself to its canvas, which draws it behind its items.
 */
public class DisplayList implements MessageHandler, Test
{
  private static int sHandlerClassId = 0;

  private Runform mDispatcher = null;
  private int mHandlerId = 0;
  private FormCanvas mCanvas = null;
  private Graphic mRoot = null;
  private VGImage mBackgroundImage = null;

  public DisplayList()
  {
  }

  public synchronized void onRegister(int handlerClassId)
  {
    sHandlerClassId = handlerClassId;
  }

  public synchronized void onCreate(Runform runform, Message message)
  {
    mDispatcher = runform;
    mHandlerId = message.getHandlerId();
    onUpdate(message);
  }

  /**
   * Applies the properties, then gives the display list to its canvas, which repaints.
   */
  public synchronized void onUpdate(Message message)
  {
    int count = message.size();
    for (int i = 0; i < count; i++)
      onUpdate(message.getPropertyAt(i), message.getValueAt(i));

    if (mCanvas != null)
      mCanvas.addGraphic(this);
  }

  /**
   * Applies one property; returns whether it is one of the display list's.
   */
  public synchronized boolean onUpdate(int property, Object value)
  {
    switch (property)
    {
    case 134: // the canvas
      mCanvas = (FormCanvas)mDispatcher.getHandler(((Integer)value).intValue());
      return true;
    case 131: // the packed graphics
      unpack((byte[])value);
      return true;
    default:
      return false;
    }
  }

  /**
   * Reads the packed tree with the applet's drawing options; the new tree replaces the old one.
   */
  private void unpack(byte[] data)
  {
    Main applet = mDispatcher.getApplet();
    PackedTree tree = new PackedTree(data, applet.isHighContrast(), applet.isUseAntiAlias(),
                                     applet.isHonorLineWidth());
    try
    {
      mRoot = tree.unpack();
    }
    catch (IOException e)
    {
      throw new IllegalArgumentException("malformed display list " + mHandlerId, e);
    }
  }

  public synchronized void onGet(Message message)
  {
  }

  /**
   * Drops the graphics and repaints the canvas without them.
   */
  public synchronized void onDestroy()
  {
    mRoot = null;
    if (mCanvas != null)
    {
      Component component = mCanvas.getComponent();
      if (component != null)
        component.repaint();
    }
    mCanvas = null;
  }

  public void onClientGetReturn(Message message)
  {
  }

  public Message getFinalMessage()
  {
    return null;
  }

  public int getHandlerId()
  {
    return mHandlerId;
  }

  public int getHandlerClassId()
  {
    return sHandlerClassId;
  }

  public Runform getDispatcher()
  {
    return mDispatcher;
  }

  /**
   * Sets the image drawn behind all graphics.
   */
  public void addBackgroundImage(VGImage image)
  {
    mBackgroundImage = image;
  }

  /**
   * Draws the background image and then the graphics on the device.
   */
  public void drawGraphic(Graphics g, Device d)
  {
    Group.setDevice(d);
    if (mBackgroundImage != null)
      mBackgroundImage.drawGraphic(g, d);
    Graphic root = mRoot;
    if (root != null)
      root.drawGraphic(g, d);
  }

  public void listProperties(PrintStream out, String indent)
  {
    out.println(indent + "DisplayList " + mHandlerId);
    if (mRoot != null)
      mRoot.listProperties(out, indent + "  ");
  }
}
