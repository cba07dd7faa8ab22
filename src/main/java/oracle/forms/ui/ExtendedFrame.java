/*
 * Builds and manages the frame of a form window. initPanels lays out a root BorderLayout panel,
 * with a north panel holding a horizontal alley and a vertical alley on the west or east by
 * reading direction. Toolbars, smart bars, the status bar and the menu bar go into those alleys in
 * SDI mode, or are stored as client properties for an MDI container otherwise. Key events reaching
 * the frame itself are sent on to the dispatcher's focus owner when that item lives in this frame.
 * init must run with a non-null handler before other calls, since most paths go through mHandler.
 */
package oracle.forms.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import oracle.ewt.EwtComponent;
import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.laf.TitleBar;
import oracle.ewt.toolBar.ToolBar;
import oracle.forms.engine.Message;
import oracle.forms.handler.ComponentItem;
import oracle.forms.handler.FormCanvas;
import oracle.forms.handler.FormWindow;
import oracle.forms.handler.UICommon;
import oracle.forms.ui.mdi.MDIContainer;
import oracle.forms.ui.mdi.MDIUtils;

public class ExtendedFrame extends FWindow implements KeyListener, ActionListener
{
  private DrawnPanel mVToolbar = null;
  private DrawnPanel mHToolbar = null;
  private DrawnPanel mStatusBar = null;
  private ToolBar mHSmartBar = null;
  private ToolBar mVSmartBar = null;
  private LWContainer mHAlley = null;
  private LWContainer mVAlley = null;
  private DrawnPanel mContent = null;
  /**
   * Root panel installed as this frame's content by initPanels; stays null unless initPanels runs.
   */
  protected EwtComponent mRootPanel = null;
  private LWContainer mNorthPanel = null;
  protected FormWindow mHandler;
  /**
   * Monitor held around super.addNotify.
   */
  private Object mResizeLock = new Object();
  /**
   * True until the frame is first shown; setVisible then calls loseFocus once and clears it.
   */
  protected boolean mNoFocus = true;
  /**
   * Re-entry counter shared by every frame; it is above zero while retargetKeyEvent is running.
   */
  static private int sRedirected;
  /**
   * Hands out sequence numbers in the order frames are first shown, e.g. the third frame shown
   * gets 2.
   */
  static private int sWindowCount = 0;
  private int mWindowSequence;
  private boolean mWindowSequenceSet = false;
  private PushButton mLovButton;
  private LWTextField mLovButtonParent;
  private LWLabel mCharCountLabel;
  /**
   * Ellipsis image shared by all frames and loaded at most once while it stays non-null.
   */
  private static Image mEllipsisIcon;
  private Message mAlertDismissMsg;
  /**
   * Pixels trimmed from the LOV button's preferred width.
   */
  private static final int FUDGE_FACTOR = 4;

  /**
   * Builds the panels and hides the title bar rather than removing it.
   */
  public ExtendedFrame(FormWindow handler)
  {
    this(handler, true, false);
  }

  /**
   * The flag is passed on as removeTitle: true takes the title bar out of the frame, false only
   * hides it.
   */
  public ExtendedFrame(FormWindow handler, boolean paint)
  {
    this(handler, true, paint);
  }

  private ExtendedFrame(FormWindow handler, boolean genWindow, boolean removeTitle)
  {
    if(removeTitle)
    {
        removeTitleBar();
    }
    else
    {
      TitleBar t = getTitleBar();

      if (t != null)
        t.setVisible(false);
    }
    init(handler, genWindow);
  }

  public void removeTitleBar()
  {
    TitleBar t = getTitleBar();

    if (t != null)
      remove(t);
  }

  /**
   * Searches only direct children and returns the first TitleBar found, or null.
   */
  public TitleBar getTitleBar()
  {
    Component[] comp = getComponents();

    for(Component c : comp)
    {
      if(c instanceof TitleBar)
      {
        return (TitleBar) c;
      }
    }

    return null;
  }
  /**
   * Stores the handler, builds the panels when genWindow is true, and creates the LOV button only
   * when the dispatcher asks for LOV buttons. The character count label is always created.
   */
  public void init(FormWindow handler, boolean genWindow)
  {
    mHandler = handler;
    if (genWindow)
    {
      initPanels();
    }
    if( mHandler.getDispatcher().useLovButtons() )
    {
      createLOVButton();
    }
    createCharCountLabel();

    // A null image makes setIcon fall back to the handler's default frame icon.
    setIcon((Image)null);

    // enable Accessibility
    getAccessibleContext();
  }

