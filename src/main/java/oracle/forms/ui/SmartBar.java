/*
 * Builds a toolbar from a menu's flattened item list and keeps each toolbar item in step with
 * later menu changes. The constructor walks the horizontal or vertical list, where a submenu entry
 * opens a nesting level that an EndSubmenu marker closes, turning each leaf into a button, check,
 * radio or separator stored by ID in mIDs. Later calls from the menu side (setState, setEnabled,
 * setHidden, setIcon) find items through mIDs and, for submenus, walk the same list again, while
 * mNumVisItems counts shown items so the toolbar hides when none remain. Toolbar clicks and hovers
 * flow back the other way, becoming dispatcher messages, clipboard or page-setup actions, and
 * status-bar help text.
 */
package oracle.forms.ui;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.print.PrinterJob;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarBaseItem;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarCheck;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarMouseListener;
import oracle.ewt.toolBar.ToolBarRadio;
import oracle.ewt.toolBar.ToolBarRadioGroup;
import oracle.ewt.toolBar.ToolBarSeparator;
import oracle.ewt.toolBar.ToolBarToggleButton;
import oracle.ewt.util.ClipboardProxy;
import oracle.forms.engine.Main;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.engine.Runform;
import oracle.forms.handler.ComboBoxItem;
import oracle.forms.handler.ComponentItem;
import oracle.forms.handler.EndSubmenu;
import oracle.forms.handler.FormPrintableImpl;
import oracle.forms.handler.MenuInfo;
import oracle.forms.handler.MenuItemInfo;
import oracle.forms.handler.TextAreaItem;
import oracle.forms.handler.TextFieldItem;

public class SmartBar implements ToolBarActionListener, ToolBarMouseListener {
   /**
    * Message code sent to the dispatcher for ordinary menu commands; MSG_WINSYS_EVENT is used
    * instead for three specific command IDs in toolBarItemActionPerformed.
    */
   public static final int MSG_MENU_EVENT = 477;
   public static final int MSG_WINSYS_EVENT = 478;
   private ToolBar mToolBar;
   private MenuInfo mNonVisMenu;
   private MessageHandler mRecipient;
   /**
    * Maps nonzero menu item IDs to their toolbar items; filled only through hashItem, so ID 0
    * items cannot be found by later lookups.
    */
   private Hashtable mIDs;
   private Runform mDispatcher;
   /**
    * Count of currently visible toolbar items; setHidden and showSubmenu change it only when an
    * item's visibility really flips, hiding the toolbar at 0 and showing it at 1.
    */
   private int mNumVisItems = 0;
   /**
    * Square icon edge in pixels for the default bar height; the medium and large sizes are picked
    * in buildIcon for bar heights 2 and 3.
    */
   private static final int ICON_SIZE = 18;
   private static final int ICON_SIZE_MEDIUM = 34;
   private static final int ICON_SIZE_LARGE = 50;

   private SmartBar() {
   }

