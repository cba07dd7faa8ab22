package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Timer;

import oracle.ewt.EwtComponent;

/**
 * Base of the lightweight text components: an editable flag, a selection, text and selection
 * listeners, a blinking caret and the clipboard operations (cut, copy, paste, clear) through the
 * system clipboard. Subclasses hold the text and lay it out.
 */
public abstract class LWTextComponent extends EwtComponent
{
  private static long sBlinkRate = 500;
  private static int sNameCounter = 0;

  private boolean mEditable = true;
  private final CopyOnWriteArrayList<SelectionListener> mSelectionListeners =
    new CopyOnWriteArrayList<SelectionListener>();
  private final CopyOnWriteArrayList<TextListener> mTextListeners =
    new CopyOnWriteArrayList<TextListener>();
  private Timer mBlinkTimer;
  private boolean mCaretOn = true;
  private final int mNameIndex;

  /**
   * Creates a text component that takes the focus and reads keys, the mouse and input methods.
   */
  protected LWTextComponent()
  {
    setFocusable(true);
    enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK |
                 AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK |
                 AWTEvent.INPUT_METHOD_EVENT_MASK);
    synchronized (LWTextComponent.class)
    {
      mNameIndex = sNameCounter++;
    }
  }

  /**
   * Sets how fast the caret of every text component blinks.
   * @param blinkRate the time in milliseconds the caret stays on or off; 0 or less for a caret
   *                  that does not blink
   */
  public static void setBlinkRate(long blinkRate)
  {
    sBlinkRate = blinkRate;
  }

  /**
   * Returns the text.
   */
  public abstract String getText();

  /**
   * Returns the offset where the selection starts.
   */
  public abstract int getSelectionStart();

  /**
   * Returns the offset where the selection ends; equal to the start when nothing is selected.
   */
  public abstract int getSelectionEnd();

  /**
   * Replaces the selected text (or inserts at the caret) with text typed or pasted by the user,
   * within the limits of the component.
   * @param text the new text
   */
  protected abstract void replaceSelection(String text);

  /**
   * Returns true if the user may change the text.
   */
  public boolean isEditable()
  {
    return mEditable;
  }

  /**
   * Sets whether the user may change the text. A read-only text can still be selected and copied.
   * @param editable true to allow changes
   */
  public void setEditable(boolean editable)
  {
    if (editable != mEditable)
    {
      mEditable = editable;
      repaint();
    }
  }

  /**
   * Copies the selected text to the system clipboard and removes it. A read-only text is left
   * alone, with a beep.
   * @throws IllegalStateException when the clipboard is not available
   */
  public void cut()
  {
    if (!isEditable())
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    if (getSelectionStart() != getSelectionEnd())
    {
      copy();
      replaceSelection("");
    }
  }

  /**
   * Copies the selected text to the system clipboard; nothing happens when nothing is selected.
   * @throws IllegalStateException when the clipboard is not available
   */
  public void copy()
  {
    int start = getSelectionStart();
    int end = getSelectionEnd();
    if (start == end)
      return;

    StringSelection contents = new StringSelection(getText().substring(start, end));
    _getClipboard().setContents(contents, contents);
  }

  /**
   * Replaces the selection with the text on the system clipboard. A read-only text, or a
   * clipboard that holds no text, gives a beep.
   * @throws IllegalStateException when the clipboard is not available
   */
  public void paste()
  {
    if (!isEditable())
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }

    Transferable contents = _getClipboard().getContents(this);
    if (!isOKToPaste(contents))
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }

    try
    {
      replaceSelection((String)contents.getTransferData(DataFlavor.stringFlavor));
    }
    catch (UnsupportedFlavorException e)
    {
      Toolkit.getDefaultToolkit().beep();
    }
    catch (IOException e)
    {
      Toolkit.getDefaultToolkit().beep();
    }
  }

  /**
   * Removes the selected text without touching the clipboard.
   */
  public void clear()
  {
    if (!isEditable())
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    if (getSelectionStart() != getSelectionEnd())
      replaceSelection("");
  }

  /**
   * Returns true if this component can take the clipboard contents: they must be available as
   * text.
   * @param contents the clipboard contents, or null
   */
  public boolean isOKToPaste(Transferable contents)
  {
    return (contents != null) && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
  }

  /**
   * Adds a listener that is told when the text changes.
   * @param listener the listener
   */
  public void addTextListener(TextListener listener)
  {
    if (listener != null)
      mTextListeners.add(listener);
  }

  /**
   * Removes a text listener.
   * @param listener the listener
   */
  public void removeTextListener(TextListener listener)
  {
    mTextListeners.remove(listener);
  }

  /**
   * Adds a listener that is told when the selection or the caret moves.
   * @param listener the listener
   */
  public void addSelectionListener(SelectionListener listener)
  {
    if (listener != null)
      mSelectionListeners.add(listener);
  }

  /**
   * Removes a selection listener.
   * @param listener the listener
   */
  public void removeSelectionListener(SelectionListener listener)
  {
    mSelectionListeners.remove(listener);
  }

  /**
   * Returns the name set on this component, else its default name.
   */
  public String getName()
  {
    String name = super.getName();
    return (name != null) ? name : getDefaultName();
  }

  /**
   * Returns the name of this component's class without its package.
   */
  protected String getBaseClassName()
  {
    return getClass().getSimpleName();
  }

  /**
   * Returns the name the component has when none was set: the class name followed by a number
   * that tells the text components apart.
   */
  protected String getDefaultName()
  {
    return getBaseClassName() + mNameIndex;
  }

  /**
   * Tells the text listeners that the text has changed.
   */
  protected void fireTextValueChanged()
  {
    if (mTextListeners.isEmpty())
      return;

    TextEvent event = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
    for (TextListener listener : mTextListeners)
      listener.textValueChanged(event);
  }

  /**
   * Tells the selection listeners that the selection is now start to end.
   * @param start the start of the selection
   * @param end the end of the selection
   */
  protected void fireSelectionChanged(int start, int end)
  {
    if (!mSelectionListeners.isEmpty())
      processSelectionEvent(new SelectionEvent(this, start, end));
  }

  /**
   * Hands a selection event to the selection listeners.
   * @param event the event
   */
  protected void processSelectionEvent(SelectionEvent event)
  {
    for (SelectionListener listener : mSelectionListeners)
      listener.selectionChanged(event);
  }

  /**
   * Selection events (also those posted to the event queue) go to the selection listeners; the
   * others are processed as usual.
   * @param event the event
   */
  protected void processEvent(AWTEvent event)
  {
    if (event instanceof SelectionEvent)
      processSelectionEvent((SelectionEvent)event);
    else
      super.processEvent(event);
  }

  /**
   * Starts the caret blinking when the focus comes and hides it when the focus goes.
   * @param event the focus event
   */
  protected void processFocusEvent(FocusEvent event)
  {
    if (event.getID() == FocusEvent.FOCUS_GAINED)
      restartCaretBlink();
    else if (mBlinkTimer != null)
      mBlinkTimer.stop();
    super.processFocusEvent(event);
  }

  /**
   * Returns true while the caret is in the visible phase of its blinking.
   */
  protected boolean isCaretOn()
  {
    return mCaretOn;
  }

  /**
   * Shows the caret now and starts its blinking over, so that it stays visible right after it
   * moves.
   */
  protected void restartCaretBlink()
  {
    mCaretOn = true;
    int rate = (int)Math.min(sBlinkRate, Integer.MAX_VALUE);
    if (rate <= 0)
    {
      if (mBlinkTimer != null)
        mBlinkTimer.stop();
      return;
    }

    if (mBlinkTimer == null)
    {
      mBlinkTimer = new Timer(rate, new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            if (hasGlobalFocus())
            {
              mCaretOn = !mCaretOn;
              repaint();
            }
            else
            {
              mCaretOn = true;
              mBlinkTimer.stop();
            }
          }
        });
    }
    mBlinkTimer.setDelay(rate);
    mBlinkTimer.setInitialDelay(rate);
    if (hasGlobalFocus())
      mBlinkTimer.restart();
  }

  private static Clipboard _getClipboard()
  {
    return Toolkit.getDefaultToolkit().getSystemClipboard();
  }
}