  protected void initPanels()
  {
    mRootPanel = new EwtComponent();
    mRootPanel.setLayout(new BorderLayout());

    /**
     * mNorthPanel sits in the north of the root panel and
     * holds mHAlley in its south.
     */
    mNorthPanel = new LWContainer();
    mNorthPanel.setLayout(new BorderLayout());
    mRootPanel.add("North", mNorthPanel);

    // Listen for key events so they can be retargeted to the focus owner.
    this.addKeyListener(this);

    mHAlley = new LWContainer();
    mHAlley.setLayout(new BorderLayout());
    mHAlley.setVisible(false);
    mNorthPanel.add("South", mHAlley);

    /*
     * Determine the reading direction of the application at run time
     * and place the Vertical Alley appropriately
     */
    mVAlley = new LWContainer();
    mVAlley.setLayout(new BorderLayout());
    mVAlley.setVisible(false);
    // Reading direction 2 is right-to-left, so the vertical alley goes east; otherwise it goes
    // west.
    if (getActualReadingDirection() == 2) // right-to-left
    {
      mRootPanel.add("East", mVAlley);
    }
    else
    {
      mRootPanel.add("West", mVAlley);
    }
    setContent(mRootPanel);
  }

  /**
   * Uses the shared ellipsis image when one loads, otherwise a text button showing three dots. The
   * button is hosted inside a text field of the same size, and clicks come back to
   * actionPerformed.
   */
  private void createLOVButton()
  {
    if( mEllipsisIcon == null )
    {
      synchronized(this)
      {
        mEllipsisIcon = mHandler.getApplet().getDefaultImage("ellipsis");
      }
    }
    if( mEllipsisIcon != null )
    {
      mLovButton = new PushButton(mEllipsisIcon);
    }
    else
    {
      mLovButton = new PushButton("...");
    }

    Dimension d = mLovButton.getPreferredSize();
    // E.g. a preferred width of 24 becomes 20; the height is kept.
    d.width -= FUDGE_FACTOR;

    mLovButton.setSize(d);

    mLovButtonParent = new LWTextField();

    // The parent text field gets the same size as the button
    mLovButtonParent.setSize(d);
    mLovButtonParent.add(mLovButton, 0);
    mLovButton.addActionListener(this);

    // Setting cursor to normal icon for LOV button
    mLovButton.setCursor(Cursor.getDefaultCursor());
    // Not focusable, so the button never takes keyboard focus.
    mLovButton.setFocusable(false);
  }
  private void createCharCountLabel()
  {
    mCharCountLabel = new LWLabel();
  }

  public Dimension getTKInnerSize()
  {
    return getContent().getSize();
  }

  /**
   * Keeps the frame's border and decoration sizes. E.g. frame 400x300 with content 390x270 and a
   * request of 500x400 gives a 510x430 frame.
   */
  public void setTKInnerSize(int width, int height)
  {
    Dimension s = getSize();
    Dimension contentSize = getContent().getSize();
    getContent().setSize(width, height);
    setSize(width + (s.width - contentSize.width), height + (s.height - contentSize.height));
  }

  /**
   * Requests focus on the frame itself.
   */
  public void loseFocus()
  {
    requestFocus();
  }

  /**
   * On the first show, the frame takes focus before it becomes visible. The sequence number is
   * fixed after the first show and never changes on later shows.
   */
  public void setVisible(boolean b, boolean doMenus)
  {
    if (b && mNoFocus)
    {
      loseFocus();
      mNoFocus = false;
    }

    super.setVisible(b, doMenus);

    if (b && !mWindowSequenceSet)
    {
      mWindowSequenceSet = true;
      mWindowSequence = sWindowCount++;
    }
  }

  /**
   * getSize's result is not used; super.addNotify runs while mResizeLock is held.
   */
  public void addNotify()
  {
    getSize();
    // Hold the resize lock while the window is added to the tree.
    synchronized(mResizeLock)
    {
      super.addNotify();
    }
  }

