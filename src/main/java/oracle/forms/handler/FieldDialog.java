/*
 * Builds a dialog with one labelled text field and OK and Cancel buttons, and drives it from
 * runtime messages. onCreate makes the widgets and applies the creation message through onUpdate.
 * It then lays the widgets out, mirrored when the direction is right-to-left, and shows the
 * dialog. onUpdate maps event ids to changes of a label, the character limit, the title or the
 * field value. OK returns the field text to the dispatcher; Cancel or Escape sends a cancel event.
 * Until the user acts, the focus listeners keep pulling focus back to the field and then detach
 * themselves.
 */
package oracle.forms.handler;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.PrintStream;

import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.ui.GenericBorderPainter;
import oracle.forms.ui.OracleBorderPainter;
import oracle.forms.ui.VTextField;

/**
 * Registers itself as its own handler in the constructor; mForceFieldFocus starts true, so the
 * first focus events after showing are steered to the field.
 */
public class FieldDialog extends CommonDialog implements ActionListener, FocusListener, TextListener, MouseListener
{
  public FieldDialog()
  {
    setHandler(this);
  }

  // Stores the class id assigned to this handler type.
  public synchronized void onRegister(int handlerClassId)
  {
    sHandlerClassId = handlerClassId;
  }

  public synchronized void onCreate(Runform runform, Message bcMsg)
  {
    GridBagLayout lGridBag = new GridBagLayout();
    GridBagConstraints lGBC = new GridBagConstraints();
    ButtonBar bb = new ButtonBar();

    super.onCreate(runform, bcMsg);

    mDialog = createDialog(runform.getFrame(), true);
    setComponent(mDialog);

    getContent().setLayout(lGridBag);
    lGBC.fill = GridBagConstraints.HORIZONTAL;

    // Create all the widgets
    mLabel1 = new LWLabel();
    mField1 = new VTextField(runform);

    mField1.setText("");
    mField1.addKeyListener(this);

    mLabel1.setLabelFor(mField1);

    //set border painter
    final AbstractBorderPainter borderPainter = getApplet().hasOracleLF() ? (AbstractBorderPainter)new OracleBorderPainter() : new GenericBorderPainter();
    mField1.setBorderPainter(borderPainter);
    
    mOKButton = new PushButton("OK");
    mOKButton.addActionListener(this);
    mOKButton.addKeyListener(this);
    mCancelButton = new PushButton("Cancel");
    mCancelButton.addActionListener(this);
    mCancelButton.addKeyListener(this);

    // Initialise the dialog with the contents of the runtime message
    onUpdate(bcMsg);

    byte rDir = getDirection();
    // direction 2 is right-to-left
    if(rDir == 2)
    {
      // One GridBagConstraints is reused for every widget, which works because setConstraints
      // stores a copy. Right-to-left puts the field first in the left cell and lets the label end
      // the row. ipady 7 adds internal height to the field only and is reset so the label does not
      // inherit it.
      lGBC.insets = new Insets(FIELD_MARGIN, FIELD_MARGIN, FIELD_SPACING, FIELD_SPACING);
      lGBC.ipady = 7;
      lGridBag.setConstraints(mField1, lGBC);
      lGBC.ipady = 0;

      lGBC.insets.top = FIELD_MARGIN;
      lGBC.insets.bottom = FIELD_SPACING;
      lGBC.insets.left = FIELD_MARGIN;
      lGBC.insets.right = 0;
      lGBC.weightx = 1.0;
      lGBC.gridwidth = GridBagConstraints.REMAINDER;
      lGridBag.setConstraints(mLabel1, lGBC);

      mLabel1.setReadingDirection(2);
      mOKButton.setReadingDirection(2);
      mCancelButton.setReadingDirection(2);
    }
    else
    {
      lGBC.insets = new Insets(FIELD_MARGIN, FIELD_MARGIN, FIELD_SPACING, FIELD_SPACING);
      lGBC.gridwidth = 1;
      lGridBag.setConstraints(mLabel1, lGBC);

      lGBC.insets.top = FIELD_MARGIN;
      lGBC.insets.bottom = FIELD_SPACING;
      lGBC.insets.left = 0;
      lGBC.insets.right = FIELD_MARGIN;
      lGBC.weightx = 1.0;
      lGBC.gridwidth = GridBagConstraints.REMAINDER;
      lGBC.ipady = 7;
      lGridBag.setConstraints(mField1, lGBC);
      lGBC.ipady = 0;
    }

    // gridwidth is still REMAINDER and weightx 1.0 from either branch, so the button bar fills a
    // row of its own below, with a margin on all four sides.
    lGBC.insets.top = FIELD_MARGIN;
    lGBC.insets.bottom = FIELD_MARGIN;
    lGBC.insets.left = FIELD_MARGIN;
    lGBC.insets.right = FIELD_MARGIN;
    lGBC.anchor = GridBagConstraints.CENTER;
    lGBC.fill = GridBagConstraints.HORIZONTAL;

    lGridBag.setConstraints(bb, lGBC);

    lGBC.insets.top = 0;
    lGBC.insets.bottom = 0;
    lGBC.insets.left = 0;
    lGBC.insets.right = 0;
    lGBC.fill = GridBagConstraints.NONE;
    lGBC.gridwidth = 1;

    // The add order matches the constraints above: right-to-left adds the field before the label
    // and Cancel before OK, so each row reads mirrored.
    if(rDir == 2)
    {
      bb.add(mCancelButton);
      bb.add(mOKButton);
      getContent().add(mField1);
      getContent().add(mLabel1);
      getContent().add(bb);
    }
    else
    {
      bb.add(mOKButton);
      bb.add(mCancelButton);
      getContent().add(mLabel1);
      getContent().add(mField1);
      getContent().add(bb);
    }

    // The field's text alignment follows the label's, which keeps right-to-left text aligned the
    // same way as its label.
    mField1.setAlignment(mLabel1.getAlignment());
    mOKButton.setDefault(true);

    setCancelButton(mCancelButton);

    setResizable(false);

    // Allow us to react to the focus changes
    mDialog.addFocusListener(this);
    mField1.addFocusListener(this);
    mCancelButton.addFocusListener(this);
    mOKButton.addFocusListener(this);

    // Show the dialog
    show();
  }