   /**
    * A passed-in toolbar is reused after removeAll, otherwise a new one is sized to the item count
    * and made vertical if needed; either way the applet's smart-bar color, when set, becomes the
    * background.
    */
   public SmartBar(
      MenuInfo menuInfo,
      boolean horizontal,
      MessageHandler recipient,
      Runform dispatcher,
      ToolBar toolBar
   ) {
      ToolBarRadioGroup radioGroup = null;
      // nesting depth inside hidden submenus
      int hiddenDepth = 0;
      // nesting depth inside disabled submenus
      int disabledDepth = 0;
      // Stack of enclosing submenu entries; the null at the bottom makes top-level items peek null
      // and so get no parent.
      Stack parents = new Stack();
      this.mIDs = new Hashtable();
      parents.push((Object)null);
      this.mDispatcher = dispatcher;
      this.mRecipient = recipient;
      this.mNonVisMenu = menuInfo;
      Vector items;
      if (horizontal) {
         items = menuInfo.getHBarItemList();
      } else {
         items = menuInfo.getVBarItemList();
      }

      int size = items.size();
      if (toolBar != null) {
         this.mToolBar = toolBar;
         this.mToolBar.removeAll();
         if (
            dispatcher.getApplet().getSmartBarColor() != null
         ) {
            this.
mToolBar.setBackground(dispatcher.getApplet().getSmartBarColor());
         }
      } else {
         this.mToolBar = new ToolBar(size);
         if (!horizontal) {
            this.mToolBar.setHorizontal(false);
         }

         if (
            dispatcher.getApplet().getSmartBarColor() != null
         ) {
            this.
mToolBar.setBackground(dispatcher.getApplet().getSmartBarColor());
         }
      }

      this.mToolBar.addToolBarMouseListener(this);

      for(int index = 0; index < size; ++index) {
         Object element = items.elementAt(index);
         // Once either depth is nonzero every nested submenu increments one of them, and a submenu
         // opened at depth zero increments only if it is itself hidden or disabled, so
         // decrementing hidden first here undoes exactly the increment made by the matching
         // opener.
         if (element instanceof EndSubmenu) {
            if (hiddenDepth > 0) {
               --hiddenDepth;
            } else if (disabledDepth > 0) {
               --disabledDepth;
            }

            parents.pop();
         } else {
            MenuItemInfo itemInfo = (MenuItemInfo)element;
            int id = itemInfo.getID();
            MenuItemInfo parent = (MenuItemInfo)parents.peek();
            if (parent != null) {
               itemInfo.setParent(parent);
            }

            // The icon is built before the type is known, so separators and submenu entries also
            // get their image prepared and cached.
            Image icon = this.buildIcon(itemInfo);
            short type = itemInfo.getType();
            ToolBarBaseItem item;
            // Type 0 yields a plain button for a leaf; for a submenu entry it only adjusts depths
            // and the parent stack.
            if (type == 0) {
               // Resetting the group means radios separated by any non-radio item always start a
               // new group.
               radioGroup = null;
               if (!itemInfo.hasSubmenu()) {
                  boolean visible = true;
                  if (itemInfo.isHidden() || hiddenDepth > 0) {
                     visible = false;
                  }

                  boolean enabled = true;
                  if (!itemInfo.isEnabled() || disabledDepth > 0) {
                     enabled = false;
                  }

                  ToolBarButton button = new ToolBarButton(id, icon);
                  button.setEnabled(enabled);
                  button.setVisible(visible);
                  button.addToolBarActionListener(this);
                  item = button;
               } else {
                  // A submenu entry creates no toolbar item; e.g. a disabled submenu holding two
                  // buttons raises disabledDepth to 1, both buttons are built disabled, and its
                  // EndSubmenu brings the depth back to 0.
                  if (!itemInfo.isHidden() && hiddenDepth <= 0) {
                     if (!itemInfo.isEnabled() || disabledDepth > 0) {
                        ++disabledDepth;
                     }
                  } else {
                     ++hiddenDepth;
                  }

                  parents.push(itemInfo);
                  // Skips hashing and adding, since no item exists for the submenu entry.
                  continue;
               }
            } else if (type == 1) {
               radioGroup = null;
               boolean visible = true;
               if (itemInfo.isHidden() || hiddenDepth > 0) {
                  visible = false;
               }

               boolean enabled = true;
               if (!itemInfo.isEnabled() || disabledDepth > 0) {
                  enabled = false;
               }

               ToolBarCheck check = new ToolBarCheck(id, icon);
               check.setEnabled(enabled);
               check.setVisible(visible);
               check.setState(itemInfo.isChecked());
               check.addToolBarActionListener(this);
               item = check;
            } else if (type == 2) {
               // Type 2 radios also become invisible when not placed on the current bar
               // orientation, a test the other types skip.
               boolean groupStart = false;
               if (itemInfo.isStartGroup() || radioGroup == null) {
                  groupStart = true;
                  radioGroup = new ToolBarRadioGroup();
               }

               boolean visible = true;
               if (
                  itemInfo.isHidden()
                     || hiddenDepth > 0
                     || horizontal && !itemInfo.isOnHBar()
                     || !horizontal && !itemInfo.isOnVBar()
               ) {
                  visible = false;
               }

               boolean enabled = true;
               if (!itemInfo.isEnabled() || disabledDepth > 0) {
                  enabled = false;
               }

               ToolBarRadio radio = new ToolBarRadio(id, icon, radioGroup);
               radio.setEnabled(enabled);
               radio.setVisible(visible);
               radio.addToolBarActionListener(this);
               // The first radio of each group and any checked radio are switched on.
               if (groupStart || itemInfo.isChecked()) {
                  radio.setState(true);
               }

               item = radio;
            } else {
               radioGroup = null;
               boolean visible = true;
               if (itemInfo.isHidden() || hiddenDepth > 0) {
                  visible = false;
               }

               ToolBarSeparator separator = new ToolBarSeparator(true);
               separator.setVisible(visible);
               item = separator;
            }

            this.hashItem(id, item);
            this.mToolBar.addItem(item);
            if (item.isVisible()) {
               ++this.mNumVisItems;
            }

            // The label, with a trailing mnemonic marker stripped, becomes the item's help text.
            if (itemInfo.getLabel() != null) {
               item.setHelpText(this.processHelpText(itemInfo.getLabel()));
            }
         }
      }
   }

