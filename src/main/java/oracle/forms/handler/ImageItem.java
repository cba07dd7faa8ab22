package oracle.forms.handler;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.io.PrintStream;

import oracle.ewt.graphics.ImageUtils;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.registry.MessageGenerator;
import oracle.forms.ui.VImage;

/**
	 * ImageItem is a picture placeholder on the form, rendered by a VImage,
	 * and optionally accepts mouse move events based on the EventMask's value.
	 */
public class ImageItem extends ComponentItem
{
	private static int sHandlerClassId = 0;
	/**
	 * Static, so it is fetched once and shared by all image items, on the first image given as
	 * bytes.
	 */
	private static Toolkit mToolkit = null;
	public static final byte DEFAULT_BORDER_WIDTH = 2;
	/**
	 * Set by update 388 and returned to callers only as a copy.
	 */
	private Rectangle mSelRect = new Rectangle();

	/**
	 * Constructs a new image object.
	 */
	public ImageItem()
	{
		super();
		setHandler(this);
	}


	/* Caches the handler class Id.*/
	public void onRegister(int id)
	{
		sHandlerClassId = id;
	}

	/* Creates the image view, registers the listeners and applies the message properties.
	 */
	public synchronized void onCreate(Runform base, Message message)
	{
		super.onCreate(base, message);

		// The view is the AWT component, so the base class works on it directly.
		setComponent((Component)getView());

		getView().addListener(FocusListener.class, this);
		getView().addListener(KeyListener.class, this);
		getView().addListener(MouseListener.class, this);

		getView().setProperty(ID.BORDER_BEVEL, BorderBevel.NONE);

		// Applies the creation properties only after the listeners are attached.
		onUpdate(message);
	}

	/**
		 * Updates the attributes.
		 * <BR>139 - Sets visible origin.
		 * <BR>384, 385 - Set the image in the renderer.
		 * <BR>386 - Set the scale.
		 * <BR>388 - Set current select rectangle value.
		 * <BR>391 - Copy the image to the clipboard.
		 *
		 * @return Returns whether the update was handled.
		 */
	public synchronized boolean onUpdate(int updateType, Object data)
	{
		boolean handled = true;

		switch (updateType)
		{
			/*Sets visible origin.*/
			case 139:
				getView().setProperty(ID.CANVASORIGIN, (Point)data);
				break;

			/*Sets the image.*/
			case 384:
				setValue(data);
				break;

			/*Sets the image.*/
			case 385:
				setValue(data);
				break;

			/* Set the scale.*/
			case 386:
				getView().setProperty(ID.SCALE, (Integer)data);
				break;

			/*Set current select rectangle value.*/
			case 388:
				// Keeps the given rectangle itself; onGet hands out a copy so callers cannot
				// change this one.
				mSelRect = (Rectangle)data;
				break;

			/*Set to Clipboard.*/
			case 391:
				// Puts the image currently shown on the clipboard, in image flavor only.
				ImgSelection copy = new ImgSelection((Image)getView().getProperty(ID.VALUE));
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(copy, null);
				break;

			default:
				handled = super.onUpdate(updateType, data);
		}

		return handled;
	}

	/**
		 * Fills in the requested property values.
		 * <BR>155 - Visible portion of the image.
		 * <BR>386 - Current scale.
		 * <BR>388 - Current select rectangle, if not otherwise provided.
		 */
	public synchronized void onGet(Message message)
	{
		int len = message.size();

		for (int i = 0; i < len; i++)
		{
			int token = message.getPropertyAt(i);
			Object value;

			switch (token)
			{
				/*Return current visible portion of the image.*/
				case 155:
					// Visible part = scroll position plus viewport size; scrolled to (40,10) with
					// a 200x100 viewport gives Rectangle(40,10,200,100).
					Point p = (Point)getView().getProperty(ID.SCROLL_POSITION);
					Dimension d = (Dimension)getView().getProperty(ID.VIEWPORT_SIZE);
					value = new Rectangle(p.x, p.y, d.width, d.height);
					break;

				/*Return current scale.*/
				case 386:
					value = getView().getProperty(ID.SCALE);
					break;

				default:
					value = super.onGet(token);
			}

			// Token 388 is answered from mSelRect only when the base class returns null, so the
			// base value wins.
			if (value == null)
			{
				switch (token)
				{
					/*Return a copy of the select rectangle.*/
					case 388:
						value = new Rectangle(mSelRect.x, mSelRect.y, mSelRect.width, mSelRect.height);
						break;

					default:
						break;
				}
			}

			// Every requested token gets a value, which may be null.
			message.setValueAt(i, value);
		}
	}

	/* Image to be destroyed */