  public synchronized boolean onUpdate(int eventId, Object arg)
  {
    String str = null;

    switch(eventId)
    {
    case 106: // cancel button label
      str = processLabel((String)arg, mCancelButton);
      mCancelButton.setLabel(str);
      break;
    case 116: // field label
      mLabel1.setText((String)arg);
      break;
    case 117: // maximum number of characters
      Integer mnc = (Integer)arg;
      int maxChars = mnc.intValue();

      // Column width is about one eighth wider than the limit, plus one. With integer division, 8
      // chars gives 9+1=10 columns and 10 chars gives 11+1=12.
      mField1.setColumns((1 + (9* maxChars / 8)));
      mField1.setMaximumChars(maxChars);
      break;
    case 119: // OK button label
      str = processLabel((String)arg, mOKButton);
      mOKButton.setLabel(str);
      break;
    case 129: // title
      mDialog.setTitle((String)arg);

      // When record names are on, the dialog's default name is passed to the superclass as event
      // 539.
      if(getDispatcher().getRecordNames())
      {
        super.onUpdate(539, DEFAULT_FIELD_DLG_NAME);
      }
      break;
    case 131: // value
      mField1.setText((String)arg);
      break;
    default:
      // Unrecognised ids go to the superclass, and its result is returned instead of true.
      return super.onUpdate(eventId, arg);
    }

    return true;
  }

