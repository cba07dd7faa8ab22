/*
 * Form item backed by a multi-line text view, VTextArea by default. onCreate registers this object
 * for focus, key, mouse, text and selection events, removes the border bevel, applies the applet's
 * tab stop and then applies the creation message. onUpdate handles scrollbar policy and the
 * accessible description itself and passes everything else to TextComponentItem. Enter and
 * Ctrl+Tab are kept from the base class. Ctrl+Tab is replayed as a plain Tab press and typed pair,
 * and the static sTabRedispatched flag, shared by all instances, makes the handlers drop that
 * pair.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.TextListener;
import java.io.PrintStream;

import javax.accessibility.AccessibleContext;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.SelectionListener;
import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.registry.MessageGenerator;
import oracle.forms.ui.VTextArea;

public class TextAreaItem
  extends TextComponentItem
{
  private static int sHandlerClassId = 0;
  /**
   * Set when Ctrl+Tab is redispatched; cleared by keyTypedImpl when the redispatched tab character
   * arrives.
   */
  private static boolean sTabRedispatched = false;

  /**
   * Last description received; appendAccessibilityDesc builds the accessible name and description
   * from it.
   */
  private String mAccessibleDesc = null;

  public TextAreaItem()
  {
    setHandler(this);
  }

  public synchronized void onRegister(int pClassId)
  {
    TextAreaItem.sHandlerClassId = pClassId;
  }

  public synchronized void onCreate(Runform pRunform, Message pMsg)
  {
    super.onCreate(pRunform, pMsg);
    setComponent((Component) getView());

    getView().addListener(FocusListener.class, this);
    getView().addListener(KeyListener.class, this);
    getView().addListener(MouseListener.class, this);
    getView().addListener(TextListener.class, this);
    getView().addListener(SelectionListener.class,this);
    getView().setProperty(ID.BORDER_BEVEL, BorderBevel.NONE);

    // apply the applet's tab stop, if one is set
    if (getView() instanceof VTextArea)
    {
      // A tab stop of -1 leaves the view's default unchanged.
      int lTabStop = getDispatcher().getApplet().getTabStop();
      if(lTabStop != -1)
      {
        ((VTextArea)getView()).setTabStop(lTabStop);
      }
    }


    onUpdate(pMsg);
  }

  public synchronized boolean onUpdate(int pId, Object pValue)
  {
    boolean lResult = true;
    switch (pId)  // Handled Properties
    {
    case 209:
      getView().setProperty(ID.VSBARPOLICY, (Boolean) pValue);
      break;

    case 514:
      // The base class handles the property first; then the description is stored and the
      // accessible text rebuilt.
      lResult = super.onUpdate(pId, pValue);
      mAccessibleDesc = (String) pValue;
      appendAccessibilityDesc();
      break;

    default:
      lResult = super.onUpdate(pId, pValue);
      break;                                   // To base class
    }

    return lResult;
  }

  public synchronized void onDestroy()
  {
    if (getView() != null)
    {
      getView().removeListener(FocusListener.class, this);
      getView().removeListener(KeyListener.class, this);
      getView().removeListener(MouseListener.class, this);
      getView().removeListener(TextListener.class, this);
      getView().removeListener(SelectionListener.class, this);
      // The mouse motion listener is removed only when isMouseMoveEnabled() reports true.
      if (isMouseMoveEnabled())
      {
        getView().removeListener(MouseMotionListener.class, this);
      }
    }

    super.onDestroy();
  }

  public void listProperties(PrintStream pOut, String pTabs)
  {
  }

  public int getHandlerClassId() // declared by IEventHandler
  {
    return TextAreaItem.sHandlerClassId;
  }

  public void focusGained(FocusEvent pFocusEvent)
  {
    if (getHandler() == null)
      return;

    // With text-always-home set, the cursor goes to position 0 before base focus handling runs.
    if (getTextAlwaysHome())
    {
      getView().setProperty(ID.CURSOR_POSITION, 0);
    }

    super.focusGained(pFocusEvent);
  }

  /**
   * Overridden event handler for a key event.
   * Enter and control-tab are not passed on; control-tab is redispatched
   * as a plain tab, and the resulting extra tab key is ignored.
   * @param pEvent An AWT key event.
   */
  public void keyPressedImpl(KeyEvent pEvent)
  {
    // Enter and Ctrl+Tab never reach the base class.
    if (((pEvent.getKeyCode() == KeyEvent.VK_ENTER) ||
         ((pEvent.getKeyCode() == KeyEvent.VK_TAB) && pEvent.isControlDown())))
    {
      if ((pEvent.getKeyCode() == KeyEvent.VK_TAB) && (pEvent.getSource() instanceof LWComponent))
      {
        // redispatch a KEY_PRESSED/ KEY_TYPED for tab...
        KeyEvent lTabKeyPressEvent = new KeyEvent((Component)pEvent.getSource(), KeyEvent.KEY_PRESSED, pEvent.getWhen(), 0, pEvent.getKeyCode(), pEvent.getKeyChar());
        // Both new events carry no modifiers, so the press returns to this method as a plain Tab
        // and the typed event carries '\t'. The flag is set before redispatching so both are
        // dropped.
        KeyEvent lTabKeyTypedEvent = new KeyEvent((Component)pEvent.getSource(), KeyEvent.KEY_TYPED, pEvent.getWhen(), 0, 0, '\t');
        // don't catch and re-tab typed...
        sTabRedispatched = true;

        // make it happen...
        pEvent.consume();
        ((LWComponent)pEvent.getSource()).redispatchEvent(lTabKeyPressEvent);
        ((LWComponent)pEvent.getSource()).redispatchEvent(lTabKeyTypedEvent);
      }
      return;
    }

    // These navigation keys return without base handling.
    if ((pEvent.isActionKey()) &&
        (pEvent.getKeyCode() == KeyEvent.VK_UP ||
        pEvent.getKeyCode() == KeyEvent.VK_DOWN ||
        pEvent.getKeyCode() == KeyEvent.VK_HOME ||
        pEvent.getKeyCode() == KeyEvent.VK_END ||
        pEvent.getKeyCode() == KeyEvent.VK_LEFT ||
        pEvent.getKeyCode() == KeyEvent.VK_RIGHT))
    {
      // The TextArea consumes these anyway, so drop them.
      return;
    }
    // Drops the Tab press produced by the redispatch; the flag stays set until the typed event
    // arrives.
    if (pEvent.getKeyCode() == KeyEvent.VK_TAB && sTabRedispatched)
    {// swallow the extraneous key
      return;
    }

    // perform default handling...
    super.keyPressedImpl(pEvent);
  }

  public void keyTypedImpl(KeyEvent pEvent)
  {
    // Tab character 0x9 while the flag is set: drop it and clear the flag, so one Ctrl+Tab drops
    // exactly one press and one typed event.
    if (pEvent.getKeyChar() == 0x9 && sTabRedispatched)// swallow the raw char
    {
      // reset redispatch flag
    sTabRedispatched = false;
    return;
  }
    // do base-class processing...
    super.keyTypedImpl(pEvent);
  }

  // return the content for VTextArea only
  public Component getAccessibleComponent()
  {
    // For a VTextArea, accessibility uses its inner content component.
    if (getComponent() instanceof VTextArea)
    {
      return((VTextArea)getComponent()).getContent();
    }
    return super.getAccessibleComponent();
  }

  protected Class getDefaultClass()
  {
    return VTextArea.class;
  }

  /**
   * Appends to Text Area Accessibility description.
   */
  private void appendAccessibilityDesc()
  {
    String lDesc = mAccessibleDesc;
    Component lComp = getAccessibleComponent();
    // When the view is editable, the translated MULTILINE phrase is appended; the same string
    // becomes both the accessible description and name.
    if (((Boolean)getView().getProperty(ID.EDITABLE)).booleanValue())
    {
      MessageGenerator lMessageGenerator = getApplet().getTranslatedPhraseGenerator();
      lDesc = lDesc+ lMessageGenerator.getText("MULTILINE");
    }
    if (lComp instanceof LWComponent)
    {
      javax.accessibility.AccessibleContext lAC = ((LWComponent)lComp).getAccessibleContext();
      lAC.setAccessibleDescription(lDesc);
      lAC.setAccessibleName(lDesc);
    }
  }
}