   /**
    * Detaches this bar from the toolbar, its menu and its ID map, then drops all references;
    * toolBarItemActionPerformed returns early once mDispatcher is null.
    */
   public void destroy() {
      if (
         this.
mToolBar != null
      ) {
         this.mToolBar.removeToolBarMouseListener(this);
      }

      if (this.mIDs != null) {
         this.mIDs.clear();
      }

      if (
         this.
mNonVisMenu != null
      ) {
         this.mNonVisMenu.removeSmartBar(this);
      }

      this.mRecipient = null;
      this.
mToolBar = null;
      this.
mNonVisMenu = null;
      this.mIDs = null;
      this.
mDispatcher = null;
   }

   /**
    * Returns the item's existing smart-bar image if it has one, otherwise derives a square icon
    * from its full image, or null when there is no image. Bar height 2 gives 34 and 3 gives 50;
    * height 4 with differing resolutions scales 18 by their ratio, e.g. screenRes 144 against
    * resolution 96 gives 18 * 144 / 96 = 27, multiplying first so integer division loses less.
    */
   private Image buildIcon(
      MenuItemInfo itemInfo
   ) {
      Image sbImage = itemInfo.getSBImage();
      if (sbImage == null) {
         Image image = itemInfo.getImage();
         if (image != null) {
            int screenRes = this.
mDispatcher.getScreenRes();
            int iconSize = ICON_SIZE;
            if (this.
mDispatcher.getSmartBarHeight() == 2) {
               iconSize = ICON_SIZE_MEDIUM;
            } else if (this.
mDispatcher.getSmartBarHeight() == 3) {
               iconSize = ICON_SIZE_LARGE;
            } else if (
               this.
mDispatcher.getSmartBarHeight() == 4
                  && screenRes != this.
mDispatcher.getScreenResolution()
            ) {
               iconSize = iconSize * screenRes / this.
mDispatcher.getScreenResolution();
            }

            int width = image.getWidth(this.
mDispatcher.getApplet());
            int height = image.getHeight(this.
mDispatcher.getApplet());
            // A dimension of -1 means the image has not reported its size yet; if loading fails
            // the -1 values fall through to the scaling or unchanged branch below.
            if (width == -1 || height == -1) {
               boolean loaded = ImageUtils.loadImage(image);
               if (loaded) {
                  width = image.getWidth(this.
mDispatcher.getApplet());
                  height = image.getHeight(this.
mDispatcher.getApplet());
               }
            }

            // An exact fit is used as is, a larger image is cropped, not scaled, to its top-left
            // corner (a 32x32 image at size 18 keeps the top-left 18x18 pixels), and a smaller one
            // is scaled only when icon scaling is turned on.
            if (width == iconSize && height == iconSize) {
               sbImage = image;
            } else if (width >= iconSize && height >= iconSize) {
               CropImageFilter filter = new CropImageFilter(0, 0, iconSize, iconSize);
               FilteredImageSource source = new FilteredImageSource(image.getSource(), filter);
               sbImage = Toolkit.
getDefaultToolkit().createImage(source);
            } else if (
               this.
mDispatcher.getSmartBarIconScaling()
            ) {
               sbImage = image.getScaledInstance(iconSize, iconSize, Image.SCALE_FAST);
            } else {
               sbImage = image;
            }

            // The result is cached both in the shared icon table, keyed by the item's icon, and on
            // the item, so the next call returns it at once.
            MenuInfo.getSBIcons().put(itemInfo.getIcon(), sbImage);
            itemInfo.setSBImage(sbImage);
         }
      }

      return sbImage;
   }

