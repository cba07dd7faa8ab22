/*
 * Builds a runtime menu from a flat MenuInfo item list. The result is a menu bar when the
 * recipient is a FormWindow, or a popup menu for any other recipient, and two hashtables map form
 * item ids to the created components and back. Form-side calls such as setState, setLabel and
 * setEnabled look components up by id. User clicks arrive through actionPerformed or
 * propertyChange and go to handleEvent, which either does clipboard or page-setup work itself or
 * sends a message to the Runform dispatcher. Check and radio changes are copied back into MenuInfo
 * through changeState, and destroy releases the tables and detaches from MenuInfo.
 */
package oracle.forms.handler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.lwAWT.AbstractPainterComponent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWCheckboxMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuListener;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.util.ClipboardProxy;
import oracle.forms.engine.Main;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.ui.ClipboardErrorUtils;
import oracle.forms.ui.RadioMenuItem;
import oracle.forms.ui.StatusBarInterface;
import oracle.forms.ui.VTextArea;
import oracle.forms.ui.mdi.MDIWindowMenu;

/**
 * One instance serves one MenuInfo and listens to its own items' actions and property changes, and
 * to popup show and hide events.
 */
public class FormMenu implements ActionListener, PropertyChangeListener, LWPopupMenuListener {
  /**
   * Either an LWMenuBar or an LWPopupMenu, chosen in the constructor by the recipient's type; show
   * casts it to LWPopupMenu, so show is only usable in the popup case.
   */
  private Component mTopMenu;             // The topmost menu
  private MenuInfo mNonVisMenu;            // Reference to the non visual menu
  private MessageHandler mRecipient;      // Handler of form/ non form level messages
  /**
   * Kept in step with mItems by hashItem; id 0 is never stored, so an item with id 0 can't be
   * addressed by the setters and handleEvent ignores its clicks.
   */
  private Hashtable mIDs;                 // Mapping form menu item ids to form-menu item
  private Hashtable mItems;               // Mapping form-menu item to form menu item ids
  private Runform mDispatcher;
  private LWMenuBar mlwMenuBar;
  /**
   * Set only when the constructor appends the applet's Window menu itself as a fallback; destroy
   * hands it back to the applet for cleanup.
   */
  private LWMenu mlwWindowMenu = null;

  /**
   * Static, so it counts popups across all FormMenu instances: menuPoppedUp increments it and
   * menuPoppedDown decrements it.
   */
  private static int sIsAnyPopupShowing = 0;// number of popup menus showing

  private FormMenu(){}