	public void onDestroy()
	{
		if (getView() != null)
		{
			getView().removeListener(FocusListener.class, this);
			getView().removeListener(KeyListener.class, this);
			getView().removeListener(MouseListener.class, this);

			// The motion listener is added only when mouse moves are enabled, so it is removed
			// under the same test.
			if (isMouseMoveEnabled())
			{
				getView().removeListener(MouseMotionListener.class, this);
			}
		}

		super.onDestroy();
	}

	/**
		 * Clears the observer; no message is returned.
		 */
	public Message getFinalMessage()
	{
        // Returning null means no final message is sent for this item.
        getDispatcher().clearObserver(false);

		return null;
	}

	/* @return Id of this class */

	public int getHandlerClassId()
	{
		return sHandlerClassId;
	}

	/* Sets eventmask for this ITEM*/

	public void setEventMask(Object eventmask)
	{
		super.setEventMask(eventmask);

		setMouseEventListeners();
	}

	public void setMouseEventListeners()
	{
		if (isMouseMoveEnabled())
			getView().addListener(MouseMotionListener.class, this);
	}

	public Component getAccessibleComponent()
		{
			Component accbleComponent = null;

			// For a VImage, accessibility is given the inner content component instead of the
			// view.
			if (getComponent() instanceof VImage)
				accbleComponent = ((VImage)getComponent()).getContent();
			else
				accbleComponent = super.getAccessibleComponent();
			return accbleComponent;
		}

	public void mouseEntered(MouseEvent event) {
      if ((Boolean)getView().getProperty(ID.ROLLOVER_EDGE) && (Boolean) getView().getProperty(ID.ENABLED) == true) {
			setBorderRolloverColor();
			((Component)getView()).repaint();
      }
		super.mouseEntered(event);
	}

	public void mouseExited(MouseEvent event) {
		// Clears whenever a rollover painter is set, without the enabled test used on entry, so a
		// border set before disabling is still cleared.
		if (mRolloverEntryPainter != null || mRolloverPainter != null) {
			clearBorderRolloverColor();
			((Component)getView()).repaint();
		}
		super.mouseExited(event);
	}
		
	private void createBorder() {

	}
	
	/**
		 * Display properties on an Output stream.
		 *
		 * @param out outputstream into which property will be written.
		 * @param prefix
		 */

	public void listProperties(PrintStream out, String prefix)
	{
	}

	/* Loads the image from a name or from raw bytes and sets it on the renderer.
	 * An empty byte array clears the image without an error.
	 */

	private void setValue(Object value)
	{
		Image img = null;
		String strValue = "";
		boolean isEmpty = false;

		// A String is an image name; any other value is cast to byte[] as raw image data.
		if (value instanceof String)
		{
			strValue = (String)value;
			img = this.getApplet().getCustomImage(strValue);
		}
		else
		{
			byte[] data = (byte[])value;

			// An empty array clears the image without an error.
			if (data.length == 0)
			{
				img = null;
				isEmpty = true;
			}
			else
			{
				/* create toolkit if needed for a session*/
				if (mToolkit == null)
				{
					mToolkit = getApplet().getToolkit();
				}

				img = mToolkit.createImage(data);
			}
		}

		// An image that fails to load is treated as missing.
		if (img != null && !ImageUtils.loadImage(img))
		{
          img = null;
		}
		
		// The message names strValue, which stays "" when the image came from bytes.
		if (img == null && isEmpty == false) {
			img = this.getApplet().getDefaultImage("badimage");
			// Get error message for bad image
			MessageGenerator errorMessagegenerator = this.getApplet().getErrorMessageGenerator();
			String errString =  errorMessagegenerator.getMessage("FRM-92470", strValue);
          	// Output the error message on the system out
			System.out.println(errString);
		}

		getView().setProperty(ID.VALUE, img);
	}

	protected Class getDefaultClass()
	{
		return VImage.class;
	}

	/**
		 * This class is used to hold an image while on the system clipboard.
		 */
	private class ImgSelection implements Transferable
	{

		private Image image;

		public ImgSelection(Image image)
		{
			this.image = image;
		}

		// Returns supported flavors
		public DataFlavor[] getTransferDataFlavors()
		{
			return new DataFlavor[] { DataFlavor.imageFlavor };
		}

		// Returns true if flavor is supported
		public boolean isDataFlavorSupported(DataFlavor flavor)
		{
			return DataFlavor.imageFlavor.equals(flavor);
		}

		// Returns image
		public Object getTransferData(DataFlavor flavor)
					throws UnsupportedFlavorException, IOException
		{
			if (!DataFlavor.imageFlavor.equals(flavor))
			{
				throw new UnsupportedFlavorException(flavor);
			}

			return image;
		}
	}
}