   private void hashItem(
      int id,
      ToolBarBaseItem item
   ) {
      if (id != 0) {
         this.mIDs.put(id, item);
      }
   }

   /**
    * Called when a toggle item changes; an ID of -1 cannot be mapped to a menu item and raises an
    * Error. For a radio, if its group's current radio is a different item, that item is first set
    * off in the menu before this item's state is written.
    */
   public void changeState(
      ToolBarToggleButton button,
      boolean state
   ) {
      int id = button.getID();
      if (id == -1) {
         throw new Error(
            "SmartBar.changeState(): Unable to identify menu item " + button
         );
      } else {
         if (button instanceof ToolBarRadio) {
            ToolBarRadio currentRadio = ((ToolBarRadio)button).getGroup().getCurrentRadio();
            if (currentRadio != button) {
               this.
mNonVisMenu.setState(currentRadio.getID(), false);
            }
         }

         this.
mNonVisMenu.setState(id, state);
      }
   }

   /**
    * Only toggle items take a state; unknown IDs and plain buttons are ignored.
    */
   public void setState(
      Integer id,
      boolean state
   ) {
      ToolBarBaseItem item = (ToolBarBaseItem)this.mIDs.get(id);
      if (
         item != null && item instanceof ToolBarToggleButton
      ) {
         ((ToolBarToggleButton)item).setState(state);
      }
   }

   /**
    * Rebuilds the icon through buildIcon, which reuses an image already stored on the item rather
    * than rederiving it.
    */
   public void setIcon(
      Integer id,
      MenuItemInfo itemInfo
   ) {
      this.setIcon(id, this.buildIcon(itemInfo));
   }

   public void setIcon(
      Integer id,
      Image image
   ) {
      ToolBarBaseItem item = (ToolBarBaseItem)this.mIDs.get(id);
      if (item != null && item instanceof ToolBarButton) {
         ((ToolBarButton)item).setIcon(image);
      }
   }

   /**
    * Walks the parent chain set by the constructor and stops at the first disabled ancestor; a
    * null item or one without parents counts as enabled.
    */
   private boolean isParentEnabled(
      MenuItemInfo itemInfo
   ) {
      boolean enabled = true;
      if (itemInfo != null) {
         MenuItemInfo parent = itemInfo.getParent();

         while(parent != null) {
            if (!parent.isEnabled()) {
               enabled = false;
               break;
            }

            parent = parent.getParent();
         }
      }

      return enabled;
   }

   /**
    * Same ancestor walk as isParentEnabled, but stops at the first hidden ancestor.
    */
   private boolean isParentVisible(
      MenuItemInfo itemInfo
   ) {
      boolean visible = true;
      if (itemInfo != null) {
         MenuItemInfo parent = itemInfo.getParent();

         while(parent != null) {
            if (parent.isHidden()) {
               visible = false;
               break;
            }

            parent = parent.getParent();
         }
      }

      return visible;
   }

   /**
    * For a submenu, every leaf inside it is updated with enabled ANDed with all ancestors' flags.
    * For a leaf, disabling always applies while enabling applies only when no ancestor is
    * disabled, so enabling a button under a disabled submenu leaves it disabled.
    */
   public void setEnabled(
      Integer id,
      boolean enabled
   ) {
      MenuItemInfo itemInfo = this.
mNonVisMenu.getHashItem(id);
      if (itemInfo != null) {
         boolean parentEnabled = this.isParentEnabled(itemInfo);
         if (itemInfo.hasSubmenu()) {
            Vector items;
            if (this.mToolBar.isHorizontal()) {
               items = this.
mNonVisMenu.getHBarItemList();
            } else {
               items = this.
mNonVisMenu.getVBarItemList();
            }

            // Locating the submenu entry in the current orientation's list gives the start point
            // for the recursive walk; an entry absent from that list is left alone.
            int position = items.indexOf(itemInfo);
            if (position >= 0) {
               this.enableSubmenu(items, position, enabled && parentEnabled);
            }
         } else if (enabled && parentEnabled || !enabled) {
            ToolBarBaseItem item = (ToolBarBaseItem)this.mIDs.get(id);
            if (
               item != null
            ) {
               item.setEnabled(enabled);
            }
         }
      }
   }

