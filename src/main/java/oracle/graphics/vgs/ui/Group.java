package oracle.graphics.vgs.ui;

import java.awt.Graphics;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

/**
 * A graphic that holds other graphics and draws them in order, the first one at the back.
 * <p>
 * Packed form: the common part, then the number of children (int) and each child as a block of
 * the tree (see PackedTree.unpackGraphic).
 * <p>
 * The group also holds the reading direction and the width of the device being drawn on, which
 * the graphics need to mirror themselves on a right-to-left device; they are taken from the device
 * each time a display list or group is drawn.
 */
public class Group extends Graphic
{
  private static byte sDeviceDirection = 0;
  private static int sDeviceWidth = 0;

  private Vector mChildren = new Vector();

  /**
   * Constructor.
   */
  public Group()
  {
    super();
    setClassType((byte) 1);
  }

  /**
   * Reads the children from the packed form.
   */
  public int pUnpack(PackedTree tree, DataInputStream ds) throws IOException
  {
    super.pUnpack(tree, ds);

    int count = Convert.OracleIntToJava(ds);
    for (int i = 0; i < count; i++)
    {
      Graphic child = tree.unpackGraphic();
      if (child != null)
        mChildren.addElement(child);
    }
    return 1;
  }

  /**
   * Draws the children in order.
   */
  public void drawGraphic(Graphics g, Device d)
  {
    setDevice(d);
    super.drawGraphic(g, d);
    for (int i = 0; i < mChildren.size(); i++)
      ((Graphic)mChildren.elementAt(i)).drawGraphic(g, d);
  }

  /**
   * Prints the group and, further indented, its children.
   */
  public void listProperties(PrintStream ps, String indent)
  {
    super.listProperties(ps, indent);
    for (int i = 0; i < mChildren.size(); i++)
      ((Graphic)mChildren.elementAt(i)).listProperties(ps, indent + "  ");
  }

  /**
   * Takes the reading direction and width of the device that the next graphics are drawn on.
   */
  public static void setDevice(Device d)
  {
    sDeviceDirection = d.getDeviceDirection();
    sDeviceWidth = d.getDeviceSize().x;
  }

  /**
   * Returns the reading direction of the device being drawn on; 2 is right to left.
   */
  public static byte getDeviceDirection()
  {
    return sDeviceDirection;
  }

  /**
   * Returns the width of the device being drawn on.
   */
  public static int getDeviceWidth()
  {
    return sDeviceWidth;
  }
}
