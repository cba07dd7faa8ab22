/*
 * Keeps a list of prompt objects for a form canvas without creating a visible component of its
 * own, and paints those prompts when asked to draw. Property messages drive it: property 416 names
 * the canvas handler to attach to, 417 creates and lists a new prompt, 418, 419 and 420 act on a
 * listed prompt found by item index, and any other property goes to the current prompt. Prompts
 * are held both in an ordered vector, used for drawing and destruction, and in a table keyed by
 * item index, used for lookup; addPromptToList and onRemove update both together.
 */
package oracle.forms.handler;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.graphics.vgs.ui.Device;

public class PromptListItem extends ComponentItem {
	 
	 ////////////////////////////////////////////////////////////////
	    // Private Member Variables
	    ////////////////////////////////////////////////////////////////
	    private FormCanvas mFormCanvas;
	    private Vector mPrompts;
	    /**
	     * Count kept beside mPrompts; onDraw and onDestroy loop up to this count, not up to the
	     * vector's size.
	     */
	    private int mNumPrompts;
	    private Hashtable mHashTable;
	    /**
	     * Shared by every instance: onRegister overwrites it and getHandlerClassId returns it.
	     */
	    private static int sHandlerClassId = 0;
	    private boolean mForceRepaint = false;
	    /**
	     * Prompt that unlisted properties are applied to; replaced when property 417 creates a
	     * prompt or 419 selects one.
	     */
	    private PromptItem mLocalPrompt = null;
	 
	    ////////////////////////////////////////////////////////////////
	    // ComponentItem Implementation
	    ////////////////////////////////////////////////////////////////

	public PromptListItem() {
		this.setHandler(this);
		mNumPrompts = 0;
		mHashTable = new Hashtable();
		mHashTable.clear();
		mPrompts = new Vector();
	}

	public synchronized void onRegister(int i) {
		sHandlerClassId = i;
	}

	/**
	 * Associate item with parent FormCanvas (do not create any visual object)
	 * This object is not a visible component object
	 */
	public synchronized void onCreate(Runform runform, Message message) {
		super.onCreate(runform, message);
		onUpdate(message);
		// Runs after onUpdate, so mFormCanvas is the canvas named by property 416 in the creation
		// message.
		mFormCanvas.addPromptListItem(this);
		
	}

	public synchronized boolean onUpdate(int property, Object value) {
		boolean handled = true;
		switch (property) {
		case 417: // '\u01A1'
			{
			// The value goes to the new prompt before it is listed, because addPromptToList reads
			// the prompt's item index to key the table.
			mLocalPrompt = new PromptItem();
			mLocalPrompt.setPromptProperty(-1, value);
			addPromptToList(mLocalPrompt);
			mNumPrompts++;
			}
			break;
		case 418: // '\u01A2'
			// The value is used directly as the table key, so it must equal the Integer item index
			// the prompt was stored under.
			PromptItem promptItem = (PromptItem) mHashTable.get(value);
			onRemove(promptItem);
			break;
			
		case 416: // '\u01A0'
			mFormCanvas = (FormCanvas) getDispatcher().getHandler((Integer) value);
			break;

			// A physical change has occurred if Attribute Damaged
		case 419: // '\u01A3'
			PromptItem prompt = (PromptItem) mHashTable.get(value);
				mLocalPrompt = prompt;
				mLocalPrompt.setDirty(true);
			break;

		case 420: // '\u01A4'
			// Property 420 repaints the current prompt only if a 419 message or dirtyAllPrompts
			// has marked it dirty.
			if (mLocalPrompt.isDirty()) {
				mLocalPrompt.damagePrompt(mFormCanvas);
			}

			break;

		default:
			// The current prompt's setPromptProperty decides whether the update counts as handled.
			handled = mLocalPrompt.setPromptProperty(property, value);
			break;
		}
		return handled;

	}

	public void dirtyAllPrompts() {
		for (int i = 0; i < mPrompts.size(); i++) {
			((PromptItem) mPrompts.elementAt(i)).setDirty(true);
		}

	}

	public void addPromptToList(PromptItem promptItem) {
		mPrompts.addElement(promptItem);
		// Hashtable.put replaces an entry with the same index, so a second prompt with that index
		// takes over the lookup while both stay in the vector.
		Integer integer = promptItem.getItemInfo().getItemIndex();
		mHashTable.put(integer, promptItem);
	}

	public void onRemove(PromptItem promptItem) {
		int i;
		i = promptItem.getItemInfo().getItemIndex();
		mPrompts.removeElement(promptItem);
		mNumPrompts--;
		// Integer.valueOf gives a key equal to the Integer stored by addPromptToList, so the
		// matching table entry is removed.
		mHashTable.remove(Integer.valueOf(i));
	}

	public synchronized void onDestroy() {
		super.onDestroy();
		for (int i = 0; i < mNumPrompts; i++) {
			((PromptItem) mPrompts.elementAt(i)).doDestroy();
		}
		mPrompts = null;
		mHashTable = null;
		mFormCanvas = null;
	}

	public void onDraw(Graphics g, Device d) {
		Rectangle clipRect = g.getClipBounds();
		for (int i = 0; i < mNumPrompts; i++) {
			PromptItem promptItem;
			promptItem = (PromptItem) mPrompts.elementAt(i);

			// Only displayed prompts that redrawNeeded accepts for the current clip bounds are
			// painted.
			if (promptItem.isDisplayed() &&
				promptItem.redrawNeeded(clipRect)) {
				promptItem.drawPrompt(g, d, mFormCanvas);
			}
		}
	}
	
	public int getHandlerClassId() {
		return sHandlerClassId;
	}

	public void listProperties(PrintStream ps, String prefix) {
	}
}