   /**
    * Mirrors setEnabled for visibility: a submenu re-evaluates all leaves within, a leaf is always
    * hidden on request but only shown when no ancestor is hidden, and the visible count changes
    * only when the item's visibility actually flips.
    */
   public void setHidden(
      Integer id,
      boolean hidden
   ) {
      MenuItemInfo itemInfo = this.
mNonVisMenu.getHashItem(id);
      if (itemInfo != null) {
         boolean parentVisible = this.isParentVisible(itemInfo);
         if (itemInfo.hasSubmenu()) {
            Vector items;
            if (this.mToolBar.isHorizontal()) {
               items = this.
mNonVisMenu.getHBarItemList();
            } else {
               items = this.
mNonVisMenu.getVBarItemList();
            }

            int position = items.indexOf(itemInfo);
            if (position >= 0) {
               this.showSubmenu(
                  items,
                  position,
                  this.mToolBar.isHorizontal(),
                  !hidden && parentVisible
               );
            }
         } else if (!hidden && parentVisible || hidden) {
            ToolBarBaseItem item = (ToolBarBaseItem)this.mIDs.get(id);
            if (item != null && item.isVisible() != !hidden) {
               item.setVisible(!hidden);
               if (item.isVisible()) {
                  ++this.mNumVisItems;
               } else {
                  --this.mNumVisItems;
               }

               // At 0 visible items the whole toolbar hides; showing it when the count reaches
               // exactly 1 reveals it again as soon as any item reappears.
               if (this.mNumVisItems == 0) {
                  this.
mToolBar.setVisible(false);
               } else if (this.mNumVisItems == 1) {
                  this.
mToolBar.setVisible(true);
               }
            }
         }
      }
   }

   // Returns the index just past the submenu's EndSubmenu marker.
   private int enableSubmenu(
      Vector items,
      int index,
      boolean enabled
   ) {
      // The index starts at the submenu entry; each nested submenu recurses with its own enabled
      // flag ANDed in and the returned index resumes after its end marker. E.g. for [S, A, T, B,
      // End, End] from index 0, A is set, T recurses over B and returns 5, and the End at 5 ends
      // the walk returning 6.
      int size = items.size();

      ++index;
      while(index < size) {
         Object element = items.elementAt(index);
         if (element instanceof EndSubmenu) {
            ++index;
            break;
         }

         MenuItemInfo itemInfo = (MenuItemInfo)element;
         if (itemInfo.hasSubmenu()) {
            // Recursion consumes the nested submenu including its end marker, so the outer loop
            // must not advance the index itself here.
            index = this.enableSubmenu(items, index, enabled && itemInfo.isEnabled());
         } else {
            int id = itemInfo.getID();
            if (id != 0) {
               ToolBarBaseItem item = (ToolBarBaseItem)this.mIDs.get(id);
               if (item != null) {
                  item.setEnabled(enabled && itemInfo.isEnabled());
               }
            }

            ++index;
         }
      }

      return index;
   }

   // Returns the index just past the submenu's EndSubmenu marker.
   private int showSubmenu(
      Vector items,
      int index,
      boolean horizontal,
      boolean visible
   ) {
      // Same walk as enableSubmenu, but a leaf shows only when the inherited flag is true, the
      // item is not hidden and it is placed on the given bar orientation, with mNumVisItems and
      // toolbar visibility updated on each real change.
      int size = items.size();

      ++index;
      while(index < size) {
         Object element = items.elementAt(index);
         if (element instanceof EndSubmenu) {
            ++index;
            break;
         }

         MenuItemInfo itemInfo = (MenuItemInfo)element;
         if (itemInfo.hasSubmenu()) {
            index = this.showSubmenu(
               items,
               index,
               horizontal,
               visible && !itemInfo.isHidden()
            );
         } else {
            int id = itemInfo.getID();
            if (id != 0) {
               ToolBarBaseItem item = (ToolBarBaseItem)this.mIDs.get(id);
               if (item != null) {
                  boolean itemVisible = true;
                  if (itemInfo.isHidden() || horizontal && !itemInfo.isOnHBar() || !horizontal && !itemInfo.isOnVBar()) {
                     itemVisible = false;
                  }

                  if (item.isVisible() != (visible && itemVisible)) {
                     item.setVisible(visible && itemVisible);
                     if (item.isVisible()) {
                        ++this.mNumVisItems;
                     } else {
                        --this.mNumVisItems;
                     }

                     if (this.mNumVisItems == 0) {
                        this.
mToolBar.setVisible(false);
                     } else if (this.mNumVisItems == 1) {
                        this.
mToolBar.setVisible(true);
                     }
                  }
               }
            }

            ++index;
         }
      }

      return index;
   }

