/*
 * Hosts a bean component, VBean by default, as a form item that holds no value of its own.
 * onCreate attaches focus and key listeners to the view and then applies the creation message.
 * Every update is delegated to the superclass. setProperty intercepts focus and key events the
 * bean reports through FOCUS_EVENT and KEY_EVENT and replays them as events sourced from the view.
 * onDestroy destroys the view before the superclass cleanup.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.PrintStream;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.ui.VBean;

public class JavaContainer extends ComponentItem implements Contained
{
	private static int sHandlerClassId = 0;

	public JavaContainer()
	{
		super();
		setHandler(this);
	}

	/** Initialize the handler ID. */
	public synchronized void onRegister(int id)
	{
		sHandlerClassId = id;
	}

	/**
	 * Creates the bean view, listens for focus and key events and applies the message properties.
	 */
	public synchronized void onCreate(Runform base, Message message)
	{
		super.onCreate(base, message);

		setComponent((Component)getView());

		getView().addListener(FocusListener.class, this);
		getView().addListener(KeyListener.class, this);

		onUpdate(message);
	}

	public synchronized boolean onUpdate(int type, Object data)
	{
		boolean handled = true;

		switch (type)
		{
			default:
				handled = super.onUpdate(type, data);
		}

		return handled;
	}

	public synchronized void onDestroy()
	{
		if (getView() != null)
		{
			getView().destroy();
		}

		super.onDestroy();
	}

	public int getHandlerClassId()
	{
		return sHandlerClassId;
	}

	public void setItemValue(String val)
	{
	}

	public String getItemValue()
	{
		return null;
	}

	public void setProperty(ID key, Object value)
	{
		// A null key or value is ignored without being forwarded.
		if (key != null && value != null)
		{
			if (key == VBean.FOCUS_EVENT)
			{
				// Only the event id is copied, and the event is always handled as focusGained,
				// whatever that id is.
				super.focusGained(new FocusEvent((Component)getView(), ((FocusEvent)value).getID()));
			}
			else if (key == VBean.KEY_EVENT)
			{
				// The replayed key char is the key code cast to char, and the original event is
				// consumed after being passed on.
				super.keyPressed(new KeyEvent((Component)getView(), ((KeyEvent)value).getID(),
									((KeyEvent)value).getWhen(), ((KeyEvent)value).getModifiersEx(),
									((KeyEvent)value).getKeyCode(), (char)((KeyEvent)value).getKeyCode()));
				((KeyEvent)value).consume();
			}
			else
			{
				super.setProperty(key, value);
			}
		}
	}

	public void listProperties(PrintStream strm, String who)
	{
	}

	protected Class getDefaultClass()
	{
		return VBean.class;
	}
}