  /**
   * Walks the item list once with a stack of open menus: each submenu header pushes its popup and
   * each EndSubmenu pops it, so peek() is always the menu that new items go into. For example,
   * [File(submenu), Open, EndSubmenu, Help] puts Open into File's popup and Help back on the top
   * menu.
   */
  public FormMenu(MenuInfo src, MessageHandler rcp, Runform dispatcher, LWMenuBar menuBar) {
    boolean bWindowMenuAdded = false;
    boolean bIsMDIWindow = false;
    boolean bIsWindowSubmenu = false;
    RadioMenuGroup group = null ;
    MenuItemInfo wtInfo;
    Stack topMenus = new Stack();
    mIDs = new Hashtable();
    mItems = new Hashtable();
    mDispatcher = dispatcher;
    mRecipient = rcp;
    mNonVisMenu = src;
    Object wtEvent ;
    Vector xItems = src.getItemList();
    int wtSize = xItems.size();
    if(rcp instanceof FormWindow){
      mTopMenu = new LWMenuBar();
      mlwMenuBar = ((LWMenuBar)mTopMenu);
      mlwMenuBar.setMnemonicHandled(true);
      // The Window menu handling further down applies only in MDI mode.
      bIsMDIWindow = !mDispatcher.isSDIMode();
    }else{
      mTopMenu = new LWPopupMenu();
    }

    setColors(mTopMenu);

    // The top menu is pushed only for a non-empty list; with an empty list the loop never runs, so
    // the stack is never peeked while empty.
    if (wtSize != 0) topMenus.push(mTopMenu);


    // xItems:
    // A menu consists of a hierarchy of menuItems. Each menuItem may have a submenu.
    // The tree is stored linearized in the Vector xItems, with an EndSubmenu
    // object at the end of each submenu, so the stack of open menus can be
    // rebuilt while walking the list.

    for(int i=0; i < wtSize; i++){
      int wtID;
      wtEvent = xItems.elementAt(i);
      AbstractPainterComponent wtItem;
      LWComponent topMenu = (LWComponent)topMenus.peek();
      if(wtEvent instanceof EndSubmenu){
        // When the submenu being closed was flagged as the Window menu, the applet's cascade and
        // tile items and an MDIWindowMenu for the desktop are appended before the pop. The cast to
        // LWPopupMenu holds because every submenu is created as an LWPopupMenu.
        if(bIsWindowSubmenu) {
          Main applet = mDispatcher.getApplet();

          // Add a separator before adding the Windows/Cascade menu items.
          synchronized (Toolkit.getDefaultToolkit()) {
            topMenu.add(new LWMenuSeparator());
            topMenu.add(applet.getCascadeMenuItem());
            topMenu.add(applet.getTileHMenuItem());
            topMenu.add(applet.getTileVMenuItem());
            topMenu.add(new LWMenuSeparator());
            topMenu.add(new MDIWindowMenu(applet.getDesktop(),
                    (LWPopupMenu)topMenu, mDispatcher));

            // Marks the Window menu as present, so the fallback after the loop does not append a
            // second one.
            bWindowMenuAdded = true;
            bIsWindowSubmenu = false;
          }
        }
        topMenus.pop();
        continue;
      }

      wtInfo = (MenuItemInfo)wtEvent;
      wtID = wtInfo.getID();

// Separators: skip following separators and hidden items, and show no
// separator at the start or at the end of a submenu.
      if (wtInfo.getType() == 3) {
        group = null;
        // Separators are never placed on a menu bar, and hidden or out-of-menu separators are
        // dropped; all of these cases still end the current radio group.
        if (!wtInfo.isHidden() && wtInfo.isInMenu() && !(topMenu instanceof LWMenuBar)) {
          boolean bShowSeparator = true;
          // A separator that would be the first entry of its menu is suppressed.
          if (topMenu.getComponentCount() == 0)
            bShowSeparator = false;
          // Looks ahead past further separators and hidden or out-of-menu items, including whole
          // hidden submenus, to find the next visible entry. If EndSubmenu comes first, the
          // separator would be the last entry, so it is suppressed.
          int k = i+1;
          for(; k < wtSize ; k++){
            Object nxtEvent = xItems.elementAt(k);
            if (nxtEvent instanceof EndSubmenu) {
              bShowSeparator = false;
              break ;
            }
            if (((MenuItemInfo)nxtEvent).getType() == 3)
              continue;
            else{
              MenuItemInfo nextWTInfo = (MenuItemInfo)nxtEvent;
              if (nextWTInfo.isHidden() || !nextWTInfo.isInMenu()) {
                if (nextWTInfo.hasSubmenu()) {
                //Skip over nested menu
                  int cntr = 1;
                  int j;
                  for (j = k + 1; j < wtSize; j++) {
                    if (xItems.elementAt(j) instanceof EndSubmenu) {
                      cntr--;
                    } else if (((MenuItemInfo)xItems.elementAt(j)).hasSubmenu()) {
                      cntr++;
                    }
                    if (cntr == 0) {
                      break;
                    }
                  }
                  k = j;
                }
                continue;
              } else
                break;
            }
          }
          // Resumes the outer loop at the entry that ended the scan, so the skipped entries get no
          // component and no id mapping. Skipped submenu headers were never pushed, so skipping
          // their EndSubmenu keeps the stack balanced.
          i = k - 1;
          if (bShowSeparator) {
            LWMenuSeparator wtSep = new LWMenuSeparator();
            synchronized (Toolkit.getDefaultToolkit()) {
              topMenu.add(wtSep);
            }
            wtItem = wtSep;
            // Only separators that are shown are hashed, so the id of a suppressed separator
            // resolves to nothing.
            hashItem(wtID, wtItem);
          }
        }
        continue;
      } else if(wtInfo.getType() == 0){
        LWMenuItem wtMenu;
        // Any non-radio entry ends the current radio group.
        group = null;
        if(wtInfo.hasSubmenu()){
          LWPopupMenu subMenu = new LWPopupMenu();
          wtMenu = new LWMenu(wtInfo.getLabel(), subMenu);
          setColors(wtMenu);
          topMenus.push(subMenu);
          // Window menu
          if(wtID == 32783 && bIsMDIWindow){
            bIsWindowSubmenu = true;
          }
          // A hidden submenu header has already been pushed, so its children are still built and
          // hashed into a popup that is never attached, and its EndSubmenu pops it. The continue
          // also skips hashItem for the header itself.
          if (!wtInfo.isHidden() && wtInfo.isInMenu()) {
              //Add item to menu bar
          } else {
            continue;
          }
        }else if(wtID == 32783 && bIsMDIWindow){
          // In MDI mode, a leaf Window item is replaced by the applet's prebuilt Window menu; when
          // visible it is still styled, attached and hashed below.
          wtMenu = mDispatcher.getApplet().getWindowMenu();
          bWindowMenuAdded = true;
          if (!wtInfo.isHidden() && wtInfo.isInMenu()) {
            //Add item to menu bar
          } else {
            continue;
          }
        }else{
          if (wtInfo.isHidden() || !wtInfo.isInMenu()) continue;
          wtMenu = new LWMenuItem(wtInfo.getLabel());
        }
        wtItem = wtMenu;
      } else if(wtInfo.getType() == 1){
        group = null ;
        if (wtInfo.isHidden() || !wtInfo.isInMenu()) continue;
        // The checkbox starts in the checked state recorded in MenuInfo.
        wtItem = new LWCheckboxMenuItem(wtInfo.getLabel(), wtInfo.isChecked());
      } else {
        // any other type is a radio item
        boolean requestWheter = wtInfo.isChecked();
        // A new radio group starts at an explicit group start, or after a non-radio entry has
        // reset group to null.
        if(wtInfo.isStartGroup() || null == group){
          group = new RadioMenuGroup();
          // If the group's first item is unchecked, the code scans the following members. Reaching
          // EndSubmenu, a non-radio entry or a new group start before any checked member checks
          // this first item. For radios A, B and C all unchecked, the scan from A hits the group
          // end, so A is checked; if B were checked, the scan stops at B and A stays unchecked.
          if(!requestWheter) {
            // If no item of this group is checked, the first item
            // of the group gets checked.
            for(int l = i + 1; l < wtSize; l++){
              Object nxtEvent = xItems.elementAt(l);
              if(nxtEvent instanceof EndSubmenu){
                requestWheter = true;
                break;
              }
              MenuItemInfo tmpInfo = (MenuItemInfo)nxtEvent;
              if(tmpInfo.getType() != 2 || tmpInfo.isStartGroup()){
                requestWheter= true;
                break;
              }
              if(tmpInfo.isChecked()) {
                break;
              }
            }
          }
        }
        // Radio items are created even when hidden, so they keep their group membership and are
        // hashed below.
        wtItem = new RadioMenuItem(group, wtInfo.getLabel(), requestWheter);
      }
      // Only radio items can reach this point while hidden. They are named and hashed but never
      // styled, attached or given listeners.
      if (!wtInfo.isHidden() && wtInfo.isInMenu()) {
        // Font 0 selects the default font; any other value is looked up in the dispatcher's font
        // table.
        if(wtInfo.getFont() == 0)
          ((LWMenuItem)wtItem).setFont(LWComponent.DEFAULT_FONT);
        else
          ((LWMenuItem)wtItem).setFont(mDispatcher.getFontEntry(wtInfo.getFont()));
        ((LWMenuItem)wtItem).setMnemonicChar(wtInfo.getMnemonic());
        ((LWMenuItem)wtItem).setAccelerator(wtInfo.getAccelerator());
        ((LWMenuItem)wtItem).setEnabled(wtInfo.isEnabled());
        ((LWMenuItem)wtItem).setHelpText(wtInfo.getHelpText());
        if (wtInfo.isIconUsedInMenu()) {
          ((LWMenuItem)wtItem).setImage(wtInfo.getImage());
        }
        // With a dark custom color scheme, items get white text when the menu background's
        // approximate luminance is at or below the dispatcher's threshold. A menu without its own
        // background uses the look-and-feel desktop color for this test.
        if (mDispatcher.getApplet().hasDarkLook()
                    && mDispatcher.getApplet().hasCustomColorScheme()) {
          // Use a white foreground on dark menu backgrounds.
         Color bg = topMenu.getBackground();
         if (bg == null) {
           bg = UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.DESKTOP);
         }
         double approxLum = ColorUtils.getApproximateLuminance(bg);
         if (approxLum <= mDispatcher.getDarkLuminance()) {
           ((LWMenuItem)wtItem).setForeground(Color.white);
         }
        }
        ((LWMenuItem)wtItem).addPropertyChangeListener(this);
        // Radio items get no action listener; their selection is dispatched from propertyChange
        // instead.
        if(wtInfo.getType() != 2)
          ((LWMenuItem)wtItem).addActionListener(this);

        // Every component addition in this class is made while holding the default toolkit's lock.
        synchronized (Toolkit.getDefaultToolkit()) {
          topMenu.add((LWMenuItem)wtItem);
        }
      }
      wtItem.setName(wtInfo.getName());
      //Unique Menu item identifier that maps the forms item ids
      //to the menu object items.
      hashItem(wtID, wtItem);
    }