   public ToolBar getToolBar() {
      return this.
mToolBar;
   }

   public MenuInfo getMenuInfo() {
      return this.
mNonVisMenu;
   }

   @Override
   public void toolBarItemActionPerformed(
      ToolBarEvent event
   ) {
      // Cleared by destroy, so events arriving after teardown are dropped.
      if (this.
mDispatcher == null) {
         return;
      }

      // Only events with ID 2000 are handled, and items with ID 0 or -1 carry no menu command.
      if (event.getID() == 2000) {
         int id = event.getItem().getID();
         if (id == 0 || id == -1) {
            return;
         }

         int origMenuID;
         // A result of 0 means no mapping exists, so the item's own ID is the command sent.
         if ((origMenuID = this.
mNonVisMenu.getOrigMenuID(id)) == 0) {
            origMenuID = id;
         }

         // The four IDs tested here go to the focused text component as cut, copy, clear and
         // paste; everything else is dispatched or, for one ID, opens a page-setup dialog.
         if (
            origMenuID != 32771
               && origMenuID != 32772
               && origMenuID != 32774
               && origMenuID != 32773
         ) {
            if (origMenuID == 32781) {
               // The print job and attribute set are created once and kept in FormPrintableImpl,
               // so later dialogs reuse the same settings.
               if (FormPrintableImpl.getPrintJob() == null) {
                  FormPrintableImpl.setPrintJob(PrinterJob.getPrinterJob());
               }

               if (FormPrintableImpl.getAttributes() == null) {
                  FormPrintableImpl.setAttributes(new HashPrintRequestAttributeSet());
               }

               PrinterJob printJob = FormPrintableImpl.getPrintJob();
               PrintRequestAttributeSet attributes = FormPrintableImpl.getAttributes();
               Object unusedObject = null;
               int unusedCount = 1;
               printJob.pageDialog(attributes);
            } else {
               Message message;
               // These three IDs are sent as MSG_WINSYS_EVENT; all others as MSG_MENU_EVENT.
               if (
                  origMenuID != 32779
                     && origMenuID != 32784
                     && origMenuID != 32770
               ) {
                  // The menu's state for a toggle item is updated before its message is built and
                  // dispatched.
                  if (
                     event.getItem() instanceof ToolBarToggleButton
                  ) {
                     this.changeState(
                        (ToolBarToggleButton)event.getItem(),
                        ((ToolBarToggleButton)event.getItem())
                           .getState()
                     );
                  }

                  message = new Message(
                     this.
mRecipient,
                     MSG_MENU_EVENT,
                     Integer.valueOf(origMenuID)
                  );
               } else {
                  message = new Message(this.
mRecipient, MSG_WINSYS_EVENT, Integer.valueOf(origMenuID));
               }

               this.
mDispatcher.onMessage(message, 0);
               // Clears the same status-bar property that toolBarItemMouseEntered filled, but only
               // for items that have help text.
               if (
                  this.
mNonVisMenu != null
                     && this.
mNonVisMenu.getHashItem(origMenuID).getHelpText() != null
               ) {
                  StatusBarInterface statusBar = this.
mDispatcher.getCurrentStatusBar();
                  if (statusBar != null) {
                     statusBar.setStatusBarProperty(10, (String)null);
                  }
               }
            }
         } else {
            // Only a focused text area, text field or combo box yields a text component; any other
            // focus owner leaves component null and the command does nothing.
            ComponentItem focusOwner = this.
mNonVisMenu.getDispatcher().getFocusOwner();
            LWTextComponent component = null;
            boolean copied = false;
            if (
               focusOwner != null && focusOwner.getView() instanceof LWComponent
            ) {
               if (focusOwner instanceof TextAreaItem) {
                  component = (LWTextArea)((VTextArea)focusOwner.getView())
                     .getContent();
               } else if (focusOwner instanceof TextFieldItem) {
                  component = (LWTextField)focusOwner.getView();
               } else if (focusOwner instanceof ComboBoxItem) {
                  component = ((ComboBox)focusOwner.getView()).getLWTextField();
               }

               // Cut and copy mark the clipboard as changed; clear and paste do not.
               if (component != null) {
                  if (origMenuID == 32771) {
                     component.cut();
                     copied = true;
                  } else if (origMenuID == 32772) {
                     component.copy();
                     copied = true;
                  } else if (origMenuID == 32774) {
                     component.clear();
                  } else if (origMenuID == 32773) {
                     component.paste();
                  }
               }

               // After cut or copy, paste is enabled in the menu, either unconditionally when
               // clipboard validation is off or only when the clipboard holds contents the
               // component accepts.
               if (copied) {
                  boolean validationDisabled = this.
mNonVisMenu.getApplet().isClipboardValidationDisabled();
                  Clipboard clipboard = ClipboardProxy.getSystemClipboard();

                  try {
                     if (!validationDisabled) {
                        Transferable contents = clipboard.getContents(
                           component
                        );
                        if (contents != null && component.isOKToPaste(contents)) {
                           this.
mNonVisMenu.doEnablePaste(true);
                        }
                     } else {
                        this.
mNonVisMenu.doEnablePaste(true);
                     }
                  } catch (IllegalStateException e) {
                     Main applet = this.
mNonVisMenu.getApplet();
                     ClipboardErrorUtils.displayMessage(
                        applet.getErrorMessageGenerator(),
                        applet.getTranslatedPhraseGenerator(),
                        component.getParent(),
                        applet.isAlertDialogAllowed()
                     );
                  }
               }
            }
         }
      }
   }

