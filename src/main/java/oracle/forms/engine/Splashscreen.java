package oracle.forms.engine;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;

/**
 * Window that shows a single image. Only one static instance is kept; each init call replaces it.
 */
public class Splashscreen extends Window
{
  // static instance of Splash
  private static Splashscreen sSplash;
  private static Image sImage;

  public Splashscreen( Frame owner )
  {
    super( owner );
  }

  // initialize the splash screen with an image and a placement
  public static void initSplashscreen(Image image, Point placement)
  {
    // An invisible Frame serves as owner because a Window needs one.
    Frame owner = new Frame();
    sSplash = new Splashscreen( owner );
    sSplash.setAlwaysOnTop( true );

    // remember the image for painting
    sImage = image;

    // compute image size
    int width = image.getWidth(null);
    int height = image.getHeight(null);


    // place the splashscreen
    sSplash.setLocation(placement.x - width / 2,
              placement.y - height / 2);
    sSplash.setSize(width, height);
    sSplash.setVisible(true);
  } // initSplashscreen

  // exit and dispose of the splash screen
  public static void exitSplashscreen()
  {
    // Valid only after initSplashscreen, since sSplash is null before that.
    sSplash.dispose();
    sSplash.getOwner().dispose();
  } // exitSplashscreen


  // display the splash screen
  public void update(Graphics g)
  {
    // Paints directly without clearing the background first.
    paint(g);
  }

  // display the splash screen
  public void paint(Graphics g)
  {
    g.drawImage(sImage, 0, 0, this.getBackground(), this);
  }
}