    // When there is no menu specified in the form, this
    // block of code will make sure the Window Menu (and its sub-menu items) get
    // added to the menu bar.
    // If - Mdi window & menu is not already added.
    if(bIsMDIWindow && !bWindowMenuAdded) {
      synchronized (Toolkit.getDefaultToolkit()) {
        // Add a Window menu to the menu bar
        mlwWindowMenu = mDispatcher.getApplet().getWindowMenu();
        mlwMenuBar.add(mlwWindowMenu);
      }
    }
  }

  /**
   * Registers the pair in both tables. A duplicate id replaces the earlier component in mIDs,
   * while the earlier component keeps its own entry in mItems.
   */
  private void hashItem(int wtID, Object wtRef){
    Integer wtMenuID;
    if(wtID != 0){
      wtMenuID =  Integer.valueOf(wtID);
      mIDs.put(wtMenuID, wtRef);
      mItems.put(wtRef, wtMenuID);
    }
  }

  /**
   * Copies a user-driven check or radio change into MenuInfo. For a radio item, the group's
   * current item (as returned by getCurrent), if it is a different item, is first set to false in
   * MenuInfo. Throws Error for a component with no id mapping.
   */
  public void changeState(LWMenuItem menuItem, boolean state){
      Integer menuIDObj = (Integer)mItems.get(menuItem);

      if (menuIDObj != null && menuIDObj.intValue() != 0) {
          //Update state for radiomenu item
          if (menuItem instanceof RadioMenuItem) {
              RadioMenuItem currentRadioItem =
                      ((RadioMenuItem)menuItem).getRadioMenuGroup().getCurrent();

              //if current item is the same as menu item in context, ignore
              if (currentRadioItem != null && currentRadioItem != menuItem) {
                  Integer currentMenuID = (Integer)mItems.get(currentRadioItem);
                  mNonVisMenu.setState(currentMenuID, false);
              }
          }
          mNonVisMenu.setState(menuIDObj, state);
      } else throw new Error("FormMenu.changeState(): " +
              "Unable to identify menu item " + menuItem);
  }

  /**
   * Form-side update: only checkbox and radio items change state, and unknown ids and other item
   * kinds are ignored.
   */
  public void setState(Integer id, boolean state){
    Object menuRef = mIDs.get(id);
    if(menuRef != null && menuRef instanceof LWMenuItem){
      LWMenuItem lwItem = (LWMenuItem)menuRef;
      if (lwItem instanceof LWCheckboxMenuItem) {
          ((LWCheckboxMenuItem)lwItem).setState(state);
      } else if (lwItem instanceof RadioMenuItem){
          ((RadioMenuItem)lwItem).setState(state);
      }
    }
  }

  /**
   * Like the other id-based setters below, this does nothing for an unknown id.
   */
  public void setImage(Integer id, Image image){
    Object menuRef = mIDs.get(id);
    if(menuRef != null && menuRef instanceof LWMenuItem){
      ((LWMenuItem)menuRef).setImage(image);
    }
  }

  public void setLabel(Integer id, String label){
    Object menuRef = mIDs.get(id);
    if(menuRef != null && menuRef instanceof LWMenuItem){
      ((LWMenuItem)menuRef).setLabel(label);
    }
  }

  public void setMnemonic(Integer id, char key){
    Object menuRef = mIDs.get(id);
    if(menuRef != null && menuRef instanceof LWMenuItem){
      ((LWMenuItem)menuRef).setMnemonicChar(key);
    }
  }

  public void setEnabled(Integer id, boolean state){
    Object menuRef = mIDs.get(id);
    if(menuRef != null && menuRef instanceof LWMenuItem){
      ((LWMenuItem)menuRef).setEnabled(state);
    }
  }

  /**
   * state is passed straight to setVisible, so true makes the item visible.
   */
  public void setHidden(Integer id, boolean state){
    Object menuRef = mIDs.get(id);
    if(menuRef != null && menuRef instanceof LWMenuItem){
      ((LWMenuItem)menuRef).setVisible(state);
    }
  }


  public Object getTopMenu(){
    return mTopMenu;
  }

  public MessageHandler getRecipient(){
    return mRecipient;
  }

  public MenuInfo getMenuInfo(){
      return mNonVisMenu;
  }

  /**
   * Records rcp as the recipient of later messages. Anchors the popup at the canvas panel or at
   * the item's component (the inner content for a VTextArea), using that component's reading
   * direction. The recipient must be a FormCanvas or a ComponentItem, because both are cast.
   */
  public void show(MessageHandler rcp, int x, int y){
    LWComponent refComp;
    mRecipient = rcp ;
    if(rcp instanceof FormCanvas){
      LWComponent origin = ((FormCanvas)rcp).getPanel();
      refComp = origin;
    }else{
      refComp = (LWComponent)((ComponentItem)rcp).getComponent();
    }
    if(refComp instanceof VTextArea) refComp = (LWComponent)((VTextArea)refComp).getContent();
    ((LWPopupMenu)mTopMenu).addPopupMenuListener(this);
    ((LWPopupMenu)mTopMenu).setReadingDirection(((LWComponent)refComp).getActualReadingDirection());
    ((LWPopupMenu)mTopMenu).popup((LWComponent)refComp, x, y);
  }

  /**
   * Resolves the event source to its form id through mItems; a source without an id returns false.
   * The id is then mapped through getOrigMenuID, falling back to itself when that returns 0, and
   * the dispatch below tests the result.
   */
  public boolean handleEvent(EventObject ready){
    boolean status = false;
    int menuFormID = 0, localID;
    Integer callbackID = (Integer)mItems.get(ready.getSource());
    if( mItems != null  && callbackID != null)
      menuFormID = callbackID.intValue();
    if(menuFormID != 0){
      status = true;
      localID = mNonVisMenu.getOrigMenuID(menuFormID);
      if(localID == 0) localID = menuFormID;
      Message wtMessage;
      // cut, copy, clear and paste
      if(localID == 32771 || localID == 32772 || localID == 32774 || localID == 32773){
        // The clipboard actions act on the focused item's text component: a text area's inner
        // LWTextArea, a text field, or a combo box's text field. Any other focus owner makes them
        // do nothing, yet handleEvent still returns true.
        ComponentItem parentRef = mNonVisMenu.getDispatcher().getFocusOwner();
        LWTextComponent lwTextComp = null;
        boolean swExists = false;
        if(null != parentRef && parentRef.getView() instanceof LWComponent){
            if(parentRef instanceof TextAreaItem){
                lwTextComp = (LWTextArea)((VTextArea)((LWComponent)parentRef.getView())).getContent();
            } else if (parentRef instanceof TextFieldItem) {
                lwTextComp = (LWTextField)((LWComponent)parentRef.getView());
            } else if (parentRef instanceof ComboBoxItem) {
                lwTextComp = ((ComboBox)parentRef.getView()).getLWTextField();
            }
        }
        if(null != lwTextComp) {
            if(localID == 32771){
                lwTextComp.cut();
                swExists = true;
            } else if(localID == 32772){
                lwTextComp.copy();
                swExists = true;
            } else if(localID == 32774){
                lwTextComp.clear();
            } else if(localID == 32773){
                lwTextComp.paste();
            }

            // After a cut or copy, paste is enabled in MenuInfo when the component accepts the
            // clipboard contents, or unconditionally if validation is disabled. An
            // IllegalStateException from the clipboard shows an error message instead.
            if(swExists){
                Clipboard wtClipboard = ClipboardProxy.getSystemClipboard();

                try {
                    if ( ! mNonVisMenu.getApplet().isClipboardValidationDisabled() ) {
                        Transferable wtTrasable = wtClipboard.getContents(lwTextComp);
                        if (wtTrasable != null) {
                            if (lwTextComp.isOKToPaste(wtTrasable)) {
                              mNonVisMenu.doEnablePaste(true);
                            }
                        }
                    } else {
                        mNonVisMenu.doEnablePaste(true);
                    }
                } catch (IllegalStateException e) {
                    Main wtApplet = mNonVisMenu.getApplet();
                    Container wtContainer = lwTextComp.getParent();
                    ClipboardErrorUtils.displayMessage(
                        wtApplet.getErrorMessageGenerator(),
                        wtApplet.getTranslatedPhraseGenerator(), wtContainer, wtApplet.isAlertDialogAllowed());
                }
            }

        }

      } else if(localID == 32781) {
          // page setup
          if (FormPrintableImpl.getPrintJob() == null) {
          // The printer job and the attribute set are created once and kept in FormPrintableImpl,
          // so page-setup choices stay in the shared attribute set for later calls.
          FormPrintableImpl.setPrintJob(PrinterJob.getPrinterJob());
      }

          if (FormPrintableImpl.getAttributes() == null) {
        FormPrintableImpl.setAttributes(new HashPrintRequestAttributeSet());
      }

          PrinterJob pj = FormPrintableImpl.getPrintJob();
          PrintRequestAttributeSet attr = FormPrintableImpl.getAttributes();
          PageFormat pf = null;
          boolean pagePrinting = true;
          // pageDialog updates attr in place with the user's choices.
          pj.pageDialog(attr);
      } else {
          int xRequestID;
          // These three ids are sent with request 478. Every other id goes out as 477, after a
          // checkbox or radio source has had its new state stored through changeState.
          if (localID == 32779 || localID == 32784 || localID == 32770)
            xRequestID = 478;
          else {
            if(ready.getSource() instanceof LWCheckboxMenuItem)
              changeState((LWMenuItem)ready.getSource(), ((LWCheckboxMenuItem)ready.getSource()).getState());
            else if(ready.getSource() instanceof RadioMenuItem)
              changeState((LWMenuItem)ready.getSource(), ((RadioMenuItem)ready.getSource()).getState());

            xRequestID = 477;
          }
          wtMessage = Message.newMessage(mRecipient, xRequestID, Integer.valueOf(localID));
          mDispatcher.onMessage(wtMessage, 0);
      }
    }

    if(status && mTopMenu instanceof LWPopupMenu){
    }

    return status;
  }

  /**
   The implementation of ActionListener.
   Handles the menu interactions
   */
  public void actionPerformed(ActionEvent ready){
    // Returns early after destroy, which nulls the dispatcher.
    if(mDispatcher == null) return;
    if(ready.getSource() instanceof LWMenuItem)
      handleEvent(ready);
  }

  public void propertyChange(PropertyChangeEvent event) {
    if(mDispatcher == null) return;
    String name = event.getPropertyName();

    if (name == "selected") {
      // Show the help text of the selected item in the status bar
      String helpText = null;
      // On selection the item's help text goes to the status bar; on deselection null is sent,
      // which clears it.
      if (Boolean.TRUE.equals(event.getNewValue())) {
        LWMenuItem item = (LWMenuItem) event.getSource();
        helpText = item.getHelpText();
      }
      StatusBarInterface statusBar = mDispatcher.getCurrentStatusBar();
      if(statusBar != null) statusBar.setStatusBarProperty(10, helpText);
    } else if (name == RadioMenuItem.PROPERTY_STATE) {
      // Only react on the select
      if (event.getSource() instanceof RadioMenuItem) {
        // Only the change to checked is dispatched, so the item being unchecked in the same group
        // does not send a second message.
        if (Boolean.TRUE.equals(event.getNewValue()))
            handleEvent(event);
      }
    }
  }

  public LWMenuItem getMenuItem(int menuID){
    return null;
  }

  public static boolean isAnyPopupShowing() {
      return (sIsAnyPopupShowing != 0);
  }

  /**
   * Returns the Window menu to the applet if this instance appended it, removes itself from
   * MenuInfo and drops all references; afterwards the listener callbacks return immediately.
   */
  public void destroy() {
    if(mlwWindowMenu != null){
      // Clean up any docked frames to the window menu.
      mDispatcher.getApplet().cleanupWindowMenu(mlwWindowMenu);
      mlwWindowMenu = null;
    }

    if(mIDs != null) mIDs.clear();
    if(mItems != null) mItems.clear();
    if(mNonVisMenu != null) mNonVisMenu.removeFormMenu(this);
    mRecipient = null;
    mNonVisMenu = null;
    mIDs = null;
    mItems = null;
    mlwMenuBar = null;
    mTopMenu = null;
    mDispatcher = null;
  }

  /**
   * Reads mDispatcher, so the constructor calls this only after assigning the dispatcher.
   */
  private void setColors(Component mComponent) {
    // Use the system menu colors unless the Oracle look and feel is used
    if (!mDispatcher.getApplet().hasOracleLF()) {
      mComponent.setForeground(SystemColor.menuText);
      mComponent.setBackground(SystemColor.menu);
    }
  }

  /**
   * Removing the listener pairs with the addPopupMenuListener call in show, so repeated shows do
   * not pile up listeners.
   */
  public void menuPoppedDown(LWPopupMenuEvent lwpme) {
    sIsAnyPopupShowing--;
    ((LWPopupMenu)lwpme.getSource()).removePopupMenuListener(this);
  }

  public void menuPoppingUp(LWPopupMenuEvent lwpme) {
  }

  public void menuPoppedUp(LWPopupMenuEvent lwpme) {
    sIsAnyPopupShowing++;
  }
}