   @Override
   public void toolBarItemMouseEntered(
      ToolBarEvent event
   ) {
      // Shows the mapped menu item's help text in the status bar when there is any; items with ID
      // 0 or -1 are ignored.
      int id = event.getItem().getID();
      if (id != 0 && id != -1) {
         int origMenuID;
         if (
            (origMenuID = this.
mNonVisMenu.getOrigMenuID(id)) == 0
         ) {
            origMenuID = id;
         }

         String helpText = this.
mNonVisMenu.getHashItem(origMenuID).getHelpText();
         if (helpText != null) {
            StatusBarInterface statusBar = this.
mDispatcher.getCurrentStatusBar();
            if (statusBar != null) {
               statusBar.setStatusBarProperty(10, helpText);
            }
         }
      }
   }

   @Override
   public void toolBarItemMouseExited(
      ToolBarEvent event
   ) {
      // Clears the status-bar help only for items that have help text, so leaving an item without
      // help does not wipe text set by something else.
      int id = event.getItem().getID();
      if (id != 0 && id != -1) {
         int origMenuID;
         if (
            (origMenuID = this.
mNonVisMenu.getOrigMenuID(id)) == 0
         ) {
            origMenuID = id;
         }

         MenuItemInfo itemInfo = this.
mNonVisMenu.getHashItem(origMenuID);
         if (itemInfo != null && itemInfo.getHelpText() != null) {
            StatusBarInterface statusBar = this.
mDispatcher.getCurrentStatusBar();
            if (statusBar != null) {
               statusBar.setStatusBarProperty(10, (String)null);
            }
         }
      }
   }

   // Strips a trailing mnemonic marker such as " (X)" from a label.
   private String processHelpText(
      String label
   ) {
      // 41, 40 and 32 are the character codes of ')', '(' and space. "Save (S)" has ')' last and
      // '(' two before it, so the space before is also dropped giving "Save"; "Save(S)" gives
      // "Save"; "Open (Ctrl)" is returned unchanged because '(' is not two places before ')'.
      String result = label;
      int closeIndex;
      if (
         (closeIndex = label.lastIndexOf(41)) >= 2
            && closeIndex == label.length() - 1
            && label.charAt(closeIndex - 2) == 40
      ) {
         if (closeIndex >= 3 && label.charAt(closeIndex - 3) == 32) {
            result = label.substring(0, closeIndex - 3);
         } else {
            result = label.substring(0, closeIndex - 2);
         }
      }

      return result;
   }
}
