package oracle.forms.beans;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import oracle.forms.properties.ID;
import oracle.forms.properties.Property;
import oracle.forms.ui.BeanManager;

import org.junit.jupiter.api.Test;

/**
 * A plain JavaBean's properties set and read as the server does it, in their string form: the
 * bean manager finds them by name and the encoders turn the strings to and from their types.
 */
public class BeanManagerTest
{
  /** A plain JavaBean with a property of each kind. */
  public static class Gauge
  {
    private int mLevel;
    private Point mOrigin;
    private int[] mMarks;
    private String[] mLabels = new String[3];
    private char[] mKeys;

    public int getLevel() { return mLevel; }
    public void setLevel(int level) { mLevel = level; }
    public Point getOrigin() { return mOrigin; }
    public void setOrigin(Point origin) { mOrigin = origin; }
    public int[] getMarks() { return mMarks; }
    public void setMarks(int[] marks) { mMarks = marks; }
    public String getLabels(int i) { return mLabels[i]; }
    public void setLabels(int i, String label) { mLabels[i] = label; }
    public char[] getKeys() { return mKeys; }
    public void setKeys(char[] keys) { mKeys = keys; }
  }

  @Test
  public void stringValuesReachTheBeanAndComeBack()
  {
    Gauge gauge = new Gauge();
    BeanManager manager = new BeanManager();
    manager.setBean(gauge);

    assertTrue(ID.isRegistered("level"));
    assertTrue(manager.setProperty(ID.registerProperty("level"), "12"));
    assertTrue(manager.setProperty(ID.registerProperty("origin"), "3 4"));
    assertTrue(manager.setProperty(ID.registerProperty("marks"), "1,2,3"));
    assertTrue(manager.setProperty(ID.registerProperty("labels.index"), "2"));
    assertTrue(manager.setProperty(ID.registerProperty("labels"), "high"));

    assertEquals(12, gauge.getLevel());
    assertEquals(new Point(3, 4), gauge.getOrigin());
    assertArrayEquals(new int[] { 1, 2, 3 }, gauge.getMarks());
    assertEquals("high", gauge.getLabels(2));

    gauge.setLevel(7);
    assertEquals("7", manager.getProperty(ID.registerProperty("level")));
    assertEquals("3 4", manager.getProperty(ID.registerProperty("origin")));
    assertEquals("1,2,3", manager.getProperty(ID.registerProperty("marks")));
    assertEquals("high", manager.getProperty(ID.registerProperty("labels")));
    // a backslash before another element comes back as it was
    gauge.setKeys(new char[] { '\\', 'b' });
    assertTrue(manager.setProperty(ID.registerProperty("keys"), manager.getProperty(ID.registerProperty("keys"))));
    assertArrayEquals(new char[] { '\\', 'b' }, gauge.getKeys());

    // an empty array, as an empty string decodes to, encodes back to the empty string
    assertTrue(manager.setProperty(ID.registerProperty("marks"), ""));
    assertEquals("", manager.getProperty(ID.registerProperty("marks")));
  }

  @Test
  public void badTextAndUnknownNamesAreRefused()
  {
    Gauge gauge = new Gauge();
    BeanManager manager = new BeanManager();
    manager.setBean(gauge);
    gauge.setLevel(5);

    assertFalse(manager.setProperty(ID.registerProperty("level"), "many"));
    assertEquals(5, gauge.getLevel());
    assertFalse(manager.setProperty(ID.registerProperty("NO_SUCH_PROPERTY"), "1"));
    assertEquals(Property.UNKNOWN, manager.getProperty(ID.registerProperty("NO_SUCH_PROPERTY")));
  }
}