  /**
   * Replace the component that is currently in the location
   * of the GenericComponent provided.
   */
  protected Component setGenericComponent(Component c, Component currentValue,
                                          Container parent, String position)
  {
    // Same object in the slot: nothing to swap, and the parent is left untouched.
    if (c == currentValue)
    {
      return c;
    }

    if ((c != null) && (c.getParent() != null))
    {
    }

    // Remove the old component if there is one
    if (currentValue != null)
      parent.remove(currentValue);

    // Add the new one if it was non-null
    if (c != null)
      parent.add(position, c);

    // Returns the new component, or null when the slot was only cleared.
    return c;
  } // setGenericComponent()

  /**
   * Only SDI mode places the bar at the south of the root panel; in MDI mode it is only recorded
   * in mStatusBar.
   */
  public void setStatusBar(DrawnPanel statusBar)
  {
    if( mHandler.getDispatcher().isSDIMode() )
      setGenericComponent(statusBar, mStatusBar, mRootPanel, BorderLayout.SOUTH);

    mStatusBar = statusBar;
  }

  /**
   * A null toolbar clears both the vertical alley's centre and the MDI client property. A non-null
   * toolbar goes to one of them, chosen by its MDI flag.
   */
  public void setVerticalToolbar(DrawnPanel toolbar)
  {
    if (toolbar == null)
    {
      setGenericComponent(toolbar, mVToolbar, mVAlley, BorderLayout.CENTER);
      setMDIVerticalToolbar( toolbar );
      mVToolbar = toolbar;
      return;
    }
    // Toolbar not flagged for MDI: it goes in the centre of the vertical alley, and the alley is
    // shown.
    if( !toolbar.getMDIFlag() )
    {
      setGenericComponent(toolbar, mVToolbar, mVAlley, BorderLayout.CENTER);
      if (toolbar != null)
      {
        mVAlley.setVisible(true);
      }
      else if (mVSmartBar == null)
      {
        mVAlley.setVisible(false);
      }
    }
    else
    {
      setMDIVerticalToolbar( toolbar );
    }
    mVToolbar = toolbar;
  }

  public void setMDIVerticalToolbar(DrawnPanel toolbar)
  {
    setMDIProperty("mdiVerticalClientToolBar", toolbar);
  }

  /**
   * Mirrors setVerticalToolbar, using the horizontal alley and the horizontal MDI property.
   */
  public void setHorizontalToolbar(DrawnPanel toolbar)
  {
    if (toolbar == null)
    {
      setGenericComponent(toolbar, mHToolbar, mHAlley, BorderLayout.CENTER);
      setMDIHorizontalToolbar( toolbar );
      mHToolbar = toolbar;
      return;
    }
    if( !toolbar.getMDIFlag() )
    {
      setGenericComponent(toolbar, mHToolbar, mHAlley, BorderLayout.CENTER);
      if (toolbar != null)
      {
        mHAlley.setVisible(true);
      }
      else if (mHSmartBar == null)
      {
        mHAlley.setVisible(false);
      }
    }
    else
    {
      setMDIHorizontalToolbar( toolbar );
    }
    mHToolbar = toolbar;
  }

  public void setMDIHorizontalToolbar(DrawnPanel toolbar)
  {
    setMDIProperty("mdiHorizontalClientToolBar", toolbar);
  }

  /**
   * In SDI mode the smart bar sits west of the toolbar inside the vertical alley. The alley is
   * hidden only when both the smart bar and the toolbar are null. In MDI mode the bar only becomes
   * a client property.
   */
  public void setVerticalSmartBar(ToolBar sb)
  {
    if( mHandler.getDispatcher().isSDIMode() )
    {
      if (mVSmartBar == sb)
        return;

      setGenericComponent(sb, mVSmartBar, mVAlley, BorderLayout.WEST);
      mVSmartBar = sb;

      if (sb != null)
      {
        mVAlley.setVisible(true);
      }
      else if (mVToolbar == null)
      {
        mVAlley.setVisible(false);
      }
    }
    else
    {
      setMDIProperty("mdiVerticalToolBar", sb);
    }
  }


