/*
 * Subclass of Main that loads images through Swing's ImageIcon when the inherited getImage throws
 * NullPointerException, and that reports a fixed JDK vendor string.
 */
package oracle.forms.engine;

import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class main extends Main
{
  public Image getImage(URL url)
  {
    Image image = null;
    try
    {
      image = super.getImage(url);
    }
    catch (NullPointerException e)
    {
      image = new ImageIcon(url).getImage();
    }
    return image;
  }

  public String getJDKVendor()
  {
    return "Custom Vendor";
 }
  
  public void paint(Graphics g)
  {
    super.paint(g);
  }
}
