/*
 * Runs the Forms Java client inside an applet container and manages its life cycle. The
 * constructor records JVM and OS details and registers a shutdown hook. init reads the early
 * parameters, and start builds the look and feel, MDI desktop and frame in initDesktop before
 * creating the first Runform. Every Runform lives in mClientList until destroyRunform removes it;
 * emptying the list clears the running flag and exits. Menu, window, component and mouse events
 * all route back into this class, which turns them into MDI arrangements or Runform messages.
 * tryDispatching can run its own AWT event loop while isRunning is true, and destroy resets the
 * flags through initLocals and releases the shutdown hook.
 */
package oracle.forms.engine;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Label;
import java.awt.MenuComponent;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.laf.oracle.OracleLookAndFeel;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWDataSourceChoice;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.im.InputMethodManager;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.scrolling.MouseWheelUtils;
import oracle.ewt.swing.JBufferedApplet;
import oracle.ewt.swing.JBufferedFrame;
import oracle.ewt.util.FocusUtils;
import oracle.forms.common.CheckSumUtil;
import oracle.forms.common.ssl.CertificateHandler;
import oracle.forms.handler.ComponentItem;
import oracle.forms.handler.FormCanvas;
import oracle.forms.handler.UICommon;
import oracle.forms.registry.MessageGenerator;
import oracle.forms.test.Test;
import oracle.forms.ui.FormDesktopContainer;
import oracle.forms.ui.FormMouseGrabProvider;
import oracle.forms.ui.mdi.MDIContainer;
import oracle.forms.ui.mdi.MDIUtils;
import oracle.forms.ui.mdi.MDIWindowMenu;

/** Main
 *
 * The Main class is the heart of the E-Forms Applet.
 */