  /**
   * Horizontal counterpart: the smart bar goes north of the toolbar inside the horizontal alley.
   */
  public void setHorizontalSmartBar(ToolBar sb)
  {
    if( mHandler.getDispatcher().isSDIMode() )
    {
      if (mHSmartBar == sb)
        return;

      setGenericComponent(sb, mHSmartBar, mHAlley, BorderLayout.NORTH);
      mHSmartBar = sb;

      if (sb != null)
      {
        mHAlley.setVisible(true);
      }
      else if (mHToolbar == null)
      {
        mHAlley.setVisible(false);
      }
    }
    else
    {
      setMDIProperty("mdiHorizontalToolBar", sb);
    }

  }

  /**
   * The canvas panel is recorded as the content view even when the canvas has no component. A
   * component is sized to the whole frame and put in the centre of the root panel.
   */
  public void addToContent(FormCanvas fc)
  {
    Component c = fc.getComponent();
    mContent = fc.getPanel();
    if (c != null)
    {
      c.setSize(getSize());
      mRootPanel.add(BorderLayout.CENTER, c);
    }
  }

  public DrawnPanel getContentView()
  {
    return mContent;
  }

  /**
   * Sends a key event that reached the frame to the focus owner's component when that item belongs
   * to this frame. The original event is consumed and a copy is dispatched to the target.
   */
  private void retargetKeyEvent(KeyEvent e)
  {
    // Guard against re-entry while the event is redispatched.
    if (sRedirected++ > 0)
    {
      // If by chance we are recursing
      sRedirected--;
      return;
    }

    if( mHandler != null )
    {
      // The actual key target is the focus owner of this window, if any.
      ComponentItem fo = mHandler.getDispatcher().getFocusOwner();
      if( fo != null )
      {
        Component actualTarget = fo.getComponent();
        if( actualTarget != null )
        {
          // Focus is moved to the target before the copy is dispatched.
          if (fo.getParentWindow() == this)
          {
            e.consume();

            UICommon.setFocusHidden( true );
            actualTarget.requestFocus();
            UICommon.setFocusHidden( false );

            // Dispatch the saved event.
            KeyEvent ke = new KeyEvent(
              actualTarget
              ,e.getID()
              ,e.getWhen()
              ,e.getModifiersEx()
              ,e.getKeyCode()
              ,e.getKeyChar()
            );
            actualTarget.dispatchEvent(ke);
          }
          else if( (e.getKeyCode() == KeyEvent.VK_TAB) &&
                   (e.getID()      == KeyEvent.KEY_PRESSED) )
            e.consume();
        }
      }
    }

    --sRedirected;
  }

  public PushButton getLovButton()
  {
    return mLovButton;
  }

  public LWLabel getCharCountLabel()
  {
    return mCharCountLabel;
  }

  public LWTextField getLovButtonParent()
  {
    return mLovButtonParent;
  }

  /**
   * All three key callbacks feed the same retargeting path.
   */
  public void keyPressed(KeyEvent e)
  {
    retargetKeyEvent(e);
  }

  public void keyReleased(KeyEvent e)
  {
    retargetKeyEvent(e);
  }

  public void keyTyped(KeyEvent e)
  {
    retargetKeyEvent(e);
  }

  /**
   * A click on the LOV button reaches the dispatcher's current focus owner, which must be non-null
   * here.
   */
  public void actionPerformed(ActionEvent e)
  {
    if(e.getSource() == mLovButton)
      mHandler.getDispatcher().getFocusOwner().sendLOVButtonPressedMessage();
  }

  public void setLWMenuBar(LWMenuBar lwmb)
  {
    if(mHandler.getDispatcher().isSDIMode() )
    {
      setMenuBar(lwmb);
    }
    else
    {
      setMDIProperty("mdiMenuBar", lwmb);
    }
  }

  /**
   * Stores the component under the given name. If the applet has an MDI container, the container
   * is asked to reload this window's properties; without one the value is only stored.
   */
  private void setMDIProperty(String propertyName, Component component)
  {
    putClientProperty(propertyName, component);
    MDIContainer mdiContainer = mHandler.getApplet().getMDIContainer();
    if (mdiContainer != null)
    {
      mdiContainer.updateWindowProperties(this);
    }
  }

  /**
   * An image that fails to load is treated as null, and null falls back to the handler's default
   * icon. If that is also null, the current icon is kept.
   */
  public void setIcon(Image img)
  {
    if (img != null && !ImageUtils.loadImage(img)) img = null;
    if (img == null)
    {
      img = mHandler.getDefaultFrameIcon();
    }
    if (img != null)
    {
     setFrameIcon(img);
    }
  }

