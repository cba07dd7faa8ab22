/*
 * Runs a modal text editor dialog for a Forms field, plus an optional search-and-replace window
 * over its text. onCreate builds the dialog and applies the initial properties through onUpdate.
 * It then adds the character counter and bottom title that those properties set up, and later
 * onUpdate calls change colours, labels, limits and text. OK sends the edited text to the
 * dispatcher as property 131; Cancel or closing the window restores the snapshot held in
 * mOldEditField. The inner SearchDialog reads the editor's text and caret, hands matching to
 * doSearchNReplace and doReplaceAll, and writes the result back into mEditField, with lengths
 * counted in code points when surrogate pair support is on.
 */
package oracle.forms.handler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.PrintStream;
import java.util.Locale;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.CharacterWrapper;
import oracle.ewt.textWrapper.NoWrapper;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.FocusUtils;
import oracle.ewt.util.LocaleUtils;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.FWindow;

public class EditorDialog extends CommonDialog
	implements ActionListener, TextListener
{
	/**
	 * Case-folding modes for mCaseFold: textValueChanged rewrites the text to upper or lower case,
	 * and mixed leaves it as typed.
	 */
	private static final byte CASE_UPPER = 1;
	private static final byte CASE_LOWER = 2;
	private static final byte CASE_MIXED = 3;
	private static final int EDIT_MARGIN = 10;
	private static final int EDIT_FIELD_SPACING = 4;
	/**
	 * Wrap modes matched against the Byte value of property 208; any other value gets word wrap.
	 */
	private static final byte NO_WRAP = 1;
	
	
	
	private static final byte CHAR_WRAP = 2;
	
	
	private static final byte WORD_WRAP = 3;
	
	
	/**
	 * Status codes that doSearchNReplace and doReplaceAll return in SearchResult.mSearchStatus.
	 */
	private static final byte FOUND = 1;
	
	
	private static final byte NOT_FOUND = 2;
	
	
	private static final byte END_REACHED = 3;
	
	
	private static final byte REPLACED = 4;
	
	
	private static final byte RESULT_TOOBIG = 5;
	
	
	/**
	 * Shared by every instance: onRegister stores it and getHandlerClassId returns it.
	 */
	private static int sHandlerClassId = 0;
	
	
	private LWLabel mEditBottomTitle;
	private String mEditTitle;
	/**
	 * The live editor: a text area from onCreate, replaced by a single-line field in addEditField,
	 * which must also move every listener to the new field.
	 */
	LWCommonText mEditField;
	/**
	 * Snapshot of the last accepted text, written on create and on OK and copied back on Cancel or
	 * window close; only its text is used.
	 */
	private LWCommonText mOldEditField;
	private PushButton mSearchButton;
	private PushButton mOKButton;
	private PushButton mCancelButton;
	private ButtonBar mButtonPanel;
	private ScrollBox mScrollBox;
	private LWContainer mLabelContainer;
	
	/**
	 * Created only by property 596 and added to the layout only in onCreate after the initial
	 * onUpdate, so it must arrive with the create message to be shown.
	 */
	private LWLabel mCharCounter = null;
	/**
	 * Length limit in code points as sent by property 117; -1 means no limit, and the search code
	 * checks results against it.
	 */
	int mMaxLen = -1;
	
	/**
	 * When set, the field's character limit is doubled and codePointCount counts code points
	 * instead of UTF-16 chars.
	 */
	private boolean mSurrogatePairSupportEnabled = false;
	
	/**
	 * Texts for the search window, set through onUpdate properties 462 to 470, with 106 and 124
	 * for the Cancel and Search names; init reads them each time a search window is built.
	 */
	String sdSearchReplaceTitle;
	
	String sdSearchForLabel;
	
	String sdSearchButtonName;
	
	String sdOKButtonName;
	
	String sdCancelButtonName;
	
	String sdReplaceWithLabel;
	
	String sdReplaceButtonName;
	
	String sdReplaceAllButtonName;
	
	String sdContinueSearchMsg;
	
	String sdContinueButtonName;
	
	String sdSearchEndMsg;
	
	String sdNoMatchMsg;
	
	private String searchText = null;
	
	private String oldSearchText = null;
	
	private boolean searchInputDone = false;
	private Runform dispatcher;
	String searchableField;
	private boolean alertDialogStatus = false;
	
	
	int startString = 0;
	int endString = 0;
	FWindow mSearchDialog = null;
	/**
	 * Cleared by addEditField; when false, Enter in the field presses OK.
	 */
	private boolean mIsTextArea = true;
	/**
	 * Starts mixed; only property 199 with true changes it, to upper.
	 */
	private byte mCaseFold = CASE_MIXED;
	
	/**
	 * Last search text, static so it outlives each SearchDialog and prefills the next one; saved
	 * on every button press and on Escape.
	 */
	private static String sSearchFieldText = "";
	
	
	
	
	public EditorDialog()
	{
		// Makes this object its own handler, which actionPerformed uses to address the OK message.
		setHandler(this);
	}
	
	
	
	
	/**
	 * The edit field, scroll box and label container must exist before onUpdate(message) runs,
	 * because the initial properties write into them and may swap the text area for a single-line
	 * field. The counter, the text snapshot and the bottom title are handled afterwards because
	 * those properties decide them.
	 */
	public synchronized void onCreate(Runform runform, Message message)
	{
		super.onCreate(runform, message);
		
		
		// Read before onUpdate so that property 117 can double the field limit.
		this.mSurrogatePairSupportEnabled = runform.isSurrogatePairSupportEnabled();
		
		this.mDialog = createDialog(runform.getFrame(), true);
		this.dispatcher = runform;
		
		this.mDialog.setTitle("Editor");
		
		getContent().setLayout(new BorderLayout());
		
		
		setComponent(this.mDialog);
		
		
		this.mEditField = new LWTextArea("");
		this.mEditField.addKeyListener(this);
		this.mEditField.addTextListener(this);
		this.mEditBottomTitle = new LWLabel(null, 3);
		
		this.mScrollBox = new ScrollBox(this.mEditField, 2, 2);
		this.mOldEditField = new LWTextArea("");
		
		this.mSearchButton = new PushButton("Search");
		this.mSearchButton.addActionListener(this);
		this.mSearchButton.addKeyListener(this);
		this.mOKButton = new PushButton("OK");
		this.mOKButton.addActionListener(this);
		this.mOKButton.addKeyListener(this);
		this.mCancelButton = new PushButton("Cancel");
		this.mCancelButton.addActionListener(this);
		this.mCancelButton.addKeyListener(this);
		this.mButtonPanel = new ButtonBar();
		
		this.mLabelContainer = new LWContainer();
		this.mLabelContainer.setLayout(new BorderLayout());
		this.mLabelContainer.add("Center", this.mScrollBox);
		getContent().add("Center", this.mLabelContainer);
		
		onUpdate(message);
		
		
		if (this.mCharCounter != null) {
			this.mLabelContainer.add("South", this.mCharCounter);
		}
		
		// Taken after onUpdate so that Cancel restores the text sent with the create message, also
		// into a field made by addEditField.
		this.mOldEditField.setText(this.mEditField.getText());
		
		ButtonBar okCancelBar = new ButtonBar();
		ButtonBar searchBar = new ButtonBar();
		
		okCancelBar.add(this.mOKButton);
		okCancelBar.add(this.mCancelButton);
		searchBar.add(this.mSearchButton);
		this.mButtonPanel.add(okCancelBar);
		this.mButtonPanel.add(searchBar);
		this.mOKButton.setDefault(true);
		setCancelButton(this.mCancelButton);
		LWContainer buttonContainer = new LWContainer(new BorderLayout(3, 3));
		buttonContainer.setBorderPainter(new FixedBorderPainter(3, 3, 3, 3));
		buttonContainer.add("South", this.mButtonPanel);
		getContent().add("South", buttonContainer);
		setResizable(true);
		
		setAutoSize(false);
		setAutoCenter(false);
		
		// The bottom title is built without text, so this block matters only once property 457 has
		// given it some.
		if ((this.mEditBottomTitle != null) && (this.mEditBottomTitle.getText() != null))
		{
			
			Dimension size = this.mDialog.getSize();
			String text = this.mEditBottomTitle.getText();
			int textWidth = this.mDialog.getFontMetrics(this.mDialog.getFont()).stringWidth(text);
			if (textWidth > size.width / 2)
			{
				// shorten the title to the middle part that fits into half the dialog width
				int parts = textWidth / (size.width / 2);
				
				// Example: a dialog 400 wide gives a half of 200; a title 500 pixels wide gives
				// parts = 2, so a 60-char title keeps 30 chars, from index 15 to 45, its middle.
				int partLength = text.length();
				
				partLength /= parts;
				int start = (text.length() - partLength) / 2;
				String part = text.substring(start, start + partLength);
				this.mEditBottomTitle.setText(part);
			}
			buttonContainer.add("North", this.mEditBottomTitle);
		}
		
		if (this.mCharCounter != null)
		{
			Font font = this.mDialog.getFont();
			int fontSize = getDispatcher().getCharCounterFontsize();
			int screenRes = getDispatcher().getScreenRes();
			// Rescales the configured size when the two resolutions differ, multiplying before
			// dividing: size 10 with getScreenRes 120 and getScreenResolution 96 gives 1200 / 96 =
			// 12, truncated from 12.5.
			if (screenRes != getDispatcher().getScreenResolution()) {
				fontSize = fontSize * screenRes / getDispatcher().getScreenResolution();
			}
			// Only the size differs from the dialog font.
			this.mCharCounter.setFont(new Font(font.getName(), Font.PLAIN, fontSize));
		}
		show();
	}
	
	
	
	public void actionPerformed(ActionEvent event)
	{
		// Does nothing once the dispatcher is gone.
		if (getDispatcher() == null) {
			return;
		}
		if (event.getSource() == this.mOKButton)
		{
			// OK sends the text as property 131 and makes it the new snapshot, so a later Cancel
			// returns to this text rather than the original.
			Message message = new Message(getHandler(),
				131, this.mEditField.getText());
			this.mOldEditField.setText(this.mEditField.getText());
			getHandler().getDispatcher().onMessage(message, 0);
		}
		else if (event.getSource() == this.mCancelButton)
		{
			// Cancel puts the snapshot back before telling the dispatcher.
			this.mEditField.setText(this.mOldEditField.getText());
			sendCancelDialogEvent();
		}
		else if (event.getSource() == this.mSearchButton)
		{
			// Resets the idle thread, as every search window action and key press also does.
			if (getDispatcher().getIdleThread() != null) {
				getDispatcher().getIdleThread().reset();
			}
			// A new search window is built on each press; only sSearchFieldText carries over from
			// the last one.
			SearchDialog searchDialog = new SearchDialog();
			searchDialog.showSearchDialog();
		}
	}
	
	
	/**
	 * The text has the focus when the editor opens: the window gives none to its components.
	 */
	public void windowActivated(WindowEvent event)
	{
		if (this.mDialog.getFocusOwner() == null)
			this.mEditField.requestFocus();
	}
	
	
	public void keyPressedImpl(KeyEvent event)
	{
		// In a text area Enter is neither retargeted nor passed to super, so it stays in the field
		// instead of reaching the dialog's key handling.
		if ((event.getSource() == this.mEditField) && (event.getKeyCode() == KeyEvent.VK_ENTER))
		{
			// Enter in a single-line field acts as the OK button
			if (!this.mIsTextArea)
			{
				retargetKeyEvent(this.mOKButton);
			}
		}
		else {
			super.keyPressedImpl(event);
		}
	}
	
	
	
	public void keyReleasedImpl(KeyEvent event) {
		super.keyReleasedImpl(event);
	}
	
	
	
	public void textValueChanged(TextEvent event)
	{
		String text;
		// Events from other sources skip the folding but still refresh the counter.
		if (event.getSource() == this.mEditField)
		{
			text = this.mEditField.getText();
			if ((this.mCaseFold == CASE_UPPER) && (text != null)) {
				text = text.toUpperCase();
			} else if ((this.mCaseFold == CASE_LOWER) && (text != null)) {
				text = text.toLowerCase();
			}
			// The text is reset only when folding changed it, so unchanged typing is never
			// rewritten. The caret is restored and clamped because case mapping can change length;
			// for example, "ß" upper-cases to "SS".
			if (hasTextChanged(this.mEditField.getText(), text)) {
				int caret = this.mEditField.getCaretPosition();
				this.mEditField.setText(text);
				this.mEditField.setCaretPosition(Math.min(caret, text.length()));
			}
		}
		text = this.mEditField.getText();
		int length = text != null ? text.length() : 0;
		if (this.mCharCounter != null) {
			// Shows for example "12 / 80": the count is in UTF-16 chars, and the maximum is the
			// field limit, doubled under surrogate support.
			this.mCharCounter.setText(length + " / " + this.mEditField.getMaximumChars());
		}
	}
	
	
	
	
	public void vetoableChange(PropertyChangeEvent event)
		throws PropertyVetoException
	{
		if (getDispatcher() == null) {
			return;
		}
		// A close event with new value true restores the snapshot, as Cancel does, before the
		// superclass processes the change.
		if ((event.getPropertyName() == "closed") &&
			(event.getSource() == this.mDialog) &&
			(((Boolean) event.getNewValue())).booleanValue()) {
			this.mEditField.setText(this.mOldEditField.getText());
		}
		super.vetoableChange(event);
	}
	
	
	
	public synchronized void onRegister(int handlerClassId)
	{
		sHandlerClassId = handlerClassId;
	}
	
	
	
	
	/**
	 * Properties 129, 146 and 147 are applied and then also passed to the superclass. The switch
	 * handles the rest and returns true, and unknown properties go to the superclass, whose answer
	 * is returned.
	 */
	public synchronized boolean onUpdate(int property, Object value)
	{
		boolean handled = true;
		
		if (property == 129)
		{
			this.mDialog.setTitle((String) value);
			super.onUpdate(property, value);
			return handled;
		}
		if (property == 146)
		{
			// The foreground colour goes to the field, counter and bottom title; the background at
			// 147 goes only to the field.
			Color colorEntry = getDispatcher().getColorEntry(
				((Integer) value).intValue());
			this.mEditField.setForeground(colorEntry);
			if (this.mCharCounter != null)
				this.mCharCounter.setForeground(colorEntry);
			if (this.mEditBottomTitle != null)
				this.mEditBottomTitle.setForeground(colorEntry);
			super.onUpdate(property, value);
			return handled;
		}
		if (property == 147)
		{
			Color colorEntry = getDispatcher().getColorEntry(
				((Integer) value).intValue());
			this.mEditField.setBackground(colorEntry);
			super.onUpdate(property, value);
			return handled;
		}
		switch (property)
		{
			
			case 106: 
				this.sdCancelButtonName = processLabel((String) value, this.mCancelButton);
				this.mCancelButton.setLabel(this.sdCancelButtonName);
				break;
			
			
			case 117: 
				// Example with surrogate support: 40 stays in mMaxLen for the code-point checks,
				// while the field accepts 80 UTF-16 chars, room for 40 surrogate pairs.
				int maxChars = ((Integer) value).intValue();
				this.mMaxLen = maxChars;
				if (this.mSurrogatePairSupportEnabled) {
					maxChars *= 2;
				}
				this.mEditField.setMaximumChars(maxChars);
				// Refreshes the counter at once so the new maximum shows.
				if (this.mCharCounter != null)
				{
					String text = this.mEditField.getText();
					int length = text != null ? text.length() : 0;
					this.mCharCounter.setText(length + " / " + this.mEditField.getMaximumChars());
				}
				break;
			
			
			case 119: 
				this.sdOKButtonName = processLabel((String) value, this.mOKButton);
				this.mOKButton.setLabel(this.sdOKButtonName);
				break;
			
			
			case 131: 
				this.mEditField.setText((String) value);
				break;
			
			case 194: 
				// Editability also decides, when a search window is built, whether Replace and
				// Replace All are enabled.
				this.mEditField.setEditable(((Boolean) value)
					.booleanValue());
				break;
			
			case 124: 
				this.sdSearchButtonName = processLabel((String) value, this.mSearchButton);
				this.mSearchButton.setLabel(this.sdSearchButtonName);
				break;
			
			
			// Only true sets upper case. False leaves the current setting, which starts as mixed.
			case 199: 
				if (((Boolean) value).booleanValue()) {
					this.mCaseFold = CASE_UPPER;
				}
				break;
			
			
			case 129: 
				this.mEditTitle = ((String) value);
				this.mDialog.setTitle(this.mEditTitle);
				break;
			
			case 457: 
				this.mEditBottomTitle.setText((String) value);
				break;
			
			
			case 208: 
				if ((this.mEditField instanceof LWTextArea))
				{
					LWTextArea textArea = (LWTextArea) this.mEditField;
					
					// Any other value gives word wrap. This applies only while the field is a text
					// area.
					switch (((Byte) value).byteValue())
					{
						case NO_WRAP: 
							textArea.setTextWrapper(NoWrapper.getTextWrapper());
							break;
						
						case CHAR_WRAP: 
							textArea.setTextWrapper(CharacterWrapper.getTextWrapper());
							break;
						
						default: 
							textArea.setTextWrapper(WordWrapper.getTextWrapper());
						
							break;
					}
				}
				break;
			
			
			case 468: 
				this.sdContinueButtonName = ((String) value);
				break;
			
			
			case 470: 
				this.sdNoMatchMsg = ((String) value);
				break;
			
			
			case 469: 
				this.sdSearchEndMsg = ((String) value);
				break;
			
			
			case 467: 
				this.sdContinueSearchMsg = ((String) value);
				break;
			
			
			case 466: 
				this.sdReplaceAllButtonName = ((String) value);
				break;
			
			
			case 465: 
				this.sdReplaceButtonName = ((String) value);
				break;
			
			
			case 464: 
				this.sdReplaceWithLabel = ((String) value);
				break;
			
			case 463: 
				this.sdSearchForLabel = ((String) value);
				break;
			
			case 462: 
				this.sdSearchReplaceTitle = ((String) value);
				break;
			
			
			case 461: 
				// not multi-line: swap the text area for a single-line field
				if (value == Boolean.FALSE)
				{
					
					// The text, editability, colours and font carry over to the new field, and
					// Enter then acts as OK.
					addEditField();
				}
				break;
			
			
			case 460: 
				
				// A true value sets the vertical scroll policy, then falls through to the shared
				// break with 458 and 459, which change nothing.
				if (((Boolean) value).booleanValue()) {
					this.mScrollBox.setVDisplayPolicy(1);
				}
				
			case 458: 
			
			case 459: 
				
				break;
			
			
			case 596: 
				if (((Boolean) value).booleanValue())
				{
					// The counter is made here but placed only by onCreate; its alignment depends
					// on the reading direction of the applet locale.
					this.mCharCounter = new LWLabel();
					this.mCharCounter.setAlignment(2);
					Locale locale = this.dispatcher.getApplet().getLocale();
					if ((locale != null) && (LocaleUtils.getReadingDirectionForLocale(locale) == 2)) {
						this.mCharCounter.setAlignment(1);
					}
				}
				break;
			default: 
				// Unknown properties return whatever the superclass reports.
				return super.onUpdate(property, value);
		}
		return handled;
	}
	
	
	public synchronized void onDestroy()
	{
		// The dialog is disposed only while it is showing; the references are cleared after the
		// superclass teardown.
		if ((this.mDialog != null) && (this.mDialog.isShowing()))
			disposeDialog();
		super.onDestroy();
		this.mEditTitle = null;
		this.mEditBottomTitle = null;
		this.mEditField = null;
		this.mCancelButton = null;
		this.mSearchButton = null;
		this.mOKButton = null;
		this.mScrollBox = null;
		this.mLabelContainer = null;
		this.mCharCounter = null;
	}
	
	
	
	public int getHandlerClassId()
	{
		return sHandlerClassId;
	}
	
	
	
	
	public void listProperties(PrintStream stream, String prefix) {}
	
	
	/**
	 * Null-aware comparison: two nulls count as unchanged, and null against non-null counts as a
	 * change.
	 */
	private static boolean hasTextChanged(String oldText, String newText)
	{
		boolean changed = false;
		if (oldText == null)
			changed = newText != null;
		else {
			changed = !oldText.equals(newText);
		}
		return changed;
	}
	
	/**
	 * Moves both listeners from the old field to the new one so that folding, the counter and key
	 * handling keep working, and puts the bare field where the scroll box was. The snapshot field
	 * is replaced by an empty one; during onCreate it is filled right after onUpdate.
	 */
	private void addEditField()
	{
		LWCommonText oldField = this.mEditField;
		this.mEditField.removeKeyListener(this);
		this.mEditField.removeTextListener(this);
		boolean editable = this.mEditField.isEditable();
		this.mEditField = new LWTextField(this.mEditField.getText());
		this.mEditField.addKeyListener(this);
		this.mEditField.addTextListener(this);
		this.mEditField.setEditable(editable);
		this.mLabelContainer.remove(this.mScrollBox);
		this.mLabelContainer.add("Center", this.mEditField);
		this.mOldEditField = new LWTextField();
		this.mEditField.setForeground(oldField.getForeground());
		this.mEditField.setBackground(oldField.getBackground());
		this.mEditField.setFont(oldField.getFont());
		this.mIsTextArea = false;
	}
	
	
	/**
	 * Finds searchFor at or after fromIndex with String.indexOf; start and end are the UTF-16
	 * indices of the match. With replace, the match is spliced out and replaceWith put in, unless
	 * the code-point length would exceed maxLen, where -1 means no limit.
	 */
	SearchResult doSearchNReplace(String text,
		String searchFor, String replaceWith,
		int fromIndex, boolean replace, int maxLen)
	{
		int status = NOT_FOUND;
		int start = -1;
		int end = -1;
		String replaced = null;
		if ((text == null) || (searchFor == null))
		{
			return new SearchResult(status, start, end, replaced);
		}
		// Counts are in code points when surrogate support is on, matching mMaxLen; the indices
		// below stay in chars.
		int textCount = codePointCount(text);
		int searchCount = codePointCount(searchFor);
		int replaceCount = 0;
		if (replaceWith != null) {
			replaceCount = codePointCount(replaceWith);
		}
		int index = text.indexOf(searchFor, fromIndex);
		if (index != -1)
		{
			status = FOUND;
			start = index;
			end = index + searchFor.length();
			// Example: in "abcabc", "bc" from 3 matches at 4, so start is 4 and end 6, and
			// replacing with "X" gives "abcaX". With a text of 8, a search of 2 and a replacement
			// of 5 code points against maxLen 10, the sum is 11, so the result is RESULT_TOOBIG
			// and no text.
			if (replace)
				if ((maxLen != -1) &&
					((maxLen != -1) &&
					(textCount + replaceCount - searchCount > maxLen)))
				{
					status = RESULT_TOOBIG;
				}
				else
				{
					String head = text.substring(0, start);
					head = head + replaceWith + text.substring(end);
					replaced = head;
					status = REPLACED;
				}
		}
		else
		{
			// No match after a nonzero start means the rest of the text was searched, so
			// END_REACHED lets the caller offer a restart; a search from 0 found nothing at all.
			if (fromIndex != 0) {
				status = END_REACHED;
			} else {
				status = NOT_FOUND;
			}
		}
		return new SearchResult(status, start, end, replaced);
	}
	
	
	
	
	/**
	 * Builds the result left to right, appending the text before each match and then replaceWith;
	 * matches never overlap because the next search starts after the previous match.
	 */
	SearchResult doReplaceAll(String text, String searchFor,
		String replaceWith, int maxLen)
	{
		String result = "";
		int status = NOT_FOUND;
		int fromIndex = 0;
		int index = 0;
		boolean found = false;
		boolean complete = true;
		int replaceCount = 0;
		if ((searchFor == null) || (text == null)) {
			return new SearchResult(status, -1, -1, null);
		}
		int searchLength = searchFor.length();
		int textCount = codePointCount(text);
		// An empty search or text is reported as NOT_FOUND with no result.
		if ((searchLength == 0) || (textCount == 0)) {
			return new SearchResult(status, -1, -1, null);
		}
		
		if (replaceWith != null)
		{
			replaceCount = codePointCount(replaceWith);
			// Early check against mMaxLen, not the maxLen argument, covering only one
			// replacement's growth; the full result is checked again after the loop.
			if ((this.mMaxLen != -1) && (textCount - codePointCount(searchFor) + replaceCount > this.mMaxLen)) {
				return new SearchResult(RESULT_TOOBIG, -1, -1, null);
			}
		}
		while ((index = text.indexOf(searchFor, fromIndex)) != -1)
		{
			found = true;
			// maxLen caps the result built so far; on overflow the loop stops and the tail is
			// dropped. With -1, as SearchDialog passes, every match is replaced.
			if ((maxLen == -1) ||
				(codePointCount(result) + replaceCount <= maxLen)) {
				result = result.concat(text.substring(fromIndex, index)).concat(replaceWith);
				fromIndex = index + searchLength;
			} else {
				complete = false;
				break;
			}
		}
		// the rest after the last match is appended only when every match was replaced
		if (found && complete) {
			result = result.concat(text.substring(fromIndex));
		}
		// Example: "a-a-a" with "a" replaced by "bb" gives "bb-bb-bb". With mMaxLen 7, the early
		// check sees 5 - 1 + 2 = 6 and passes, but the 8 code points here exceed 7, so the result
		// is RESULT_TOOBIG.
		if (found && (this.mMaxLen != -1) && (codePointCount(result) > this.mMaxLen)) {
			return new SearchResult(RESULT_TOOBIG, -1, -1, null);
		}
		if (found) {
			status = FOUND;
		} else {
			status = NOT_FOUND;
		}
		// Success is reported as FOUND, not REPLACED, and carries no selection.
		return new SearchResult(status, -1, -1, result);
	}
	
	
	/**
	 * Example: a string holding one character outside the Basic Multilingual Plane has length 2
	 * but counts as 1 when surrogate support is on.
	 */
	private int codePointCount(String text)
	{
		int length = text.length();
		if (this.mSurrogatePairSupportEnabled) {
			length = text.codePointCount(0, length);
		}
		return length;
	}
	
	
	
	
	/**
	 * Inner class so that it reads the editor's labels and fields directly; each press of Search
	 * makes one instance with its own widgets.
	 */
	class SearchDialog
		implements ActionListener, KeyListener
	{
		private LWTextField mSearchField;
		private LWTextField mReplaceField;
		private LWLabel mEditBottomTitle;
		private LWLabel mSearchLabel;
		private LWLabel mReplaceLabel;
		private PushButton mSrchButton;
		private PushButton mReplButton;
		private PushButton mReplAllButton;
		private PushButton mCnclButton;
		private EwtContainer mSearchContent;
		public static final String DEFAULT_SEARCH_REPLACE_DLG_NAME = "Forms_Search_Replace_Dialog";
		
		public SearchDialog() {}
		
		private void init()
		{
			// Returns early until showSearchDialog has created the content container, so init must
			// run after that.
			if (this.mSearchContent == null) {
				return;
			}
			this.mSrchButton = new PushButton("Search");
			String searchName = EditorDialog.this.processLabel(EditorDialog.this.sdSearchButtonName, this.mSrchButton);
			this.mSrchButton.setLabel(searchName);
			this.mReplButton = new PushButton("Replace");
			String replaceName = EditorDialog.this.processLabel(EditorDialog.this.sdReplaceButtonName, this.mReplButton);
			this.mReplButton.setLabel(replaceName);
			this.mReplAllButton = new PushButton("ReplaceAll");
			String replaceAllName = EditorDialog.this.processLabel(EditorDialog.this.sdReplaceAllButtonName, this.mReplAllButton);
			this.mReplAllButton.setLabel(replaceAllName);
			this.mCnclButton = new PushButton("Cancel");
			String cancelName = EditorDialog.this.processLabel(EditorDialog.this.sdCancelButtonName, this.mCnclButton);
			this.mCnclButton.setLabel(cancelName);
			this.mSearchLabel = new LWLabel(EditorDialog.this.sdSearchForLabel);
			this.mReplaceLabel = new LWLabel(EditorDialog.this.sdReplaceWithLabel);
			this.mEditBottomTitle = new LWLabel();
			// Prefilled with the last search text from any earlier search window.
			this.mSearchField = new LWTextField(EditorDialog.sSearchFieldText);
			this.mReplaceField = new LWTextField();
			this.mSrchButton.addActionListener(this);
			this.mReplButton.addActionListener(this);
			this.mReplAllButton.addActionListener(this);
			this.mCnclButton.addActionListener(this);
			
			GridBagLayout layout = new GridBagLayout();
			GridBagConstraints constraints = new GridBagConstraints();
			this.mSearchContent.setLayout(layout);
			constraints.insets.top = 10;
			constraints.insets.left = 10;
			constraints.insets.right = 10;
			constraints.insets.bottom = 10;
			constraints.weighty = 1.0D;
			constraints.gridwidth = 1;
			// REMAINDER below ends the row so each field sits beside its label.
			constraints.anchor = GridBagConstraints.WEST;
			layout.setConstraints(this.mSearchLabel, constraints);
			this.mSearchContent.add(this.mSearchLabel);
			constraints.fill = GridBagConstraints.BOTH;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			
			constraints.anchor = GridBagConstraints.WEST;
			layout.setConstraints(this.mSearchField, constraints);
			this.mSearchContent.add(this.mSearchField);
			constraints.weighty = 1.0D;
			constraints.gridwidth = 1;
			layout.setConstraints(this.mReplaceLabel, constraints);
			this.mSearchContent.add(this.mReplaceLabel);
			constraints.insets.right = 10;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.weightx = 1.0D;
			constraints.insets.top = 10;
			constraints.insets.left = 10;
			constraints.weighty = 1.0D;
			
			constraints.anchor = GridBagConstraints.WEST;
			layout.setConstraints(this.mReplaceField, constraints);
			this.mSearchContent.add(this.mReplaceField);
			constraints.insets.top = 0;
			constraints.insets.left = 0;
			constraints.weighty = 0.0D;
			constraints.anchor = GridBagConstraints.NORTH;
			layout.setConstraints(this.mEditBottomTitle, constraints);
			
			if ((this.mEditBottomTitle != null) && (this.mEditBottomTitle.getText() != null))
				this.mSearchContent.add(this.mEditBottomTitle);
			constraints.fill = GridBagConstraints.NONE;
			constraints.weighty = 0.0D;
			// Places the button bar at the lower right.
			constraints.anchor = GridBagConstraints.SOUTHEAST;
			
			ButtonBar buttonBar = new ButtonBar();
			
			
			layout.setConstraints(buttonBar, constraints);
			
			ButtonBar cancelBar = new ButtonBar();
			ButtonBar actionBar = new ButtonBar();
			
			cancelBar.add(this.mCnclButton);
			actionBar.add(this.mSrchButton);
			
			actionBar.add(this.mReplButton);
			actionBar.add(this.mReplAllButton);
			
			buttonBar.add(cancelBar);
			buttonBar.add(actionBar);
			
			this.mSrchButton.setDefault(true);
			this.mSearchContent.add(buttonBar);
			// The Replace buttons follow the editor's editability at the time the window is built.
			this.mReplButton.setEnabled(EditorDialog.this.mEditField.isEditable());
			this.mReplAllButton.setEnabled(EditorDialog.this.mEditField.isEditable());
			
			this.mSearchField.addKeyListener(this);
			this.mReplaceField.addKeyListener(this);
			this.mSrchButton.addKeyListener(this);
			this.mReplButton.addKeyListener(this);
			this.mReplAllButton.addKeyListener(this);
			this.mCnclButton.addKeyListener(this);
		}
		
		
		public void showSearchDialog()
		{
			// Creates a modal window owned by the editor dialog, names it when the dispatcher
			// records names, adds it to the desktop, builds the widgets and packs before showing
			// it.
			EditorDialog.this.mSearchDialog = new FWindow(WindowType.DIALOG, EditorDialog.this.mDialog, true);
			this.mSearchContent = new EwtContainer();
			EditorDialog.this.mSearchDialog.setContent(this.mSearchContent);
			EditorDialog.this.mSearchDialog.setTitle(EditorDialog.this.sdSearchReplaceTitle);
			if (EditorDialog.this.getDispatcher().getRecordNames()) {
				EditorDialog.this.mSearchDialog.setName("Forms_Search_Replace_Dialog");
			}
			FocusUtils.setDefaultFocusTraversalKeys(EditorDialog.this.mSearchDialog);
			EditorDialog.this.getApplet().getDesktop().addWindow(EditorDialog.this.mSearchDialog, false);
			EditorDialog.this.setIcon(null);
			init();
			EditorDialog.this.mSearchDialog.pack();
			DialogThread.showDialog(EditorDialog.this.mSearchDialog);
		}
		
		public void actionPerformed(ActionEvent event)
		{
			// The search text is saved first so that it is kept whichever button acts or closes
			// the window.
			EditorDialog.sSearchFieldText = this.mSearchField.getText();
			if (EditorDialog.this.getDispatcher().getIdleThread() != null) {
				EditorDialog.this.getDispatcher().getIdleThread().reset();
			}
			if (event.getSource() == this.mSrchButton)
			{
				// Each search starts at the editor's caret; on END_REACHED the caret goes to 0 so
				// that the next press starts from the top.
				SearchResult searchResult = searchNReplace(EditorDialog.this.mEditField.getText(), this.mSearchField.getText(), this.mReplaceField.getText(), EditorDialog.this.mEditField.getCaretPosition(), false, EditorDialog.this.mMaxLen);
				if (searchResult.mSearchStatus == END_REACHED) {
					EditorDialog.this.mEditField.select(0, 0);
				}
			}
			else if (event.getSource() == this.mReplButton)
			{
				// Replace finds the next match from the caret and replaces it in one step.
				SearchResult replaceResult = searchNReplace(EditorDialog.this.mEditField.getText(), this.mSearchField.getText(), this.mReplaceField.getText(), EditorDialog.this.mEditField.getCaretPosition(), true, EditorDialog.this.mMaxLen);
				if (replaceResult.mSearchStatus == END_REACHED) {
					EditorDialog.this.mEditField.select(0, 0);
				}
			}
			else if (event.getSource() == this.mReplAllButton)
			{
				// Passes -1, so only the mMaxLen checks in doReplaceAll limit the result.
				SearchResult replaceAllResult = EditorDialog.this.doReplaceAll(EditorDialog.this.mEditField.getText(), this.mSearchField.getText(), this.mReplaceField.getText(), -1);
				if (replaceAllResult.mSearchStatus == FOUND) {
					EditorDialog.this.mEditField.setText(replaceAllResult.mReplacedString);
				} else if (replaceAllResult.mSearchStatus == NOT_FOUND) {
					DialogThread.showAlert(EditorDialog.this.mSearchDialog, EditorDialog.this.getDispatcher(), EditorDialog.this.sdNoMatchMsg, null);
				}
			}
			else if (event.getSource() == this.mCnclButton)
			{
				dispose();
			}
		}
		
		/**
		 * Applies a result to the editor: a hit is focused and selected, and a replacement puts
		 * the caret just after the new text; for example, start 4 with "xyz" gives 7. Focus then
		 * goes back to the button used so that it can be pressed again. NOT_FOUND and END_REACHED
		 * show alerts over the search window; RESULT_TOOBIG shows none.
		 */
		private SearchResult searchNReplace(String text, String searchFor, String replaceWith, int fromIndex, boolean replace, int maxLen)
		{
			SearchResult result = EditorDialog.this.doSearchNReplace(text, searchFor, replaceWith, fromIndex, replace, maxLen);
			if ((result.mSearchStatus == FOUND) || (result.mSearchStatus == REPLACED))
			{
				EditorDialog.this.mEditField.requestFocus();
				EditorDialog.this.mEditField.select(result.mStartSelection, result.mEndSelection);
				if (replace)
				{
					EditorDialog.this.mEditField.setText(result.mReplacedString);
					EditorDialog.this.mEditField.setCaretPosition(result.mStartSelection + replaceWith.length());
					this.mReplButton.requestFocus();
				}
				else
				{
					this.mSrchButton.requestFocus();
				}
			}
			else if (result.mSearchStatus == NOT_FOUND)
			{
				DialogThread.showAlert(EditorDialog.this.mSearchDialog, EditorDialog.this.getDispatcher(), EditorDialog.this.sdNoMatchMsg, null);
			}
			else if (result.mSearchStatus == END_REACHED)
			{
				DialogThread.showAlert(EditorDialog.this.mSearchDialog, EditorDialog.this.getDispatcher(), EditorDialog.this.sdSearchEndMsg + " " + EditorDialog.this.sdContinueSearchMsg, null);
			}
			else if (result.mSearchStatus == RESULT_TOOBIG) {}
			return result;
		}
		
		/**
		 * Hides the window and hands focus back to the editor; the next Search builds a new
		 * SearchDialog.
		 */
		public void dispose()
		{
			EditorDialog.this.mSearchDialog.setVisible(false);
			EditorDialog.this.mSearchDialog = null;
			EditorDialog.this.mDialog.moveToFront();
			EditorDialog.this.mDialog.setActive(true);
		}
		
		public void keyPressed(KeyEvent event)
		{
			if (EditorDialog.this.getDispatcher().getIdleThread() != null) {
				EditorDialog.this.getDispatcher().getIdleThread().reset();
			}
			// The search text is saved before closing, as the buttons do.
			if (event.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				EditorDialog.sSearchFieldText = this.mSearchField.getText();
				event.consume();
				dispose();
			}
		}
		
		public void keyTyped(KeyEvent event) {}
		
		public void keyReleased(KeyEvent event) {}
	}
	
	
	
	/**
	 * Outcome of a search: one of the status codes, the char start and end of the match or -1, and
	 * the new text or null.
	 */
	class SearchResult
	{
		public int mSearchStatus;
		
		public int mStartSelection;
		
		public int mEndSelection;
		
		public String mReplacedString;
		
		public SearchResult(int searchStatus, int startSelection, int endSelection, String replacedString)
		{
			this.mSearchStatus = searchStatus;
			this.mStartSelection = startSelection;
			this.mEndSelection = endSelection;
			this.mReplacedString = replacedString;
		}
	}
}