public class Main extends JBufferedApplet
	implements Test, ActionListener, ComponentListener, MouseListener, WindowListener {

    // Properties.
    protected Vector            mClientList;
    /**
     * Keys passed to getParameter. What a value means is decided where it is read, mostly in init,
     * initDesktop, getLogo and getRegistry; these constants only fix the spelling.
     */
    protected static final String APP_ARG            = "serverApp";
    protected static final String ARGS_ARG           = "serverArgs";
    protected static final String PORT_ARG           = "serverPort";
    protected static final String HOST_ARG           = "serverHost";
    protected static final String PRINT_DETAILS      = "printServerDetails";
    protected static final String SERVER_URL_ARG     = "serverURL";
    protected static final String BROWSER_ARG        = "clientBrowser";
    protected static final String ENCODE_URL         = "encodeURL";
    protected static final String DPI_ARG            = "clientDPI";
    protected static final String DPIRATIO_ARG       = "clientDPIRatio";
    protected static final String MODE_ARG           = "connectMode";
    protected static final String REGISTRY_PATH_ARG  = "registryPath";
    protected static final String SEPARATE_FRAME     = "separateFrame";
    protected static final String COLOR_SCHEME       = "colorScheme";
    protected static final String CUSTOM_COLOR_SCHEME= "customColorScheme";
    protected static final String LOOKANDFEEL        = "lookAndFeel";
    protected static final String SPLASHSCREEN       = "splashScreen";
    protected static final String LOGO               = "logo";
    protected static final String BACKGROUND         = "background";
    protected static final String WEBFORMS_TITLE     = "webformsTitle";
    /**
     * Used as the frame title when the webformsTitle parameter is missing or empty.
     */
    protected static final String DEFAULT_TITLE      = "Oracle Fusion Middleware Forms Services";
    protected static final String APP_UI_PREFS_COLORTABLE = "colorTable";
    protected static final String NETWORK_STATS      = "networkStats";
    protected static final String PING_STATS         = "pingStats";
    protected static final String PING_WAIT          = "pingWait";
    protected static final String LIST_TYPEAHEAD_DELAY= "listTypeAheadDelay";
    protected static final String DARK_LOOK          = "darkLook";
    protected static final String HEARTBEAT          = "heartBeat";
    protected static final String IDLE_TIMEOUT       = "idleTimeout";
    protected static final String MAXEVENTWAIT       = "maxEventWait";
    protected static final String SERVER_USER_PARAMS = "serverUserParams";
    protected static final String DATETIME_LOCAL_TZ  = "datetimeLocalTZ";
    protected static final String IMAGEBASE          = "imageBase";
    protected static final String SCALEPRINTEDIMAGE  = "scalePrintedImage";
    protected static final String MSG_LISTENER       = "formsMessageListener";
    protected static final String MAP_FONTS          = "mapFonts";
    protected static final String DISABLEMDISCROLLBARS= "disableMDIScrollbars";
    protected static final String CHRONOS_ENABLED    = "EndUserMonitoringEnabled";
    protected static final String CHRONOS_URL        = "EndUserMonitoringURL";
    protected static final String DYNAMIC_LAYOUT     = "dynamicLayout";
    protected static final String LOADJARSONSTART    = "loadJarsOnStart";
    protected static final String EVEN_FONTS         = "forceEvenFontSize";
    protected static final String BIDIPARENTHESIS    = "bidiparenthesis";
    /**
     * The value "true" sets the flag that isClipboardValidationDisabled returns.
     */
    public static final String VALIDATE_CLIPBOARD    = "disableValidateClipboard";
    public static final String ALERT_CLIPBOARD       = "allowAlertClipboard";
    public static final String HIGH_CONTRAST         = "highContrast";
    public static final String USE_ANTI_ALIAS        = "useAntiAlias";
    public static final String HONOR_LINE_WIDTH      = "honorLineWidth";
    public static final String TAB_STOP              = "tabStop";
    public static final String DONTTRUNCATETABS      = "dontTruncateTabs";
    public static final String LATENCY_CHECK         = "latencyCheck";
    public static final String NLS_LANG              = "nlsLang";
    public static final String ASYNC_EVENT_DELAY_ARG = "asyncEventDelay";
    public static final String CURSOR_BLINK_RATE     = "cursorBlinkRate";
    public static final String JPS_PRINT            = "JPSPrint";
    public static final String ROTATE_LANDSCAPE_IMAGE = "rotateLandscapeImage";
    protected static final String INLINE_IME = "inlineIME";
    public static final String SCROLL_CONTROL = "scrollControl";
    public static final String DIGITSUBSTITUTION     = "digitSubstitution";
    public static final String ENABLE_JAVASCRIPT_EVENT ="enableJavascriptEvent";
    public static final String SEND_TEXTCHANGED = "sendTextChanged";
    public static final String JAVASCRIPT_BLOCKS_HEARTBEAT = "JavaScriptBlocksHeartBeat";
    /**
     * These three options are applied in initDesktop only when useSeparateFrame is true.
     */
    public static final String ALWAYS_ON_TOP = "alwaysOnTop";
    public static final String IS_RESIZABLE  = "isResizable";
    public static final String CENTER_ON_STARTUP = "centerOnStartup";
    /**
     * Parsed in init into mGUIMode. A non-numeric value, or one outside 0..3, becomes 0.
     */
    public static final String GUI_MODE = "guiMode";
    public static final String HIDE_WINDOW_MENU_ITEM = "hideWindowMenuItem";
    public static final String LOGOUT_TARGET_URL_PARAMNAME = "logoutTargetURLParamname";
    // For Single Sign On
    public static final String SSO_MODE              = "ssoMode";
    public static final String HIDE_APPLET_VERSION = "hideAppletVersion";
    public static final String SSO_LOGOUT_REDIRECT   = "ssoLogoutRedirect";
    public static final String SSO_LOGOUT            = "ssoLogout";
    public static final String SEND_HEARTBEAT_BEAN   = "sendHeartBeatBean";
    public static final String HIDE_ACTIVITY_BAR     = "hideActivityBar";
    public static final String WEBSTART_REQUEST      = "WebstartRequest";
    public static final String WEBUTILVERSION = "webUtilVersion";

    // stand alone app
    private static final	String   STANDALONEAPP			= "standaloneapp";

    public static final String HIDE_EXCEPTIONS = "hideClientExceptions";
    public static final String CONSOLE_USE_REGISTRY_FONT = "consoleUseRegistryFont";
    /**
     * Given as a percentage and divided by 100 in init, so "150" is stored as 1.5.
     */
    private static final String SMOOTH_SCALING_MAX_ZOOM = "smoothScalingMaxZoom";
    private static final String IMAGE_SCALE_IS_PERCENT = "imageScaleIsPercent";
    public static final String SMARTBAR_HEIGHT = "smartBarHeight";
    public static final String SMARTBAR_ICON_SCALING = "smartBarIconScaling";
    public static final String TREEICON_HEIGHT = "treeIconHeight";
    public static final String TREE_ICON_SCALING = "treeIconScaling";

    // ----------------------------------------------------------
    public static final String SCALE_LOGO = "scaleLogo";

    /**
     * Provides an optional way to define a hyperlink that opens a web
     * browser when the user clicks the logo.
     * @formrun (Optional) String
     */
    public static final String LOGO_CLICK_URL = "logoClickURL";

    /**
     * Controls whether the frame of the stand-alone application shows a
     * title bar.  If this property is set to "false", the frame is
     * undecorated.
     * @formrun (Optional) String
     */
    public static final String SHOW_MDI_TITLEBAR = "showMDITitleBar";
    // ----------------------------------------------------------

    // Instance variables.
    private static boolean  sSplashScreenRunning = false;
    /**
     * Set by start and cleared on desktop or Runform creation failure, or when the last Runform is
     * removed. It drives isRunning, createRunform and the dispatchEvents loop.
     */
    private boolean         mDispatcherRunning   = false;
    private boolean         mAllowBeep           = true;
    /**
     * Created in initDesktop and set to null by initLocals. The MDI arrangement commands and the
     * Window menu operate on it.
     */
    private DesktopContainer mDesktop;
    private MDIContainer    mMDIContainer;
    /**
     * Either a frame created here or the Frame that encloses the applet. This class listens for
     * its window events, so start and stop add and remove that listener.
     */
    private Frame           mFrame;
    private FormMouseGrabProvider mMouseGrab;
    private boolean         mShowNetStats;
    private boolean         mSeparateFrame;
    private boolean         mOracleLF;
    private boolean         mDarkLook;
    private boolean         mScalePrintedImage;
    private boolean         mDisableValidateClipboard;
    private boolean         mAllowAlertDialog;
    private boolean         mHighContrast;
    private boolean         mUseAntiAlias;
    private boolean         mHonorLineWidth;
    private int             mTabStop;
    private boolean         mDisableMDIScrollbars;
    private boolean         mSendTextChanged;
    private boolean         mSendHeartBeatBean;
    private LWPopupMenu     mWindowPopup;
    private Locale          mLocale;
    /**
     * Set only when init finds the appletviewer window among the applet's parents. It selects the
     * appletviewer paths in correctSize, dispatchEvents and exitApplet.
     */
    private Frame           mAppletFrame;
    /**
     * One-shot guard for tryDispatching; initLocals clears it again for the next session.
     */
    private boolean         mAlreadyTriedDispatching;
    private String          mProxyHost;
    private int             mProxyPort;
    private String          mJDKVersion;
    private String          mJDKVendor;
    private String          mOsVersion;
    private String          mOsName;
    private double          mJDKVersionNum = 0.0;
    private boolean         mErrorOccured = false;
    /**
     * Holds a Runform whose shutdown reported an error, so destroy can still tear down its
     * handlers.
     */
    private Runform         mToDestroyHandlers = null;
    private boolean         mParentWindowActive = true;
    /**
     * Menu items that have this class as action listener. destroy walks the list to remove the
     * listener from each item.
     */
    private Vector mActionEventSources = new Vector();
    private Vector mWindowsToCenter    = new Vector();
    private Registry        mRegistry = null;
    /**
     * Static one-shot flag. initDesktop sets it for certain runtime versions, and the first
     * windowDeactivated consumes it.
     */
    private static boolean  firstTimeDeactivated = false;
    private MouseWheelUtils mMouseWheelUtils = null;
    /**
     * Once componentShown has focused a form field, this makes the requestFocus override do
     * nothing until stop clears it.
     */
    private boolean mFocusRequestedForApplet = false;
    private boolean mEnableJavascriptEvent = true;
    private boolean mJavaScriptBlocksHeartBeat = false;
    private boolean mDestroying = false;
    private boolean mWebstartRequest = false;
    private boolean mStandAloneAppRequest = false;
    /**
     * Checksum of the launching jar, computed only for standalone requests. If it is null,
     * initDesktop exits.
     */
    private String  mFSALCheckSum = null;
    /**
     * The empty string means not yet fetched. getServerURL fills it on first use, and start resets
     * it.
     */
    private String  mServerURL = "";
    /**
     * A value of 0.0 means the parameter was absent or unparsable.
     */
    private double  mSmoothScalingMaxZoom = 0.00;
    private boolean mImageScaleIsPercent = false;

    private boolean mWebSocketJSIBeanAvailable = false;
    private boolean			mDrawTopBorder    = true;
    private boolean			mDrawBottomBorder = true;
    private boolean			mDrawLeftBorder   = true;
    private boolean			mDrawRightBorder  = true;
    /**
     * Set only when the custom color scheme in the registry defines a valid smartBar color.
     */
    private Color			mSmartBarColor = null;
    private boolean mIsIdcsEnabled = false;
    private String          mLogoClickURL = null;
    private FormCanvas mHidingToolbar     = null;
    /**
     * Set once a custom color scheme from the registry has been installed. initLocals does not
     * reset it.
     */
    private boolean         mCustomColorSchemeSet = false;
    /**
     * Created lazily by getCertificateHandler.
     */
    private CertificateHandler mCertHandler = null;

    // Shutdown hook that delays the exiting of the JVM until
    // the applet has been destroyed.
    private ShutdownHook mShutdownHook = new ShutdownHook();

    /*******************************************************************************
     ************************************ GUI Modes ********************************
     *******************************************************************************/
    private int mGUIMode = 0;   // 0..3; bit 0 = MDI GUI mode, bit 1 = no window title bar

    /**
     * For example, guiMode 3 gives MDI GUI mode 1 from bit 0 plus a title-less window from bit 1.
     * guiMode 2 gives MDI mode 0 with no title bar.
     */
    private static final int MDI_GUI_MODE_MASK    = 0x0001;
    private static final int NO_WINDOW_TITLEBAR_MASK = 0x0002;

    /**
     * Looks up translated phrases. The override reads the applet's locale at each lookup, so texts
     * fetched after setLocale use the new locale.
     */
    protected final MessageGenerator mTPG = new MessageGenerator("oracle.forms.engine.RunformBundle") {
      protected Locale getLocale() {
        return Main.this.getLocale();
      }
    };

    /**
     * Error-message lookup. The message key is shown with the text unless isInfoMessage classifies
     * the id as informational.
     */
    protected final MessageGenerator mEMG = new MessageGenerator("oracle.forms.engine.ErrorMessageBundle") {
      protected Locale getLocale() { return Main.this.getLocale(); }
      protected boolean showMessageKey(String mid) {
        return !isInfoMessage(mid);
      }
    };

    /**
     * Classifies an id by its seventh character. For "FRM-92089" that character is '0', so the id
     * is not informational. An id whose seventh character is '7' or '8' is informational. An id
     * shorter than seven characters throws StringIndexOutOfBoundsException.
     */
    static boolean isInfoMessage(String mid) {
      char ch = mid.charAt(6);
      return ch >= '7' && ch <= '8';
    }

    // Constructors
    public Main() {
        // Holds the Runform instances in creation order. Index 0 is the first form and lastElement
        // the newest.
        mClientList = new Vector();
        this.mMouseWheelUtils = new MouseWheelUtils();
        this.mMouseWheelUtils.setWheelScrollingEnabled(true);
        // If a security manager forbids shutdown hooks, the field becomes null and destroy and
        // exitApplet skip the hook.
        try {
          Runtime.getRuntime().addShutdownHook(mShutdownHook);
        } catch (SecurityException e) {
          mShutdownHook = null;
        }
        try {
            mJDKVersion = System.getProperty("java.version");
            mJDKVendor = System.getProperty("java.vendor");
            mOsName = System.getProperty("os.name");
            mOsVersion = System.getProperty("os.version");
            // Converts java.version to a number. "1.8.0_291" uses its first three characters,
            // giving 1.8. "11.0.2" or "17" use the first two, giving 11.0 or 17.0. Any string
            // starting with "9" becomes 9.0, which also covers a bare "9" too short for the
            // two-character slice. A parse failure is printed and leaves 0.0, so neither font
            // branch in initDesktop applies.
            if (mJDKVersion.startsWith("9")) {
              mJDKVersionNum = 9.0;
            }
            else if (!mJDKVersion.startsWith("1.")) {
              mJDKVersionNum = Double.parseDouble(mJDKVersion.substring(0, 2));
            }
            else {
              mJDKVersionNum = Double.parseDouble(mJDKVersion.substring(0, 3));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs before start. Only options needed before the desktop exists are read here; the rest are
     * read in initDesktop.
     */
    public void init() {
        String loadJars = getParameter(LOADJARSONSTART);
        if (loadJars != null) {
            if (loadJars.equalsIgnoreCase("true")) {
                loadClassesOnStart();
            }
        }
        super.init();
      	String smoothScalingMaxZoom = getParameter(SMOOTH_SCALING_MAX_ZOOM);
      	// BigDecimal accepts forms such as "150" or "125.5", giving 1.5 or 1.255. A value that
      	// does not parse leaves the field at 0.0.
      	if (smoothScalingMaxZoom != null && smoothScalingMaxZoom.length() > 0){
      	  try{
      	    mSmoothScalingMaxZoom = new BigDecimal(smoothScalingMaxZoom).doubleValue() / 100.00;
      	  }catch(NumberFormatException e){
      	    // do not use the parameter
      	  }
      	}
        String isPercent = getParameter(IMAGE_SCALE_IS_PERCENT);
        // Only "true", ignoring case, enables percentage image scaling; any other value leaves it
        // off.
        if ("true".equalsIgnoreCase(isPercent)) {
            mImageScaleIsPercent = true;
        }

      	// allow popups that show grab events
      	LWPopupMenu.setConsumeGrabEvent(false);

        // On hosts whose os.name starts with Windows, this climbs the parent chain to find the
        // appletviewer window. If found, it becomes mAppletFrame, removeBanner strips its first
        // Label, and this class listens for its resize so componentResized can start dispatching.
        // Any exception is swallowed and leaves mAppletFrame null.
        try {
            if (System.getProperty("os.name").startsWith("Windows")) {
                for (Component topComponent = getParent(); topComponent != null; topComponent = topComponent.getParent()) {
                    if (topComponent.getClass().getName().equals("sun.applet.AppletViewer")) {
                        mAppletFrame = (java.awt.Frame) topComponent;
                        removeBanner();
                        mAppletFrame.addComponentListener(this);
                        break;
                    }
                }
            }
        } catch(Exception e) {}

        // A missing parameter keeps the current mGUIMode.
        String guiModeString = getParameter(GUI_MODE);
        if (guiModeString != null) {
            try {
                mGUIMode = Integer.parseInt(guiModeString);
                if (mGUIMode > 3 || mGUIMode < 0){
                    mGUIMode = 0;
                }
            }
            catch (Exception e){
                // Make it a valid value
                mGUIMode = 0;
            }
        }

    }

    /**
     * Enumerating every manifest resource makes the class loader open each jar on its path. The
     * returned elements are discarded. An IOException is printed and startup continues.
     */
    private void loadClassesOnStart() {
        // Walk every manifest on the class path so that the jars get opened
        try {
            Enumeration enumeration = Main.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
            while (enumeration.hasMoreElements()) {
                enumeration.nextElement();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On the first start the dispatcher is not running, so the desktop and the first Runform are
     * built. On a later start only the window listener that stop removed is reattached.
     */
    public final void start() {
        addComponentListener(this);
        // AppletViewer may have changed size when displaying error message, if any, in status bar
        correctSize();
        if (isRunning() == false) {
            mDispatcherRunning = true;
            mServerURL = "";
            // If the desktop cannot be built, FRM-92089 is printed with the stack trace and shown
            // in the status bar. The running flag is cleared so no Runform is created.
            try {
                initDesktop();
            } catch(Throwable ex) {
                String msg = mEMG.getMessage("FRM-92089");
        			System.out.println(msg);
        			ex.printStackTrace(System.out);
        			showStatus(msg);
        			mDispatcherRunning = false;
 	        		return;
            }
            // A null reference form marks the first form of the session.
            createRunform(null);
        }
        else {
            // Climbs from the MDI container to the first enclosing Frame and listens to it again.
            Component topComponent = mMDIContainer.getParent();
            while ((topComponent != null) && (topComponent instanceof java.awt.Frame == false))
                topComponent = topComponent.getParent();

            mFrame = (java.awt.Frame)topComponent;
            mFrame.addWindowListener(this);
        }
    }

    /**
     * Undoes what start added, clears each Runform's input context and resets
     * mFocusRequestedForApplet so requestFocus works after a restart.
     */
    public void stop() {
        removeComponentListener(this);
        if (mFrame != null)
            mFrame.removeWindowListener(this);
        mFocusRequestedForApplet = false;
        if (mClientList != null) {
            Enumeration e = mClientList.elements();
            while (e.hasMoreElements()){
                Runform currentRunform = (Runform)e.nextElement();
                currentRunform.clearInputContext();
            }
        }
        super.stop();
    }

    /**
     * The order matters. mDestroying is set first so isDestroying reports teardown. Open forms are
     * then asked to close their root windows. The Runforms are destroyed newest first, and finally
     * the listeners and shared references are dropped.
     */
    public synchronized void destroy() {
        try {
            mDestroying = true;
            // Never notify in JDK 1.1! Doing so would cause Runform to attempt
            // use/close an MDIWindow -- but the Desktop and MDIWindow will not
            // exist in 1.1.
            String sVersion = System.getProperty("java.version");
            // The close request is skipped when java.version starts with "1.1".
            if(sVersion != null && !sVersion.startsWith("1.1"))
              mdiClosing();

            // Destroy all runforms
            while (mClientList.size() > 0) {
              // Each destroyRunform call removes its argument from mClientList, so the loop ends
              // when the list is empty.
              destroyRunform((Runform)mClientList.lastElement());
            }

            if (mFrame != null)
                mFrame.removeWindowListener(this);

            // A Runform that recorded an error during shutdown still gets its handlers destroyed
            // here, after all forms are gone.
            if(mToDestroyHandlers != null) {
              if(mToDestroyHandlers.hasErrorOccured())
                mToDestroyHandlers.destroyHandlers();
              mToDestroyHandlers = null;
            }

            if(mAppletFrame != null) {
                mAppletFrame.removeComponentListener(this);
                mAppletFrame = null;
            }

            // Clean up this worker class
            for (int i = 0; i < mActionEventSources.size(); i++) {
              ((LWMenuItem)mActionEventSources.elementAt(i)).removeActionListener(this);
            }
            mActionEventSources.removeAllElements();

            // Runs after this class has released its own listeners and forms.
            super.destroy();

            // The shared image loader holds one applet reference. It is cleared only if it still
            // points at this instance.
            if (FormsImageLoader.sharedInstance().getApplet() == this) {
                FormsImageLoader.sharedInstance().setApplet(null);
            }

            // When destroyRunform flagged mErrorOccured after clearing the last form, initLocals
            // repeats that removal and resets the flag.
            initLocals(); // reset all flags to default values

        } finally {
            // The hook is released even if teardown throws, so a JVM exit waiting inside
            // ShutdownHook.run can finish.
            if (mShutdownHook != null) {
              mShutdownHook.terminate();
            }
        }
    }

    /**
     * Does nothing unless the dispatcher is running. The form is added to mClientList before
     * startRunform, so lookups by index 0 or lastElement already see it while it starts.
     */
    protected void createRunform(Runform refform) {
        if (isRunning() == true) {
            Runform runform = newRunform(this, refform);
            mClientList.addElement(runform);
            runform.startRunform();
        }
    }

    /**
     * Synchronized like destroy, so removals and the last-form check are not interleaved.
     */
    protected synchronized void destroyRunform(Runform runform) {
        runform.shutdownRunform();

        // remember if an Error occured during shutdownHandler()
        if (runform.hasErrorOccured())
            mToDestroyHandlers = runform;

        // remove this runform from client list
        mClientList.removeElement(runform);

        // if this is the last runform in client list, then also stop dispatcher
        if (mClientList.size() == 0) {
            // Clearing the flag ends the dispatchEvents loop and turns createRunform into a no-op.
            mDispatcherRunning = false;
            // The UI is cleared and the applet exits only when the last form shut down without
            // error. After an error the desktop is left as it is.
            if(! runform.hasErrorOccured() ) {
              getMDIContainer().removeAll();
              getMDIContainer().validate();
              removeAll();  // remove all stuff from applet
              // Makes the next initLocals remove the children again and then reset the flag.
              mErrorOccured = true;
              // for AppletViewer just exit, because it won't exit itself
              exitApplet();
            }
        }
    }

    public boolean isRunning() {
        return mDispatcherRunning;
    }

    public boolean hasCustomColorScheme() {
      return mCustomColorSchemeSet;
    }

    public final MessageGenerator getErrorMessageGenerator() { return mEMG; }
    public final MessageGenerator getTranslatedPhraseGenerator() { return mTPG; }

    public String getAppletInfo() {
        return "Web Developer, Forms Java Client " + Version.getString() +
            "\nCopyright (c) 1998, 2024, Oracle and/or its affiliates.";
    }

    /**
     * Describes four of the parameters. Each row holds the name, a translated type word and a
     * translated description.
     */
    public String[][] getParameterInfo() {
        String strParm = mTPG.getText("STRING");
        String intParm = mTPG.getText("INTEGER");

        return (new String[][]  {
            { HOST_ARG                     , strParm , mTPG.getText("SRVHOST")                   },
            { PORT_ARG                     , intParm , mTPG.getText("SRVPORT")                   },
            { APP_ARG                      , strParm , mTPG.getText("SRVAPP")                    },
            { ARGS_ARG                     , strParm , mTPG.getText("SRVARGS")                   },
        });
    }

    /**
     * This and the next three getters return an empty string when the property could not be read
     * in the constructor.
     */
    public String getJDKVersion() {
        if (mJDKVersion != null)
            return mJDKVersion;
        return "";
    }

    /**
     * Returns 0.0 when the version string could not be parsed.
     */
    public double getJDKVersionNumber() {
        return mJDKVersionNum;
    }

    public String getJDKVendor() {
        if (mJDKVendor != null)
            return mJDKVendor;
        return "";
    }

    public String getOsName() {
        if (mOsName != null)
            return mOsName;
        return "";
    }

    public String getOsVersion() {
        if (mOsVersion != null)
            return mOsVersion;
        return "";
    }

   public void listProperties(PrintStream stream, String indent) {
  }

    public Frame getFrame() {
      return mFrame;
    }

    public DesktopContainer getDesktop() {
        return mDesktop;
    }

    public MDIContainer getMDIContainer() {
        return mMDIContainer;
    }

    public FormMouseGrabProvider getCursorGrabProvider() {
        return mMouseGrab;
    }

    /**
     * Rebinds the shared image loader to this applet if it refers to another, then loads the named
     * built-in image.
     */
    public Image getDefaultImage(String name) {
        if (FormsImageLoader.sharedInstance().getApplet() != this)
            FormsImageLoader.sharedInstance().setApplet(this);

        return FormsImageLoader.sharedInstance().getDefaultImage(name);
    }

    /**
     * Same rebinding as getDefaultImage, but loads the image named by a parameter value.
     */
    public Image getCustomImage(String name) {
        if (FormsImageLoader.sharedInstance().getApplet() != this) {
            FormsImageLoader.sharedInstance().setApplet(this);
        }
        return FormsImageLoader.sharedInstance().getCustomImage(name);
    }

    /**
     * Each call builds a new Window menu through getWindowMenu.
     */
    public LWMenuBar createDefaultMenuBar() {
        LWMenuBar menuBar = new LWMenuBar();

        // If we're not using the O-L&F, initialize standard Java menubar colors
        if(hasOracleLF() == false) {
          // Without the Oracle look and feel, the system menu colors are applied explicitly.
          menuBar.setForeground(SystemColor.menuText);
          menuBar.setBackground(SystemColor.menu);
        }
        //Don't show the Window menu if the parameter is defined and set to true
        String hideWindowMenu = getParameter(HIDE_WINDOW_MENU_ITEM);
        // hideWindowMenuItem must be "true", ignoring case, to suppress the Window menu. Any other
        // value, or none, adds it.
        if (hideWindowMenu == null || hideWindowMenu.equalsIgnoreCase("true")==false) {
            menuBar.add(getWindowMenu());
        }

        return menuBar;
    }

    /**
     * Each call creates a new item, makes this class its action listener and records it in
     * mActionEventSources so destroy can remove the listener. The mnemonic is the first character
     * of the translated key text, which therefore must not be empty.
     */
    public LWMenuItem getCascadeMenuItem() {
        LWMenuItem menuItem = new LWMenuItem(mTPG.getText("MENUCASCADE"));
        menuItem.addActionListener(this);
        menuItem.setActionCommand("CASCADE");
        mActionEventSources.addElement(menuItem);
        menuItem.setMnemonicChar((mTPG.getText("MENUCASCADEKEY")).charAt(0));
        return menuItem;
    }


    /**
     * Follows the getCascadeMenuItem pattern with the TILEH command, which actionPerformed maps to
     * horizontal tiling.
     */
    public LWMenuItem getTileHMenuItem() {
        LWMenuItem menuItem = new LWMenuItem(mTPG.getText("MENUTILEH"));
        menuItem.addActionListener(this);
        menuItem.setActionCommand("TILEH");
        mActionEventSources.addElement(menuItem);
        menuItem.setMnemonicChar((mTPG.getText("MENUTILEHKEY")).charAt(0));
        return menuItem;
    }

    /**
     * Follows the same pattern with TILEV. actionPerformed sends every command other than CASCADE
     * and TILEH to vertical tiling.
     */
    public LWMenuItem getTileVMenuItem() {
        LWMenuItem menuItem = new LWMenuItem(mTPG.getText("MENUTILEV"));
        menuItem.addActionListener(this);
        menuItem.setActionCommand("TILEV");
        mActionEventSources.addElement(menuItem);
        menuItem.setMnemonicChar((mTPG.getText("MENUTILEVKEY")).charAt(0));
        return menuItem;
    }

    /**
     * Builds a new popup on every call and replaces mWindowPopup with it.
     */
    public LWMenu getWindowMenu() {
        // init window menu
        mWindowPopup = new LWPopupMenu();
        LWMenuItem cascadeMenuItem = getCascadeMenuItem();
        LWMenuItem tileHMenuItem = getTileHMenuItem();
        LWMenuItem tileVMenuItem = getTileVMenuItem();
        Runform currentRunform = null;
        if(mClientList != null) {
            // get the last (most likely the one on top), to store a reference to it in MDIWindowMenu
            currentRunform = (Runform) mClientList.lastElement();
        }
        // The menu holds the three arrangement items, a separator, and then the MDIWindowMenu that
        // lists the desktop's windows for the chosen Runform.
        mWindowPopup.add(cascadeMenuItem);
        mWindowPopup.add(tileHMenuItem);
        mWindowPopup.add(tileVMenuItem);
        mWindowPopup.add(new LWMenuSeparator());
        mWindowPopup.add(new MDIWindowMenu(mDesktop, mWindowPopup, currentRunform));

        // create a popupMenu as submenu
        LWMenu windowMenu = new LWMenu(mTPG.getText("MENUWINDOW"), null);
        windowMenu.setSubMenu(mWindowPopup);
        windowMenu.setMnemonicChar((mTPG.getText("MENUWINDOWKEY")).charAt(0));
        // Applies only with darkLook and a custom color scheme. Items get white text when the menu
        // color's luminance is at or below the form's dark threshold. The menu title does the same
        // against its own background, falling back to the desktop color when none is set.
        if(hasDarkLook() && hasCustomColorScheme()){
          // menu colors are taken from the look and feel defaults
          Color menuColor = UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.MENU);
          if(currentRunform != null){
            if(ColorUtils.getApproximateLuminance(menuColor) <= currentRunform.getDarkLuminance()){
              cascadeMenuItem.setForeground(Color.white);
              tileHMenuItem.setForeground(Color.white);
              tileVMenuItem.setForeground(Color.white);
            }
            Color menuBackground = windowMenu.getBackground();
            if(menuBackground == null){
              menuBackground = UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.DESKTOP);
            }
            if(ColorUtils.getApproximateLuminance(menuBackground) <= currentRunform.getDarkLuminance()){
              windowMenu.setForeground(Color.white);
            }
          }
        }

        return windowMenu;
    }

    /**
     * Stops the window list from receiving popup notifications and drops the plain items from
     * mActionEventSources, so destroy no longer visits them. The popup is then emptied.
     */
    public void cleanupWindowMenu(LWMenu windowMenu) {
        LWPopupMenu windowPopup = windowMenu.getSubMenu();
        Container content = windowPopup.getContent();
		//This will happen if there is no window, or all windows are closed
        if (content == null) { 
            return;
        }
        int childCount = content.getComponentCount();
        for (int i = 0; i < childCount; i++) {
            Component child = content.getComponent(i);
            if (child instanceof MDIWindowMenu) {
                windowPopup.removePopupMenuListener((MDIWindowMenu)child);
            }
            else if (child instanceof LWMenuItem) {
                LWMenuItem menuItem = (LWMenuItem) child;
                mActionEventSources.remove(menuItem);
            }
        }
        windowPopup.removeAll();
    }

    /**
     * Only events whose source is an LWMenuItem are handled. The item's action command selects the
     * arrangement applied to mDesktop.
     */
    public void actionPerformed(ActionEvent event) {
        if (!(event.getSource() instanceof LWMenuItem)) {
            return;
        }
        String actionCommand = ((LWMenuItem)event.getSource()).getActionCommand();
        if (actionCommand != null) {
            if (actionCommand.equals("CASCADE")) {
                // cascade
                MDIUtils.cascadeWindows(mDesktop, CASCADE_DELTA_X, CASCADE_DELTA_Y);
            }
            else if (actionCommand.equals("TILEH")) {
                // tileHorizontally
                MDIUtils.tileWindowsHorizontally(mDesktop);
            }
            else {
                // tileVertically
                MDIUtils.tileWindowsVertically(mDesktop);
            }
        }
    }

    /**
     * Horizontal and vertical offsets passed to MDIUtils.cascadeWindows for the CASCADE command.
     */
    private static final int CASCADE_DELTA_X = 20;
    private static final int CASCADE_DELTA_Y = 20;

    public boolean isNetStatsVisible() {
        return mShowNetStats;
    }

    /**
     * Webstart and standalone runs always count as a separate frame, whatever the separateFrame
     * parameter says.
     */
    public boolean useSeparateFrame() {
        // Force a separate Frame for Webstart and standalone apps
        return isSeparateFrameRequest()
            || isWebstartRequest()
	        || isStandAloneAppRequest();
    }

    // this gets passed the name of the applet parameter that holds the
    // url of the image, then gets that image.
    public Image getParamImage(String imageName, String localImageName) {
        // Three cases. A non-empty parameter loads a custom image, unless it is "no" ignoring
        // case, which gives null without any fallback. A missing or empty parameter loads the
        // built-in image named by localImageName. If that name is null too, the result is null.
        Image img = null;
        String imageURL = getParameter(imageName);
        if ((imageURL != null) && (! imageURL.equals(""))) {
            if (! imageURL.equalsIgnoreCase("no")) {
                img = getCustomImage(imageURL);
            }
        } else if (localImageName != null) {
            img = getDefaultImage(localImageName);
        }

      return img;
    }

    public final boolean isWebstartRequest() { return mWebstartRequest; }
    public final boolean isStandAloneAppRequest() { return mStandAloneAppRequest; }
    private final boolean isSeparateFrameRequest() { return mSeparateFrame; }

    /**
     * SSO mode is on for "webgate" or "true", ignoring case, and off for any other value or none.
     */
    public final boolean isRunningSSOMode() {
        String runMode = getParameter(SSO_MODE);
        return (runMode != null &&
                (runMode.equalsIgnoreCase("webgate") ||
                 runMode.equalsIgnoreCase("true")));
    }

    public final boolean hasDarkLook() { return mDarkLook; }

    public final boolean getScalePrintedImage() { return mScalePrintedImage; }

    /**
     * Returns true if the Oracle L&F is in use.
     */
    public final boolean hasOracleLF()
    {
        return mOracleLF;
    }

    /**
     * The static flag makes only the first call after the splash appears close it.
     */
    public void exitSplashscreen() {
        if (sSplashScreenRunning == true) {
            Splashscreen.exitSplashscreen();
            sSplashScreenRunning = false;
        }
    }

    /**
     * Returns the per-session flags to their defaults so a restart in the same instance begins
     * clean. The non-false defaults are mUseAntiAlias true, mScalePrintedImage true and mTabStop
     * -1.
     */
    private void initLocals() {
        if(mErrorOccured == true) {
          getMDIContainer().removeAll();
          getMDIContainer().validate();
          removeAll();  // remove all stuff from applet
          mErrorOccured = false;
        }
        if (mWindowPopup != null) {
        	mWindowPopup.removeAll();
        }
        mOracleLF = false;
        mShowNetStats = false;
        mSeparateFrame = false;
        mDisableValidateClipboard = false;
        mAllowAlertDialog = false;
        mHighContrast = false;
        mUseAntiAlias = true;
        mHonorLineWidth = false;
        mTabStop = -1;
        mDarkLook = false;
        mScalePrintedImage = true;
        mAlreadyTriedDispatching = false;
        mSendTextChanged = false;
        mSendHeartBeatBean = false;
        mProxyHost = null;
        mProxyPort = 0;
        mWindowPopup = null;
        mMouseGrab = null;
        mDesktop = null;
        // Removes the logo listener added in initDesktop before the container is dropped, so the
        // old canvas stops calling mouseClicked.
        if (mMDIContainer != null) {
            if (mMDIContainer.getImageCanvas() != null) {
                mMDIContainer.getImageCanvas().removeMouseListener(this);
            }
        }
        mMDIContainer = null;
        mDisableMDIScrollbars = false;
    }

    /**
     * Reads most parameters and builds the UI in this order: font preferences, look and feel and
     * color scheme, splash, desktop and MDI container, then the frame choice and the remaining
     * options. Flags are set after initLocals because initLocals would reset them.
     */
    private void initDesktop() throws Exception {
        // Font preferences are set by reflection on runtime-internal classes chosen by version.
        // From 1.5 up, locale and proportional fonts are preferred, with the alternate-font call
        // only below 11. For exactly 1.4 with the newer focus API, a fallback font and
        // locale-specific fonts are set. Each failure is printed and ignored.
        if (this.getJDKVersionNumber() >= 1.5 ) {
            // For JDK 1.5 and above, disable Albany font for JA, and set locale
            // and proportional font preference. These calls need to be in non-applet
            // context. Hence using the call back through reflection.
            String clsName = "sun.java2d.SunGraphicsEnvironment";
            if (this.getJDKVersionNumber() >= 9.0) {
              clsName = "com.oracle.awt.AWTUtils";
            }
            try {
                GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
                Class envClass = env.getClass();
                if (this.getJDKVersionNumber() < 11.0) {
                  Method useAlternateFontforJALocales = Class.forName(clsName)
                      .getMethod("useAlternateFontforJALocales", null);
                  useAlternateFontforJALocales.invoke(null, null);
                }
                // Both methods are looked up on the runtime class of the local graphics
                // environment. If it lacks them, getMethod throws and the catch prints the error.
                Method preferLocaleFonts      = envClass.getMethod("preferLocaleFonts", null);
                Method preferProportionalFonts= envClass.getMethod("preferProportionalFonts", null);
                preferLocaleFonts.invoke(env, null);
                preferProportionalFonts.invoke(env, null);
            } catch(Exception ex) {
                ex.printStackTrace(System.out);
            }
        }
        else if ( this.getJDKVersionNumber() == 1.4 && FocusUtils.areNewFocusAPIsAvailable() ) {
            // For JDK 1.4, set fallback font, and locale specific fonts.
            // These calls need to be in non-applet context. Hence using the call back through reflection.
            try {
                Method setFallbackFont = Class.forName("sun.java2d.SunGraphicsEnvironment")
                    .getMethod("setFallbackFont", new Class[]{String.class} );
                setFallbackFont.invoke( null, new Object[]{ new String("Albany WT J") } );
            } catch(Exception ex) {
                ex.printStackTrace(System.out);
            }
            try {
                Method preferLocaleSpecificFonts = Class.forName("sun.java2d.SunGraphicsEnvironment")
                    .getMethod("preferLocaleSpecificFonts", null );
                preferLocaleSpecificFonts.invoke( null, null );
            } catch(Exception ex) {
                ex.printStackTrace(System.out);
            }
        }

        // Only "false", ignoring case, turns inline input-method editing off.
        String inlineIMEParam = getParameter(INLINE_IME);
        if(inlineIMEParam != null && inlineIMEParam.equalsIgnoreCase("false")){
          InputMethodManager.setInlineIMEEnabled(false);
        }

        // A webstart request also installs a process-wide cookie manager that accepts all cookies.
        // The flag is set before initLocals, which does not reset it.
        String webstartReq = getParameter(WEBSTART_REQUEST);
        if(webstartReq!=null && webstartReq.equalsIgnoreCase("true")){
          mWebstartRequest = true;
          CookieManager manager = new CookieManager();
          manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
          CookieHandler.setDefault(manager);
        }

        initLocals(); // reset all flags to default values
        mLocale = Locale.getDefault();
        String darkLook = getParameter(DARK_LOOK);
        if ((darkLook != null) && (darkLook.equalsIgnoreCase("true")))
            mDarkLook = true;

        String javaVendor = "unknown";
        try {
            javaVendor = System.getProperty("java.vendor");
        } catch(Exception e) {}
        // Printed-image scaling is turned off only when the parameter is "false" and java.vendor
        // starts with the prefix tested. Otherwise it stays on.
        String print_param = getParameter(SCALEPRINTEDIMAGE);
        if ((print_param != null) &&
            (print_param.equalsIgnoreCase("false")) &&
            javaVendor.toUpperCase().startsWith("MICROSOFT"))
            mScalePrintedImage = false;
        else
            mScalePrintedImage = true;

        // A missing, empty or "Generic" value keeps the generic look. "Oracle" selects that look
        // and feel and sets mOracleLF. Any other value logs FRM-92210 and falls back to generic.
        String lfName = "Generic";
        String lookAndFeelCommand = getParameter(LOOKANDFEEL);
        if (lookAndFeelCommand != null && ! lookAndFeelCommand.equals("")
                && !lookAndFeelCommand.equalsIgnoreCase("Generic")) {
            if (lookAndFeelCommand.equalsIgnoreCase("Oracle")) {
                lfName = "Oracle";
                mOracleLF = true;
            }
            else {
                String msg = mEMG.getMessage("FRM-92210", lookAndFeelCommand, "Generic");
                System.out.println(msg);
                showStatus(msg);
            }
        }
        UIManager.setLookAndFeelByName(lfName);

        boolean paramValid = false;

        // Note that colorScheme and customColorScheme are in fact
        // mutually exclusive
        String customColorScheme = mOracleLF ?
                                   getParameter(CUSTOM_COLOR_SCHEME):
                                   null;
        // The custom scheme is tried first, and only with the Oracle look. If
        // fetchCustomColorScheme returns null, paramValid stays false and the named colorScheme is
        // tried next.
        if (customColorScheme != null && ! customColorScheme.equals("")) {
          ColorScheme cscheme = fetchCustomColorScheme(customColorScheme);
          if (cscheme != null){
            UIManager.getLookAndFeel().setDefaultColorScheme(cscheme);
            paramValid = true;
            mCustomColorSchemeSet = true;
          }
        }

        // The name must be one of the nine listed and also be registered with the current look and
        // feel. Otherwise FRM-92211 is logged and the default scheme remains.
        String colorScheme = (mOracleLF && !paramValid) ? getParameter(COLOR_SCHEME) : null;
        if (colorScheme != null && ! colorScheme.equals("")) {
            if (colorScheme.equalsIgnoreCase("Teal")
                || colorScheme.equalsIgnoreCase("Titanium")
                || colorScheme.equalsIgnoreCase("Red")
                || colorScheme.equalsIgnoreCase("Khaki")
                || colorScheme.equalsIgnoreCase("Blue")
                || colorScheme.equalsIgnoreCase("Olive")
                || colorScheme.equalsIgnoreCase("Purple")
                || colorScheme.equalsIgnoreCase("BLAF")
                || colorScheme.equalsIgnoreCase("Swan")) {
                LookAndFeel laf = UIManager.getLookAndFeel();
                ColorScheme[] registeredColorSchemes = laf.getColorSchemes();
                for (int idx = 0; idx < registeredColorSchemes.length; idx++) {
                    if (registeredColorSchemes[idx].getName().equalsIgnoreCase(colorScheme)) {
                        laf.setDefaultColorScheme(registeredColorSchemes[idx]);
                        paramValid = true;
                        break;
                    }
                }
            }
            if (paramValid == false) {
                String msg = mEMG.getMessage("FRM-92211", colorScheme);
                System.out.println(msg);
                showStatus(msg);
            }
        }

        // Register ImageLoader
        FormsImageLoader.sharedInstance().setApplet(this);

        // Set up the GUI.
        initSplashscreen();

        // setVisible(true) is skipped on 1.1 runtimes and when the applet is already visible.
        if ((this.getJDKVersion().startsWith("1.1") == false) && (isVisible() == false))
            setVisible(true);

        // The MDI container gets this desktop, the bit-0 GUI mode and the logo from getLogo, which
        // may be null.
        mDesktop = new FormDesktopContainer();
        // Use selected MDI GUI Mode
        mMDIContainer = new MDIContainer(getDesktop(), getMdiGuiMode(), getLogo());

        // LOGO_CLICK_URL
        mLogoClickURL = getParameter(LOGO_CLICK_URL);
        // The logo becomes clickable only when a logo canvas exists and logoClickURL is non-empty.
        // It then gets a hand cursor, a tooltip showing the URL, and mouseClicked as its handler.
        if (mMDIContainer.getImageCanvas() != null) {
            if (mLogoClickURL != null && !mLogoClickURL.equals("")) {
                mMDIContainer.getImageCanvas().addMouseListener(this);
                mMDIContainer.getImageCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                mMDIContainer.getImageCanvas().setToolTipValue(mLogoClickURL);
            }
        }
        String disableMDIScrollbars = getParameter(DISABLEMDISCROLLBARS);
        if (disableMDIScrollbars != null) {
            if (disableMDIScrollbars.equalsIgnoreCase("true")) {
                mDisableMDIScrollbars = true;
            }
        }
        if (mDisableMDIScrollbars) {
            // 2: never show the scroll bars
            mMDIContainer.getMDIScrollBox().setHDisplayPolicy(2);
            mMDIContainer.getMDIScrollBox().setVDisplayPolicy(2);
        }
        // The applet background takes the look and feel's desktop color. A separate frame copies
        // this value later.
        setBackground(UIManager.getLookAndFeel().getDefaults().getColor(LookAndFeel.DESKTOP));

        // No default horizontal toolbar, vertical toolbar or status bar is installed.
        mMDIContainer.setDefaultHorizontalToolBar(null);
        mMDIContainer.setDefaultVerticalToolBar(null);
        mMDIContainer.setDefaultStatusBar(null);
        // Use BgImage if present in applet params
        setupBackgroundImage(getDesktop());

        if (mMouseGrab == null)
            mMouseGrab = new FormMouseGrabProvider();

        // A standalone request needs the checksum of the launching jar. If it cannot be computed,
        // FRM-92496 is printed, exitApplet runs, and initDesktop returns before any frame is set
        // up.
        String stdAloneApp = getParameter(STANDALONEAPP);
        if (stdAloneApp!=null && stdAloneApp.equalsIgnoreCase("true")){
          mStandAloneAppRequest = true;
          mFSALCheckSum = computeFSALCheckSum();
          if (mFSALCheckSum == null) {
              String msg = mEMG.getMessage("FRM-92496");
              System.out.println(msg);
              exitApplet();
              return;
          }
        }

        String separateFrame = getParameter(SEPARATE_FRAME);
        if (separateFrame != null && !separateFrame.equals("") && separateFrame.equalsIgnoreCase("true"))
            mSeparateFrame = true;

        String webformsTitle = getParameter(WEBFORMS_TITLE);
        if (webformsTitle == null || webformsTitle.equals(""))
            webformsTitle = DEFAULT_TITLE;

        // Webstart requests never take this branch, even with separateFrame set, because of the
        // isWebstartRequest test. They go to the next branch.
        if (isStandAloneAppRequest() || (isSeparateFrameRequest() && mAppletFrame == null && !isWebstartRequest())) {
          // This is the stand-alone application, or the use of a separate
          // frame has been requested (separateFrame applet parameter) and
          // we are not using appletviewer.
          String dynamicLayout = getParameter( DYNAMIC_LAYOUT );
          // Only "True" or "False", ignoring case, change the toolkit setting. Other values leave
          // it alone.
          if (dynamicLayout != null) {
            if (dynamicLayout.equalsIgnoreCase("False")) {
              Toolkit.getDefaultToolkit().setDynamicLayout(false);
            }
            else if (dynamicLayout.equalsIgnoreCase("True")) {
              Toolkit.getDefaultToolkit().setDynamicLayout(true);
            }
          }
          JBufferedFrame frame = new JBufferedFrame();
          // If 'showMDITitleBar' is set to false then undecorate the frame
          if( isStandAloneAppRequest() ) {
            String showTitleBar = getParameter( SHOW_MDI_TITLEBAR );
            if( showTitleBar != null && showTitleBar.equalsIgnoreCase("false") ) {
              frame.setUndecorated(true);
            }
          }

          // Set the background of the frame to Frame BG
          frame.setBackground( getBackground() );

          // The frame keeps a grab provider it already has, and otherwise gets the shared
          // mMouseGrab.
          if (frame.getMouseGrabProvider() == null) {
            frame.setMouseGrabProvider(mMouseGrab);
          }
          frame.setLayout(new BorderLayout());
          frame.add("Center", mMDIContainer);

          // Enable the first-deactivation workaround on the affected JDK 1.5 updates
          String jdkVersion = getJDKVersion();
          // The test uses indexOf, so any version string containing "1.5" matches. For example
          // "1.5.0_09" contains no excluded update token and sets the flag, while "1.5.0_06" does
          // not.
          if (jdkVersion.indexOf("1.5") != -1 &&
              jdkVersion.indexOf("0_01") == -1 &&
              jdkVersion.indexOf("0_03") == -1 &&
              jdkVersion.indexOf("0_04") == -1 &&
              jdkVersion.indexOf("0_05") == -1 &&
              jdkVersion.indexOf("0_06") == -1 &&
              jdkVersion.indexOf("0_07") == -1) {
            firstTimeDeactivated = true;
          }

          // A standalone frame copies the bounds of the Frame enclosing this applet. A separate
          // frame copies the applet's own bounds and size.
          if (isStandAloneAppRequest()) {
            Component c = getParent();
            while (null != c && !(c instanceof Frame)) {
              c = c.getParent();
            }
            frame.setBounds(c.getBounds());
            frame.setSize(c.getSize());
          }
          else {
            // Give the new separate frame our applet's desktop size, bounds, etc.
            frame.setBounds(getBounds());
            frame.setSize(getSize());
          }
          // From here on, mFrame is the new frame. It is shown before this class starts listening
          // for its window events.
          mFrame = frame;
          mFrame.setTitle(webformsTitle);
          mFrame.setVisible(true);

          mFrame.addWindowListener(this);
          // Set the default locale for the Frame
          mFrame.setLocale(getLocale());
        } else if (isWebstartRequest()) {
            // Webstart embeds the container in the applet and takes over the hosting frame, with
            // the same dynamicLayout handling as above.
            String dynamicLayout = getParameter( DYNAMIC_LAYOUT );
            if (dynamicLayout != null) {
            if (dynamicLayout.equalsIgnoreCase("False")) {
              Toolkit.getDefaultToolkit().setDynamicLayout(false);
            }
            else if (dynamicLayout.equalsIgnoreCase("True")) {
              Toolkit.getDefaultToolkit().setDynamicLayout(true);
            }
          }
          if (getMouseGrabProvider() == null)
            setMouseGrabProvider(mMouseGrab);
            setLayout(new BorderLayout());
            add("Center", mMDIContainer);
            Component topComponent = mMDIContainer.getParent();
            while ((topComponent != null) && (topComponent instanceof java.awt.Frame == false))
                topComponent = topComponent.getParent();

            mFrame = (java.awt.Frame)topComponent;
            mFrame.setMenuBar(null);
            mFrame.setTitle(webformsTitle);
            // For a Swing frame, every existing window listener is removed and closing is
            // disabled, so a close request reaches only windowClosing here.
            if (mFrame instanceof javax.swing.JFrame) {
              WindowListener[] wls = mFrame.getWindowListeners();
              for (int i = 0; i < wls.length; i++) {
                mFrame.removeWindowListener(wls[i]);
              }
              ((javax.swing.JFrame) mFrame).setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            }

            mFrame.addWindowListener(this);
        }
        else {

            // This is the !(stand-alone application) use of a preexisting frame
            if (getMouseGrabProvider() == null)
                setMouseGrabProvider(mMouseGrab);
            // Embedded case: the MDI container fills the applet, and the enclosing browser or
            // viewer frame gets the title and this window listener.
            setLayout(new BorderLayout());
            add("Center", mMDIContainer);
            Component topComponent = mMDIContainer.getParent();

            while ((topComponent != null) && (topComponent instanceof java.awt.Frame == false))
                topComponent = topComponent.getParent();

            mFrame = (java.awt.Frame)topComponent;
            mFrame.setMenuBar(null);
            mFrame.setTitle(webformsTitle);
            mFrame.addWindowListener(this);

        }

        // alwaysOnTop and centerOnStartup need "true" after trimming. isResizable is true unless
        // the value is "false", so a missing value keeps the frame resizable.
        if (useSeparateFrame()) {
          String alwaysOnTop = getParameter(ALWAYS_ON_TOP);
          if (alwaysOnTop != null && alwaysOnTop.trim().equalsIgnoreCase("true")) {
            mFrame.setAlwaysOnTop(true);
          }

          String isResizable = getParameter(IS_RESIZABLE);
          if (isResizable != null && isResizable.trim().equalsIgnoreCase("false")) {
            mFrame.setResizable(false);
          } else {
            mFrame.setResizable(true);
          }

          String centerOnStartup = getParameter(CENTER_ON_STARTUP);
          if (centerOnStartup != null && centerOnStartup.trim().equalsIgnoreCase("true")) {
            centerMDI();
          }
        }

        // Set the lightweight request status of the frame through reflection
        if (FocusUtils.areNewFocusAPIsAvailable()) {
            // Below version 11, setLWRequestStatus(frame, true) is invoked by reflection on a
            // class chosen by version. Failures are printed and ignored.
            if (getJDKVersionNumber() < 11.0) {
                try {
                  String clsName = "sun.awt.SunToolkit";
                  if (this.getJDKVersionNumber() >= 9.0) {
                    clsName = "com.oracle.awt.AWTUtils";
                  }
                  Class[] paramTypes = new Class[] { Window.class, boolean.class };
                  Method setLWRequestStatus = Class.forName(clsName) .getMethod("setLWRequestStatus", paramTypes);
                  Object newParams[] = new Object[]{mFrame, Boolean.TRUE };
                  setLWRequestStatus.invoke(null, newParams);
                }
                catch(Exception ex) {
                    ex.printStackTrace(System.out);
                }
            }
        }

        // Applied to whichever frame was chosen above.
        FocusUtils.setDefaultFocusTraversalPolicy(mFrame);

        String network_param = getParameter(NETWORK_STATS);
        if ((network_param != null) &&
            (network_param.equalsIgnoreCase("true"))) {
            mShowNetStats = true;
        }

        // For a separate frame, toFront is used when os.name contains one of the listed
        // substrings, and requestFocus otherwise. An embedded applet requests focus for itself,
        // which the override skips once a form field has been focused.
        if (useSeparateFrame() == true) {
            String currOS = System.getProperty("os.name");
            if (currOS.indexOf("Linux") != -1 ||
                currOS.indexOf("XP")    != -1 ||
                currOS.indexOf("2003")  != -1 ||
                currOS.indexOf("Vista") != -1 ||
                currOS.indexOf("7")     != -1)
                mFrame.toFront();
            else
                mFrame.requestFocus();
        }
        else  {
            requestFocus();
        }

        // Cursor Blink rate
        String blinkRateParam = getParameter(CURSOR_BLINK_RATE);
        // A non-numeric blink rate is ignored and the text component default stays.
        if (blinkRateParam != null) {
            try {
                long blinkRate = Long.parseLong(blinkRateParam);
                LWTextComponent.setBlinkRate(blinkRate);
            } catch (NumberFormatException nfe) {} // ignore invalid params
        }

        // Disabling Clipboard Validation
        String disableValidateClipboardParam = getParameter(VALIDATE_CLIPBOARD);
        if ("true".equalsIgnoreCase(disableValidateClipboardParam)) {
            mDisableValidateClipboard = true;
        }
        // High Contrast Mode
        String highContrastParam = getParameter(HIGH_CONTRAST);
        if ("true".equalsIgnoreCase(highContrastParam)) {
            mHighContrast = true;
        }

        // Use anti-aliasing
        String useAntiAliasParam = getParameter(USE_ANTI_ALIAS);
        if ("false".equalsIgnoreCase(useAntiAliasParam)) {
            mUseAntiAlias = false;
        }

        String honorLineWidthParam = getParameter(HONOR_LINE_WIDTH);
        if ("true".equalsIgnoreCase(honorLineWidthParam)) {
            mHonorLineWidth = true;
        }

        // For example "4" gives 4, while "0", "-2" or "abc" all give -1, the value for unset.
        String tabStopParam = getParameter(TAB_STOP);
        if (tabStopParam != null) {
            try {
                mTabStop = Integer.parseInt(tabStopParam);
                if (mTabStop <= 0) {
                    // Not allow zero or negative value
                    mTabStop = -1;
                }
            }
            catch (NumberFormatException e) {
                // If failed to parse value to integer, make it the default value
                mTabStop = -1;
            }
        }
        // Negative delays are ignored, as are non-numeric ones.
        String typeAheadDelayParam = getParameter(LIST_TYPEAHEAD_DELAY);
        if (typeAheadDelayParam != null) {
            try {
                long delay = Long.parseLong(typeAheadDelayParam);
                if (delay >= 0) {
                  LWDataSourceChoice.setDefaultTypeAheadDelay(delay);
                }
            } catch (NumberFormatException nfe) {} // ignore invalid params
        }

        // Only "true", ignoring case, enables alert dialogs for clipboard use; the default from
        // initLocals is off.
        String allowAlertParam = getParameter(ALERT_CLIPBOARD);
        if ("true".equalsIgnoreCase(allowAlertParam)) {
            mAllowAlertDialog = true;
        }

        // Text fields are forced to left alignment when the serverApp parameter starts with the
        // prefix tested.
        if ((getParameter(APP_ARG) != null) && getParameter(APP_ARG).startsWith("OracleApplications")) {
        LWTextField.setTextAlwaysLeftAligned(true);
        }

        // Only "false", after trimming and ignoring case, disables JavaScript events. initLocals
        // does not reset this flag.
        String eventEnabled = getParameter(ENABLE_JAVASCRIPT_EVENT);
        if(eventEnabled != null) {
        if(eventEnabled.trim().equalsIgnoreCase("false"))
          mEnableJavascriptEvent = false;
        }

        // Both options need "true", ignoring case. The JavaScript heartbeat option below also
        // trims the value.
        String textChanged = getParameter(SEND_TEXTCHANGED);
        if (textChanged != null && textChanged.equalsIgnoreCase("true"))
          mSendTextChanged = true;
        String sendHbeatBean = getParameter(SEND_HEARTBEAT_BEAN);
        if (sendHbeatBean != null && sendHbeatBean.equalsIgnoreCase("true"))
          mSendHeartBeatBean = true;
        String jsHeartBeat = getParameter(JAVASCRIPT_BLOCKS_HEARTBEAT);
        if(jsHeartBeat != null){
          if(jsHeartBeat.trim().equalsIgnoreCase("true"))
            mJavaScriptBlocksHeartBeat=true;
        }

    }

  /**
   * Centers the frame in the usable screen area, clamping at 0. For example, with bounds of
   * 1920x1040 and a 1000x800 frame the location is (460, 120). A frame wider than the screen gets
   * x = 0.
   */
  public void centerMDI() {
    GraphicsEnvironment ge = null;
    ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    Rectangle maxBnds = ge.getMaximumWindowBounds();
    Point newLocation = new Point(0, 0);
    Dimension size = mFrame.getSize();
    if (maxBnds != null) {
      newLocation.x = maxBnds.width - size.width;
      newLocation.x = (newLocation.x > 0 ? newLocation.x / 2 : 0);
      newLocation.y = maxBnds.height - size.height;
      newLocation.y = (newLocation.y > 0 ? newLocation.y / 2 : 0);
    }
    mFrame.setLocation(newLocation);
  }

    public void setBeepAllowed( boolean beep ) { mAllowBeep = beep; };
    public boolean isBeepAllowed() { return mAllowBeep; };

    public boolean getDrawTopBorder()     { return mDrawTopBorder; }
    public boolean getDrawBottomBorder()  { return mDrawBottomBorder; }
    public boolean getDrawLeftBorder()    { return mDrawLeftBorder; }
    public boolean getDrawRightBorder()   { return mDrawRightBorder; }

    public void setDrawTopBorder(boolean v)     { mDrawTopBorder = v; }
    public void setDrawBottomBorder(boolean v)  { mDrawBottomBorder = v; }
    public void setDrawLeftBorder(boolean v)    { mDrawLeftBorder = v; }
    public void setDrawRightBorder(boolean v)   { mDrawRightBorder = v; }

    public boolean isClipboardValidationDisabled() {
        return mDisableValidateClipboard;
    }
    public boolean isAlertDialogAllowed() {
        return mAllowAlertDialog;
    }
    public boolean isHighContrast() {
        return mHighContrast;
    }
    public boolean isUseAntiAlias() {
        return mUseAntiAlias;
    }
    public boolean isHonorLineWidth() {
        return mHonorLineWidth;
    }
    public int getTabStop() {
        return mTabStop;
    }
    public boolean isSendTextChanged() {
        return mSendTextChanged;
    }
    public boolean isSendHeartBeatBean(){
    	return mSendHeartBeatBean;
    }

    /**
     * The static flag means at most one splash runs at a time, even across instances. The point
     * passed is the screen center, for example 960,540 on a 1920x1080 screen, or 200,100 when no
     * size is available. Nothing is shown if the image fails to load.
     */
    private void initSplashscreen() {
		if (!sSplashScreenRunning) {
			Image splashImage = getParamImage(SPLASHSCREEN, "splash");

			if (splashImage != null) {
				if (ImageUtils.loadImage(splashImage)) {
                    Dimension size = getToolkit().getScreenSize();
                    Point splashPosition;
                    if (size != null) {
                        splashPosition = new Point(size.width / 2, size.height / 2);
                    } else {
                        // Fall back
                        splashPosition = new Point(200, 100);
                    }
                    Splashscreen.initSplashscreen(splashImage, splashPosition);
					sSplashScreenRunning = true;
                }
			}
		}
    }

    /*
     * use BgImage if present in applet params
     * @param immediatePane component that receives the background fill
     * @return void
     */
    private void setupBackgroundImage(LWComponent immediatePane) {
        // Uses the background parameter or the built-in bgnd image. prepareImage starts loading at
        // natural size without an observer. With no image, a NullPainter replaces any earlier
        // fill.
        Image img = getParamImage(BACKGROUND, "bgnd");
        if (img != null) {
            FixedImagePainter painter = new FixedImagePainter(img);
            immediatePane.setFill(painter);
            getToolkit().prepareImage(img, -1,-1, null);
        }
        else {
            immediatePane.setFill(new NullPainter());
        }
    }

    /**
     * The stored popup is dropped and a separate frame takes the new locale too. Message
     * generators pick it up through getLocale.
     */
    public void setLocale( Locale locale ) {
        super.setLocale( locale );
        mWindowPopup = null;
        mLocale = locale;
        if(useSeparateFrame() && mFrame != null) {
          mFrame.setLocale(locale);
        }
    }

    public java.util.Vector getWindowsToCenter() {
      return mWindowsToCenter;
    }

    /**
     * The light built-in logo is used with the Oracle look when colorScheme is BLAF or Swan. This
     * reads only the colorScheme parameter, not a custom scheme.
     */
    public Image getLogo() {
        String scheme = getParameter(COLOR_SCHEME);
        boolean useLightLogo = mOracleLF && scheme != null &&
                               (scheme.equalsIgnoreCase("BLAF") || scheme.equalsIgnoreCase("Swan"));
        // Without the Oracle look there is no built-in fallback, so a missing logo parameter gives
        // null.
        Image logo = getParamImage(LOGO, hasOracleLF() ? (useLightLogo ? "oracle_logo_light" : "oracle_logo") : null);
        if (logo == null) {
          return logo;
        }

        // handle dpi here: scale the logo from the screen resolution
        // to the dpi requested by the client
        String scaleLogo = getParameter(SCALE_LOGO);
        // Scaling applies unless scaleLogo is "false", ignoring case.
        if((scaleLogo == null || !(scaleLogo.equalsIgnoreCase("false")))){
          int origWidth = logo.getWidth(this);
          int origHeight = logo.getHeight(this);

          // A width or height of -1 means the image is not loaded yet. It is loaded once and both
          // sizes are read again.
          if ((origWidth == -1) || (origHeight == -1)) {
              if (ImageUtils.loadImage(logo)) {
                  origWidth = logo.getWidth(this);
                  origHeight = logo.getHeight(this);
              }
          }
          String client_dpi_arg = getParameter(DPI_ARG);
          int screenDpi = getToolkit().getScreenResolution();
          int dpi = screenDpi;

          if ((client_dpi_arg != null) && (! client_dpi_arg.equals(""))) {
              try {
                  dpi = Integer.parseInt(client_dpi_arg);
              } catch (NumberFormatException e) {}
          }

          // Integer arithmetic truncates. With a 96 dpi screen and clientDPI 120, a 200x50 logo
          // becomes 250x62, since 50*120/96 is 62.5. An unparsable clientDPI keeps the screen
          // value and skips scaling.
          if (dpi != screenDpi) {
              int scaledWidth = origWidth * dpi / screenDpi;
              int scaledHeight = origHeight * dpi / screenDpi;
              logo = logo.getScaledInstance(scaledWidth, scaledHeight, Image.SCALE_FAST);
          }
        }
      return logo;
    }


    /**
     * LOGO_CLICK_URL
     * Url where to navigate the user in case the user click on the Logo
     */

    public void mouseClicked(MouseEvent event) {
      // Opens logoClickURL through the first Runform's hyperlink handling, in a new browser
      // target.
      if ((mLogoClickURL != null) && (!mLogoClickURL.equals(""))){
          Runform runform = (Runform) mClientList.get(0);
          runform.doHyperLink(new String[] {mLogoClickURL, "_blank"});
      }
    }

    public void mouseExited(MouseEvent event){}
    public void mouseEntered(MouseEvent event) {}
    public void mouseReleased(MouseEvent event) {}
    public void mousePressed(MouseEvent event) {}

    /**
     *  Starts dispatching events once the applet has been resized.
     */
    public void componentResized(ComponentEvent event) {
        // Runs for the applet, and for the appletviewer window registered in init.
        if (mAppletFrame != null) {
            // This needs to be done only once, so remove the listener immediately.
            mAppletFrame.removeComponentListener(this);
        }
        // tryDispatching runs at most once per session, so later resizes return at once.
        tryDispatching();
    }

    public void componentMoved(ComponentEvent event) {}
    /**
     * Focuses the first listed form that has a focus owner, then sets mFocusRequestedForApplet so
     * later applet-level requestFocus calls are ignored.
     */
    public void componentShown(ComponentEvent event) {
        if (mClientList != null) {
          Enumeration clients = mClientList.elements();
          while (clients.hasMoreElements()) {
            ComponentItem itemToFocus = ((Runform)clients.nextElement()).getFocusOwner();
            if (itemToFocus != null) {
              Component component = itemToFocus.getComponent();
              //Request Focus for the very first time only.
              component.requestFocus();
              mFocusRequestedForApplet = true;
              break;
            }
          }
        }

    }
    public void componentHidden(ComponentEvent event) {}

  /**
   * Needed to override this one to disable it in some cases
   */
  public void requestFocus() {
    // Becomes a no-op once a form field was focused by componentShown. stop re-enables it.
    if (mFocusRequestedForApplet == false) {
      super.requestFocus();
    }
  }

    /**
     * Blocks the calling thread in dispatchEvents until the dispatcher stops or the wait is
     * interrupted. If the system queue cannot be obtained, no loop runs, but the flag stays set.
     */
    public void tryDispatching() {
        if (mAlreadyTriedDispatching == false) {
            mAlreadyTriedDispatching = true;
            EventQueue eventQueue = null;
            try {
                eventQueue = getToolkit().getSystemEventQueue();
            } catch(Exception ex) {}
            if (eventQueue != null) {
                dispatchEvents(eventQueue);
            }
        }
    }

    /**
     * Replaces the normal event pump for the applet's lifetime. Each event is pulled off the queue
     * and either dispatched through ActiveEvent or handed to its source component or menu
     * component.
     */
    public void dispatchEvents(EventQueue eventQueue) {
    	while (isRunning() == true) {
    		try {
    			AWTEvent event = eventQueue.getNextEvent();
    			Object target = event.getSource();
    			if ((target == mAppletFrame) && (event.getID() == WindowEvent.WINDOW_CLOSING)) {
    				/*
    				 * We may end up here if the user closed the appletviewer
    				 * window directly.  Since it bypasses invoking our menu
    				 * stuff, Runform's will not get properly terminated.
    				 * So will essentially do a forced mdi close to terminate the
    				 * Runform's.
    				 */
    				mdiClosing();
    				/**
    				 * There are no valid reasons for dispatching this event,
    				 * since our applet frame is closing ...
    				 */
    				continue;
    			}

    			boolean dispatched = false;
    			try {
    				// Dispatch the event through ActiveEvent.dispatch() via reflection,
    				// and fall back to the event source otherwise.
    				try {
    					// Events without a dispatch() method are dispatched by their source.
    					Class activeEventClass = null;
    					// getMethod throws if the event class has no public dispatch() method. The
    					// empty catch then leaves dispatched false.
    					Method e = event.getClass().getMethod("dispatch", null);
    					try {
    						activeEventClass = Class.forName("java.awt.ActiveEvent");
    					} catch(ClassNotFoundException ignore) {
    						try {
    							activeEventClass = Class.forName("java.awt.peer.ActiveEvent");
    						}catch(ClassNotFoundException cnf) {
    							cnf.printStackTrace(System.out);
    						}
    					}
    					// Invoking ActiveEvent.dispatch on an event that does not implement that
    					// interface throws, which the same catch swallows. The source then handles
    					// the event.
    					if(e != null && activeEventClass != null) {
    						Method dispatch = activeEventClass.getMethod("dispatch", null);
    						dispatch.invoke(event, null);
    						dispatched = true;
    					}
    				}
    				catch (Exception ex) {}
    			}
    			finally {
    				// Events whose source is neither a Component nor a MenuComponent are dropped.
    				if(!dispatched) {
    					if(target instanceof Component) {
    						((Component)target).dispatchEvent(event);
    					}
    					else if(target instanceof MenuComponent) {
    						((MenuComponent)target).dispatchEvent(event);
    					}
    				}
    			}
    		} catch (InterruptedException e) {
    			// An interrupt while waiting for the next event ends the loop.
    			break;
    		}
    	}
    }

  /**
   * Every listed Runform whose root window exists receives the close request. destroy, the
   * appletviewer close path and separate-frame closing all begin shutdown this way.
   */
  public void mdiClosing() {
    Enumeration en = mClientList.elements();
    while (en.hasMoreElements()) {
      Runform client = (Runform) en.nextElement();
      MessageHandler root = client.getRootWindow();
      if (root != null) {
        // 216: request to close the root window
        Message closing = Message.newMessage(root, 216, Boolean.TRUE);
        client.onMessage(closing, 0);
      }
    }
  }

    /**
     * Only under appletviewer: sizes the applet to its parent, undoing any size change the viewer
     * made.
     */
    public void correctSize() {
        if (mAppletFrame != null) {
           Component parent = getParent();
           if (parent != null) {
               Dimension size = parent.getSize();
               setSize(size);
           }
        }
    }

    /**
     * Unlike correctSize this always runs, and it also resizes the MDI scroll box when the
     * container exists.
     */
    public void correctMDISize() {
        Component parent = getParent();
        if (parent != null) {
            Dimension size = parent.getSize();
            setSize(size);

            if(getMDIContainer() != null)
                getMDIContainer().getMDIScrollBox().setSize(size);
        }
    }

    public void windowOpened(WindowEvent event) {}

    /**
     * If no forms are running, the frame is disposed, and standalone or webstart runs also exit.
     * If forms are running, only a separate frame starts an MDI close. An embedded applet ignores
     * the event.
     */
    public void windowClosing(WindowEvent event) {
	if (isRunning() == false) {
			mFrame.dispose();
            if(isStandAloneAppRequest() || isWebstartRequest()) {
				exitApplet();
			}
	}else {
	  // The forms decide whether to close. Their shutdown ends in destroyRunform, which exits
	  // after the last one.
	  if (useSeparateFrame()) {
	    mdiClosing();
	  }
	}
    }

  public void windowClosed(WindowEvent event) {
  }

    public void windowIconified(WindowEvent event) {
    }

    public void windowDeiconified(WindowEvent event) {
    }

    /**
     * The deferred focus request is posted to the Swing event queue so it runs after the other
     * events of this activation.
     */
    public void windowActivated(WindowEvent event) {
        mParentWindowActive = true;
        // Put this code on the swing event queue, to ensure it runs *after* all
        // other events of this activation
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                UICommon.doDeferredRequestFocusForInactiveApplet(mFrame);
            }
        });
    }

    /**
     * The static flag set in initDesktop makes the first deactivation re-raise the frame instead
     * of marking it inactive. Later deactivations clear mParentWindowActive. If the first Runform
     * recorded a mouse-down, they send the matching mouse-up and clear that record.
     */
    public void windowDeactivated(WindowEvent event) {
    	// Workaround for JDK 1.5: bring the frame back to front on the first deactivation
    	if (firstTimeDeactivated) {
			firstTimeDeactivated = false;
			getFrame().toFront();
    	} else {
    		mParentWindowActive = false;
    		/*
    		 * If a mouse-down was sent and the window loses activation,
    		 * send the matching mouse-up.
    		 */
    		if ((mClientList != null) && (mClientList.size() > 0))
    		{
    			Runform runform = (Runform)mClientList.get(0);
    			if (runform != null) {
        			if (runform.getIsMouseDownMessageSent())
        			{
	        			// 555: mouse up
	    	        	Message m = Message.newMessage(runform, 555, Boolean.TRUE);
	        			runform.onMessage(m, 0);
	        			runform.setIsMouseDownMessageSent(false);
        			}
    			}
    		}
    	}
    }

    public boolean  isParentWindowActive() {
        return mParentWindowActive;
    }

    /**
     * On failure this logs FRM-92090, shows it, clears the running flag and rethrows the original
     * throwable to createRunform's caller.
     */
    protected Runform newRunform(Main main, Runform refform) {
    	Runform runForm = null;
        try {
            runForm = new Runform(main, refform);
        } catch(Throwable ex) {
            String msg = mEMG.getMessage("FRM-92090");
            System.out.println(msg);
            ex.printStackTrace(System.out);
            showStatus(msg);
            mDispatcherRunning = false;
            // propagate it
            throw ex;
        }
        return runForm;
    }

    /**
     * Removes only the first Label child of the appletviewer window and repacks it.
     */
    protected void removeBanner() {
        // determine index of banner
        Component[] children = mAppletFrame.getComponents();
        for (int i = 0; i < children.length; i++) {
            // find first java.awt.label in AppletFrame
            if (children[i] instanceof Label) {
                mAppletFrame.remove(children[i]);
                break;
            }
        }
        mAppletFrame.pack();
    }

    /**
     * Chooses the exit path by how the client runs: appletviewer, separate frame with webstart or
     * standalone, or embedded, where nothing happens.
     */
    public void exitApplet() {

        // This path exits without calling destroy, so the hook is removed first. Otherwise
        // System.exit would wait in it for up to 30 seconds.
        if(this.isWebstartRequest() && mShutdownHook!=null) {
            try {
              Runtime.getRuntime().removeShutdownHook(mShutdownHook);
            }
            catch (Exception e) {
            }
            mShutdownHook = null;
        }

        // appletviewer does not exit on its own, so the process is ended here after detaching from
        // its window.
        if (mAppletFrame != null) {
            // for AppletViewer just exit, because it won't exit itself
            try {
              mAppletFrame.removeAll();
              mAppletFrame.removeComponentListener(this);
              mAppletFrame = null;
              System.exit(0);
            }
            catch (Exception e) {}
        }
        else if (useSeparateFrame()) {
            // Standalone apps don't normally destroy all of the
            // runforms and Main themselves when exiting.
            try {
                // A separate frame or webstart window is disposed, and webstart then ends the
                // process.
                if (mSeparateFrame || this.isWebstartRequest()) {
                    mFrame.dispose();
                    if(this.isWebstartRequest())
                        System.exit(0);
                }
                // stop and destroy run first, so destroy's finally releases the hook before
                // System.exit.
                if (this.isStandAloneAppRequest()) {
                	stop();
                	destroy();
                    System.exit(0);
                }
            }
            catch (Exception e) {}
        }
    }

    /**
     * extractServerURL never returns an empty string, so its result, including null, is kept until
     * start resets the field.
     */
    public String getServerURL() throws RunformException {
    	if ("".equals(mServerURL)) {
    		mServerURL = extractServerURL();
    	}
    	return mServerURL;
    }

    protected String extractServerURL() throws RunformException {
    	String url = getParameter(SERVER_URL_ARG);
        // The value "?" means the URL is read from the hosting page by evaluating
        // getJavascriptExpressionForServerURL. A script failure becomes a RunformException
        // carrying FRM-92180.
        if ("?".equals(url)) {
            try {
                url = new FormsJSUtils().eval(this,getJavascriptExpressionForServerURL());
            } catch (FormsJSException e) {
                throw new RunformException(
                        mEMG.getMessage("FRM-92180"), e.getCause());
            }
        }
    	// An empty value becomes null. A missing parameter is already null.
    	return "".equals(url) ? null : url;
    }

    /**
     * Reads the serverURL attribute of the page element with id forms_plugin_info.
     */
    protected String getJavascriptExpressionForServerURL() {
        return "document.getElementById(\'forms_plugin_info\').getAttribute(\'serverURL\')";
    }

    public boolean isHeartBeatBlockedByJavaScript(){
      return mJavaScriptBlocksHeartBeat;
    }

    public boolean isJavascriptEventEnabled(){
      return mEnableJavascriptEvent;
    }

    public boolean isDestroying() {
      return mDestroying;
    }

    public void raiseEvent() {
      raiseEvent(null, null);
    }

    public void raiseEvent(String name) {
      raiseEvent(name, null);
    }

    public void raiseEvent(final String jsEventName, final String jsEventValue) {
      // Sends only while running with events enabled. Webstart and standalone runs also need
      // setWebSocketJSIBeanAvailableFlag first. The work is posted to the Swing event thread from
      // inside a privileged block.
      if (isRunning() && isJavascriptEventEnabled()&& (isWebSocketJSIBeanAvailable()|| (!isWebstartRequest() && !isStandAloneAppRequest()))) {
        final Runform form = (Runform) mClientList.get(0);
        AccessController.doPrivileged(new PrivilegedAction() {
          public Object run() {
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                // Conditions are checked again because the form list or flags may change before
                // the posted task runs.
                if (isRunning() && isJavascriptEventEnabled()) {
                  Runform form = (Runform) mClientList.get(0);
                  // The form's focus owner gets focus back before the event message is sent.
                  if (form.getFocusOwner() != null) {
                    form.getFocusOwner().getComponent().requestFocus();
                  }
                  if (form != null) {
                    // 546: raise JavaScript event, 547: event name, 548: event value
                    Message event = Message.newMessage(form, 546, Boolean.TRUE);
                    if (jsEventName != null) event.add(547, jsEventName);
                    if (jsEventValue != null) event.add(548, jsEventValue);
                    form.onMessage(event, 0);
                  }
                }
              }
            });

            return null;
          }
        });

      } else if(isWebstartRequest()){
        // Reached when the event cannot be raised. Webstart and standalone runs log their own
        // message, while an embedded applet that is stopped or has events disabled logs nothing.
        String msg = mEMG.getMessage("FRM-92170");
        System.out.println(msg);
        showStatus(msg);
      }else if (isStandAloneAppRequest()){
        String msg = mEMG.getMessage("FRM-92130");
        System.out.println(msg);
        showStatus(msg);
      }

    }

    /*******************************************************************************
     ************************************ GUI Modes ********************************
     *******************************************************************************/
    private int getMdiGuiMode(){
        // Bit 0 only, so the MDI container gets 0 or 1.
        return mGUIMode & MDI_GUI_MODE_MASK;
    }

    /**
     * True for guiMode 2 or 3.
     */
    public boolean isWindowModeTitleLess(){
        return (mGUIMode & NO_WINDOW_TITLEBAR_MASK) != 0;
    }

    /**
     * Builds a scheme from the colorScheme section of the default registry. Keys have the form
     * schemeName.color, and a missing description falls back to a fixed text.
     */
    private ColorScheme fetchCustomColorScheme(String schemeName) {
      try {
        Registry reg = getRegistry(getRegistryName());
        String description = reg.getEntry("colorScheme", schemeName + ".description");
        if (description == null) {
          description = "Custom Color Scheme";
        }
        // All nine colors are required. The first missing or unparsable one logs FRM-92213 or
        // FRM-92214 and makes the whole result null.
        String[] colorNames = { "lightest", "lighter", "light",
          "dark", "darker", "darkest",
          "selection", "pinstripe1", "pinstripe2" };
        int[] schemeColors = new int[colorNames.length];
        for (int i = 0 ; i < colorNames.length ; i++) {
          String key = schemeName + "." + colorNames[i];
          String value = reg.getEntry("colorScheme", key);
          if (value == null) {
            String msg = mEMG.getMessage("FRM-92213", "colorScheme." + key, getRegistryName());
            System.out.println(msg);
            return null;
          }
          schemeColors[i] = parseColorValue(value.trim());
          if (schemeColors[i] == -1) {
            String msg = mEMG.getMessage("FRM-92214", "colorScheme." + key);
            System.out.println(msg);
            return null;
          }
        }
        // desktop and smartBar are optional. An unparsable value logs FRM-92215 and stays -1, and
        // for desktop that -1 is still passed on.
        int desktopColor = -1;
        String value = reg.getEntry("colorScheme", schemeName + "." + "desktop");
        if (value != null) {
          desktopColor = parseColorValue(value.trim());
          if (desktopColor == -1) {
            String msg = mEMG.getMessage("FRM-92215", "colorScheme." + schemeName + "." + "desktop");
            System.out.println(msg);
          }
        }

        int smartBarColor = -1;
        value = reg.getEntry("colorScheme", schemeName + "." + "smartBar");
        if (value != null) {
          smartBarColor = parseColorValue(value.trim());
          if (smartBarColor == -1) {
            String msg = mEMG.getMessage("FRM-92215", "colorScheme." + schemeName + "." + "smartBar");
            System.out.println(msg);
          }
        }

        // mSmartBarColor is set here before the scheme is built, and is not cleared if a later
        // step fails.
        if (smartBarColor != -1) {
          mSmartBarColor = new Color(smartBarColor);
        }
        return OracleLookAndFeel.configureCustomColorScheme(schemeName,
                                                            description,
                                                            schemeColors,
                                                            desktopColor);
      } catch (RunformException ex) {
        // A registry that cannot be loaded logs FRM-92212 and returns null, so initDesktop falls
        // back to the colorScheme parameter.
        String msg = mEMG.getMessage("FRM-92212", getRegistryName());
        System.out.println(msg);
        return null;
      }
    }

    /**
     * Returns a packed 0xRRGGBB value, or -1 for anything unusable. Empty input gives -1.
     */
    private int parseColorValue(String colorStr) {
      if (colorStr == null || colorStr.equals("")) {
        return -1;
      }
      // For example "0x1F2E3D" gives 2043453. "0x" with no digits, or more hex digits than fit in
      // an int, fails to parse and gives -1.
      if (colorStr.startsWith("0x")) {
        int schemeColor = -1;
        try {
          schemeColor = Integer.parseInt(colorStr.substring(2), 16);
        } catch (NumberFormatException ex) {
        }
        return schemeColor;
      }
      // Anything else must be exactly three comma-separated integers, each 0..255, with no spaces,
      // since parseInt does not trim.
      String[] rgbFields = colorStr.split(",");
      if (rgbFields == null || rgbFields.length != 3) {
        return -1;
      }
      int red, green, blue;
      try {
        red = Integer.parseInt(rgbFields[0]);
        green = Integer.parseInt(rgbFields[1]);
        blue = Integer.parseInt(rgbFields[2]);
        if (red < 0 || red > 255 || green < 0 || green > 255 || blue < 0 || blue > 255) {
          return -1;
        }
      } catch (NumberFormatException ex) {
        return -1;
      }
      // For example "10,20,30" gives 10*65536 + 20*256 + 30 = 660510.
      return red * 256 * 256 + green * 256 + blue;
    }

    /**
     * Loads a registry over HTTP or from a file code base. Only the default registry is cached. A
     * null name means the default.
     */
    protected Registry getRegistry(String regName) throws RunformException {
      // The cached registry is reused for a null name or the default name. Other names are loaded
      // again on every call.
      if (mRegistry != null && (regName == null || getRegistryName().equals(regName))) {
        return mRegistry;
      }
      URL registryURL = null;
      String serverApp = getParameter(APP_ARG);
      Registry registry = new Registry(serverApp);
      String cmdParam = null;
      try {
        if (regName == null){
          regName = getRegistryName();
        }
        // Any code base protocol starting with "http" uses this path. A protocol that is neither
        // http nor file loads nothing and returns an empty registry.
        if (getCodeBase().getProtocol().startsWith("http") == true) {
          String nstServerURL = getServerURL();
          if (nstServerURL == null || nstServerURL.trim().length() == 0) {
            cmdParam = "/forms/registry/";
            registryURL = new URL(getCodeBase().getProtocol(), getCodeBase().getHost(), getCodeBase().getPort(),"/forms/registry/" + regName);
          } else {
            int i;
            String URLPattern;
            // For example, "/forms/frmservlet?ifcfs=/x&ifsessid=abc" keeps the session part and
            // gives "/forms/frmservlet?ifsessid=abc&ifcmd=regFile=". A URL without "?" simply
            // gains "?ifcmd=regFile=". ifsessid is kept only when preceded by '?' or '&'.
            if ((i = nstServerURL.indexOf("?")) == -1) {
              URLPattern = nstServerURL + "?";
            } else {
              URLPattern = nstServerURL.substring(0, i + 1);
              int j = nstServerURL.indexOf("ifcfs=", i + 1);
              if (j > 0) {
                if ((i = nstServerURL.indexOf("ifsessid=", j)) >= 0) {
                  char ch = nstServerURL.charAt(i - 1);
                  if (ch == '?' || ch == '&') {
                    URLPattern = URLPattern + nstServerURL.substring(i) + "&";
                  }
                }
              }
            }
            cmdParam = URLPattern + "ifcmd=regFile=";
            registryURL = new URL(getCodeBase(), cmdParam + regName);
          }
          // The named registry is loaded first. Then an application file named after serverApp
          // plus ".dat" is loaded into the same registry, from registryPath when given or from the
          // servlet otherwise.
          registry.loadRegistry(registryURL);
          if (serverApp != null && !serverApp.equals("")) {
            String path = getParameter(REGISTRY_PATH_ARG);
            if (path != null && !path.equals("")) {
              if (!path.endsWith("/"))
                path = path + "/";
              registryURL = new URL(getCodeBase().getProtocol(), getCodeBase().getHost(), getCodeBase().getPort(), path + serverApp + ".dat");
            } else {
              registryURL = new URL(getCodeBase(), cmdParam + serverApp + ".dat");
            }
            // A missing application file is ignored; the base registry still applies.
            try {
              registry.loadRegistry(registryURL);
            } catch (IOException e) {}
          }
        } else if (getCodeBase().getProtocol().equals("file") == true) {
          // With a file code base, the name is resolved relative to the code base.
          registryURL = new URL(getCodeBase(), regName);
          registry.loadRegistry(registryURL);
        }
      } catch (RunformException re) {
        throw re;
      } catch (IOException e) {
        // Any other load failure becomes a RunformException naming the URL through FRM-92120.
        String msg = mEMG.getMessage("FRM-92120", registryURL.toExternalForm());
        throw new RunformException(msg, e);
      }

      // Only the default registry is kept for later calls.
      if (getRegistryName().equals(regName)) {
          mRegistry = registry;
      }
      return registry;
    }

  protected String getRegistryName() {
    return "oracle/forms/registry/Registry.dat";
  }

	/**
	 * Returns the checksum string of the jar that started this stand-alone
	 * application, computed while the desktop is initialized.
	 */
	public String getFSALCheckSum() {
		return mFSALCheckSum;
	}

	/**
	 * Returns the Color defined in the smartBar Element
	 */
	public Color getSmartBarColor() {
		return mSmartBarColor;
	}

    /**
     * Returns the checksum of the jar or directory holding the first class on the call stack
     * outside Main. It returns null when that cannot be determined.
     */
    private String computeFSALCheckSum() {
      try {
            StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();

                        // Discard stack trace elements that belong to this Main.class
                        int i = 0;
                        String myName = getClass().getName();
                        // Leading frames of the runtime class and of Main (whose methods' frames
                        // carry Main for a subclass too) are skipped, so the first remaining frame
                        // is the class that started the chain.
                        while ((i < stackTraceElements.length) && (stackTraceElements[i].getClassName().equals(myName)
                               || stackTraceElements[i].getClassName().equals(Main.class.getName())))
                                i++;

                        // If every frame belongs to Main, there is no launching class and null is
                        // returned.
                        if (i == stackTraceElements.length)
                                return null;

                        // Get the code source variable from top most class's protected domain,
                        // that doesn't belong to this Main class
                        Class cls = Class.forName(stackTraceElements[i].getClassName());
                        // The code source location of the launching class may be null, in which
                        // case no checksum is made.
                        URL url = cls.getProtectionDomain().getCodeSource().getLocation();
            if (url == null)
                return null;

            // The location URL becomes a file path whose checksum is computed. Any exception along
            // the way is printed and gives null, which makes initDesktop exit.
            return CheckSumUtil.generateSecureCheckSumOfFile(url.toURI().getPath());
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
  }

  /**
   * Once set there is no way to clear the flag here. It lets raiseEvent proceed in webstart and
   * standalone runs.
   */
  public final boolean isWebSocketJSIBeanAvailable(){
    return mWebSocketJSIBeanAvailable;
  }
  public  void setWebSocketJSIBeanAvailableFlag(){
    mWebSocketJSIBeanAvailable = true;
  }

  public final boolean getIsIdcsEnabled() {
	return mIsIdcsEnabled;
  }

  public void setIsIdcsEnabled(boolean pIsIdcsEnabled) {
	this.mIsIdcsEnabled = pIsIdcsEnabled;
  }

    public double getSmoothScalingMaxZoom() {
        return mSmoothScalingMaxZoom;
    }

    public boolean isImageScaleIsPercent() {
        return mImageScaleIsPercent;
    }

	public FormCanvas getHidingToolbar() {
		return mHidingToolbar;
	}

	public void setHidingToolbar(FormCanvas formCanvas) {
		mHidingToolbar = formCanvas;
	}

    /**
     * Lazily creates the handler on first use and returns the same instance afterwards.
     */
    public CertificateHandler getCertificateHandler() {
        if (mCertHandler == null) {
            try {

                // Boolean.valueOf(String) is true only for "true" ignoring case, so missing
                // parameters mean false. An IOException leaves the field null, and the next call
                // tries again.
                mCertHandler = new CertificateHandler (null,null,Boolean.valueOf(getParameter("mEnableCertDownload")),Boolean.valueOf(getParameter("mDebugSSL")),false,false,true);

            } catch (IOException e) {
            }
        }

        return mCertHandler;
    }

    /**
     * Registered in the constructor so JVM shutdown waits for destroy to finish. destroy calls
     * terminate, and webstart exit removes the hook instead.
     */
    private static class ShutdownHook extends Thread {

        /**
         * Guarded by the object monitor, which both run and terminate hold.
         */
        private boolean mFinished = false;

        /**
         * Implements thread main loop.  Waits for any one of following:
         * <p><ul>
         *   <li>terminate() is called when the applet is destroyed.</li>
         *   <li>Wait is unsuccessful after 30 seconds.</li>
         * </ul></p>
         */
        public synchronized void run() {

            // The wait lasts up to 30000 ms. If terminate already ran, mFinished is true and the
            // loop body is skipped.
            long terminationStart = System.currentTimeMillis();
            long timeout = 3 * 10 * 1000;
            while (!mFinished && timeout > 0L) {
                try {
                    wait(timeout);
                    // Any return from wait, whether notify, timeout or a spurious wakeup, ends the
                    // wait.
                    mFinished = true;
                }
                catch (InterruptedException e) {
                    // reduce timeout time according to elapsed time
                    long currentTime = System.currentTimeMillis();
                    // For example, an interrupt after 10000 ms leaves 20000 ms for the next wait.
                    timeout -= (currentTime - terminationStart);
                    terminationStart = currentTime;
                }
            }
        }

        /**
         * Wait is terminated gracefully by calling terminate().  The run loop
         * may be in either of two states at this time.
         */
        synchronized void terminate() {
            // Called with the monitor held, so it runs either before run starts or while run is
            // waiting. In both cases run ends without using the full timeout.
            mFinished = true;
            notify();
        }
    }



}