  public void setBounds(int x, int y, int width, int height)
  {
    super.setBounds(x, y, width, height);
  }

  public void setDialogResult(Message dismissMsg)
  {
    mAlertDismissMsg = dismissMsg;
  }

  public Message getAlertDismissMsg()
  {
    return mAlertDismissMsg;
  }

  public FormWindow getHandler()
  {
    return mHandler;
  }

  /**
   * Sets the logical location of this window. If centered is true, the
   * window is centered relative to the parent
   * @param x The x value.
   * @param y The y value.
   * @param centered True if centered request
   */
  public void setLogicalLocation(int x, int y, boolean centered)
  {
    if (centered)
    {
      /* get VisiblePane size */
      Dimension d = mHandler.getApplet().getDesktop().getParent().getParent().getSize();
      // E.g. a desktop of 800x600 and a frame of 300x200 give (250, 200). A frame larger than the
      // desktop is pinned to 0 by Math.max.
      Dimension s = this.getSize();

      // A desktop size of zero or less in both directions means it has no size yet. The frame is
      // queued in the applet's windows-to-center list but still placed now.
      if ((d.width <= 0) && (d.height <= 0))
      {
        mHandler.getApplet().getWindowsToCenter().addElement(this);
      }

      /* center */
      x = Math.max(0, d.width - s.width) / 2;
      y = Math.max(0, d.height - s.height) / 2;
    }
    else
    {
      // Right-to-left: x is measured from the right edge. E.g. desktop width 1000, frame width 300
      // and x 50 give 650.
      if (this.getReadingDirection() == 2) // right-to-left
      {
        /* calculate the actual visible display area
           DesktopBounds can only be calculated when the component
           has been added to a ContentPane. hence the method call cannot
           be done in the init() */
        Rectangle parentDimension = MDIUtils.getDesktopBounds(getDesktop());
        Dimension s = this.getSize();
        x = parentDimension.width - s.width - x;
      }
    }

    setLocation(x, y);
  }

  /**
   * Returns the logical location of this window.
   * @return The logical location of this window.
   */
  public Point getLogicalLocation()
  {
    Point p = getLocation();
    // Reverses setLogicalLocation's mirroring with the same formula, so a real x of 650 gives back
    // 50.
    if (this.getReadingDirection() == 2) // right-to-left
    {
      /* calculate the actual visible display area
       DesktopBounds can only be calculated when the component
       has been added to a ContentPane. hence the method call cannot
       be done in the init() */
      Rectangle parentDimension = MDIUtils.getDesktopBounds(getDesktop());
      Dimension s = this.getSize();
      p.x = parentDimension.width - s.width - p.x;
    }
    return p;
  }

  /**
   * Empties the toolbars, bars, alleys and panels, then drops those references along with the
   * handler, the resize lock, the LOV button and the label.
   */
  public void destroy()
  {
    if( mVToolbar != null )
    {
      mVToolbar.removeAll();
    }
    if( mHToolbar != null )
    {
      mHToolbar.removeAll();
    }
    if( mStatusBar != null )
    {
      mStatusBar.removeAll();
    }
    if( mHSmartBar != null )
    {
      mHSmartBar.removeAll();
    }
    if( mVSmartBar != null )
    {
      mVSmartBar.removeAll();
    }
    if( mHAlley != null )
    {
      mHAlley.removeAll();
    }
    if( mVAlley != null )
    {
      mVAlley.removeAll();
    }
    if( mRootPanel != null )
    {
      mRootPanel.removeAll();
    }
    if( mNorthPanel != null )
    {
      mNorthPanel.removeAll();
    }

    mVToolbar      = null;
    mHToolbar      = null;
    mStatusBar     = null;
    mHSmartBar     = null;
    mVSmartBar     = null;
    mVSmartBar     = null;
    mHAlley        = null;
    mVAlley        = null;
    mRootPanel     = null;
    mNorthPanel    = null;
    mHandler       = null;
    mResizeLock    = null;
    mLovButton     = null;
    mCharCountLabel = null;
  }

  /**
   * -1 until the frame has been shown once.
   */
  public int getWindowSequence()
  {
    return mWindowSequenceSet ? mWindowSequence : -1;
  }

  public DrawnPanel getVerticalToolbar()
  {
    return mVToolbar;
  }
} // class
