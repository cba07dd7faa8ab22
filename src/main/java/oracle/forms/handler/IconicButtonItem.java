/*
 * Gives a button handler an image icon and an optional rollover image that is shown while the
 * pointer is over the enabled button. Update 114 carries a string "icon::rollover". onUpdate loads
 * each part through the applet's custom image loader. When loading fails it falls back to the
 * "badimage" default and prints an error message. The normal icon, the rollover icon and the
 * empty-rollover flag are shared with the mouse handlers, which swap the view's IMAGE property on
 * enter and exit. Disabling through update 144 restores the normal icon, and a click sends a
 * button-pressed message.
 */
package oracle.forms.handler;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.PrintStream;

import oracle.ewt.graphics.ImageUtils;
import oracle.forms.properties.ID;
import oracle.forms.registry.MessageGenerator;

public class IconicButtonItem extends ButtonItem
{
	/**
	 * Static, so all instances share the id set by onRegister and returned by getHandlerClassId.
	 */
	private static int sHandlerClassId = 0;
	private Image mIcon = null;
	private Image mRolloverIcon = null;
  private boolean mEmptyRolloverIcon = false;
	
	private String mIconFilename;

	public static final byte LABEL_ICON_NONE	= 0;
	public static final byte LABEL_ICON_TOP		= 1;
	public static final byte LABEL_ICON_BOTTOM	= 2;
	public static final byte LABEL_ICON_LEFT	= 3;
	public static final byte LABEL_ICON_RIGHT	= 4;
	public static final byte LABEL_ICON_START	= 5;
	public static final byte LABEL_ICON_END		= 6;

	
	/**
	 * Constructs a new IconicButtonItem object.
	 */
	public IconicButtonItem ()
	{
		super();
	}

	/**
	* @return Returns id of class
	*/
	public int getHandlerClassId()
	{
		return sHandlerClassId;
	}

	/**
	* @param id
	*/
	public synchronized void onRegister(int id)
	{
		sHandlerClassId = id;
	}

  public synchronized boolean onUpdate(int updateType, Object data)
    {
    boolean handled = true;

    switch (updateType)
    {

     // Icon and optional rollover icon, separated by "::"
     case 114:
            String s = (String)data;
            // Limit 2 keeps any further "::" inside the rollover part, so "a.gif::b.gif::c" gives
            // "a.gif" and "b.gif::c". Without "::" there is only one element, and the rollover is
            // cleared below.
            String[] ss = s.split("::", 2);
            if (ss[0] != null && !ss[0].equals("") && !ss[0].equalsIgnoreCase("<none>")) {
              
                mIcon = this.getApplet().getCustomImage(ss[0]);

                // A missing or unloadable image is replaced by the default "badimage", and the
                // FRM-92471 message naming the requested file is printed.
                if (mIcon == null || !ImageUtils.loadImage(mIcon)) {
                    mIcon = this.getApplet().getDefaultImage("badimage");
                    // Get error message for bad image
                    MessageGenerator errorMessagegenerator = this.getApplet().getErrorMessageGenerator();
                    String errString =  errorMessagegenerator.getMessage("FRM-92471", ss[0]);
                    // Output the error message on the system out
                    System.out.println(errString);
                }
            } else
                mIcon = null;
            
            if (ss.length > 1) {
              if (ss[1] != null && ss[1].equalsIgnoreCase("<none>")) {
                mRolloverIcon = null;
                mEmptyRolloverIcon = true;
              } else {
                mEmptyRolloverIcon = false;
                
                mRolloverIcon = this.getApplet().getCustomImage(ss[1]);
                if (mRolloverIcon == null || !ImageUtils.loadImage(mRolloverIcon)) {
                    mRolloverIcon = this.getApplet().getDefaultImage("badimage");
                    // Get error message for bad image
                    MessageGenerator errorMessagegenerator = this.getApplet().getErrorMessageGenerator();
                    String errString =  errorMessagegenerator.getMessage("FRM-92471", ss[1]);
                    // Output the error message on the system out
                    System.out.println(errString);
                }
              }
            } else {
              mRolloverIcon = null;
              mEmptyRolloverIcon = false;
            }
                    
                    
            // Only the normal icon is applied here; the rollover image reaches the view only
            // through mouseEntered.
            getView().setProperty(ID.IMAGE, mIcon);
            break;
            
    // Enabled state; restores the normal icon when disabled
    case 144:
      if (((Boolean)data).booleanValue() == Boolean.FALSE.booleanValue()) {
        // The view may still show the rollover image, and mouseExited swaps back only while
        // enabled, so the normal icon is restored here.
        if (mRolloverIcon != null || mEmptyRolloverIcon) {
          getView().setProperty(ID.IMAGE, mIcon);
        }
      }
		
      // The enabled change still goes to the superclass after the icon reset.
      handled = super.onUpdate(updateType, data);
      break;
      
		case 412:
			// Update 412 is forwarded unchanged to the view's TAB_TABSIDE property.
			getView().setProperty(ID.TAB_TABSIDE, data);
			break;
		
		default:
            handled = super.onUpdate(updateType, data);
            break;
		}
		return handled;
	}		

	public void actionPerformed(ActionEvent actionEvent)
	{
		sendButtonPressedMessage(this);
	}

	public void mouseEntered(MouseEvent event) {
      // The swap happens only when a rollover is configured and the view reports ENABLED as true.
      if ((mRolloverIcon != null || mEmptyRolloverIcon) && (Boolean) getView().getProperty(ID.ENABLED) == true) {
			getView().setProperty(ID.IMAGE, mRolloverIcon);
      }
    super.mouseEntered(event);
	}

	public void mouseExited(MouseEvent event) {
      if ((mRolloverIcon != null || mEmptyRolloverIcon) && (Boolean) getView().getProperty(ID.ENABLED) == true) {
			getView().setProperty(ID.IMAGE, mIcon);
      }
    super.mouseExited(event);
	}
	
	/**
	 * Display properties on an output stream.
	 *
	 * @param printStream output stream
	 * @param prefix property prefix
	 */
	public void listProperties(PrintStream printStream, String prefix)
	{
	}
}
