package oracle.graphics.vgs.ui;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Reads a packed tree of graphics from bytes. All numbers are big-endian.
 * <p>
 * The bytes start with the transform: the scaling power (byte) and the x and y origin (ints,
 * pixels); then follows the root graphic as one block. A block is its length in bytes (int),
 * followed by that many bytes: the class type (byte) and the graphic's own packed form, which
 * its pUnpack reads. A block of an unknown class type is skipped.
 * <p>
 * Class types: 1 Group, 2 Rect, 3 Arc, 4 VGImage, 5 Text, 6 RoundRect, 7 VPolygon (also lines
 * and polylines: an open polygon), 10 Symbol, 11 Frame.
 * <p>
 * While a graphic reads, the tree keeps a stack of streams: pushStream reads a number of bytes
 * from the current stream and makes them the current stream, popStream goes back to the one
 * before.
 */
public class PackedTree
{
  private Transform mTransform;
  private Vector mStreams = new Vector();
  private boolean mHighContrast;
  private boolean mUseAntiAlias;
  private boolean mHonorLineWidth;

  /**
   * A tree over the given bytes; the graphics it creates take the given drawing options.
   */
  public PackedTree(byte[] data, boolean highContrast, boolean useAntiAlias, boolean honorLineWidth)
  {
    mStreams.addElement(new DataInputStream(new ByteArrayInputStream(data)));
    mHighContrast = highContrast;
    mUseAntiAlias = useAntiAlias;
    mHonorLineWidth = honorLineWidth;
  }

  /**
   * Reads the transform and the root graphic; returns the root, or null when its type is unknown.
   */
  public Graphic unpack() throws IOException
  {
    DataInputStream ds = currentStream();
    int scalingPower = ds.readByte();
    int xOrigin = Convert.OracleIntToJava(ds);
    int yOrigin = Convert.OracleIntToJava(ds);
    mTransform = new Transform(scalingPower, xOrigin, yOrigin);
    return unpackGraphic();
  }

  /**
   * Reads one block from the current stream and returns its graphic, or null when the class type
   * is unknown or the graphic asks not to be kept.
   */
  public Graphic unpackGraphic() throws IOException
  {
    int size = Convert.OracleIntToJava(currentStream());
    DataInputStream ds = pushStream(size);
    Graphic graphic = createGraphic(ds.readByte());
    int keep = 0;
    if (graphic != null)
      keep = graphic.pUnpack(this, ds);
    popStream();
    return keep == 1 ? graphic : null;
  }

  /**
   * Returns the transform of the tree.
   */
  public Transform getTransform()
  {
    return mTransform;
  }

  /**
   * Reads the given number of bytes from the current stream and makes them the current stream.
   */
  public DataInputStream pushStream(int size) throws IOException
  {
    byte[] bytes = new byte[size];
    currentStream().readFully(bytes);
    DataInputStream ds = new DataInputStream(new ByteArrayInputStream(bytes));
    mStreams.addElement(ds);
    return ds;
  }

  /**
   * Drops the current stream and returns the one before, which becomes current again.
   */
  public DataInputStream popStream()
  {
    mStreams.removeElementAt(mStreams.size() - 1);
    return currentStream();
  }

  private DataInputStream currentStream()
  {
    return (DataInputStream)mStreams.lastElement();
  }

  private Graphic createGraphic(byte classType)
  {
    switch (classType)
    {
    case 1:
      return new Group();
    case 2:
      return new Rect(mUseAntiAlias, mHonorLineWidth);
    case 3:
      return new Arc(mUseAntiAlias, mHonorLineWidth);
    case 4:
      return new VGImage(mUseAntiAlias, mHonorLineWidth);
    case 5:
      return new Text(mUseAntiAlias, mHonorLineWidth);
    case 6:
      return new RoundRect(mUseAntiAlias, mHonorLineWidth);
    case 7:
      return new VPolygon(mUseAntiAlias, mHonorLineWidth);
    case 10:
      return new Symbol(mUseAntiAlias, mHonorLineWidth);
    case 11:
      return new Frame(mHighContrast, mUseAntiAlias, mHonorLineWidth);
    default:
      return null;
    }
  }
}