  public void actionPerformed(ActionEvent ev)
  {
    // Action has been performed on dialog so cease attempts to return focus to field
    mForceFieldFocus = false;

    // With no dispatcher there is nowhere to send the result, so the click is ignored and the
    // dialog stays open.
    if(getDispatcher() == null)
    {
      return;
    }

    if (ev.getSource() == mOKButton)
    {
      // The dialog is disposed before the result is sent. The message reuses event id 131, the
      // same id onUpdate treats as the field value, and carries the current text.
      disposeDialog();
      Message msg = new Message(getHandler(), 131, mField1.getText());
      getHandler().getDispatcher().onMessage(msg, 0);
    }
    else if (ev.getSource() == mCancelButton)
    {
      disposeDialog();
      sendCancelDialogEvent();
    }
  }

  public void textValueChanged(TextEvent ev)
  {
  }

  public void keyPressedImpl(KeyEvent ev)
  {
    // Some action has been taken on the dialog so cease attempts to return focus to field
    mForceFieldFocus = false;
    
    // Enter from the field is retargeted to the OK button so it submits like a click; Enter on a
    // button is left to the button itself.
    if (ev.getKeyCode() == KeyEvent.VK_ENTER &&
        !(ev.getSource() instanceof PushButton))
    {
      retargetKeyEvent(mOKButton);
    }
    else if (ev.getKeyCode() == KeyEvent.VK_ESCAPE)
    {
      // Escape from any component closes and cancels, just like the Cancel button.
      disposeDialog();
      sendCancelDialogEvent();
    }
  }

  public synchronized void onDestroy()
  {
    super.onDestroy();
    // References are dropped after the superclass teardown, so no handler method should run after
    // onDestroy.
    mDialog = null;

    mLabel1 = null;
    mField1 = null;

    mOKButton = null;
    mCancelButton = null;
  }

  public int getHandlerClassId()
  {
    // The id is static, so every instance reports the one set by the last onRegister.
    return sHandlerClassId;
  }

  public void listProperties(PrintStream stream, String comment)
  {
  }

  public void focusGained(FocusEvent e)
  {
    // While focus is still being forced, redirect any component other than the
    // field to the field; once the field itself gains focus, stop forcing.
    //
    // Otherwise stop listening for focus changes.

    if(mForceFieldFocus)
    {
      if(e.getComponent() != mField1)
      {
        mField1.requestFocus();
      }
      else
      {
        mForceFieldFocus = false;
      }
    }
    else
    {
      // Once forcing has ended, the next focus event removes this listener from all four
      // components, so this method stops being called.
      mDialog.removeFocusListener(this);
      mField1.removeFocusListener(this);
      mOKButton.removeFocusListener(this);
      mCancelButton.removeFocusListener(this);
    }
  }

  public void focusLost(FocusEvent e)
  {
    // While focus is still being forced and the field loses it, take it back
    // once and stop forcing. Otherwise stop listening for focus changes.

    if(mForceFieldFocus)
    {
      // Only the field losing focus matters here: focus is requested back once and forcing ends,
      // so a second loss is not reversed.
      if (e.getComponent() == mField1)
      {
        mField1.requestFocus();
        mForceFieldFocus = false;
      }
    }
    else
    {
      mDialog.removeFocusListener(this);
      mField1.removeFocusListener(this);
      mOKButton.removeFocusListener(this);
      mCancelButton.removeFocusListener(this);
    }
  }

  private static int sHandlerClassId = 0;
  private LWLabel mLabel1;
  private VTextField mField1;
  private PushButton mOKButton;
  private PushButton mCancelButton;
  /**
   * Cleared by any button action, any key press, the field gaining focus, or the first time the
   * field loses it.
   */
  private boolean mForceFieldFocus = true;

  /**
   * Pixel gap at the dialog's outer edges; FIELD_SPACING is the smaller gap between the label and
   * the field.
   */
  private static final int FIELD_MARGIN = 10;
  private static final int FIELD_SPACING = 6;

  /**
   * Name sent with event 539 when record names are on.
   */
  public static final String DEFAULT_FIELD_DLG_NAME = "Forms_Field_Dialog";
}
