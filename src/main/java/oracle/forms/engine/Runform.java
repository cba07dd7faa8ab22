/*
 * Runs the client side of a form session against a server. The constructor reads applet
 * parameters. startRunform then reads registry preferences and builds the color and font tables,
 * opens the connection through a FormsDispatcher, starts the heartbeat and idle threads, and sends
 * the initial message. From then on, onMessage serializes every outgoing message: one thread sends
 * and waits, while the others queue their messages for it. Each blocking round trip reads replies
 * in processSet until a terminal marker. Replies create, update, query or destroy handler objects
 * kept in a table by id. The dispatcher is itself handler 1, so its onUpdate and onGet apply
 * session-wide settings. shutdownRunform stops the threads and releases the shared state.
 */
package oracle.forms.engine;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.awt.im.InputContext;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javafx.embed.swing.JFXPanel;
import javafx.scene.media.Media;
import javafx.scene.media.MediaException;
import javafx.scene.media.MediaPlayer;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import oracle.bali.share.util.IntegerUtils;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.event.AnyEventListener;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWCommonText;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.util.BIDIText;
import oracle.ewt.util.ClipboardProxy;
import oracle.ewt.util.FocusUtils;
import oracle.ewt.util.InputEventUtils;
import oracle.forms.common.CharsetMapper;
import oracle.forms.common.Utils;
import oracle.forms.common.ssl.CertificateHandler;
import oracle.forms.handler.ComponentItem;
import oracle.forms.handler.DialogThread;
import oracle.forms.handler.FormStatusBar;
import oracle.forms.handler.UICommon;
import oracle.forms.net.Connection;
import oracle.forms.net.MessageQueue;
import oracle.forms.net.SocketConnection;
import oracle.forms.properties.ID;
import oracle.forms.registry.MessageGenerator;
import oracle.forms.saa.DelegateToUpdater;
import oracle.forms.test.Test;
import oracle.forms.ui.ClipboardErrorUtils;
import oracle.forms.ui.FormMouseGrabProvider;
import oracle.forms.ui.IView;
import oracle.forms.ui.OracleBorderPainter;
import oracle.forms.ui.StatusBarInterface;
import oracle.forms.ui.TimerEvent;
import oracle.forms.webutil.common.RegisterWebUtil;

/**
 * Acts both as the message router and as the handler registered under id 1. It listens to UI
 * events so it can group the messages sent during one event. It runs as a Runnable to preload UI
 * classes off the caller's thread.
 */
public class Runform implements MessageHandler, DispatcherEnvironment, Test, ClipboardOwner, AnyEventListener, Runnable {

    // IO task send modes
	public static final int SEND_BLOCK			= 0; // wait for completion
	/**
	 * SEND_ENQUEUE hands the message to the dispatcher without waiting for the server. SEND_BLOCK
	 * also appends a terminal marker and processes replies until the round trip ends.
	 */
	public static final int SEND_ENQUEUE		= 1;
	/**
	 * SEND_NEXT sets mMessageSentNext so that the blocking loop in onMessageReal runs another
	 * round trip. onMessageReal turns NEXT and DELIVER into BLOCK while mOnMessageEntryCount is 0.
	 */
	public static final int SEND_NEXT			= 2;
	public static final int SEND_DELIVER		= 3;
	/**
	 * onMessage turns a soft push into ENQUEUE and sets mNeedDelayedFlush, so the flush queue is
	 * told to flush when the current onMessage pass finishes, unless a blocking send clears the
	 * flag first.
	 */
	public static final int SEND_SOFT_PUSH		= 4;

// InitialMessage ServerType
  public static final int RUNFORM_SOCKET_CONNECTION = 1;
  /**
   * The constructor sets mConnectionType to 1 or 3 only. initConnection maps these to dispatcher
   * types 1 and 2 and throws IllegalArgumentException for any other value.
   */
  public static final int RUNFORM_HTTP_CONNECTION   = 3;
  public static final int RUNFORM_HTTPS_CONNECTION  = 4;

  /**
   * Style bits and weights share the byte range used by FontEntry. parseFontAttr returns one of
   * these values, for example FONT_WEIGHT_BOLD for "BOLD".
   */
  public static final byte FONT_PLAIN           = 0x00;
  public static final byte FONT_STYLE_ITALIC    = 0x01;
  public static final byte FONT_UNDERLINE       = 0x04;
  public static final byte FONT_OVERSTRIKE      = (byte) 0x40;

  /**
   * FONT_WEIGHT_MEDIUM is the weight passed for the default FontEntry built in initFontTable.
   */
  public static final byte FONT_WEIGHT_MEDIUM    = 0x05;
  public static final byte FONT_WEIGHT_DEMIBOLD  = 0x06;
  public static final byte FONT_WEIGHT_BOLD      = 0x07;
  public static final byte FONT_WEIGHT_EXTRABOLD = 0x08;
  public static final byte FONT_WEIGHT_ULTRABOLD = 0x09;

  // Constants for Locale support bitmask.

  // Use the client's BIDI:
  private static final int LOCALESUPPORT_BIDI                                       =      1;
  // Use the client's uplevel contextual layout support:
  private static final int LOCALESUPPORT_CONTEXTUALLAYOUT                           =      2;
  // Use the client's contextual shaping support:
  private static final int LOCALESUPPORT_CONTEXTUALSHAPING                          =      4;
  // Logical item ordering:
  private static final int LOCALESUPPORT_LOGICALORDER                               =      8;
  // Visual item ordering:
  private static final int LOCALESUPPORT_VISUALORDER                                =     16;
  // Full multibyte characters in screen items:
  private static final int LOCALESUPPORT_MULTIBYTE                                  =     32;

    // Constants for dispatcher handler/classId
    private static final int  DSP_DISPATCHER_CLASSID                   = 1;
    /**
     * The dispatcher registers itself under handler id 1. registerHandlerClass still resolves
     * class id 1 through the registry, so that entry must exist for startRunform to succeed.
     */
    private static final int  DSP_DISPATCHER_ID                        = 1;
    private static  int DSP_MAX_COLOR_ENTRIES        = 220;
    private static final int  sHandlerClassId         = Runform.DSP_DISPATCHER_CLASSID;
    private static final int  sHandlerId              = Runform.DSP_DISPATCHER_ID;

    /**
     * Keys read from the registry section "fontMap" by initFontTable. Sizes there are in
     * hundredths of a point.
     */
    private static final String DSP_SYSPREFS_DFLT_FONTNAME = "defaultFontname";
    private static final String DSP_SYSPREFS_DFLT_FONTSIZE = "defaultSize";
    private static final String DSP_SYSPREFS_DFLT_FONTSTYLE = "defaultStyle";
    private static final String DSP_SYSPREFS_DFLT_FONTWEIGHT = "defaultWeight";
    private static final String DSP_SYSPREFS_APPFONTNAMES  = "appFontnames";
    private static final String DSP_SYSPREFS_JAVAFONTNAMES = "javaFontnames";
    private static final String DSP_SYSPREFS_FONTMAPUSAGE = "defaultMapping";

    /**
     * Keys of the registry section "app.ui". The background and border color keys are read again,
     * lazily, by addElementToVAList.
     */
    private static final String APP_UI_PREFS_LOVBUTTONS                = "lovButtons";
    private static final String APP_UI_PREFS_REQFIELDVA                = "requiredFieldVA";
    private static final String APP_UI_PREFS_REQFIELDVABGCOLOR         = "requiredFieldVABGColor";
	private static final String APP_UI_PREFS_REQFIELDVABORDERCOLOR	   = "requiredFieldVABorderColor";

    private static final int WORK_DELAY = 10;

    /* Classes loaded from a separate thread by run(), so other threads
     * and services can start while they are being loaded */
    private static final String [] mWorkClasses = {
      "oracle.forms.handler.UICommon",
      "oracle.ewt.lwAWT.LWComponent",
      "oracle.forms.handler.FormWindow",
      "oracle.forms.ui.ExtendedFrame",
      "oracle.forms.handler.FormCanvas",
      "oracle.forms.ui.DrawnPanel",
      "oracle.forms.handler.TextFieldItem",
      "oracle.forms.ui.VTextField",
      "oracle.forms.handler.AlertDialog",
      "oracle.forms.handler.FormStatusBar",
      "oracle.ewt.lwAWT.lwMenu.LWMenuBar",
      "oracle.ewt.button.PushButton"
    };

	/**
	 * Obtained once from KeyBinder.getKeyBinder in initKeyBinder and dropped in shutdownRunform.
	 */
	private KeyBinder mKeyBinder = null;

    /**
     * Passed to mDispatcher.init. The "printServerDetails" parameter turns it off with "0" or
     * "false".
     */
    private boolean     mPrintSrvDetails = true;
    /**
     * Holds a failure from the server URL lookup in the constructor. startRunform rethrows it
     * first, so the error reaches the user through the normal start-up alert.
     */
    private Exception	mConstructorException = null;

    // Internal objects
    protected final Main	        mMainApplet;
    /**
     * Produces the FRM- message texts used for alerts and console output.
     */
    protected final MessageGenerator mEMG;

    // Runform parameters
    protected String      mServerApp       = null;
    protected String      mServerArgs      = null;
    protected String      mClientBrowser   = null;
    protected int         mScreenRes       = 0;
    /**
     * Carries the value RUNFORM_HTTP_CONNECTION when a server URL or connectMode=http is present,
     * and RUNFORM_SOCKET_CONNECTION otherwise.
     */
    protected int         mConnectionType = 1;			//1:socket 3:HTTP 4:HTTPS
    protected boolean     mUseServerLang   = true;
    protected boolean     mEncodeURL       = false;
    protected boolean     mBIDIparenthesis = false;

    public static final int SMARTBAR_HEIGHT_SMALL	 = 1;
    public static final int SMARTBAR_HEIGHT_MEDIUM	 = 2;
    public static final int SMARTBAR_HEIGHT_LARGE	 = 3;
    public static final int SMARTBAR_HEIGHT_DYNAMIC	 = 4;

    /**
     * The smart bar and tree icon sizes take one of the SMARTBAR_HEIGHT_* values, parsed
     * case-insensitively from "medium", "large" or "dynamic". Any other value keeps SMALL.
     */
    protected int         mSmartBarHeight = SMARTBAR_HEIGHT_SMALL;
    protected int         mTreeIconHeight = SMARTBAR_HEIGHT_SMALL;
    protected boolean     mSmartBarIconScaling = true;
    protected boolean     mTreeIconScaling = true;
    protected String      mRunProductArgs  = null;
    protected String      mServerHost      = null;
    protected int         mServerPort      = 0;
    protected String      mServerURL       = null;
    /**
     * Set by extractSessionID from the "ifsessid=" URL parameter. showAlert appends it to error
     * details.
     */
    protected String      mSessionID       = null;

    private   Clipboard   mClipboard; // The clipboard

    // Keep track of registered colors, fonts, and handlers, and observers
    private int 				mColorIndex;
    /**
     * Format locale of the client, captured at construction. setBIDIText checks its uppercase form
     * for Arabic or Hebrew prefixes.
     */
    private Locale			mOrgPcLocale = null;
    /**
     * Server-sent FontEntry objects in arrival order. Font id n maps to element n-1, and id 0
     * means the default component font.
     */
    private Vector              mFontEntries;
    private FontEntry		    mDefaultFontEntry;
    /**
     * Parallel arrays from the "fontMap" registry entries. The application font name at index i
     * maps to the Java font name at the same index.
     */
    private String []			mAppFontNames;
    private String []			mJavaFontNames;
    private Registry			mRegistry;
    private Connection 			mServerConnection;
    /**
     * Keys are the Integer objects from IntegerUtils. The class table is filled on first sight of
     * a class id, and the handler table holds the live instances by handler id.
     */
    private Hashtable           mHandlerClassTable; //IntegerUtils, class that was defined with this id
    private Hashtable			mHandlerTable;      //IntegerUtils, object that was previously created
    /**
     * Before each send, onMessageReal asks these observers for their final messages and puts those
     * messages ahead of the new one.
     */
    private MessageHandler 		mMessageObserver;
    private MessageHandler 		mScrollObserver; // the component that is scrolling

    // Table mapping ColorIds to Color instances.
    private Color 	 	   	    mColorTable[] = new Color[256];
    // Optionally-specified overriding color table to be used by this dispatcher.
    private ColorTable          mColorTableOverride;

    /**
     * Text set by server property 286 and returned unchanged by getWorkingMsg.
     */
    private String				mWorkingMsg = "";

    /**
     * When true, onMessageReal does not pass the caller's message to the dispatcher, but a
     * blocking send still performs its round trip.
     */
    private boolean				mPlayTest;
    private boolean				mRecordNames;

    private LWWindow			mFrame; //Handle to the Frame
    private boolean             mCursorChanged;
    /**
     * Set at the start of startRunform and cleared on start-up failure, on send errors and in
     * shutdownRunform. Most send and receive paths return early once it is false.
     */
    private boolean             mDispatcherRunning; //is Forms dispatcher running?

	/**
	 * Becomes true when the initial message passes through onMessage. Until then, every other
	 * caller waits on mOnMessageThreadLock.
	 */
	private boolean				mRunformStarted;

    private Integer				mVGSVersion;

    // Stuff to handle the deferred message queue
    private int					mOnMessageEntryCount;
    /**
     * Depth of nested processEventStart and processEventEnd calls. While it is above zero, BLOCK
     * sends become ENQUEUE and set mBlockRequired.
     */
    private int					mProcessEventNesting;
    /**
     * Records that a blocking send was downgraded during an event. processEventEnd then issues one
     * blocking flush when the nesting returns to 0.
     */
    private boolean				mBlockRequired;
    /**
     * Set by SEND_NEXT and cleared before each round trip and by terminal codes 2 and 3. While it
     * stays true, the do-while in onMessageReal repeats the round trip.
     */
    private boolean				mMessageSentNext;
    /**
     * Set by SEND_SOFT_PUSH. Cleared by any blocking send. Otherwise it triggers
     * mFlushQueue.setFlush when the onMessage pass ends.
     */
    private boolean				mNeedDelayedFlush;

    // Used to keep track of the thread running onMessageReal.  Note that
    // multiple threads may enter onMessage(), but only one can proceed
    // past the beginning part.
    private Object				mOnMessageLock = new Object();
    /**
     * The thread currently inside onMessage's send loop, or null. Other threads that find it set
     * put their messages in mDeferredQueue instead.
     */
    private Thread				mOnMessageThread;
    /**
     * Guards mRunformStarted, mOnMessageThread, mProcessEventNesting and mDeferredQueue.
     * startRunform notifies on it once the initial message is out or start-up fails.
     */
    private Object				mOnMessageThreadLock;
    /**
     * Replaced by a fresh Vector whenever it is drained, so the sending thread works on a private
     * batch while new arrivals go to the new queue.
     */
    private Vector              mDeferredQueue;

    // Is the client in SDI mode
    private boolean             mClientSDIMode;
    private ComponentItem	    mFocusOwner;

    /**
     * Created at the start of startRunform but started as a thread only after the initial message
     * is sent. onMessage and onMessageReal use setFlush and clearFlush on it.
     */
    private FlushQueue			mFlushQueue;
    private Heartbeat			mHeartbeat;
    private IdleThread			mIdleThread;
    private ASyncThread			mASyncThread;
    /**
     * HTTP polling delay given to ASyncThread. It defaults to 5 when the parameter is missing or
     * not a number. A negative value stops startAsyncProcessing from creating the thread over
     * HTTP.
     */
    private int					mAsyncEventDelay;

    private boolean 			mUseLovButtons;
	private boolean				mUseRequiredFieldVA;
	private boolean				mUseRequiredBorderColor;

    /**
     * Built at most once in addElementToVAList. mCheckedRequiredBorder keeps the registry lookup
     * from repeating when no usable border color exists.
     */
    private OracleBorderPainter	mRequiredBorderPainter;
	private boolean             mCheckedRequiredBorder;

    private Color               mRequiredVABGColor;

    /**
     * Integer handler ids whose background is currently locked to the required-field color.
     */
    private Vector              mRequiredVAList = new Vector();

    private Color				mSelectedFgTabColor;
	private Color				mUnselectedFgTabColor;
	private Color				mSelectedBgTabColor;
	private Color				mUnselectedBgTabColor;

    private boolean				mTabBarTransparent;

    private Color				mPlaceholderColor;

	private Color               mLOVRowLineColor;

    /**
     * Filled lazily by getBorderColor, getBorderHighlightColor and getBorderRolloverColor, then
     * returned as is on every later call.
     */
    private Color				mHighlightColor;
    private Color				mRolloverColor;
    private Color				mBorderColor;

    /**
     * Set by showAlert. Once true, further alerts are suppressed, processSet stops reading,
     * onMessageReal destroys this Runform after its send, and shutdownRunform skips
     * destroyHandlers.
     */
    private boolean				mErrorOccured;

    private StatusBarInterface	mStatusBar;
    /**
     * Key code and modifier mask set by server property 176. isTabAccessKey compares key events
     * against them.
     */
    private int					mTabAccessKeyCode = 113;
    private int					mTabAccessModifiers;

    /**
     * Defaults to 4 until property 279 arrives. Surrogate pair support is accepted only when this
     * is above 1. compareStringAgainstMaxLength uses it as the worst-case bytes per character.
     */
    private int                 mMaxServerBytesPerChar = 4;
    private boolean             mSupportSurrogatePairs;

    private boolean				mObfuscateConcealedData;

    /**
     * Static, so the preload progress in run() is shared by every instance and thread. Each listed
     * class is requested once per class loader.
     */
    private static int			mWorkClassNumber=0;
    /**
     * Handler used as the target of the client time and monitoring messages sent in onMessageReal.
     * Those messages are skipped while it is null.
     */
    private MessageHandler		mRootWindow; // Where do asynchronous messages get sent?

	// This class needs a reference to the FormsDispatcher for
	// access to the connection
	protected FormsDispatcher 	mDispatcher = null;

	/**
	 * Makes shutdownRunform do its work only on the first call.
	 */
	private boolean				mShutdown = false;

	// Client time for end user monitoring
	private boolean				mClientTimeEnabled;
	/**
	 * mClientStartTime is set when property 524 arrives and again on the first reply of each
	 * processSet. The next blocking send reports the elapsed milliseconds in mClientTime.
	 */
	private int					mClientTime;
	private long				mClientStartTime;

	// Latency timing values
	public static final int		NUM_LATENCY_TICK_COUNT = 3;
	/**
	 * mLatencyResults holds twice mLatencyTickCount samples, filled by latencyTick. mLastLatency
	 * first holds the send time, then the elapsed time once property 519 is processed.
	 */
	private int					mLatencyTickCount;
	private int					mLatencyCurrentCount;
	private boolean				mLatencyTestRunning;
	private long				mLatencyResults[];
	private long				mLastLatency;

	// Operating system
    private String              mOSName = System.getProperty("os.name");
    private String              mOSVersion = System.getProperty("os.version");
    /**
     * While set, setWaitCursors and resetWaitCursors leave the busy cursor alone, so the global
     * wait cursor stays on across round trips.
     */
    private boolean 			mNonBlockingWaitCursor;
    /**
     * Remembers that painting was suspended, so resumePainting still resumes after the dispatcher
     * has stopped.
     */
    private boolean				mIsPaintSuspended;

    // Negotiated server charset
    private String              mServerCharset;
    /**
     * True only when the server charset name is exactly "UTF8", ignoring case. It selects the
     * UTF-8 byte count in compareStringAgainstMaxLength.
     */
    private boolean             mServerCharsetIsUTF8;

    private boolean				mScrollControl;

    // End user monitoring
    private Monitor	mMonitor;
    /**
     * Raw "EndUserMonitoringEnabled" value. createInitialMessage parses it as hexadecimal flags.
     */
    private String				mChronosEnabledParam;
    /**
     * One writer thread shared by all Runform instances. It is created or restarted under the
     * Runform.class lock in initMonitoring.
     */
    private static ChronosWriter      sChronosWriter;

    private String              mJavaScriptReturnValue = null;

    private boolean				mIsMouseDownMessageSent = false;

    /**
     * String literal that formatJSExpression makes the wrapped JavaScript evaluate to when the
     * expression throws.
     */
    public static final String ORACLE_FORMS_JS_ERROR = "ORACLE_FORMS_JS_ERROR";

	// Debug focus
	private boolean mLoggingEnabled;
	/**
	 * Created on demand by property 556 with a nonzero value, and dropped when the value is 0.
	 */
	private FocusLogger mFocusLogger;

    // Client SSO Session
    private boolean							mLogoutMsgSent;
	/**
	 * Set from ssoMode "webgate" or "true". It enables the logged-in check in onMessage and the
	 * isSSOLoggedIn test.
	 */
	private boolean 						mSSOSession;
	/**
	 * Cookie name prefixes and logout paths used to build the logout redirect in onUpdate
	 * (property 563) and onDestroy.
	 */
	private final static String 			OAM_COOKIE_PREFIX = "OAMAuthnCookie_";
	private final static String 			IDCS_COOKIE_PREFIX = "ORA_OCIS_CG_SESSION_idcs";
	private final static String 			LOGOUT_REDIRECT_IDCS = "/cloudgate/logout.html";
	private final static String 			POSTLOGOUT_IDCS = "postlogouturl";

    // hide Client Exceptions
    private boolean            				mHideClientExceptions = false;

	/**
	 * Focus target kept separately from mFocusOwner. This class only stores it for callers.
	 */
	private ComponentItem					mNextFocusOwner = null;

    /**
     * Cached input context for isInputLocaleCJK. clearInputContext forces a new lookup.
     */
    private InputContext                    mInputContext = null;

    /**
     * Reset to false at the start of every processMessage call. Handlers read and set it between
     * calls.
     */
    private boolean                         mSendKeyEventFlag = false;
	
    public boolean getSendKeyEventFlag() {
		return mSendKeyEventFlag;
	}

	public void setSendKeyEventFlag(boolean mSendKeyEventFlag) {
		this.mSendKeyEventFlag = mSendKeyEventFlag;
	}


    // Painting gradient correction
	private int mGradientRedOffset;
	/**
	 * Color deltas from the registry "gradient" section. They stay 0 when an entry is missing or
	 * not an integer.
	 */
	private int mGradientGreenOffset;
	private int mGradientBlueOffset;

	// Concealed data
	private char mPasswordChar;

    // Character Counter fontsize
    private int mCharCounterFontsize;

    // Luminance
    private int mDarkLuminance = 139;

    // New alert icons
    private Image[] mNewAlertImages = {null, null, null};

    // Font mapping values
    public static final int FONT_MAP_USAGE_NONE = 1;
	/**
	 * Only FULL changes behaviour in this class. In getJavaFontName it replaces unmapped
	 * application fonts with the default font name.
	 */
	public static final int FONT_MAP_USAGE_PARTIAL = 2;
	public static final int FONT_MAP_USAGE_FULL = 3;

	private int mFontMapUsage = FONT_MAP_USAGE_FULL;
	/**
	 * The URL of the last media request and the cached decision of the hostname verifier. play
	 * resets the cache, so each new playback checks its certificate once.
	 */
	private URL mAudioURL;
	private boolean mAudioHostnameChecked;
	private boolean mAudioHostnameAccepted;

    /**
     * Either reads applet parameters for a new session or, when oldDispatcher is given, copies the
     * connection and session settings from it. The shared state (tables, deferred queue, event
     * listeners) is initialised the same way in both cases.
     */
    protected Runform(Main applet, Runform oldDispatcher) {
        mHandlerTable = new Hashtable();
        mHandlerClassTable = new Hashtable();
        mColorTableOverride = null;
        mColorIndex = 0;

        mFontEntries = new Vector();
	    mPlayTest = false;

        this.mMainApplet = applet;
        this.mEMG = applet.getErrorMessageGenerator();

        // Hiding client exceptions removes stack traces and session details from alert dialogs.
        String param = this.mMainApplet.getParameter("hideClientExceptions");
        if (param != null && param.equalsIgnoreCase("true")) {
            mHideClientExceptions = true;
        }

		// A null oldDispatcher means a fresh session, so every parameter is read from the applet.
		if (oldDispatcher == null) {  // We're creating a real dispatcher

		    param = this.mMainApplet.getParameter("serverHost");
		    mServerHost = param;

		    // Use codeBase as default for serverHost.
		    if (mServerHost == null || mServerHost.equals("")) {
				  // With no serverHost parameter the code base host is used, and "unknown" if that
				  // is empty too.
				  mServerHost = this.mMainApplet.getCodeBase().getHost();
				  if (mServerHost == null || mServerHost.equals("")) mServerHost = "unknown";
		    }

		    param = this.mMainApplet.getParameter("printServerDetails");
		    if (param != null && (param.equals("0") || param.equalsIgnoreCase("false"))) mPrintSrvDetails = false;

		    param = this.mMainApplet.getParameter("serverPort");
		    if (param == null || param.equals("")) {
		    		// A missing port falls back to SocketConnection.NET_DEFAULT_PORT. A present
		    		// but non-numeric value throws NumberFormatException out of the constructor.
		    		mServerPort = Integer.parseInt(SocketConnection.NET_DEFAULT_PORT);
		    } else {
			    		mServerPort = Integer.parseInt(param);
            }

		    try {
		        // A failure is kept rather than thrown, so the constructor completes and
		        // startRunform reports it later.
		        mServerURL = this.mMainApplet.getServerURL();
		    } catch (Exception e) {
			    mConstructorException = e;
        		}

			param = this.mMainApplet.getParameter("scrollControl");
			// Note that the only values that count as "true" are a case-sensitive "yes" or "true"
			if (param != null && (param.equals("yes") || param.equals("true"))) mScrollControl = true;

			// An explicit clientDPI wins. An unparsable value falls back to the toolkit's screen
			// resolution.
			param = this.mMainApplet.getParameter("clientDPI");
			if( param != null && !param.equals("") )
			{
				try
				{
					mScreenRes = Integer.parseInt(param);
				}
				catch(NumberFormatException nfe)
				{
					mScreenRes = this.mMainApplet.getToolkit().getScreenResolution();
				}
			}
			else
			{
			    // clientDPIRatio is a percentage from 10 to 100, used only with a separate frame.
			    // The frame and the DPI are scaled by ratio divided by the frame's larger share of
			    // the screen. Example: an 800x500 frame on 1600x1000 usable bounds has equal
			    // shares of 0.5, so the width branch runs. A ratio of 60 gives a factor of 1.2:
			    // the frame becomes about 960x600 and 96 DPI becomes about 115.
			    mScreenRes =  this.mMainApplet.getToolkit().getScreenResolution();
			    param = this.mMainApplet.getParameter("clientDPIRatio");
			    if (getApplet().useSeparateFrame() && param != null && !param.equals("")) {
				    try {
					    double clientDPIRatio = Integer.parseInt(param) / 100.;
					    if (clientDPIRatio >= .1 && clientDPIRatio <= 1) {
						    int frameWidth = this.mMainApplet.getFrame().getSize().width;
						    int frameHeight = this.mMainApplet.getFrame().getSize().height;
						    double widthScreenPercentage = (double) frameWidth / GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().width;
						    double heightScreenPercentage = (double) frameHeight / GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().height;
						    if (heightScreenPercentage > widthScreenPercentage) {
							    mScreenRes *= (clientDPIRatio / heightScreenPercentage);
							    this.mMainApplet.getFrame().setSize((int) (frameWidth * (clientDPIRatio / heightScreenPercentage)),
									    (int) (frameHeight * (clientDPIRatio / heightScreenPercentage)));
						    } else {
							    mScreenRes *= (clientDPIRatio / widthScreenPercentage);
							    this.mMainApplet.getFrame().setSize((int) (frameWidth * (clientDPIRatio / widthScreenPercentage)),
									    (int) (frameHeight * (clientDPIRatio / widthScreenPercentage)));
						    }
						    this.mMainApplet.correctSize();
						    this.mMainApplet.correctMDISize();
						    param = this.mMainApplet.getParameter("centerOnStartup");
							if( param != null && param.trim().equalsIgnoreCase("true") )
								this.mMainApplet.centerMDI();
					    }
				    } catch (NumberFormatException nfe) {
					    // Nothing to do, the clientDPIRatio must be in an incorrect format
				    }
			    }

			}
			// Sizes other than medium, large and dynamic leave the default SMARTBAR_HEIGHT_SMALL.
			param = this.mMainApplet.getParameter("smartBarHeight");
			if (param != null) {
				if (param.equalsIgnoreCase("medium")) {
					mSmartBarHeight = SMARTBAR_HEIGHT_MEDIUM;
				} else if (param.equalsIgnoreCase("large")) {
					mSmartBarHeight = SMARTBAR_HEIGHT_LARGE;
				} else if (param.equalsIgnoreCase("dynamic")) {
					mSmartBarHeight = SMARTBAR_HEIGHT_DYNAMIC;
				}
			}
			param = this.mMainApplet.getParameter("smartBarIconScaling");
			if (param != null && (param.equalsIgnoreCase("false"))) mSmartBarIconScaling = false;

		    param = this.mMainApplet.getParameter("treeIconHeight");
			if (param != null) {
				if (param.equalsIgnoreCase("medium")) {
					mTreeIconHeight = SMARTBAR_HEIGHT_MEDIUM;
				} else if (param.equalsIgnoreCase("large")) {
					mTreeIconHeight = SMARTBAR_HEIGHT_LARGE;
				} else if (param.equalsIgnoreCase("dynamic")) {
					mTreeIconHeight = SMARTBAR_HEIGHT_DYNAMIC;
				}
			}
			param = this.mMainApplet.getParameter("treeIconScaling");
			if (param != null && (param.equalsIgnoreCase("false"))) mTreeIconScaling = false;


            // A server URL always means HTTP. extractSessionID first removes the ifsessid
            // parameter from it and stores the session id.
            String connectMode = null;
			if(mServerURL != null)
			{
				mServerURL = extractSessionID(mServerURL);
				connectMode = "http";
			}
			else
				connectMode = getApplet().getParameter("connectMode");

			if( connectMode != null && (connectMode.equalsIgnoreCase("http")) )
			    mConnectionType = RUNFORM_HTTP_CONNECTION;
			else
			    mConnectionType = RUNFORM_SOCKET_CONNECTION;

			// A non-numeric asyncEventDelay prints FRM-92430 and keeps the default of 5.
			param = getApplet().getParameter("asyncEventDelay");
			if (param == null || param.equals("")) mAsyncEventDelay = 5;
			else {
				try {
					mAsyncEventDelay = Integer.parseInt(param);
				} catch (NumberFormatException nfe) {
					mAsyncEventDelay = 5;
					System.out.println(mEMG.getMessage("FRM-92430", param, "asyncEventDelay", Integer.toString(mAsyncEventDelay)));
				}
			}

		    // Only an explicit "false" stops the server locale from being applied to the applet in
		    // onUpdate.
		    param = getApplet().getParameter("nlsLang");
    		if (param != null && param.equalsIgnoreCase("false")) {
    		    mUseServerLang = false;
    		}

    		mServerApp     = this.mMainApplet.getParameter("serverApp");
    		mServerArgs    = this.mMainApplet.getParameter("serverArgs");
    		mClientBrowser = this.mMainApplet.getParameter("clientBrowser");
    		String encodeURLstr = getApplet().getParameter("encodeURL");
    		mEncodeURL = false;
    		if (encodeURLstr != null && encodeURLstr.equalsIgnoreCase("true")) {
    		    mEncodeURL = true;
    		}

    		param = getApplet().getParameter("bidiparenthesis");
    		if (param != null && param.equalsIgnoreCase("true")) {
    		    mBIDIparenthesis = true;
    		}

    	} else {
		    // A copy takes only these fields. Parameters not listed here keep their field defaults
		    // in the new instance.
		    mServerHost       = oldDispatcher.mServerHost;
		    mServerPort       = oldDispatcher.mServerPort;
		    mServerURL        = oldDispatcher.mServerURL;
		    mSessionID        = oldDispatcher.mSessionID;
		    mScreenRes        = oldDispatcher.mScreenRes;
		    mConnectionType   = oldDispatcher.mConnectionType;
		    mUseServerLang    = oldDispatcher.mUseServerLang;
		    mServerApp        = oldDispatcher.mServerApp;
		    mServerArgs       = oldDispatcher.mServerArgs;
		    mClientBrowser    = oldDispatcher.mClientBrowser;
		    mAsyncEventDelay  = oldDispatcher.mAsyncEventDelay;
        mEncodeURL        = oldDispatcher.mEncodeURL;
        mScrollControl    = oldDispatcher.mScrollControl;
        mBIDIparenthesis  = oldDispatcher.mBIDIparenthesis;
        }

		mGradientRedOffset = 0;
		mGradientGreenOffset = 0;
		mGradientBlueOffset = 0;

		mCursorChanged     = false;

		mProcessEventNesting = 0;
	    mOnMessageEntryCount = 0;
	    mOnMessageThread = null;
	    mOnMessageThreadLock = new Object();
	    mDeferredQueue = new Vector();
	    mLatencyResults = null;
	    mLoggingEnabled = false;

		// Java versions written "1.x" with x below 7 use the applet locale. Otherwise
		// Locale.getDefault(Category.FORMAT) is called by reflection. For example, "1.6.0" yields
		// minor 6 and takes the first branch, while "11.0.2" does not start with "1." and takes
		// the reflective one.
		if(getJDKVersion().startsWith("1.") && Integer.parseInt(getJDKVersion().split("\\.")[1]) < 7) {
			mOrgPcLocale        = getApplet().getLocale();
		} else {
			try {
				Class cls = Class.forName("java.util.Locale$Category");
				Method method = Locale.class.getMethod("getDefault", cls);
				Object obj = cls.getField("FORMAT").get(null);
				mOrgPcLocale = (Locale) method.invoke(null, obj);
			} catch (Exception ex) {
				ex.printStackTrace(System.out);
			}
		}

		// Listening on the desktop component routes its UI events to processEventStart and
		// processEventEnd. Those methods ignore events from that component except TimerEvent.
		FocusUtils.disableDefaultKeyboardNavigation();
		((LWComponent)this.mMainApplet.getDesktop().getDesktopComponent()).addAnyEventListener(this);

	    // The cursor grab proxy component also gets this listener, and shutdownRunform removes it
	    // again.
	    FormMouseGrabProvider cgProvider = this.mMainApplet.getCursorGrabProvider();
	    if (cgProvider != null) {
	    		final Component gc = cgProvider.getProxyComponent();
	    		if (gc != null && gc instanceof LWComponent)
	    			((LWComponent)gc).addAnyEventListener(this);
	    }

        // Client SSO session
        mLogoutMsgSent = false;
        // "webgate" and "true" are the only values that enable the SSO checks.
        String ssoMode = getApplet().getParameter("ssoMode");
        if (ssoMode != null && (ssoMode.equalsIgnoreCase("webgate") || ssoMode.equalsIgnoreCase("true"))) mSSOSession = true;
    }

    /**
     * Applies client-side BIDI settings only when the server language is in use. Locale strings
     * starting with AR, IW or HE set the BIDI client locale and make spaces always become
     * non-breaking.
     */
    public void setBIDIText() {

    	String orgPcLocale = mOrgPcLocale.toString().toUpperCase();

		if (useServerLang()) {
    		// Setting BIDIText client locale for Arabic and Hebrew
			if (orgPcLocale.startsWith("AR") || orgPcLocale.startsWith("IW") || orgPcLocale.startsWith("HE"))
				BIDIText.setBIDIClientLocale(mOrgPcLocale);

			if (!getJDKVersion().startsWith("1.1") && (orgPcLocale.startsWith("AR") ||
					orgPcLocale.startsWith("IW") || orgPcLocale.startsWith("HE"))) {
				BIDIText.setAlwaysChangeSpaceToNBSpace(true);
			}
    	}
    }

    /**
     * Hebrew parenthesis swapping needs both a started runform and the bidiparenthesis parameter
     * set to "true".
     */
    public void checkAndSetBIDIParenthesis(boolean isRunformStarted) {

        if (isRunformStarted && mBIDIparenthesis) {
			BIDIText.setBIDIClientHebrewParenthesis(true);
    	}
    }

    public boolean isLoggingEnabled() {
    		return mLoggingEnabled;
    }

	// get FocusLogger instance private variable
	public FocusLogger getFocusLogger() {
		return mFocusLogger;
	}

    /**
     * Returns the captured format locale in uppercase, for example "ar_EG" becomes "AR_EG".
     */
    public String getOrgPcLocale() {
    	return mOrgPcLocale.toString().toUpperCase();
    }

    public boolean isRunning() {
        return mDispatcherRunning;
    }

    /* Goes through and actually destroys everything so memory leaks don't happen.
     */
    public void shutdownRunform() {

        // A second call returns at once, so the threads are killed and the fields nulled only
        // once.
        if (mShutdown) {
            return;
        }

        mShutdown = true;
		mDispatcherRunning = false;

        // Clearing the looper lets the flush queue thread stop before the connection is closed.
        if (mFlushQueue != null) {
            mFlushQueue.clearLooper();
        }

        // The heartbeat and idle threads are killed under their own monitors. The async thread is
        // notified after kill so that a thread waiting on it wakes and sees it was stopped. Errors
        // while disconnecting are ignored.
        if (mServerConnection != null) {
            try {
    		    if (mHeartbeat != null) { synchronized (mHeartbeat) { mHeartbeat.kill(); mHeartbeat = null; } }
    	    	if (mIdleThread != null) { synchronized (mIdleThread) { mIdleThread.kill(); mIdleThread = null; } }
				if (mASyncThread != null) {
					mASyncThread.kill();
					synchronized (mASyncThread) {
						mASyncThread.notify();
						mASyncThread = null;
					}
				}
                mServerConnection.disconnect();
            } catch (Exception e) {
            }
        }

		getApplet().getCursorGrabProvider().setBusy(false);

    	FormMouseGrabProvider cgProvider = mMainApplet.getCursorGrabProvider();
	    if (cgProvider != null) {
	    	final Component gc = cgProvider.getProxyComponent();
	    	if (gc != null && gc instanceof LWComponent)
	    		((LWComponent)gc).removeAnyEventListener(this);
	    }

        // Handlers are destroyed only after a clean session. After an error, the handler table is
        // left as it is.
        if (!hasErrorOccured()) {
            destroyHandlers();
        }

        mHandlerClassTable.clear();
		mDeferredQueue.removeAllElements();

		mRequiredVAList.removeAllElements();

        resetWaitCursors();

        // Every color slot is cleared before the array is released.
        for (int i = 0; i < mColorTable.length; i++)  {
            mColorTable[i] = null;
        }

        mKeyBinder = null;
        mFocusOwner = null;
        mServerConnection = null;
        mRegistry = null;
        mColorTable = null;
        mColorTableOverride = null;
        mVGSVersion = null;
        mClipboard = null;
        mDefaultFontEntry = null;
        mStatusBar = null;
        mRootWindow = null;
        mMessageObserver = null;
        mScrollObserver = null;
		mHandlerClassTable = null;
        mRequiredVABGColor = null;
		mRequiredBorderPainter = null;
        mRequiredVAList = null;

    }

    /**
     * Destroys all active handlers
     */
    public void destroyHandlers() {
        // The dispatcher itself is one entry in the table, so a size of 1 leaves nothing else to
        // destroy. Skipping self avoids calling this object's onDestroy, which would run
        // destroyRunform again.
        if (mHandlerTable == null) return;
        if (mHandlerTable.size() > 1) {
            Enumeration keys = mHandlerTable.keys();
            while(keys.hasMoreElements()) {
                MessageHandler mh = (MessageHandler) mHandlerTable.get(keys.nextElement());
                if (mh != null && mh != this) {
                    mh.onDestroy();
                }
            }
        }

        mHandlerTable.clear();
        mHandlerTable = null;
        // Resetting the error flag lets a later showAlert open a dialog again.
        mErrorOccured = false;
    }

    /**
     * Performs the start-up sequence in order, then releases the threads waiting in onMessage. Any
     * failure stops the dispatcher, wakes those threads and reports the problem.
     */
    protected void startRunform() {

		// The busy cursor stays on until the first round trip resets it or start-up fails.
		getApplet().getCursorGrabProvider().setBusy(true);

        try {
		    mDispatcherRunning = true;

            mFlushQueue = new FlushQueue(this);

        			// Check if we had a connection problem
        			if(mConstructorException != null) throw mConstructorException;

					// With webUtilVersion=true the WebUtil version is looked up before anything
					// else starts.
					String param = getApplet().getParameter("webUtilVersion");
    				if (param != null && (param.equalsIgnoreCase("true"))) RegisterWebUtil.getWebutilVersion();

			// The order matters. The registry must exist before any step reads preferences. The
			// connection must exist before the dispatcher handler is registered and messages flow.
			// The color and font tables must be filled before createInitialMessage reads them. The
			// heartbeat and idle threads start before the first round trip.
			initClipboard();
			initRegistry();
            initAlertIcons();
            initCharCounterFontsize();
		    initConnection();
		    initDispatcher();
		    initColorTable();

		    initFontTable();

                    initHeartBeat();
                    initIdleThread();

			initGradient();
            initTabLabelColors();
            initPlaceholderColor();
			initLOVRowLineColor();
			initPasswordChar();
            initDarkLuminance();
	    initBorderDrawing();

	    initAppUIPrefs();

		initKeyBinder();
		initMonitoring();
		// onMessage lets this message through because its first property is 268 and it is
		// addressed to handler id 1. It also sets mRunformStarted.
		sendInitialMessage();

			// Notify threads waiting in onMessage() that it's OK to proceed
			synchronized (getOnMessageThreadLock()) {
			    // Waiting senders now see mRunformStarted and continue.
			    getOnMessageThreadLock().notifyAll();
			}

		// start the request queue
		    new Thread(mFlushQueue, "Flush Queue").start();

		} catch (Throwable t) {

			// Clearing the running flag under the lock and notifying makes every waiting onMessage
			// caller return without sending.
			synchronized (getOnMessageThreadLock()) {
			    mDispatcherRunning = false;
			    getOnMessageThreadLock().notifyAll();
			}

			getApplet().exitSplashscreen();

			getApplet().getCursorGrabProvider().setBusy(false);

			// FRM-93143 hands control to the updater unless fsalEnableAutoUpdate is "false". Any
			// other failure shows FRM-92090 and destroys this Runform.
			if (t.getMessage() != null && t.getMessage().startsWith("FRM-93143") && !("false".equalsIgnoreCase(mMainApplet.getParameter("fsalEnableAutoUpdate")))){
				new DelegateToUpdater(this).handleUpdate();
			}else{
				showAlert(mEMG.getMessage("FRM-92090"), t);
				killRunform();
			}
        }

    }

    /**
     * Teardown is delegated to the applet, which receives this instance.
     */
    public void killRunform() {
    		// The applet object does all the real work
			getApplet().destroyRunform(this);
    }

    /**
     * Creates initial message that is sent to server.
     */
     protected Message createInitialMessage() throws Exception {
	    // Collects the client capabilities the server needs to start a session: screen metrics,
	    // colors, default font, character cell size, locale and time zone hints, and option flags.
	    Toolkit toolkit = getApplet().getToolkit();

        Message msg = new Message(this);
        Dimension dim = toolkit.getScreenSize();

        // Property 268 must stay first: onMessage recognises the initial message by
        // getPropertyAt(0) == 268.
        msg.add(268, Version.getInteger());

        String param = getApplet().getParameter("hideAppletVersion");
        if (param == null || !(param.equalsIgnoreCase("true"))) {
   			System.out.println(mEMG.getMessage("FRM-92812", Version.getString()));
		}
        // A zero resolution is replaced by 100 so that the later division by mScreenRes is never
        // by zero.
        if (mScreenRes == 0) mScreenRes = 100;
        msg.add(263,  new Point(mScreenRes,mScreenRes));
        msg.add(264,  new Point(dim.width, dim.height));
        String serverArgs       = this.mServerArgs;
	    if (serverArgs != null) {
			serverArgs = serverArgs.trim();
		    if (serverArgs.length() > 0) {
    	            // Trimmed server arguments are sent prefixed with "server ". Blank arguments
    	            // are omitted.
    	            msg.add(265, "server " + serverArgs);
		    }
	    }

        msg.add(266, 256);

        // Each registered color is sent as a 24-bit RGB integer. For example Color.orange, whose
        // getRGB is 0xFFFFC800, is sent as 0x00FFC800.
        for (int i = 0; i < mColorIndex; i++) {
            Color color = getColorEntry(i);
            msg.add(284, IntegerUtils.getInteger(color.getRGB() & 0x00FFFFFF));
        }

        msg.add(383, mDefaultFontEntry.mName);
        msg.add(377, IntegerUtils.getInteger(mDefaultFontEntry.mSize));
        msg.add(378, mDefaultFontEntry.mStyle);
        msg.add(379, mDefaultFontEntry.mWeight);

        // The default font also becomes the UI default for title bars, menu bars, popup menus and
        // windows.
        Font defFnt = mDefaultFontEntry.getFont(false); /* Default font entry not in buffer mode */

	    UIManager.getDefaults().put("TitleBar.font", defFnt);
	    UIManager.getDefaults().put("MenuBar.font", defFnt);
        UIManager.getDefaults().put("PopupMenu.font",defFnt);

	    if (!this.mMainApplet.getMDIContainer().isGuiModeNorthPaneLess()) //Only if GUI mode is not "web"
	            this.mMainApplet.getMDIContainer().setDefaultMenuBar(this.mMainApplet.createDefaultMenuBar());

		UIManager.getDefaults().put("Window.font", defFnt);
	    FontMetrics fm = this.mMainApplet.getMDIContainer().getFontMetrics(defFnt);

	    // The cell width blends the width of 'e' with the widest glyph. Example: charWidth 7 and
	    // maxWidth 15 give 7 + 8/4 = 9. When both are 8, the width becomes (int)(8 * 1.2) = 9.
	    int charWidth = fm.charWidth('e'); //This is supposed to be an average char width
        int maxWidth = fm.getMaxAdvance();

        if (maxWidth == -1) {
            maxWidth = fm.charWidth('W');
        }

        if (charWidth != maxWidth) {
            charWidth = charWidth + (maxWidth - charWidth) / 4;
        } else {
             charWidth = (int) (charWidth * 1.2);
        }

        int resX = charWidth, resY;

	    // Windows uses 1.6 times the font height, other systems 1.45. A height of 16 gives 25 on
	    // Windows.
	    if (mOSName.startsWith("Windows")) {
		    resY = (int)(fm.getHeight() * 1.6); //Heuristic factor for Windows.
	    }
	    else {
		    resY = (int)(fm.getHeight() * 1.45); // Factor for other platforms
	    }
        // Cell sizes are converted from pixels to points. Example at 96 DPI: resX 9 becomes
        // 9*72/96 = 6 and resY 25 becomes 18, with integer division truncating.
        msg.add(267, new Point(resX * 72 / mScreenRes, resY * 72 / mScreenRes));

		// Check to see if a Hebrew/Arabic locale is being used
		String languageStr = Locale.getDefault().getLanguage();
		// Arabic and Hebrew default languages ("ar", "he", "iw") add property 290 with the value
		// 1.
		if ( languageStr.equals("ar") || languageStr.equals("he") || languageStr.equals("iw") )
			msg.add(290, IntegerUtils.getInteger(1) );

   	    // The server is told whether required fields get either visual attribute: the background
   	    // color or the border color.
   	    msg.add(291, (mUseRequiredFieldVA || mUseRequiredBorderColor));

		param = mMainApplet.getParameter("serverUserParams");
		if (param != null && !param.equals("")) {
			msg.add(510, param);
		}

		param = mMainApplet.getParameter("datetimeLocalTZ");
		if (param != null && !param.equals("")) {
			msg.add(529, param);
		}
		// The client's default time zone id is always sent. The optional datetimeLocalTZ parameter
		// goes separately under 529.
		msg.add(530, TimeZone.getDefault().getID());

		// pingStats=true runs the TCP connect timing in pingServer before the message is returned.
		param = mMainApplet.getParameter("pingStats");
		if (param != null && param.equalsIgnoreCase("true"))
		{
         	pingServer();
		}

	    // Setup end user monitoring
		if (mMonitor != null) {
			// The monitoring flags are parsed as hexadecimal, so "1f" gives 31. "true" turns every
			// flag on as 0xffff, and any other non-hex value disables monitoring for the session.
			Integer flags = null;

			try {
				flags = Integer.parseInt(mChronosEnabledParam, 16);
			} catch (Exception e) {
				if (!mChronosEnabledParam.equalsIgnoreCase("true")) {
					// In this case, not go on to monitor
					mMonitor = null;
				} else {
					// If the param is TRUE, turn all monitors on
				    flags = 0xffff;
				}
			}
			if (mMonitor != null) {
				msg.add(540, flags);
				msg.add(536, mMonitor.getBlockStart());
			}
		}

		// JavaScript event support and whether heartbeats block on JavaScript are taken from the
		// applet.
		msg.add(550, getApplet().isJavascriptEventEnabled());
		msg.add(552, getApplet().isHeartBeatBlockedByJavaScript());

		if (getApplet().isWebstartRequest()) msg.add(564, Boolean.TRUE);
		if(getApplet().isStandAloneAppRequest()) msg.add(565, Boolean.TRUE);

        // Sends the client's java.version property under 584.
        msg.add(584, System.getProperty("java.version"));

        // Sending table id to server if present in clipboard.
        String clipboardtable = getClipboardString();
        // Clipboard text of exactly six characters that parses as an integer is sent under 595.
        // For example "004217" sends 4217, and anything else is skipped silently.
        if (clipboardtable != null && clipboardtable.length() == 6 ){
            try{
                msg.add(595, Integer.valueOf(clipboardtable));
            }catch (NumberFormatException n){
            }
        }

        return msg;
    }

    /* ============================================================== */
    /* Operations, called from the startRunform                       */
    /* ============================================================== */

    /**
     * Initializes the registry.
     */
    private void initRegistry() throws Exception {
        // The same registry also serves FormsImageLoader for image lookups.
        mRegistry = getApplet().getRegistry(getRegistryName());
        /* We also privately use the registry for image loading. */
        FormsImageLoader.sharedInstance().setRegistry(mRegistry);
    }

    /**
     * Initializes the clipboard.
     */
    private void initClipboard() {
        // The system clipboard is reached through ClipboardProxy. Clipboard methods here catch
        // IllegalStateException when it is unavailable.
        mClipboard = ClipboardProxy.getSystemClipboard();
    }

    /**
     * Initializes the connection.
     */
    private void initConnection() throws Exception {
		// Maps the Runform connection constants to the dispatcher's codes: socket to 1, HTTP to 2.
		int connectionType = 2;
		try {
			switch (mConnectionType) {
				case RUNFORM_SOCKET_CONNECTION: connectionType = 1;	break;
				case RUNFORM_HTTP_CONNECTION: connectionType = 2;	break;
				default: throw new IllegalArgumentException("Invalid mConnectionType");
            }

		// An optional message listener class is built through its no-argument constructor. A
		// missing class, an instantiation failure or a linkage Error is logged, and the connection
		// proceeds without a listener. Other reflective failures, such as a missing constructor,
		// reach the outer handler and abort the connection.
		String listenerClassName = mMainApplet.getParameter("formsMessageListener");
		FormsMessageListener formsMessageListener = null;
		if (listenerClassName != null && ! listenerClassName.equals("")) {
			Throwable theException = null;
			String errorMessageLabel = null;
			try {
				formsMessageListener = (FormsMessageListener) Class.forName(listenerClassName).getDeclaredConstructor().newInstance();
			} catch (ClassNotFoundException e) {
				errorMessageLabel = "FRM-92420";
			} catch (InstantiationException e) {
				errorMessageLabel = "FRM-92421";
			} catch (Error e) {
				theException = e;
				errorMessageLabel = "FRM-92422";
			}

			if (errorMessageLabel != null ) {
				System.out.println(mEMG.getMessage(errorMessageLabel, listenerClassName));
				if (theException != null) theException.printStackTrace(System.out);
			}
		}

	    // A fresh FormsDispatcher opens the connection in init. No translated phrase generator is
	    // passed, and this Runform serves as its environment.
	    mDispatcher = new FormsDispatcher();

			mDispatcher.init(connectionType,
    						  mServerHost,
    						  mServerPort,
    						  mServerURL,
							  null, // No translated phrase generator
							  formsMessageListener,
							  this, // Dispatcher environment
	    							mPrintSrvDetails);
			mServerConnection = mDispatcher.getConnection();

		// Notify the FormMessageListener (if present) of the successfully established connection
		if (formsMessageListener != null) {
			// The listener gets the dispatcher only after the connection has been established.
			formsMessageListener.init(mDispatcher);
		}

        } catch (Throwable e) {
            // Messages already starting with "FRM-" pass through unchanged. Otherwise a code is
            // chosen: FRM-92060 or FRM-92050 with host and port for socket mode, FRM-92062 or
            // FRM-92052 with the URL cut at its first '?' for URL mode. A missing host is reported
            // as "Local".
            String message = e.getMessage();

            if (message == null || !message.startsWith("FRM-")) {
                if (mServerURL == null) {
                    String msgCode;
                    if ((e instanceof MalformedURLException) ||
                        (e instanceof UnknownHostException)) {
                        msgCode = "FRM-92060";
                    } else {
                        msgCode = "FRM-92050";
                    }

                    String nonNullHost = (mServerHost == null) ? "Local" : mServerHost;
			                message = mEMG.getMessage(msgCode, nonNullHost, (Object) (mServerPort));
                } else {
                    // The port is irrelevant for a URL connection
                    String msgCode;
                    if ((e instanceof MalformedURLException)) {
                        msgCode = "FRM-92062";
                    } else {
                        msgCode = "FRM-92052";
                    }
                    int idx = mServerURL.indexOf("?");
                    String urlPart;
                    if (idx > 0)
                        urlPart = mServerURL.substring(0, idx);
                    else
                        urlPart = mServerURL;
                    message = mEMG.getMessage(msgCode, urlPart, (Object) null);
                }
            }

            // The original throwable stays as the root cause, which exceptionToString later prints
            // in alert details.
            throw new RunformException(message, e); // Rethrow a better exception
        }
    }


    /**
     * Initialize the dispatcher and its handlers.
     */
    private void initDispatcher() throws Exception {
        // After these two calls, messages for handler id 1 reach this object's onUpdate, onGet and
        // the other handler methods.
        registerHandlerClass(Runform.DSP_DISPATCHER_CLASSID);
        registerHandler(Runform.DSP_DISPATCHER_ID, this);
    }

	/* Color Table Support */

    private void initColorTable() {
		// Fill the color table. NB: Make sure that the array
		// is large enough to hold all these entries.

		addColorEntry(Color.black);
		// Together with black, these thirteen colors take ids 0 to 12 in this exact order, and
		// createInitialMessage sends them in the same order.
		addColorEntry(Color.blue);
		addColorEntry(Color.cyan);
		addColorEntry(Color.darkGray);
		addColorEntry(Color.gray);
		addColorEntry(Color.green);
		addColorEntry(Color.lightGray);
		addColorEntry(Color.magenta);
		addColorEntry(Color.orange);
		addColorEntry(Color.pink);
		addColorEntry(Color.red);
		addColorEntry(Color.white);
		addColorEntry(Color.yellow);
		// Ids 246 to 255 are fixed: look-and-feel intensities and pinstripes, then the IView
		// default color at 255.
		UIDefaults defaults = UIManager.getLookAndFeel().getDefaults();

		mColorTable[246] = defaults.getColor(LookAndFeel.VERY_DARK_INTENSITY);
		mColorTable[247] = defaults.getColor(LookAndFeel.CONTROL);
		mColorTable[248] = defaults.getColor(LookAndFeel.DARK_INTENSITY);
		mColorTable[249] = defaults.getColor(LookAndFeel.NORMAL_INTENSITY);
		mColorTable[250] = defaults.getColor(LookAndFeel.PINSTRIPE1);
		mColorTable[251] = defaults.getColor(LookAndFeel.PINSTRIPE1);
		mColorTable[252] = defaults.getColor(LookAndFeel.PINSTRIPE2);
		mColorTable[253] = defaults.getColor(LookAndFeel.PINSTRIPE3);
		// Id 254 is the look-and-feel's fourth pinstripe when hasOracleLF() is true, and the
		// system text highlight color otherwise.
		if (getApplet().hasOracleLF()) {
			mColorTable[254] = defaults.getColor(LookAndFeel.PINSTRIPE4);
		} else {
			mColorTable[254] = SystemColor.textHighlight; // ColorID 254
		}

		mColorTable[255] = IView.DEFAULT_COLOR; // ColorID 255

		// The "colorTable" parameter names a ColorTable class whose entries take precedence in
		// getColorEntry. Any failure, including a missing parameter, leaves no override.
		try {
			mColorTableOverride = ( ColorTable) Class.forName(getApplet().getParameter("colorTable")).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			//Don't use an overriding color table.
		}
    }

    /* Font Support */

    private void initFontTable() throws Exception {
        String name, value;
        int    size;
        byte   style, weight;

        // A missing default name becomes "Serif". A size that is missing or not numeric becomes
        // 1000 hundredths, i.e. 10 pt. Style and weight go through parseFontAttr, so "BOLD" gives
        // FONT_WEIGHT_BOLD.
        name = mRegistry.getEntry("fontMap", Runform.DSP_SYSPREFS_DFLT_FONTNAME);

        if (name == null) {
            name = "Serif";
        }

        value = mRegistry.getEntry("fontMap", Runform.DSP_SYSPREFS_DFLT_FONTSIZE);
        try {
            size = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            size = 1000; // Font size of 10pt
        }

        value = mRegistry.getEntry("fontMap", Runform.DSP_SYSPREFS_DFLT_FONTSTYLE);
        if (value != null) {
            style = (byte) parseFontAttr(value);
        } else {
            style = FONT_PLAIN;
        }
        value = mRegistry.getEntry("fontMap", Runform.DSP_SYSPREFS_DFLT_FONTWEIGHT);
        if (value != null) {
            weight = (byte) parseFontAttr(value);
        } else {
            weight = FONT_PLAIN;
        }

        // Both name lists must be present in "fontMap": parseFontNames hands the value to
        // StringTokenizer, which throws NullPointerException for null and aborts startRunform.
        mAppFontNames = parseFontNames(mRegistry.getEntry("fontMap", Runform.DSP_SYSPREFS_APPFONTNAMES));
        mJavaFontNames = parseFontNames(mRegistry.getEntry("fontMap", Runform.DSP_SYSPREFS_JAVAFONTNAMES));

        mDefaultFontEntry = new FontEntry(name, size, style, weight, FONT_WEIGHT_MEDIUM, 0, this);

		// Only "none" or "partial", ignoring case, lower the mapping usage. Anything else,
		// including a missing entry, means FULL.
		value = mRegistry.getEntry("fontMap", Runform.DSP_SYSPREFS_FONTMAPUSAGE);
		if (value != null && value.equalsIgnoreCase("none")) mFontMapUsage = FONT_MAP_USAGE_NONE;
		else if (value != null && value.equalsIgnoreCase("partial")) mFontMapUsage = FONT_MAP_USAGE_PARTIAL;
		else mFontMapUsage = FONT_MAP_USAGE_FULL;
    }

    /* Application UI (app.ui) Preferences */
	private void initAppUIPrefs() {
        String usePref;

        // Only "true" enables LOV buttons and the required-field background. Any non-empty border
        // color value enables the border mode, even if it later fails to parse.
        usePref = mRegistry.getEntry("app.ui", APP_UI_PREFS_LOVBUTTONS);
        if (usePref != null && usePref.equalsIgnoreCase("true")) mUseLovButtons = true;

        usePref = mRegistry.getEntry("app.ui", APP_UI_PREFS_REQFIELDVA);
        if (usePref != null && usePref.equalsIgnoreCase("true")) mUseRequiredFieldVA = true;

        usePref = mRegistry.getEntry("app.ui", APP_UI_PREFS_REQFIELDVABORDERCOLOR);
        if (usePref != null && !usePref.equals("")) {
            mUseRequiredBorderColor = true;
        }
	}

    /* Tab Label Color Registry entries */
    private void initTabLabelColors() {
		String colorStr;

		// Each tab label color goes through readRegistryColor and is null when the entry is
		// missing or unreadable.
		colorStr = mRegistry.getEntry("tabLabel", "selectedFgColor");
		mSelectedFgTabColor = readRegistryColor(colorStr);

		colorStr = mRegistry.getEntry("tabLabel", "unselectedFgColor");
		mUnselectedFgTabColor = readRegistryColor(colorStr);

		colorStr = mRegistry.getEntry("tabLabel", "selectedBgColor");
		mSelectedBgTabColor = readRegistryColor(colorStr);

		colorStr = mRegistry.getEntry("tabLabel", "unselectedBgColor");
		mUnselectedBgTabColor = readRegistryColor(colorStr);

        // Tab bar transparency
		colorStr = mRegistry.getEntry("tabBar", "transparent");
		// Only "TRUE", ignoring case, makes the tab bar transparent.
		if (colorStr != null && colorStr.equalsIgnoreCase("TRUE"))
			mTabBarTransparent = true;
    }

	/* Placeholder Color Registry entry */
	private void initPlaceholderColor() {
		String colorStr = mRegistry.getEntry("placeholder", "color");
		mPlaceholderColor = readRegistryColor(colorStr);
	}

    /* LOV Row Line Color Registry entry */
	private void initLOVRowLineColor() {
		String colorStr = mRegistry.getEntry("lovRowLine", "color");
		mLOVRowLineColor = readRegistryColor(colorStr);
	}

	/* This method is used to specify a Color based on values defined in the registry */
    private Color readRegistryColor(String colorStr) {
		// With hasOracleLF() true, names such as "OLAFDark" or "OLAF2" resolve to look-and-feel
		// colors. Otherwise, or when no name matches, the value is read as "r,g,b": "255, 128, 0"
		// gives Color(255,128,0). Fewer than three numbers, non-numbers or components outside 0 to
		// 255 give null.
		Color color = null;
		if (getApplet().hasOracleLF() && colorStr != null) {
                     UIDefaults defaults = UIManager.getLookAndFeel().getDefaults();
                     if (colorStr.equalsIgnoreCase("OLAFVeryDark")) {
                         color = defaults.getColor(LookAndFeel.VERY_DARK_INTENSITY);
                     } else if (colorStr.equalsIgnoreCase("OLAFVeryLight")) {
                         color = defaults.getColor(LookAndFeel.CONTROL);
                     } else if (colorStr.equalsIgnoreCase("OLAFDark")) {
                         color = defaults.getColor(LookAndFeel.DARK_INTENSITY);
                     } else if (colorStr.equalsIgnoreCase("OLAFLight")) {
											color = defaults.getColor(LookAndFeel.NORMAL_INTENSITY);
										} else if (colorStr.equalsIgnoreCase("OLAF0")) {
											color = defaults.getColor(LookAndFeel.PINSTRIPE1);
										} else if (colorStr.equalsIgnoreCase("OLAF1")) {
											color = defaults.getColor(LookAndFeel.PINSTRIPE1);
										} else if (colorStr.equalsIgnoreCase("OLAF2")) {
											color = defaults.getColor(LookAndFeel.PINSTRIPE2);
										} else if (colorStr.equalsIgnoreCase("OLAF3")) {
											color = defaults.getColor(LookAndFeel.PINSTRIPE3);
										} else if (colorStr.equalsIgnoreCase("OLAF4")) {
											color = defaults.getColor(LookAndFeel.PINSTRIPE4);
										}
								}

		// The numeric parse runs whenever the named lookup produced nothing, so "12,34,56" works
		// under both looks.
		if (color == null && colorStr != null) {
			StringTokenizer tokenizer = new StringTokenizer(colorStr, ",");
			try {
				int r = Integer.parseInt((tokenizer.nextToken()).trim());
				int g = Integer.parseInt((tokenizer.nextToken()).trim());
				int b = Integer.parseInt((tokenizer.nextToken()).trim());
				color = new Color(r, g, b);
			} catch (Exception e) {} // Just catch and return null if the Color can't be correctly read
		}

		return color;
	}

	/**
	 * Missing or non-integer deltas leave the offset at 0.
	 */
	private void initGradient() {
		String entry;

		entry = mRegistry.getEntry("gradient", "redDelta");
		try {
		    if (entry != null) {
		        mGradientRedOffset = Integer.parseInt(entry);
		    }
		} catch (NumberFormatException nfe) {
		}

		entry = mRegistry.getEntry("gradient", "greenDelta");
		try {
		    if (entry != null) {
		        mGradientGreenOffset = Integer.parseInt(entry);
		    }
		} catch (NumberFormatException nfe) {
		}

		entry = mRegistry.getEntry("gradient", "blueDelta");
        try {
		    if (entry != null) {
		        mGradientBlueOffset = Integer.parseInt(entry);
		    }
		} catch (NumberFormatException nfe) {
		}
	}

    /**
     * Only an explicit "false" turns off drawing of the matching applet border side.
     */
    private void initBorderDrawing() {

        String entry = null;
        entry = mRegistry.getEntry("border", "top");
        if (entry != null && entry.equalsIgnoreCase("false")) {
            getApplet().setDrawTopBorder(false);
        }
        entry = mRegistry.getEntry("border", "bottom");
        if (entry != null && entry.equalsIgnoreCase("false")) {
            getApplet().setDrawBottomBorder(false);
        }
        entry = mRegistry.getEntry("border", "left");
        if (entry != null && entry.equalsIgnoreCase("false")) {
            getApplet().setDrawLeftBorder(false);
        }
        entry = mRegistry.getEntry("border", "right");
        if (entry != null && entry.equalsIgnoreCase("false")) {
            getApplet().setDrawRightBorder(false);
        }
    }

    /**
     * "legacy" leaves all three slots null. Otherwise the stop, caution and note images are loaded
     * in that order.
     */
    private void initAlertIcons() {
        String entry = mRegistry.getEntry("icons", "style");
        if (entry != null && entry.trim().toLowerCase().equals("legacy")) {
            // keep old icons
        } else { // newstyle icons
            mNewAlertImages[0]  = getApplet().getDefaultImage("stop");
            mNewAlertImages[1]  = getApplet().getDefaultImage("caution");
            mNewAlertImages[2]  = getApplet().getDefaultImage("note");
        }
    }

    /**
     * The registry size is in hundredths of a point and is divided down with truncation: "1150"
     * gives 11. A missing entry makes parseInt throw NumberFormatException, which gives 1000 and
     * then 10.
     */
    private void initCharCounterFontsize() {
        String value = mRegistry.getEntry("charCounter", "defaultSize");
        int size = 0;

        try {
            size = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            size = 1000; // Font size of 10pt
        }
        mCharCounterFontsize = size / 100;
    }

    /**
     * A value that is missing or not a number returns early. Numbers outside 0 to 255 are ignored,
     * so mDarkLuminance stays at 139 in both cases.
     */
    private void initDarkLuminance() {
        String value = mRegistry.getEntry("luminance", "dark");
        int luminance = 139; // Dark (linen) equivalent to HSB luminance of 0.545

        try {
			luminance = Integer.parseInt(value);
        } catch (NumberFormatException e) {
			// Don't change the luminance if the registry value is not a number
			return;
        }

        // Only change the luminance if the registry value is in the valid range
		if (luminance >= 0 && luminance <= 255) {
	   		mDarkLuminance = luminance;
		}
    }

	/**
	 * Only the first character of the registry value is used. An empty or missing value leaves the
	 * char field at its default.
	 */
	private void initPasswordChar() {
		String passwordChar = mRegistry.getEntry("concealedData", "character");
		if (passwordChar != null && passwordChar.length() > 0) {
		    mPasswordChar = passwordChar.charAt(0);
		}
	}

	/* HeartBeat thread -- look at heartBeat and maxEventWait parameters */
	private void initHeartBeat() {
        // heartBeat is in minutes, while maxEventWait is used unscaled as milliseconds. The
        // smaller one wins when maxEventWait is set. Example: heartBeat "0.5" gives 30000 ms, and
        // maxEventWait "10000" lowers the period to 10000. Both missing give 120000.
        double duration = 0.0, breakInterval = 0.0;
        boolean useBreakInterval = false;

		if (mHeartbeat == null) {
	    	String hbInterval = getApplet().getParameter("heartBeat");
			String hbBreakInterval = getApplet().getParameter("maxEventWait");
			duration = 120.0 * 1000.0; // two min in millis
			breakInterval = duration;

			if (hbBreakInterval != null && !hbBreakInterval.equals("")) {
				try {
					breakInterval = (new BigDecimal(hbBreakInterval)).doubleValue();
					useBreakInterval = true;
				} catch (Exception e) { breakInterval = duration; }
			}

			if (hbInterval != null && !hbInterval.equals("")) {
    			try {
					duration = (new BigDecimal(hbInterval)).doubleValue();
					duration *= 60.0 * 1000.0; //Multiply by 60 (for minutes), 1000 (for millis).
    			} catch (Exception e) { duration = 120.0 * 1000.0; }
    		}

			if (useBreakInterval && (breakInterval <= duration)) duration = breakInterval;

			// Periods below 250 ms print FRM-92431 but are still used.
			if (duration < 250) System.out.println(mEMG.getMessage("FRM-92431"));
			mHeartbeat = new Heartbeat(this, (long) duration);
			new Thread(mHeartbeat, "HeartBeat").start();
		}
	}

	/**
	 * Restarts the heartbeat with a period sent by the server in seconds. Example: 30 s gives
	 * 30000 ms, below a heartBeat of "2" (120000 ms), so 30000 is used. Zero falls back to the
	 * maxEventWait parameter or 120000. A negative value returns before the old thread is killed.
	 */
	private void resetHeartbeatThreadDuration(BigDecimal sec) {
        double duration = 0.0, breakInterval = 0.0, maxEventWait = 0.0;
    	String hbInterval = getApplet().getParameter("heartBeat");
		String hbBreakInterval = getApplet().getParameter("maxEventWait");
		duration = 120.0 * 1000.0;
		breakInterval = (sec.doubleValue()) * 1000.0;
		maxEventWait = duration;
		if (breakInterval < 0) return;

		if (mHeartbeat != null) { synchronized ( mHeartbeat) {mHeartbeat.kill(); mHeartbeat = null; } }

		if (hbInterval != null && !hbInterval.equals("")) {
			try {
				duration = (new BigDecimal(hbInterval)).doubleValue();
				duration *= 60.0 * 1000.0; //Multiply by 60 (for minutes), 1000 (for millis).
			} catch (Exception e) { duration = 120.0 * 1000.0; }
		}

		if (hbBreakInterval != null && !hbBreakInterval.equals("")) {
			try {
				maxEventWait = (new BigDecimal(hbBreakInterval)).doubleValue();
			} catch (Exception e) { maxEventWait = duration; }
		}

		if (breakInterval == 0) breakInterval = maxEventWait;

		if (breakInterval <= duration) duration = breakInterval;

		if (duration < 250) System.out.println(mEMG.getMessage("FRM-92431"));
		mHeartbeat = new Heartbeat(this, (long) duration);
		new Thread(mHeartbeat, "HeartBeat").start();
	}

    /* IdleTimeout thread */
    private void initIdleThread() {
        // idleTimeout is in seconds, so "900" gives 900000 ms. A missing, unparsable, zero or
        // negative value starts no idle thread.
        if (mIdleThread == null) {
	    	String duration = getApplet().getParameter("idleTimeout");
	    	double timeout = 0.0; //seconds
			if (duration != null && !duration.equals("")) {
				try {
					timeout = (new BigDecimal(duration)).doubleValue();
					timeout *= 1000.0; // now in millis.
				} catch (Exception e) { return; }
			}
			if (timeout <= 0) {
				return;
   			} else {
				mIdleThread = new IdleThread(this, (long)timeout);
				new Thread(mIdleThread, "FormsClientIdleThread").start();
			}
		}
	}

	/**
	 * Server property 561, in seconds. A negative value keeps the current thread, zero stops it,
	 * and a positive value replaces it with a new thread.
	 */
	private void resetIdleThreadDuration(BigDecimal duration) {
		double timeout = duration.doubleValue();
		timeout *= 1000.0; // now in millis.
		if (timeout < 0) return;

		if (mIdleThread != null) { synchronized (mIdleThread) { mIdleThread.kill(); mIdleThread = null; } }
		if (timeout == 0) return;

		mIdleThread = new IdleThread(this, (long)timeout);
		new Thread(mIdleThread, "FormsClientIdleThread").start();
	}

	/**
	 * Fetched only once per Runform.
	 */
	private void initKeyBinder() {
		if (mKeyBinder == null) {
			mKeyBinder = KeyBinder.getKeyBinder();
		}
	}

	/**
	 * Monitoring needs both the URL and an enabled flag that is neither empty nor "false". The
	 * ChronosWriter thread is shared and restarted if it has died. Each Runform gets its own
	 * Monitor, and a failure to build it is logged and leaves monitoring off.
	 */
	private void initMonitoring() {
		String monitoringURL;

		mChronosEnabledParam = mMainApplet.getParameter("EndUserMonitoringEnabled");
		monitoringURL = mMainApplet.getParameter("EndUserMonitoringURL");

		if (mChronosEnabledParam != null && monitoringURL != null &&
			!( mChronosEnabledParam.equals("") || mChronosEnabledParam.equalsIgnoreCase("false") )) {

			synchronized (Runform.class) {
				if ( (Runform.sChronosWriter == null) || (!Runform.sChronosWriter.isAlive()) ) {
					Runform.sChronosWriter = new ChronosWriter(this);
					Runform.sChronosWriter.start();
				}
			}

			synchronized (this) {
				if (mMonitor == null) {
					try {
						mMonitor = new Monitor(this, monitoringURL, Runform.sChronosWriter);
	        			} catch (Exception e) {
						 System.out.println(mEMG.getMessage("FRM-92410", monitoringURL, "EndUserMonitoringURL"));
			        	 e.printStackTrace(System.out);
				    	}
				}
			}
		}
	}

    /**
     * Loads the work classes one after another from its own thread,
     * so the main applet's thread is not blocked by them.
     */
    public void run() {
        // Each pass claims the next class index under the mWorkClasses lock, so several threads
        // calling run() split the list between them. Load failures are ignored, and the loop ends
        // once the shared counter passes the list length.
        boolean more = true;

        do {
	        try {
	            synchronized (mWorkClasses) {
	                if (mWorkClassNumber < mWorkClasses.length) {
		                mWorkClassNumber++;
		                Class.forName(mWorkClasses[mWorkClassNumber - 1]);
	                } else {
		                more = false;
	                }
	            }
	        } catch (Exception e) {
	        }
        } while (more);
    }

    /**
     * The registry name comes from the applet.
     */
    protected String getRegistryName() {
        return getApplet().getRegistryName();
    }


    /**
     * Retrieves the specified handler if it exists.
     */
	public MessageHandler getHandler(int id) {
		// Returns null for an id that was never registered or has been destroyed.
		return (MessageHandler) mHandlerTable.get(IntegerUtils.getInteger(id));
	}

    /**
     * Retrieves the handler class by the classId.
     */
    private Class findHandlerClass(int classId) {
        return (Class) mHandlerClassTable.get(IntegerUtils.getInteger(classId));
    }

    /* Looks up the class for this handler id in the registry, loads it
     * and writes it to the class table.
     */
    private Class registerHandlerClass(int classId) throws ClassNotFoundException, RunformException {
        String entry;
        Class handlerClass;

        // The registry section "oracle.classById" maps a decimal class id, for example "1", to a
        // class name. A missing entry raises FRM-92030 as a RunformException.
        entry = mRegistry.getEntry("oracle.classById", Integer.toString(classId));

        if (entry == null) {
            String message = mEMG.getMessage("FRM-92030", Integer.toString(classId));
            throw new RunformException(message);
        }

        handlerClass = Class.forName(entry);

        mHandlerClassTable.put(IntegerUtils.getInteger(classId), handlerClass);

        return handlerClass;
    }

    /**
     * Registers a handler.
     */
    private void registerHandler(int handlerId, MessageHandler handler) {
        // A second registration under the same id replaces the earlier handler without calling its
        // onDestroy.
        MessageHandler value = (MessageHandler) mHandlerTable.put(IntegerUtils.getInteger(handlerId), handler);
    }

    /* ============================================================== */
    /* Message Support                          */
    /* ============================================================== */

    private final void onCreateHandler(int handlerClassId, int handlerId,
                                       Message message) throws Exception {
        try {
            Class handlerClass;
            MessageHandler handler;
       	    boolean firstReference = false;
            try {
    			// The first message for a class id loads and caches its class, and onRegister runs
    			// once for that id. Each message then creates a new instance, registers it, calls
    			// onCreate, and adds this Runform as a listener when the handler is a UICommon.
    			// Reflective failures become FRM-92040, FRM-92070 or FRM-92000.
    			handlerClass = findHandlerClass(handlerClassId);

       		    // Have we seen this classId before?
	            if (handlerClass == null) {
                   	handlerClass = registerHandlerClass(handlerClassId);
	                	firstReference = true; // no, so set this flag
       		    }

	            handler = (MessageHandler) handlerClass.getDeclaredConstructor().newInstance();

	            registerHandler(handlerId, handler);

			    if (firstReference) {
					handler.onRegister(handlerClassId);
	   	        }

			    handler.onCreate(this, message);

                if (handler instanceof UICommon) ((UICommon) handler).addAnyEventListener(this);

    			} catch (ClassNotFoundException e) {
    			    throw new RunformException(mEMG.getMessage("FRM-92040"), e);
    			} catch (InstantiationException e) {
    			    throw new RunformException(mEMG.getMessage("FRM-92070"), e);
    			} catch (IllegalAccessException e) {
    			    throw new RunformException(mEMG.getMessage("FRM-92000"), e);
    			}

        } catch (Exception e) {
    	    throw e;
        } catch (Throwable t) {
    	    throw t;
    		}
    }


    private final void onUpdateHandler(int handlerId, Message message) {
		MessageHandler handler = getHandler(handlerId);
		// The update and get paths expect the id to be registered. Only the destroy path tolerates
		// an unknown handler id.
		handler.onUpdate(message);
    }

    private final void onGetHandler(int handlerId, Message message) {
		MessageHandler handler = getHandler(handlerId);
		handler.onGet(message);
    }

    private final void onDestroyHandler(int handlerId) {
        Integer id = IntegerUtils.getInteger(handlerId);
        MessageHandler handler = getHandler(handlerId);
        // The table may already be null after destroyHandlers, so removal is guarded.
        if (handler != null) handler.onDestroy();
        if (mHandlerTable != null) mHandlerTable.remove(id);
    }

    private final void onClientGetReturnHandler(int handlerId, Message message) throws Exception {
		MessageHandler handler = getHandler(handlerId);
		handler.onClientGetReturn(message);
    }


    /**
     * Returns false if the requested observer is already the observer.
     * Otherwise sends the final message of the old observer and returns true.
     */
    private boolean setObserverInternal(MessageHandler oldObserver,MessageHandler newObserver) {
	// The old observer's final message is sent blocking before the switch, so its pending state
	// reaches the server first. Setting the same observer again does nothing.
	if (oldObserver != newObserver) {
		if (oldObserver != null) {	// send final message of old observer
                    Message msg = oldObserver.getFinalMessage();
                    if (msg != null) onMessage(msg, SEND_BLOCK);
		}
		return true;
	}
	return false;
    }

    /**
     * Sets the observer.
     */
    public void setObserver(MessageHandler newObserver) {
	    if (setObserverInternal(mMessageObserver,newObserver)) {
            	mMessageObserver = newObserver;
	    }
    }

    /**
     * Set the scroll observer.
     */
    public void setScrollObserver(MessageHandler newObserver) {
	    if (setObserverInternal(mScrollObserver,newObserver)) {
                    mScrollObserver = newObserver;
	    }
    }

    public int getGradientRedOffset() {
		return mGradientRedOffset;
	}

    public int getGradientGreenOffset() {
		return mGradientGreenOffset;
	}

    public int getGradientBlueOffset() {
		return mGradientBlueOffset;
	}

    public char getConcealedChar() {
		return mPasswordChar;
	}

    public int getCharCounterFontsize() {
		return mCharCounterFontsize;
	}

	public int getDarkLuminance() {
		return mDarkLuminance;
	}

    /**
     * Clears the observer.
     */
    public void clearObserver(boolean sendFinalMessage) {
	if (sendFinalMessage) {
       		System.out.println("clearObserver(true) to be implemented.");
	}
	// Simply clear the observer.
	mMessageObserver = null;
    }

    /**
     * Clears the scroll observer.
     */
    public void clearScrollObserver(boolean sendFinalMessage) {
	if (sendFinalMessage) {
       		System.out.println("clearScrollObserver(true) to be implemented.");
	}
	// Simply clear the observer.
	mScrollObserver = null;
    }

    /**
     * Sends off a message, blocking until the server answers if block is true,
     * otherwise enqueueing it.
     */
    public void onMessage(Message message, boolean block) {
    		// Maps the boolean flag onto SEND_BLOCK or SEND_ENQUEUE.
    		onMessage(message, block ? SEND_BLOCK : SEND_ENQUEUE);
	}

    /**
     * Entry point for every outgoing message. It waits until the session has started, lets only
     * one thread run the send loop, and queues messages from other threads for that thread to send
     * afterwards.
     */
    public void onMessage(Message message, int sendMode) {

        // Any manual event resets the idle timer.
        if (mIdleThread != null) {
            // User activity resets the idle timer, but heartbeat and timer messages do not. The
            // timer is marked ignored for the whole send and released at the end.
            if (message != null && !isHeartbeatMessage(message) && !isTimerMessage(message)) mIdleThread.reset();
		    mIdleThread.setIgnored(true);
        }

        // Until the runform is started, nothing except the start-up message
        // gets out; other callers wait.

	synchronized (getOnMessageThreadLock()) {
	    // Before start-up, only the initial message (first property 268, handler id 1) proceeds.
	    // Other callers wait. If the dispatcher stops meanwhile, they return and their message is
	    // dropped.
	    for (;;) {
            	    if (!isRunning()) return;
		    if (mRunformStarted) {
			break;
		    }
		    if (message != null
		    	    && message.getHandlerId() == getHandlerId()
		    		    && message.size() > 0
			            && message.getPropertyAt(0) == 268) {
			    mRunformStarted = true;
			    break;
		    }
		    try {
			    getOnMessageThreadLock().wait();
		    } catch (InterruptedException e) {
		    }
	    }

	    if (sendMode == SEND_SOFT_PUSH) {
		// Note down that we need to flush tasks at the completion of this
		sendMode = SEND_ENQUEUE;
		mNeedDelayedFlush = true;
	    }
	    // Inside a UI event, the block is postponed: the message is enqueued, and processEventEnd
	    // does one blocking flush when the outermost event ends.
	    if (mProcessEventNesting != 0 && sendMode == SEND_BLOCK) {
		    // Don't block within a group of nested events.
		    // Force all nesting messages to be enqueued and the final
		    // serialized task to block.
		    sendMode = SEND_ENQUEUE;
		    mBlockRequired = true;
	    }

            // Another thread owns the send loop. The message is kept with its mode, and that
            // thread sends it before releasing ownership.
            if (mOnMessageThread != null) {
                // "Defer" this message -- somebody else is processing another message.
                mDeferredQueue.addElement(new DeferredMessage(message, sendMode));
                return;
            }

            mOnMessageThread = Thread.currentThread();

        } //end sync block

	    // Send logout message if the sso session is no longer logged in:
        if (mSSOSession && !getApplet().isWebstartRequest() && !getApplet().isStandAloneAppRequest()) {
            // A logout message (563) is sent once when the SSO cookie disappears. The flag is
            // rearmed when the cookie is seen again.
            if(!mLogoutMsgSent) {
                if(!isSSOLoggedIn()) {
                    onMessageReal(new Message(this, 563, null), SEND_ENQUEUE);
                    mLogoutMsgSent = true;
                }
            } else {
                if(isSSOLoggedIn()) mLogoutMsgSent = false;
            }
        }

        Vector queue = null;
        // The first pass sends the caller's message. Later passes send the batches taken from
        // mDeferredQueue with painting suspended. The exit check and the clearing of
        // mOnMessageThread share the lock used for deferring, so a message deferred at that moment
        // is always picked up.
        while (isRunning()) {
            if (queue == null)
    					onMessageReal(message, sendMode);
            else try {
				suspendPainting();
    					sendDeferredMessages(queue, false);
            } finally {
				resumePainting();
            }

            synchronized (getOnMessageThreadLock()) {
                if (mDeferredQueue.size() > 0) {
                    queue = mDeferredQueue;
                    mDeferredQueue = new Vector();
                    continue;
                }
                mOnMessageThread = null;
				// A pending soft push is flushed only here, once the whole pass including deferred
				// batches is done.
				if (mNeedDelayedFlush) {
					mNeedDelayedFlush = false;
					mFlushQueue.setFlush();
				}
                break;
            }

        }

		if (mIdleThread != null) {
		    mIdleThread.setIgnored(false);
        }
    }

    /**
     * Performs one send without the serialization of onMessage. It puts the observers' final
     * messages first, then the message itself, and for BLOCK adds a terminal marker and processes
     * replies. A failure stops the dispatcher, shows FRM-92091 and destroys the Runform.
     */
    public void onMessageReal(Message message, int sendMode) {
		Exception caught = null;

        if (!isRunning()) return;

	// Without nested entry, NEXT and DELIVER have no enclosing round trip to join, so they become
	// BLOCK.
	if (mOnMessageEntryCount == 0 && (sendMode == SEND_NEXT || sendMode == SEND_DELIVER)) sendMode = SEND_BLOCK;

        if (sendMode == SEND_BLOCK) setWaitCursors();

		try {
			suspendPainting();

	    if (mScrollObserver != null) {
                Message scrollMessage = mScrollObserver.getFinalMessage();
                if (scrollMessage != null) {
					mDispatcher.putMessage(scrollMessage);
                }
	    }

	    // While a block is pending from an event, a heartbeat does not flush the message
	    // observer's final message.
	    if (mMessageObserver != null &&	!(isHeartbeatMessage(message) && mBlockRequired)) {
               		Message finalMessage = mMessageObserver.getFinalMessage();
                if (finalMessage != null) {
					mDispatcher.putMessage(finalMessage);
		}
}

	    if (!getPlayTest() && message != null) {
				mDispatcher.putMessage(message);
	    }

			if (sendMode == SEND_NEXT) mMessageSentNext = true;
			else if (sendMode == SEND_BLOCK) { do {
					if (mLatencyTestRunning) mLastLatency = System.currentTimeMillis();
					// Send client time metrics to server
					if (mClientTimeEnabled && mClientStartTime > 0)
					{
						// Reports the milliseconds since the last reference point. Example: a
						// start of 1000 and a now of 1250 send 250 under the client time id.
						mClientTime = (int) (System.currentTimeMillis() - mClientStartTime);

						Integer time = Integer.valueOf(mClientTime);
						Message clientMessage = new Message(mRootWindow, ID.CTIME_MESSAGE.toID(), time);
						mDispatcher.putMessage(clientMessage);
					}

					if ((mMonitor != null) && (mRootWindow != null)) {
					    byte[] blockEntry = mMonitor.getBlockStart();

						Message monitorMessage = new Message(mRootWindow, 536, blockEntry);
						mDispatcher.putMessage(monitorMessage);
					}

					// A blocking send carries everything enqueued so far, so any pending or queued
					// flush request is dropped.
					mNeedDelayedFlush = false; // Clear the automatic enqueue
					mFlushQueue.clearFlush();  // Clear any pre-existing flush
					mMessageSentNext = false;

					// The terminal marker tells the dispatcher the batch is complete. processSet
					// then reads replies until the matching terminal message comes back.
					mDispatcher.putTerminal(new TerminalMessage());

					processSet();
				} while (mMessageSentNext);
			}

		} catch (Exception e) {
			caught = e;
			mDispatcherRunning = false;

		} finally {
		    // Wait cursors and the monitor's block state are reset even when processing threw.
		    if (sendMode == SEND_BLOCK) {
		    	resetWaitCursors();
				if (mMonitor != null) mMonitor.clearBlockEnd();
		    }
			resumePainting();
		}

		if (caught != null) {
				showAlert(mEMG.getMessage("FRM-92091"), caught);
				mMainApplet.destroyRunform(this);
		} else if (hasErrorOccured()) {
				mMainApplet.destroyRunform(this);
		}
    }

	public final Object getOnMessageThreadLock() {
	    return mOnMessageThreadLock;
	}

	public final Object getOnMessageLock() {
	    return mOnMessageLock;
    }

    /**
     * Decides after each terminal reply whether to keep reading. Code 1 and unknown codes end the
     * round trip. Code 2 first sends any deferred messages without blocking, then re-puts the
     * terminal. Code 3 re-puts it directly. In both of those cases reading continues.
     */
    private final boolean processTerminalMessage(TerminalMessage terminalMessage) throws Exception {

        if (!isRunning()) return false;

		Vector queue = null;
        switch(terminalMessage.getResponseCode()) {
		case 1:
			return false;

		case 2:
		    mMessageSentNext = false;
            synchronized (getOnMessageThreadLock()) {
	        if (mDeferredQueue.size() > 0) {
	            queue = mDeferredQueue;
                    mDeferredQueue = new Vector();
		    }
		}
		if (queue != null) {
		    sendDeferredMessages(queue, true);
		}
	        mDispatcher.putTerminal(terminalMessage);
	        break;

		case 3:
	        mMessageSentNext = false;
	        mDispatcher.putTerminal(terminalMessage);
	        break;

		default:
			return false;
        }

		return true;
	}

    /**
     * Every message but the last is enqueued. The last blocks when any entry had a delivery time
     * other than 1, unless useAsync is set. Example: delivery times 1, 2, 1 enqueue the first two
     * and send the third with SEND_BLOCK.
     */
    private void sendDeferredMessages(Vector queue, boolean useAsync) {

        if (queue == null) return;
        int size = queue.size();
		boolean needBlock = false;
        if (size < 1) return;

        for (int i = 0; i < size - 1; i++) {
            DeferredMessage dm = (DeferredMessage) queue.elementAt(i);
	    if (dm.getDeliveryTime() != 1) needBlock = true;
            onMessageReal(dm.getMessage(), SEND_ENQUEUE);
        }

        DeferredMessage dm = (DeferredMessage) queue.elementAt(size - 1);
        if (!needBlock && dm.getDeliveryTime() != 1) needBlock = true;
        if (useAsync) needBlock = false;
        onMessageReal(dm.getMessage(), needBlock ? SEND_BLOCK : SEND_ENQUEUE);

    }

    /**
     * Action codes: 1 create, 2 update, 3 destroy, 4 get (the filled message is put back to the
     * server), 7 client get return. Other codes are ignored.
     */
    private final void processMessage(Message message) throws Exception {

        if (!isRunning()) return;

		mSendKeyEventFlag = false;

        switch (message.getActionCode()) {
        case 1: // create
            onCreateHandler(message.getHandlerClassId(), message.getHandlerId(), message);
            break;

        case 2: // update
            onUpdateHandler(message.getHandlerId(), message);
            break;

        case 3: // destroy
            onDestroyHandler(message.getHandlerId());
            message.cacheMessage();
            break;

        case 4: // get
            onGetHandler(message.getHandlerId(), message);
            mDispatcher.putMessage(message);
            break;

        case 7: // client get return
            onClientGetReturnHandler(message.getHandlerId(), message);
            message.cacheMessage();
            break;

        default:
            break;
        }
    }

    /**
     * Process messages.
     */
    private final void processSet() throws Exception {

        // Takes messages one at a time from the input queue, waiting on its monitor while it is
        // empty. A destroyed queue ends processing quietly. An interrupt is rethrown unless the
        // thread is named "TaskScheduler timer". A queued Exception is rethrown on this thread.
        boolean keepProcessing = true;
	boolean firstMessage = true;
		Object   message;
        MessageQueue iqueue = getFormsDispatcher().getInputMessageQueue();

        while (keepProcessing && isRunning()) {

			// After an error alert, the remaining replies are not processed.
			if (hasErrorOccured()) break;
            // Wait for a message to arrive
            synchronized (iqueue) {
                while (iqueue.size() == 0) {
                    if (iqueue.isDestroyed()) {
                        return;
                    }

                    try {
                        iqueue.wait();
                    } catch (InterruptedException ie) {
                        // Interrupts of the "TaskScheduler timer" thread are ignored.
                        String threadName = Thread.currentThread().getName();
                        if (!threadName.equalsIgnoreCase("TaskScheduler timer")) {
                            System.out.println(mEMG.getMessage("FRM-92440", threadName));
                            throw ie;
                        }
                    }
                }

                // Remove the first element from the queue
                message = iqueue.getAt(0);
                iqueue.removeAt(0);
            }

	    // The first reply of each processSet sets the reference time for the next client time
	    // report.
	    if (mClientTimeEnabled && firstMessage) {
		mClientStartTime = System.currentTimeMillis();
		firstMessage = false;
	    }

            if (message instanceof Message) {
				processMessage((Message) message);
			} else if (message instanceof TerminalMessage) {
			keepProcessing = processTerminalMessage((TerminalMessage) message);
			} else if (message instanceof Exception) {
			throw (Exception) message;
			}
        }
    }

    /* ============================================================== */
    /* MessageHandler Support                                         */
    /* ============================================================== */

    /**
     * Not supported by the dispatcher.
     */
    public void onRegister(int handlerClassId) {
        // The dispatcher is registered directly in initDispatcher, so the create-time callbacks do
        // not apply to it.
        throw new NoSuchMethodError("The dispatcher doesn't implement onRegister()");
    }

    /**
     * Not supported by the dispatcher.
     */
    public void onCreate(Runform runform, Message properties) {
        throw new NoSuchMethodError("The dispatcher doesn't implement onCreate()");
    }

	 /**
	  * Reports errors of the shared Media or MediaPlayer through mediaExceptionHandler.
	  */
	 private void mediaErrorHandler() {
		 if (mMediaURL != null) {
			 mediaExceptionHandler(((Media)mMediaURL).getError());
		 }
	 }

	 private void mediaPlayerErrorHandler() {
		 if (player != null) {
			 mediaExceptionHandler(((MediaPlayer)player).getError());
		 }
	 }

	 /**
	  * Maps each MediaException type to an FRM message printed to the console. Types that mention
	  * the media include the source URL.
	  */
	 private void mediaExceptionHandler(MediaException e) {
		 String logString = "";
		 final MediaException.Type errorType = e.getType();

		 if (errorType == MediaException.Type.valueOf("MEDIA_CORRUPTED")) {
			 logString = mEMG.getMessage("FRM-92140", ((Media)mMediaURL).getSource());
		 } else if (errorType == MediaException.Type.valueOf("MEDIA_INACCESSIBLE")) {
			 logString = mEMG.getMessage("FRM-92141", ((Media)mMediaURL).getSource());
		 } else if (errorType == MediaException.Type.valueOf("MEDIA_UNAVAILABLE")) {
			 logString = mEMG.getMessage("FRM-92142", ((Media)mMediaURL).getSource());
		 } else if (errorType == MediaException.Type.valueOf("MEDIA_UNSPECIFIED")) {
			 logString = mEMG.getMessage("FRM-92143");
		 } else if (errorType == MediaException.Type.valueOf("MEDIA_UNSUPPORTED")) {
			 logString = mEMG.getMessage("FRM-92144", ((Media)mMediaURL).getSource());
		 } else if (errorType == MediaException.Type.valueOf("OPERATION_UNSUPPORTED")) {
			 logString = mEMG.getMessage("FRM-92145");
		 } else if (errorType == MediaException.Type.valueOf("PLAYBACK_ERROR")) {
			 logString = mEMG.getMessage("FRM-92146");
		 } else if (errorType == MediaException.Type.valueOf("PLAYBACK_HALTED")) {
			 logString = mEMG.getMessage("FRM-92147");
		 } else if (errorType == MediaException.Type.valueOf("UNKNOWN")) {
			 logString = mEMG.getMessage("FRM-92148", ((Media)mMediaURL).getSource());
		 }

		 System.out.println(logString);
	 }

	/**
	 * Playback state: play sets PLAY; stop works from PLAY, PAUSE or RESUME; pause from PLAY or
	 * RESUME; resume only from PAUSE.
	 */
	private static final int STOP = 0, PLAY = 2, PAUSE = 4, RESUME = 8;
	/**
	 * Static, so the player, media and panel are shared by every Runform in the JVM. onDestroy
	 * stops and clears them.
	 */
	private static int playFlag = 0;
	private static Object player = null;
	private static Object mMediaURL = null;
	private static Object jfxPanel = null;

	/**
	 * Called when the media ends. It sends property 566 to the server as a blocking message.
	 */
	void mediaCompletionEvent() {
		onMessage(new Message(this, 566, null), SEND_BLOCK);
	}

    /**
     * Handles onUpdate.
     */
    public void onUpdate(Message message) {

        // Applies each property of a server update to session-wide state, in message order, so a
        // property can depend on one set earlier in the same message.
        int             i, numAttributes;
        int             attributeId;
        Object          value;
        numAttributes = message.size();

        for (i = 0; i < numAttributes; i++) {

            attributeId = message.getPropertyAt(i);
            value = message.getValueAt(i);
            switch (attributeId) {
                case 176: { // access key
                    // Note that the modifiers are 0 if there are none
                    Point hwPt = (Point)value;
                    // x is the key code and y the modifier mask. isTabAccessKey compares both.
                    mTabAccessKeyCode = hwPt.x;
                    mTabAccessModifiers = hwPt.y;
                    break;
                }

                case 236: // override cursor
                    getApplet().getCursorGrabProvider().setOverrideCursor(((Byte) value).byteValue());
                    break;

		        case 269: {
                    // These alerts mark the error state, so the session ends after the current
                    // round trip.
                    showAlert(mEMG.getMessage("FRM-92160"), null, true);
                    break;
                }

                case 270: {
                    showAlert(mEMG.getMessage("FRM-92150"), null, true);
                    break;
				}

                case 272: { // surrogate pair support
                    // Only accepted while the server can use more than one byte per character. A
                    // 279 value of 1 set earlier makes this property ineffective.
                    if (mMaxServerBytesPerChar > 1) {
                        mSupportSurrogatePairs = ((Boolean)value).booleanValue();
                        if (mSupportSurrogatePairs) {
                              LWCommonText.setSurrogatePairSupportEnabled(true);
                    }
                    }
                    break;
                }

				case 276: // client SDI mode
	                // In SDI mode the MDI default menu bar is removed.
	                mClientSDIMode = ( (Boolean) value).booleanValue();
					if(mClientSDIMode) getApplet().getMDIContainer().setDefaultMenuBar(null);
					break;

                case 279: { // max server bytes per char
                    mMaxServerBytesPerChar = ((Integer)value).intValue();
                    break;
                }

     		case 282: // client beep
					Toolkit.getDefaultToolkit().beep();
					break;

     		case 283: // hyperlink
					doHyperLink((String[]) value);
					break;

     		case 284: // color entry
	                // Appended at mColorIndex, so server colors get ids in arrival order starting
	                // after the built-in ones.
	                addColorEntry( ( (Integer) value).intValue());
					break;

				case 285: // dialog
					showAlert( ( (String) value), null, true);
					break;

				case 286: // working message
					setWorkingMsg( (String) value );
					break;

				case 287: // font entry
					// The entry's font id is its position in mFontEntries plus one.
					addFontEntry((Message) value);
					break;

				case 288: // play test
					setPlayTest( (Boolean)value );
						break;

				case 291: // required field VA list
					if (useRequiredFieldVA()) {
						processRequiredVAList((Message) value);
					}
					break;

                case 292: { // MDI repaint
					// Repaints the MDI container's parent right away.
					Component comp = getApplet().getMDIContainer().getParent();
					comp.update(comp.getGraphics());
                    break;
                }

                case 322: // VGS version
                    setVGSVersion((Integer) value);
    				break;

                case 353: // status bar
                    // The value is a handler id whose handler must be a FormStatusBar.
                    setCurrentStatusBar((FormStatusBar) getHandler((Integer) value));
                    break;

                case 405: // clear clipboard
                    clearClipboardString();
                    break;

                case 407: // set clipboard
                    setClipboardString((String) value);
                    break;

                case 516: // key binding
                    // Bindings are applied only when the first value of the nested message is
                    // true.
                    if ((Boolean) ((Message) value).getValueAt(0)) {
                        KeyBinder.doKeyBinding((Message) value);
                    }
                    break;

				case 519: // client latency
					// Replaces the send timestamp with the elapsed round trip time read later by
					// latencyTick.
					if( mLatencyTestRunning )
						mLastLatency = System.currentTimeMillis() - mLastLatency;
                    break;

                case 524: // client time
				    mClientTimeEnabled = true;
                    mClientStartTime=System.currentTimeMillis();
                    break;

     		case 525: { // locale
    					// The value must contain a '.' and its language part an '_'. For example
    					// "de_DE.UTF8" gives the locale de_DE and the charset name "UTF8", which
    					// sets mServerCharsetIsUTF8.
    					String locStr = (String)value;
    					// The locale string has the form xx_XX.yyyy where xx_XX is the
    					// language/country and yyyy (after the '.') the Oracle charset name
    					String [] loc = locStr.split("\\.", 2);
    					locStr = loc[0];
    					String charsetNameFromServer = loc[1];

        				setBIDIText();

    					if (useServerLang()) {
    						String [] st = locStr.split("_", 2);
    						Locale locale = new Locale(st[0], st[1]);
	    					getApplet().setLocale(locale);
	    				}

                        // Get the character set Java will use to encode char arrays as server byte arrays.
						mServerCharset = CharsetMapper.javaFromOracle(charsetNameFromServer);
						mServerCharsetIsUTF8 = charsetNameFromServer.equalsIgnoreCase("UTF8");

						// Check if enabling BIDIText client locale for Hebrew parenthesis swap
						String orgPcLocale = locStr.toUpperCase();
						if (orgPcLocale.startsWith("IW") || orgPcLocale.startsWith("HE")) {
							checkAndSetBIDIParenthesis(true);
						}

						// NONE selects 0, NATIONAL 1, and CONTEXT or any other value 2. A missing
						// parameter leaves substitution unchanged.
						String param = getApplet().getParameter("digitSubstitution");

						if (param != null) {
                            if (param.equalsIgnoreCase("NONE")) {
                                BIDIText.setDigitSubstitution(0);
                            } else if (param.equalsIgnoreCase("NATIONAL")) {
                                BIDIText.setDigitSubstitution(1);
                            } else if (param.equalsIgnoreCase("CONTEXT")) {
                                BIDIText.setDigitSubstitution(2);
                            } else {
                                BIDIText.setDigitSubstitution(2);
                            }
                          }
						break;
     		}

    			case 527: // async processing
					// Starts or stops the async thread as the boolean value says.
					if( (Boolean) value ) 
						startAsyncProcessing();
					else 
						stopAsyncProcessing();
    				break;

    			case 536: // end user monitoring data

    				// A failing update turns monitoring off for the rest of the session.
    				if (mMonitor != null) {
    						try {
    							mMonitor.updateMonitor((Message) value);
    						} catch (Exception e) {
							System.out.println(mEMG.getMessage("FRM-92411"));
   			        	e.printStackTrace(System.out);
						mMonitor = null;
    						}
    				}
    				break;

                case 538: { // name recording
				    mRecordNames = ((Boolean) value).booleanValue();
                    break;
                }

                case 549: // JavaScript execution
                    // Unlike onGet, the result of the expression is not returned to the server
                    // here.
                    doJavaScriptExpression((String[])value);
                    break;

				case 556: { // focus debug logging
						// 0 turns logging off and drops the logger. Any other value creates the
						// logger if needed and passes the value to setAllEventStatus.
						int feLoggingValue = ((Integer)value).intValue();
						if (feLoggingValue == 0) {
							mLoggingEnabled = false;
							if(mFocusLogger != null) mFocusLogger = null;
						} else {
							mLoggingEnabled = true;
							if(mFocusLogger == null) mFocusLogger = new FocusLogger(this);
								mFocusLogger.setAllEventStatus(feLoggingValue);
							}
                    break;
                }

                case 561: // idle timeout
                    resetIdleThreadDuration(new BigDecimal(((Integer)value).intValue()));
                    break;

				case 562: // heartbeat interval
					resetHeartbeatThreadDuration(new BigDecimal(((Integer)value).intValue()));
                    break;

        		case 563: { // SSO logout
                    // Cookies are read through JavaScript only in browser mode. Standalone and Web
                    // Start runs assume the cookie is present. The redirect URL is the scheme and
                    // host (everything before the first '/' found from index 8, past the "//"),
                    // then the logout path, then the end URL parameter set to the redirect servlet
                    // address.
                    String ssoCookie = null;
                    boolean isCookieNeeded = false;
        			String ssoEndURLParam = getApplet().getParameter("logoutTargetURLParamname");
        			String ssoEndPathPath = "/logout.htm";

                    FormsJSUtils util = new FormsJSUtils();
                    final String param2 = getApplet().getParameter("ssoMode");

                    try {
                        if(!getApplet().isStandAloneAppRequest() && !getApplet().isWebstartRequest()) {
                            ssoCookie = util.getCookie(getApplet());
                        } else {
                            isCookieNeeded = true;
                        }
                    }  catch (FormsJSException jsex) {
                       System.out.println(mEMG.getMessage("FRM-92055"));
                       break;
                    }

     					if (param2 != null && (param2.equalsIgnoreCase("webgate") || param2.equalsIgnoreCase("true"))
        					&& (isCookieNeeded || Utils.containsCookie(ssoCookie, OAM_COOKIE_PREFIX, false))) {
            	        	String baseURL = getApplet().getDocumentBase().toString();
                String redirect = null;
							String document = baseURL;
                if(baseURL.indexOf("?") != -1) {
									document = baseURL.substring(0,baseURL.indexOf("?"));
                }

                if(getApplet().isWebstartRequest()) {
									redirect = document + "../" + "frmservlet/redirect2";
                } else if (getApplet().isStandAloneAppRequest()){
									if(document.indexOf(";") != -1){
										document = document.substring(0,document.indexOf(";"));
                	}
									redirect = document + "/" + "redirect2";
                } else {
									redirect = document + "/" + "redirect";
                }
                // An empty or missing parameter name defaults to "end_url".
                if(ssoEndURLParam== null || (ssoEndURLParam.isEmpty())){
										ssoEndURLParam= "end_url";
                	}

								// An IDCS cookie or flag switches to the IDCS logout page and its
								// post-logout parameter.
								if (Utils.containsCookie(ssoCookie, IDCS_COOKIE_PREFIX, false) || getApplet().getIsIdcsEnabled()) {				
									ssoEndURLParam = POSTLOGOUT_IDCS;
									ssoEndPathPath = LOGOUT_REDIRECT_IDCS;
								}         	       	
        	
        	            	String logoutRedirectStr = (baseURL.substring(0,baseURL.indexOf("/", 8)))+ssoEndPathPath+"?"+ssoEndURLParam+"="+redirect;

									// in standalone/webstart mode
									if (getApplet().isStandAloneAppRequest() || getApplet().isWebstartRequest()){
										try {
											// Outside the browser, the applet context opens the
											// logout page itself. A malformed address shows
											// FRM-92020.
											URL logoutRedirectURL = new URL (logoutRedirectStr);
											getApplet().getAppletContext().showDocument(logoutRedirectURL, "_self");
										} catch (MalformedURLException x) {
											showAlert(mEMG.getMessage("FRM-92020", logoutRedirectStr, "_self", x.getMessage()), null, false);
										}
									} else { 

                   			// In the browser, a small window is opened by JavaScript. It shows the
                   			// translated ATTEMPTLOGOUT text, then navigates to the logout page. A
                   			// JavaScript failure shows FRM-92193.
                   			final MessageGenerator mgenr = getApplet().getTranslatedPhraseGenerator();
										final StringBuilder sb = new StringBuilder();

										sb.append("win=window.open('', 'win','")
												.append("menubar=0,location=0,toolbar=0,status=0,scrollbars=0,width=700,height=120,resizable=0")
		    									.append("' );win.document.body.insertAdjacentHTML('afterbegin', '<p id=\"message\">")
												.append(mgenr.getText("ATTEMPTLOGOUT"))
												.append("</p>' );win.document.location=\"")
                    	                       .append(logoutRedirectStr).append("\";setTimeout(function(){win.focus()},100);");

										try {
											util.eval(getApplet(), sb.toString());
   				    	                  } catch (FormsJSException e) {
   				    	                      showAlert(mEMG.getMessage("FRM-92193"), e.getMessage(), false);
                    	    					}
									}
              }

        		    break;
            }

				case 566: { // media playback
					// Creating a JFXPanel starts the JavaFX runtime, and the panel is kept for
					// later calls. Without JavaFX, FRM-92134 is printed and onUpdate returns,
					// skipping the message's remaining properties.
					boolean enableCertDialog = false;
					CertificateHandler certificateHandler = null;
					try {
						if (jfxPanel == null) jfxPanel = new JFXPanel();
					} catch (NoClassDefFoundError e) {
						System.out.println(mEMG.getMessage("FRM-92134"));
						return;
					}

					int actionCode = 0;
					URL url = null;
					boolean isURL = true;
					// A null or empty value prints FRM-92135 and leaves onUpdate at once.
					if (value == null || value.equals("")) {
						System.out.println(mEMG.getMessage("FRM-92135"));
						return;
					}

					// A String value always means play. A full URL is used as given. Otherwise the
					// name is resolved first on the classpath when mediaBase is "codebase", and
					// then relative to the code base or the document base.
					if (value instanceof String) {
						try {
							url = new URL(value.toString());
							mAudioURL = url;
						} catch (MalformedURLException er) {
							isURL = false;
						}
						try {
							if (isURL == false) {
								String mediaBase = getApplet().getParameter("mediaBase");
								URL base = null;
								if (mediaBase != null && mediaBase.equalsIgnoreCase("codebase")) {
									base = getApplet().getCodeBase();
									// find play list in classpath
									url = Runform.class.getResource("/" + value.toString());
								} else base = getApplet().getDocumentBase();
								if (url == null) url = new URL(base, (String) value); //If fails, will throw another MalformedURLException.
							} else {
								// HTTPS media in standalone mode gets a certificate check unless
								// useJavaDefaultTrustStore is "true". The verifier installed here
								// is the process-wide default for every later HttpsURLConnection.
								if (((String)value).startsWith("https://") && getApplet().isStandAloneAppRequest()) {
									String useJavaDefaultTrustStore = getApplet().getParameter("useJavaDefaultTrustStore");
									if (Boolean.valueOf(useJavaDefaultTrustStore) == false) {
										enableCertDialog = true;
										certificateHandler = getApplet().getCertificateHandler();
									}
									HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {

										// A match with the verifiedHost parameter or
										// skipCertNameDialog=1 accepts at once. Otherwise the
										// first call asks the certificate handler, or rejects when
										// the default trust store is used, and caches the answer
										// until the next play.
										public boolean verify(String hostname, SSLSession sslSession) {
											if (getApplet().getParameter("verifiedHost") != null && getApplet().getParameter("verifiedHost").equals(hostname))
												return true;

											int skipCertNameDialog = Integer.parseInt(getApplet().getParameter("skipCertNameDialog"));
											int mShowDetails = Integer.parseInt(getApplet().getParameter("mShowDetails"));

											if (skipCertNameDialog == 1) {
												System.out.println("");
												System.out.println(mEMG.getMessage("FRM-92575", hostname));
												System.out.println("");
												return true;
											} else {
												if (mAudioHostnameChecked) {
													return mAudioHostnameAccepted;
												} else {
													if (Boolean.valueOf(getApplet().getParameter("useJavaDefaultTrustStore"))) {
														System.out.println("");
														System.out.println(mEMG.getMessage("FRM-92577", hostname));
														return false;
													} else {
														CertificateHandler handler = getApplet().getCertificateHandler();
														mAudioHostnameAccepted = handler.checkCerts(mAudioURL, true, mShowDetails == 1);
														mAudioHostnameChecked = true;
														if (mAudioHostnameAccepted) {
															System.out.println("");
															System.out.println(mEMG.getMessage("FRM-92575", hostname));
															System.out.println("");
														} else {
															System.out.println("");
															System.out.println(mEMG.getMessage("FRM-92577", hostname));
														}
														return mAudioHostnameAccepted;
													}

												}
											}
										}
									});
								}
							}
							// mShowDetails=1 makes the certificate dialog show details.
							int mShowDetails = Integer.parseInt(getApplet().getParameter("mShowDetails"));

							if (enableCertDialog == true && certificateHandler != null) {
								certificateHandler.checkCerts(url, false, mShowDetails == 1);
							}

						} catch (MalformedURLException e) {
							System.out.println(mEMG.getMessage("FRM-92138", value.toString()));
							return;
						}
					} else if (value instanceof Integer) {
						// An Integer value selects an action code on the current player: 1 stop, 2
						// pause, 3 resume, 4 mute toggle.
						actionCode = (Integer)value;
					}

					switch (actionCode) {
						case 0 : // play
							try {
								// Any current player is stopped before the new media is created,
								// so only one plays at a time.
								if (player != null) {
									((MediaPlayer) player).stop();
									player = null;
								}
								mMediaURL = new Media(url.toString());
								((Media)mMediaURL).setOnError(new Runnable() {
										public void run()
										{
											mediaErrorHandler();
										}
									});
								player = new MediaPlayer((Media)mMediaURL);
								((MediaPlayer)player).setOnEndOfMedia(new Runnable() {
									public void run() {
										mediaCompletionEvent();
									}
								});
								((MediaPlayer)player).setOnError(new Runnable() {
									public void run()
									{
										mediaPlayerErrorHandler();
									}
								});
								// Clearing the cached hostname decision makes the verifier check
								// again for this playback.
								mAudioHostnameChecked = false;
								((MediaPlayer)player).play();
								playFlag = PLAY;
							} catch (NullPointerException er) {
								showAlert(mEMG.getMessage("FRM-92135"), null, false);
								return;
							} catch (IllegalArgumentException er) {
								System.out.println(mEMG.getMessage("FRM-92136", value.toString()));
								return;
							} catch (UnsupportedOperationException er) {
								System.out.println(mEMG.getMessage("FRM-92137", value.toString()));
								return;
							}
							break;
						case 1 : // stop
							// Stop releases the player, so a later resume has nothing to resume
							// until the next play.
							if (playFlag == PLAY || playFlag ==	PAUSE || playFlag == RESUME) {
								((MediaPlayer) player).stop();
								player = null;
								playFlag = STOP;
							}
							break;
						case 2 : // pause
							if (playFlag == PLAY || playFlag == RESUME) {
								((MediaPlayer) player).pause();
								playFlag = PAUSE;
							}
							break;
						case 3 : // resume
							if (playFlag == PAUSE) {
								((MediaPlayer) player).play();
								playFlag = RESUME;
							}
							break;
						case 4 : // mute/unmute
							if (player != null) {
								if (((MediaPlayer) player).isMute())
									((MediaPlayer) player).setMute(false);
								else
									((MediaPlayer) player).setMute(true);
							}
							break;
					}
					break;
				}

            		case 567 : {
            			// Value is opposite of the flag
            			getApplet().setBeepAllowed( !((Boolean)value).booleanValue() );
            			break;
            		}

                case 571 : { // obfuscate concealed data
                    mObfuscateConcealedData = ((Boolean) value).booleanValue();
                    break;
                }

				case 582 : {
                            // The server text is printed to the console as is.
                            System.out.println((String) value);
                            break;
                }

                default:
					break;
			}
        }
    }

    /**
     * Answers a server query by writing the requested value into the same message slot. Unknown
     * tags are skipped, and their values stay as sent.
     */
    public void onGet(Message message) {
        int             i, tag, numAttributes;
        Object			value = null;
        numAttributes   = message.size();

		for (i = 0; i < numAttributes; i++) {
			tag = message.getPropertyAt(i);

			switch (tag) {
				case 406: // clipboard string
					value = getClipboardString();
					break;

				case 408: // clipboard string length
					value = IntegerUtils.getInteger(getClipboardStringLength());
					break;

				case 549: // JavaScript expression
					value = doJavaScriptExpression((String[])message.getValueAt(i));
					break;

				default:
					continue;
			}

			message.setValueAt(i, value);
        }
    }

    /**
     * Unless the applet is already being destroyed, performs the SSO logout redirect when
     * ssoLogout is "true". It then stops shared media and hands teardown to the applet.
     */
    public void onDestroy() {

		String ssoLogout=null;
		String ssoMode = null;
		String logoutRedirectStr = null;

    	if (!mMainApplet.isDestroying()) {
            ssoLogout = getApplet().getParameter("ssoLogout");
            ssoMode = getApplet().getParameter("ssoMode");

            if(ssoMode != null && (ssoMode.equalsIgnoreCase("true") || ssoMode.equalsIgnoreCase("webgate"))
				&& ssoLogout!=null && ssoLogout.equalsIgnoreCase("true")){

                String ssoCookie = null;
                boolean isCookieNeeded = true;

                if(!getApplet().isStandAloneAppRequest() && !getApplet().isWebstartRequest()){
                    isCookieNeeded = false;
    				try {
    					FormsJSUtils util = new FormsJSUtils();
    					ssoCookie = util.getCookie(getApplet());
    				} catch (FormsJSException jsex) {
    					System.out.println(mEMG.getMessage("FRM-92055"));
    				}
                }

          // Outside the browser the cookie check is skipped. In the browser, the OAM cookie must
          // be present.
          if (isCookieNeeded || Utils.containsCookie(ssoCookie, OAM_COOKIE_PREFIX, false))

    		try {
				String ssoLogoutTargetParam = getApplet().getParameter("logoutTargetURLParamname");
    			String baseURL = getApplet().getDocumentBase().toString();
				String ssoEndPathPath = "/logout.htm";

				String ssoLogoutRedirect = getApplet().getParameter("ssoLogoutRedirect");

				if(ssoLogoutTargetParam== null || (ssoLogoutTargetParam.isEmpty())){
					ssoLogoutTargetParam ="end_url";
				}

				if (Utils.containsCookie(ssoCookie, IDCS_COOKIE_PREFIX, false) || getApplet().getIsIdcsEnabled()) {
					ssoLogoutTargetParam = POSTLOGOUT_IDCS;
					ssoEndPathPath = LOGOUT_REDIRECT_IDCS;
				}

				// The logout address is the scheme and host of the document base plus the logout
				// path.
				logoutRedirectStr = (baseURL.substring(0,baseURL.indexOf("/", 8)))+ssoEndPathPath;

				if(ssoLogoutRedirect != null && (!ssoLogoutRedirect.equals(""))){
					// The target is the ssoLogoutRedirect parameter when set, the redirect2
					// servlet in standalone or Web Start mode, and the document base otherwise,
					// always URL-encoded.
					logoutRedirectStr = logoutRedirectStr+"?"+ssoLogoutTargetParam+"="+Utils.urlEncode(ssoLogoutRedirect);
				} else if (getApplet().isStandAloneAppRequest() || getApplet().isWebstartRequest()){
					String document = baseURL;
		            if(baseURL.indexOf("?") != -1) {
					document = baseURL.substring(0,baseURL.indexOf("?"));
                	}
					if(document.indexOf(";") != -1){
						document = document.substring(0,document.indexOf(";"));
					}
					if (getApplet().isWebstartRequest()){
						document = document + "../" + "frmservlet";
                	}
            		String redirect = document + "/" + "redirect2";
    				logoutRedirectStr = logoutRedirectStr+"?"+ssoLogoutTargetParam+"="+Utils.urlEncode(redirect);
    			} else { //not standalone and not webstart mode
        			logoutRedirectStr = logoutRedirectStr+"?"+ssoLogoutTargetParam+"="+Utils.urlEncode(baseURL);
				}

    			URL logoutRedirectURL = new URL (logoutRedirectStr);
    			getApplet().getAppletContext().showDocument(logoutRedirectURL, "_self");
        		} catch (MalformedURLException x){
        			System.out.println(mEMG.getMessage("FRM-92054", logoutRedirectStr));
        		}
    		}
        }

		// Media state is static, so the panel is dropped as well, and a later play creates a new
		// one.
		if (player != null) {
			((MediaPlayer)player).stop();
			player = null;
			jfxPanel = null;
			playFlag = STOP;
		}

		// The applet object does all the real work
		mMainApplet.destroyRunform(this);
	}

    /* Pre-Forms MessageHandler Support */

    /**
     * The dispatcher has no final message.
     */
    public Message getFinalMessage() {
        // Returning null means setObserverInternal never sends anything on the dispatcher's
        // behalf.
        return null;
    }

	public int getHandlerClassId() {
        return Runform.sHandlerClassId;
    }

	public int getHandlerId() {
        return Runform.sHandlerId;
    }

    public Runform getDispatcher() {
        return this;
    }

    public void onClientGetReturn(Message message) {
    }

    /* ============================================================== */
    /* Other Information                                              */
    /* ============================================================== */

    public FormsDispatcher getFormsDispatcher() {
        return mDispatcher;
    }

	public Registry getRegistry() {
		return mRegistry;
	}

    private void setPlayTest(Boolean playTest) {
        mPlayTest = playTest;
    }

    private final boolean getPlayTest() {
        return mPlayTest;
    }

    /**
     * Losing clipboard ownership needs no action.
     */
    public void lostOwnership(Clipboard clipboard, Transferable transferable) {
	}

    /**
     * Clearing writes an empty string instead of removing the contents.
     */
    private void clearClipboardString() {
        setClipboardString("");
    }

    /**
     * IllegalStateException means the clipboard is currently unavailable. The user gets a message
     * through ClipboardErrorUtils rather than an exception.
     */
    private void setClipboardString(String str) {
        try {
            mClipboard.setContents(new StringSelection(str), this);
        } catch (IllegalStateException ise) {
            MessageGenerator fmtgen = getApplet().getTranslatedPhraseGenerator();
            ClipboardErrorUtils.displayMessage(mEMG, fmtgen, getFrame(), getApplet().isAlertDialogAllowed());
        }
    }

    /**
     * Returns null when validation is disabled, when the clipboard is empty, or when its content
     * cannot be read as a string.
     */
    private String getClipboardString() {
            boolean isClipboardDisabled = false;
         	String str = null;

       	isClipboardDisabled = getApplet().isClipboardValidationDisabled();

    	if (!isClipboardDisabled) {
        	try {
            	Transferable contents = mClipboard.getContents(this);
				if (contents != null) {
               		str = (String) contents.getTransferData(DataFlavor.stringFlavor);
                }
        	} catch (UnsupportedFlavorException exf) {
        	} catch (IOException ex2) {
        	} catch (IllegalStateException ex3) {
		}
     	}
        return str;
    }

    private int getClipboardStringLength() {
        String str = getClipboardString();
        return (str == null) ? 0 : str.length();
    }

    public void setVGSVersion(Integer version) {
        mVGSVersion = version;
    }

    public Integer getVGSVersion() {
        return mVGSVersion;
    }

    /**
     * Opens hyperLinkArg[0] with target hyperLinkArg[1]. jnlp or jnlps links in standalone mode
     * become a URI for Desktop.browse. Other links resolve against the document base: file and
     * mailto go to Desktop, other links to the applet context, and a configured clientBrowser
     * launches an external command.
     */
    public void doHyperLink(String[] hyperLinkArg) {
            // Get the URL and Target parameter out of the argument.
            String s1 = new String(hyperLinkArg[0]);
            String s2 = new String(hyperLinkArg[1]);
            String cb = mClientBrowser;

    		{
                try {
                URL url = null;
                URI uri = null;
                Desktop desktopApp = null;
                String protocol = null;

                if (getApplet().isStandAloneAppRequest() && (s1.startsWith("jnlp://") || s1.startsWith("jnlps://"))) {
                	// With URL encoding on, only spaces are replaced: "a b.html" becomes
                	// "a%20b.html".
                	if (doUrlEncoding()) {
        		    String ERep = " ";
        		    String Rep = "%20";
        		    String s1URL = s1.replaceAll(ERep, Rep);
                	uri = new URI(s1URL);
                	} else {
                	uri = new URI(s1);
                	}
                } else {
                	if (doUrlEncoding()) {
            		    String ERep = " ";
            		    String Rep = "%20";
            		    String s1URL = s1.replaceAll(ERep, Rep);
            		    url = new URL(getApplet().getDocumentBase(), s1URL);
                	} else {
                	url = new URL(getApplet().getDocumentBase(), s1);
                	}
                }
                // java.awt.Desktop handling for file: and mailto:
				if(url!=null) {
					protocol = url.getProtocol();
                }
                // File links are opened through Desktop.open. On Windows, a file URI with a host
                // part, which File rejects, is rebuilt with the host moved into the path as
                // "//host/path", so network shares open.
                if(protocol!=null && (protocol.equalsIgnoreCase("file") || protocol.equalsIgnoreCase("mailto"))) {
                	desktopApp = Desktop.getDesktop();
                	if(protocol.equalsIgnoreCase("file")) {
					String ERep = " ";
					String Rep = "%20";
					String fileStr = s1.replaceAll(ERep, Rep);
					url = new URL(getApplet().getDocumentBase(), fileStr);
					URI fileURI        = url.toURI();
					File fileHandler = null;
					try{
					fileHandler = new File(fileURI);
					}catch(IllegalArgumentException argException){
						if (mOSName.startsWith("Windows")){
							String auth=fileURI.getAuthority();
							
							if (auth !=null && auth.length()>0){
								URI newFileURI = new URI(fileURI.getScheme(), "", "//"+auth+fileURI.getPath(), fileURI.getQuery(),fileURI.getFragment());
								fileHandler = new File(newFileURI);
							}else{
								throw argException;
							}
						}else{
							throw argException;
						}
					}
						desktopApp.open(fileHandler);
					} else {
					// Mail links encode spaces as %20 and tabs as %09 before Desktop.mail: "body=a
					// b" becomes "body=a%20b".
					String ERep = " ";
					String tabToSpaceRep = "%20";
					String tabRep = "\t";
					String tabReplacedCode = "%09";
					// An e-mail body can contain tabs as well as spaces; encode both.
					String mailStr = s1.replaceAll(ERep, tabToSpaceRep).replaceAll(tabRep, tabReplacedCode);
        			URI urimailto = new URI(mailStr);
					desktopApp.mail(urimailto); }
        		} else{
                // With no client browser, a jnlp URI is browsed when Desktop is supported and
                // FRM-92493 is printed otherwise. Every other link goes to showDocument with the
                // given target.
                if (cb == null || cb.equals("")) {
					if (uri != null){
						if (Desktop.isDesktopSupported()) {
							Desktop desktopApp1 = Desktop.getDesktop();
							try {
								desktopApp1.browse(uri);                                                                          
								} catch (IOException e) {
								System.out.println(e.getMessage());
								}
							} else {
							MessageGenerator tempMsg = new MessageGenerator("oracle.forms.engine.ErrorMessageBundle",
							Locale.getDefault());
							String message = tempMsg.getMessage("FRM-92493");
							System.out.println(message);
							} }else {
							getApplet().getAppletContext().showDocument(url, s2);
						} } else {
						// The external command comes from createCommand. For browser names ending
						// in ':', jdk.lang.Process.allowAmbiguousCommands is "true" only while
						// exec runs, then reset to its earlier value, or to "" if it was unset.
						try
						{
							String[] cmd_arr = createCommand(s1);

							// Ambiguous commands are allowed only while running this command;
							// the previous value is restored afterwards.
							if (mClientBrowser.endsWith(":")){
								String current_property_value = System.getProperty("jdk.lang.Process.allowAmbiguousCommands");
								if (current_property_value == null){
									current_property_value = "";
									System.setProperty("jdk.lang.Process.allowAmbiguousCommands","true");
									Runtime.getRuntime().exec(cmd_arr);
									System.setProperty("jdk.lang.Process.allowAmbiguousCommands", current_property_value);
								}else{
									System.setProperty("jdk.lang.Process.allowAmbiguousCommands", "true");
                					Runtime.getRuntime().exec(cmd_arr);
                					System.setProperty("jdk.lang.Process.allowAmbiguousCommands", current_property_value);    
								}
							}else{
								Runtime.getRuntime().exec(cmd_arr);
							}
						}catch(IOException e)
						{
                            showAlert(mEMG.getMessage("FRM-92080", cb, s1, e.getMessage()), null, true);
                        }
		}
	}
                } catch (MalformedURLException xa) {
                    showAlert(mEMG.getMessage("FRM-92020", s1, s2, xa.getMessage()), null, false);
                }
                catch (Exception xx){
                        	showAlert(mEMG.getMessage("FRM-92022", s1, s2, xx.getMessage()), null, false);
                    	}
            }
        }

	/**
	 * jsString[0] is the expression and jsString[1] the target. With heartbeats blocked on
	 * JavaScript, it runs here and the value is returned. Otherwise an invisible dialog thread and
	 * an execution thread start, and "" is returned at once. Focus then returns to the last focus
	 * owner, or to the applet.
	 */
	public String doJavaScriptExpression(String[] jsString) {
			String target = new String(jsString[1]);	// Target: A,B,TOP,Frame(1,2,3)
			String jsExpression = formatJSExpression(jsString[0], target); // FULL JS EXPRESSION

            String jsReturnValue = "";
			boolean blockOnJavaScript = mMainApplet.isHeartBeatBlockedByJavaScript();
			JSInvisibleDialog jsInvisibleDialog = null;
			if (blockOnJavaScript) {
				JSHandler jsHandler = new JSHandler(this, jsExpression.toString(), target);
                jsReturnValue = jsHandler.executeJavaScript();
			} else {
				DialogSync dialogSync = new DialogSync();
	    		jsInvisibleDialog = new JSInvisibleDialog(this, dialogSync);
		    	// Create and Start JSInvisibleDialog Thread.
			    new Thread(jsInvisibleDialog, "Javascript Invisible Dialog Thread").start();
				JSHandler jsHandler = new JSHandler(this, jsInvisibleDialog, jsExpression.toString(), target, dialogSync);
				new Thread(jsHandler, "Javascript Expression Execution Thread").start();
            }

			// Set focus to be redirected to the last focused component
			if (getFocusOwner() != null) {
				getFocusOwner().getComponent().requestFocus();
			} else {
				getApplet().requestFocus();
			}

            return jsReturnValue;

	}

    /**
     * Wraps the expression so errors yield ORACLE_FORMS_JS_ERROR instead of throwing. Example:
     * "doIt()" with target "parent" becomes "try { self.parent.doIt() } catch (frmjserr)
     * {'ORACLE_FORMS_JS_ERROR'}". "self" adds no prefix, and any other target adds "target.".
     * Newlines become spaces.
     */
    private String formatJSExpression(String jsExpression, String target) {

		StringBuffer jsExpressionBuf = new StringBuffer(jsExpression);

		// Appending the target expression
		if (target.trim().equalsIgnoreCase("parent")) jsExpressionBuf.insert(0, "self.parent.");        // Frame targeting.
		else if (target.trim().equalsIgnoreCase("top"))	jsExpressionBuf.insert(0, "self.top.");
		else if (!(target.trim().equalsIgnoreCase("self"))) jsExpressionBuf.insert(0, target+".");	   // Var targeting

		// Catch JS exceptions and return ORACLE_FORMS_JS_ERROR when one is thrown
		jsExpressionBuf.insert(0, "try { ");
		jsExpressionBuf.append(" } catch (frmjserr) {'"+Runform.ORACLE_FORMS_JS_ERROR+"'}");

		// Replace the newline character with space to allow execute correct even an expression takes several lines:
		return jsExpressionBuf.toString().replace('\n',' ');
	}

    /**
     * new Color(int) reads only the 0xRRGGBB bits and gives an opaque color.
     */
    protected void addColorEntry(int rgbColor) {
		addColorEntry(new Color(rgbColor));
    }

	private void addColorEntry(Color color) {
        mColorTable[mColorIndex++] = color;
    }

    public boolean useServerLang()
    {
        return mUseServerLang;
    }


    public boolean doUrlEncoding()
    {
     	return mEncodeURL;
    }

    /**
     * Only the first error alert is shown, because the error flag blocks later ones. Without
     * hiding, the session id is appended to details. With hiding, empty details become null so no
     * details section appears. The flag is set before the dialog opens.
     */
    public void showAlert(String message, String details, boolean errorOccured) {

        if (hasErrorOccured()) {
            return;
        }

        System.err.println(message);
        if (details != null) {
            System.err.println(details);
            if (!mHideClientExceptions) {
    			    String sessionID = getSessionID();
    			    if(sessionID != null) {
    				    details+="\n"+mEMG.getMessage("FRM-92810", new Object[]{sessionID});
    			    }
			    } else {
				if (details.isEmpty()) {
					details = null;
				}
			}
        }

		mErrorOccured = errorOccured;

        DialogThread.showAlert(getFrame(), this, message, details);
    }

    /**
     * Keeps the throwable's own message when it is an FRM- message and uses defaultMsg otherwise.
     * Details carry the stack trace unless exceptions are hidden.
     */
    public void showAlert(String defaultMsg, Throwable t) {
        String message = t.getMessage();

        if (message == null || !message.startsWith("FRM-")) {
            message = defaultMsg;
        }

        String details = null;

        if (!mHideClientExceptions) {
            details = exceptionToString(t);
        }

        showAlert(message, details, true);
    }

	/**
	 * A RunformException prints its root cause. Without a cause, an FRM- message gives "" (the
	 * message already says it all), another message is returned as is, and an empty one falls back
	 * to the exception's own trace, prefixed "Java Exception:".
	 */
	public static String exceptionToString(Throwable eXPT) {
		Throwable tmpt;
        StringWriter sw;
        PrintWriter pw;

        sw = new StringWriter();
        pw = new PrintWriter(sw);
        tmpt = eXPT;

        if (tmpt instanceof RunformException) {
            tmpt = ((RunformException)eXPT).getRootCause();

            if (tmpt == null)  // If there is no root cause, try to get the default one.
            {
               String defaultMsg = eXPT.getMessage();
               if (defaultMsg != null && !defaultMsg.equals("")) {
                   if (defaultMsg.startsWith("FRM-")) {
                       return "";
                   } else {
                       return defaultMsg;
                   }
               } else {
                   tmpt = eXPT;   // default to the runForm exception.
               }
            }
        }
        tmpt.printStackTrace(pw);
        return "Java Exception:\n" + sw.toString();
    }

	public String getSessionID() {
		return mSessionID;
	}

	/**
	 * Empty ids are ignored. A new id is stored and printed as FRM-92810.
	 */
	public void setSessionID(String aSession_id) {
		if (aSession_id.length() > 0) {
			mSessionID = aSession_id;
			System.out.println(mEMG.getMessage("FRM-92810", aSession_id));
		}
	}

	/**
	 * Returns the index just past "param" when it starts a parameter, that is, when it follows '?'
	 * or '&'. It returns 0 when not found, which can never be a real result. Example: in
	 * "x?a=1&ifsessid=77", "ifsessid=" is found at 6 after '&', so the result is 15.
	 */
	private static int indexOfParamValue(String URL, String param, int prev) {
		int p;
		char c;

		while (true) {
			if ((p = URL.indexOf(param, prev+1)) < 0) {
				return 0;
			}
			if (((c = URL.charAt(p - 1)) == '?') || (c == '&')) {
				p += param.length();
				return p;
			}
			prev = p + param.length();
		}
	}

	/**
	 * Stores the ifsessid value. It removes the parameter from the URL only when there is no ifcfs
	 * parameter. Example: "x?a=1&ifsessid=77" keeps "77" and returns "x?a=1". "x?ifsessid=77&a=1"
	 * also returns "x?a=1". The ifsessid search starts after an ifcfs match, or at index 1 when
	 * there is none.
	 */
	public String extractSessionID(String URL) {
		int ifcfsPos = indexOfParamValue(URL, "ifcfs=", 0);
		int sessIdPos = indexOfParamValue(URL, "ifsessid=", ifcfsPos);

		if (sessIdPos > 0) {
			int endPos = URL.indexOf('&', sessIdPos);
			if(endPos < 0) {
				endPos = URL.length();
				setSessionID(URL.substring(sessIdPos, endPos));
				if (ifcfsPos == 0) {
					URL = URL.substring(0, sessIdPos - "ifsessid=".length() - 1);
				}
			} else {
				setSessionID(URL.substring(sessIdPos, endPos));
				if (ifcfsPos == 0) {
					URL = URL.substring(0, sessIdPos - "ifsessid=".length()) + URL.substring(endPos + 1);
				}
			}
		}
			return URL;
	}

    private void setWorkingMsg(String workingMsg) {
        mWorkingMsg = workingMsg;
    }

    public String getWorkingMsg() {
        return mWorkingMsg;
    }

	public String getOsName() {
		return getApplet().getOsName();
	}

	public String getJDKVersion() {
		return getApplet().getJDKVersion();
	}

	public String getJDKVendor() {
		return getApplet().getJDKVendor();
	}

	public URL getDocumentBase() {
		return getApplet().getDocumentBase();
	}

	public URL getCodeBase() {
		return getApplet().getCodeBase();
	}

	public String getParameter(String param2) {
		return getApplet().getParameter(param2);
	}

	public int getScreenResolution() {
		return getApplet().getToolkit().getScreenResolution();
	}

	public Dimension getScreenSize() {
		return getApplet().getToolkit().getScreenSize();
	}

	public Font getFont() {
		return getApplet().getFont();
	}

	public Locale getLocale() {
		return getApplet().getLocale();
	}

    public Main getApplet() {
        return mMainApplet;
    }

	/**
	 * A non-null color from the override table wins over the built-in slot.
	 */
	public Color getColorEntry(int id) {
	    if (mColorTableOverride != null) {
			Color overridden = mColorTableOverride.getColorEntry(id);
		        if (overridden != null) return overridden;
		}
		return mColorTable[id];
	}

	/**
	 * Id 0 is the default component font. Ids from 1 up to the entry count map to entry id-1 in
	 * buffer mode, and other ids fall back to the applet font.
	 */
	public Font getFontEntry(int id) {
		if (id == 0) {
			return LWComponent.DEFAULT_FONT;
		}

        if (id >= 0 && id <= mFontEntries.size()) {
            FontEntry fontEntry = (FontEntry)mFontEntries.elementAt(id - 1);
            return fontEntry.getFont(true);
        } else {
            return getApplet().getFont();
        }
    }

    /**
     * Uses the same id mapping as getFontEntry. Id 0 and ids out of range report plain style.
     */
    public byte getStyle(int id) {
        if (id == 0) {
            return 0x00;
        }

        if (id >= 0 && id <= mFontEntries.size()) {
            FontEntry fontEntry = (FontEntry)mFontEntries.elementAt(id - 1);
            return fontEntry.mStyle;
        } else {
            return 0x00;
        }
    }

    /**
     * Returns the FontEntry instance that corresponds to the default font's
     * attributes.
     */
    public FontEntry getDefaultFontEntry() {
        return mDefaultFontEntry;
    }

    /**
     * Returns the default font
     */
    public Font getDefaultFont() {
    		// The default font is built without buffer mode, unlike server font entries.
    		return mDefaultFontEntry.getFont(false); // Default font, not in buffer mode
    }

    /**
     * Splits on commas and trims each name: "Dialog, Serif ,Courier" gives Dialog, Serif and
     * Courier.
     */
    private final static String[] parseFontNames(String names) {
        StringTokenizer tk = new StringTokenizer(names, ",");
        String[] fontNames = new String[tk.countTokens()];

        int i = 0;
        while (tk.hasMoreTokens()) {
            fontNames[i] = (tk.nextToken()).trim();
            i++;
        }

        return fontNames;
    }

    /**
     * Parses the space-separated attribute string and returns the value of
     * the last known attribute. An unknown attribute yields plain.
     */
    private final static int parseFontAttr(String attr) {
        // The last known token wins, so "BOLD ITALIC" gives FONT_STYLE_ITALIC and "ITALIC BOLD"
        // gives FONT_WEIGHT_BOLD. An unknown token resets to plain and stops: "BOLD heavy" gives
        // FONT_PLAIN.
        int sW;

        sW = 0;

        StringTokenizer tk = new StringTokenizer(attr, " ");

        /* Loop through the attribute list until there are no more attributes */
        while (tk.hasMoreTokens()) {
            String currentToken = tk.nextToken();

            /* Test the current token against all possible attributes */
            if (currentToken.equals("PLAIN")) {
                sW = FONT_PLAIN;
            } else if (currentToken.equals("BOLD")) {
                sW = FONT_WEIGHT_BOLD;
            } else if (currentToken.equals("ITALIC")) {
                sW = FONT_STYLE_ITALIC;
            } else {
                sW = FONT_PLAIN;
                break;
            }
        }

        return sW;
    }

    public final int getScreenRes() {
        return mScreenRes;
    }

    public final int getSmartBarHeight() {
        return mSmartBarHeight;
    }

    public final boolean getSmartBarIconScaling() {
        return mSmartBarIconScaling;
    }

    public final int getTreeIconHeight() {
        return mTreeIconHeight;
    }

    public final boolean getTreeIconScaling() {
        return mTreeIconScaling;
    }

    /**
     * Looks up the application name in the parallel lists, up to the shorter one's length. With
     * names ["Courier New"] mapped to ["Monospaced"], "Courier New" gives "Monospaced". In FULL
     * mode a name left unmapped (still the same reference as appName) becomes the default font
     * name. Other modes keep it.
     */
    String getJavaFontName(String appName) {
        String javaName = appName;
		for (int i = 0; i < mJavaFontNames.length && i < mAppFontNames.length; i++) {
			if (mAppFontNames[i].equals(appName)) {
				javaName = mJavaFontNames[i];
				break;
			}
	}
		if (mFontMapUsage == FONT_MAP_USAGE_FULL && javaName == appName) javaName = mDefaultFontEntry.mName;
			return javaName;
		}

    /**
     * Starts from every attribute of the default entry, so the server only sends what differs.
     * Property 379 fills the legacy weight and 380 the newer weight, and both go to FontEntry.
     */
    private void addFontEntry(Message message) {
	String name;
	int    size;
	byte   style, weightLegacy, weight;
	int    charset;

	name    = mDefaultFontEntry.mName;
	size    = mDefaultFontEntry.mSize;
	style   = mDefaultFontEntry.mStyle;
	weight  = mDefaultFontEntry.mWeight;
	weightLegacy = mDefaultFontEntry.mWeight;
	charset = mDefaultFontEntry.mCharset;

        int numAttributes = message.size();

        for (int i = 0; i < numAttributes; i++) {
            int attributeId = message.getPropertyAt(i);
            Object value2 = message.getValueAt(i);
            switch(attributeId) {
                case 383:
					name = (String)value2;
					break;

                case 377:
					size = ((Integer)value2).intValue();
					break;

				case 378:
					style = ((Byte)value2).byteValue();
					break;

           		case 379:
				weightLegacy = ((Byte)value2).byteValue();
				break;

				case 380:
					weight = ((Byte)value2).byteValue();
					break;

	       		case 376:
    					charset = ((Integer)value2).intValue();
    					break;
            }
        }

	    FontEntry newFontEntry = new FontEntry(name, size, style, weightLegacy, weight, charset, this);
	    mFontEntries.addElement(newFontEntry);
    }

    public void setFrame(LWWindow window){
        mFrame = window;
    }

    /**
     * Returns null while the frame is not visible, so dialogs then open without an owner.
     */
    public LWWindow getFrame()
    {
		if(mFrame != null && mFrame.isVisible()) {
			return mFrame;
		} else {
			return null;
		}
	}

    public OracleBorderPainter getRequiredBorderPainter() {
		return mRequiredBorderPainter;
	}

	/**
	 * Prints nothing for the dispatcher.
	 */
	public void listProperties(PrintStream out, String indent) {
        return;
    }

    /**
     * Gets the focus owner.
     */
    public ComponentItem getFocusOwner() {
        return mFocusOwner;
    }

    /**
     * Sets the current focus owner.
     */
    public void setFocusOwner(ComponentItem component) {
        mFocusOwner = component;
    }

    /**
     * Gets the next focus owner.
     */
	public ComponentItem getNextFocusOwner() {
		return mNextFocusOwner;
	}

    /**
     * Sets the next focus owner.
     */
	public void setNextFocusOwner(ComponentItem component) {
		mNextFocusOwner = component;
	}

	/**
	 * The input context comes from the separate frame or the applet, and is cached until
	 * clearInputContext. Chinese, Japanese and Korean input languages count as CJK.
	 */
	public boolean isInputLocaleCJK() {
            boolean isCjk = false;

            if(mInputContext == null) {
                if (getApplet().useSeparateFrame()) {
                    mInputContext =  getApplet().getFrame().getInputContext();
                } else {
                    mInputContext = getApplet().getInputContext();
                }
            }
    		String language                      = mInputContext.getLocale().getLanguage();
            if( (language.equals(new Locale("zh").getLanguage())) ||
                (language.equals(new Locale("ja").getLanguage())) ||
                (language.equals(new Locale("ko").getLanguage()))
              )
            isCjk = true;
            return isCjk;
    	}

    public void clearInputContext() {
        mInputContext = null;
	}

    public boolean getIsMouseDownMessageSent() {
        return mIsMouseDownMessageSent;
    }

    public void setIsMouseDownMessageSent(boolean isMouseDownMessageSent) {
        this.mIsMouseDownMessageSent = isMouseDownMessageSent;
    }

	/*
	 * Checks whether the key event matches the access key (code and modifiers)
	 * set by the server.
	 */
	public final boolean isTabAccessKey(KeyEvent keyEvent){
		return (mTabAccessKeyCode == keyEvent.getKeyCode() &&
				mTabAccessModifiers == InputEventUtils.getMods(keyEvent));
	}

    /**
     * Events from the desktop component are not counted, except timers. The nesting count rises
     * before the timer message is sent, so that blocking send becomes an enqueue, and
     * processEventEnd performs the actual block.
     */
    public void processEventStart(EventObject event) {

        // Don't block for UI manager events.
        if (getApplet().getDesktop() != null && event.getSource() == getApplet().getDesktop().getDesktopComponent() &&
            !(event instanceof TimerEvent)) {
			return;
    	}

		synchronized (mOnMessageThreadLock) {
			mProcessEventNesting++;
		}

		if (event instanceof TimerEvent) {
	    	// Sync timer events to their timer message.
		    onMessage(((TimerEvent)event).getTimerMessage(), SEND_BLOCK);
		}
    }

    /**
     * When the outermost event ends after a postponed block, a null message is sent blocking.
     * onMessageReal then puts only the final messages and the terminal, flushing all enqueued
     * work.
     */
    public void processEventEnd(EventObject event) {

        // Don't block for UI manager events.
        if (getApplet().getDesktop() != null && event.getSource() == getApplet().getDesktop().getDesktopComponent() &&
	    !(event instanceof TimerEvent)) {
            return;
    	}

		boolean blockReq = false;
		int nest;

		synchronized (mOnMessageThreadLock) {
		    nest = --mProcessEventNesting;
		    if (nest == 0) {
		        blockReq = mBlockRequired;
		        mBlockRequired = false;
	    }
		}

		if (nest == 0 && blockReq) {
		    // This forces any lazy writes into the cmd buffer
		    // and ensures that they get flushed.
		    onMessage(null, SEND_BLOCK);
	    }
    }

    /**
     * Sets the wait cursor and the busy indicator of the status bar.
     */
    private void setWaitCursors() {
        if (!isRunning()) { return; }

	    if (!isNonBlockingWaitCursorSet()) {
	        getApplet().getCursorGrabProvider().setBusy(true);
	    }

        StatusBarInterface statusBar = getCurrentStatusBar();
        if (statusBar != null && !isSDIMode()) {
            statusBar.setStatusBarProperty(8, Boolean.TRUE);
        }
    }

    /**
     * Resets waitCursor.
     */
    private void resetWaitCursors() {
        // Clears the busy state. With network statistics visible, it also shows byte and round
        // trip counts as status properties 6 and 7 and prints the ROUNDTRIP text.
        if (!isRunning()) { return; }

	    if (!isNonBlockingWaitCursorSet()) {
	        getApplet().getCursorGrabProvider().setBusy(false);
	    }

        StatusBarInterface statusBar = getCurrentStatusBar();
        if (statusBar != null && !isSDIMode()) {
            statusBar.setStatusBarProperty(8, Boolean.FALSE);

            if (getApplet().isNetStatsVisible()) {
                int bytesCount = mServerConnection.getBytesCount();
                int roundTripsCount = mServerConnection.getRoundTripsCount();
                statusBar.setStatusBarProperty(6, IntegerUtils.getInteger(bytesCount));
	            statusBar.setStatusBarProperty(7, IntegerUtils.getInteger(roundTripsCount));

	            MessageGenerator tmpMsg = mMainApplet.getTranslatedPhraseGenerator();
	            Object[] replace = {Integer.toString(roundTripsCount)};
	            System.out.println(tmpMsg.getText("ROUNDTRIP", replace));
            }
        }
    }

    /*
     * Sets a global wait cursor that stays on independently of the blocking
     * round trips.
     */
    public synchronized void setNonBlockingWaitCursors(boolean waitToBlock) {
	    mNonBlockingWaitCursor = waitToBlock;
		getApplet().getCursorGrabProvider().setBusy(waitToBlock);
    }

    private boolean isNonBlockingWaitCursorSet() {
        return mNonBlockingWaitCursor;
    }

    /**
     * Returns true if LOV buttons should be added to input items.
     */
    public final boolean useLovButtons() {
        return mUseLovButtons;
    }

    /**
     * Either the background or the border option makes the server's required field list relevant.
     */
    public final boolean useRequiredFieldVA() {
	return mUseRequiredFieldVA || mUseRequiredBorderColor;
    }

    /**
     * Processes the Required Field VA List
     */
     private void processRequiredVAList(Message mess) {
        int i, attributeId, numAttributes;
	Vector newList = new Vector();
	Vector removeList = new Vector();
	Vector addList = new Vector();
	Object value;

	if (mess != null) {
	    numAttributes = mess.size();

	    for (i = 0; i < numAttributes; i++) {
		attributeId = mess.getPropertyAt(i);
		value = mess.getValueAt(i);

		switch (attributeId) {
		case 170: // handler id
			newList.addElement(value);
			break;
		default:
			break;
		}
	    }

	    // Create a list of elements that are no longer
	    // in the required VA list.
	    for (i = 0; i < mRequiredVAList.size(); i++) {
		if (!newList.contains(mRequiredVAList.elementAt(i))) {
			removeList.addElement(mRequiredVAList.elementAt(i));
		}
	    }

	    // Remove the elements that shouldn't be there anymore
	    for (i = 0; i < removeList.size(); i++) {
		removeElementFromVAList((Integer)removeList.elementAt(i));
	    }

	    // Add the elements that are missing now.
	    for (i = 0; i < newList.size(); i++) {
		    addElementToVAList((Integer)newList.elementAt(i));
	    }

	} else { // Reset the background colors, empty list
		resetBGColors();
		mRequiredVAList.removeAllElements();
	}
     }

     /**
      * Reset all items on the Required VA list to have
      * their background colors set to their original color.
      */
    private void resetBGColors() {
        UICommon uiCommon;

	for (int i = 0; i < mRequiredVAList.size(); i++) {
    		uiCommon = (UICommon)getHandler(((Integer)mRequiredVAList.elementAt(i)).intValue());
			if (uiCommon != null)
				uiCommon.unlockBackground();
	}
    }

    /**
     * Returns the border color
     */
    public Color getBorderColor() {
        if (mBorderColor == null) {
		String borderColorStr = mRegistry.getEntry("border", "color");
		try {
			if (getApplet().hasOracleLF()) {
			     	UIDefaults defaults = UIManager.getLookAndFeel().getDefaults();
		     	    if (borderColorStr.equalsIgnoreCase("OLAFVeryDark")) {
		     	        mBorderColor = defaults.getColor(LookAndFeel.VERY_DARK_INTENSITY);
		     	    } else if (borderColorStr.equalsIgnoreCase("OLAFVeryLight")) {
					mBorderColor = defaults.getColor(LookAndFeel.CONTROL);
		     		    } else if (borderColorStr.equalsIgnoreCase("OLAFDark")) {
		       	        mBorderColor = defaults.getColor(LookAndFeel.DARK_INTENSITY);
		    	    } else if (borderColorStr.equalsIgnoreCase("OLAFLight")) {
		     	        mBorderColor = defaults.getColor(LookAndFeel.NORMAL_INTENSITY);
					} else if (borderColorStr.equalsIgnoreCase("OLAF0")) {
						mBorderColor = defaults.getColor(LookAndFeel.PINSTRIPE1);
					} else if (borderColorStr.equalsIgnoreCase("OLAF1")) {
						mBorderColor = defaults.getColor(LookAndFeel.PINSTRIPE1);
					} else if (borderColorStr.equalsIgnoreCase("OLAF2")) {
						mBorderColor = defaults.getColor(LookAndFeel.PINSTRIPE2);
					} else if (borderColorStr.equalsIgnoreCase("OLAF3")) {
						mBorderColor = defaults.getColor(LookAndFeel.PINSTRIPE3);
					} else if (borderColorStr.equalsIgnoreCase("OLAF4"))
						mBorderColor = defaults.getColor(LookAndFeel.PINSTRIPE4);

	     	     	if(mBorderColor != null) {
					return mBorderColor;
	     	     	}
			}
			StringTokenizer tk = new StringTokenizer(borderColorStr, ",");
			int r, g, b;
			try {
				r = Integer.parseInt((tk.nextToken()).trim());
			} catch (NumberFormatException nf) {
				r = 255;
			}
			try {
				g = Integer.parseInt((tk.nextToken()).trim());
			} catch (NumberFormatException nf) {
				g = 0;
			            }
			try {
				b = Integer.parseInt((tk.nextToken()).trim());
			} catch (NumberFormatException nf) {
				b = 0;
			            }
			mBorderColor = new Color(r, g, b);
        	} catch (Exception e) { mBorderColor = Color.red; }
    		}
        return mBorderColor;
    }

    /**
     * Returns the border highlight color
     */
    public Color getBorderHighlightColor() {
    	if (mHighlightColor == null) {
    		String borderColorStr = mRegistry.getEntry("border", "highlightColor");
    		try {
				if (getApplet().hasOracleLF()) {
			     	    UIDefaults defaults = UIManager.getLookAndFeel().getDefaults();
			     	        if (borderColorStr.equalsIgnoreCase("OLAFVeryDark")) {
			     	             mHighlightColor = defaults.getColor(LookAndFeel.VERY_DARK_INTENSITY);
			     	    } else if (borderColorStr.equalsIgnoreCase("OLAFVeryLight")) {
					mHighlightColor = defaults.getColor(LookAndFeel.CONTROL);
			     		    } else if (borderColorStr.equalsIgnoreCase("OLAFDark")) {
			     		         mHighlightColor = defaults.getColor(LookAndFeel.DARK_INTENSITY);
			    		    } else if (borderColorStr.equalsIgnoreCase("OLAFLight")) {
			     		         mHighlightColor= defaults.getColor(LookAndFeel.NORMAL_INTENSITY);
						} else if (borderColorStr.equalsIgnoreCase("OLAF0")) {
							mHighlightColor = defaults.getColor(LookAndFeel.PINSTRIPE1);
						} else if (borderColorStr.equalsIgnoreCase("OLAF1")) {
							mHighlightColor = defaults.getColor(LookAndFeel.PINSTRIPE1);
						} else if (borderColorStr.equalsIgnoreCase("OLAF2")) {
							mHighlightColor = defaults.getColor(LookAndFeel.PINSTRIPE2);
						} else if (borderColorStr.equalsIgnoreCase("OLAF3")) {
							mHighlightColor = defaults.getColor(LookAndFeel.PINSTRIPE3);
						} else if (borderColorStr.equalsIgnoreCase("OLAF4")) {
							mHighlightColor = defaults.getColor(LookAndFeel.PINSTRIPE4);
						}

		     	     	if(mHighlightColor != null) {
					return mHighlightColor;
		     	     	}
				}
    			StringTokenizer tk = new StringTokenizer(borderColorStr, ",");
    			int r, g, b;
    				try {
    					r = Integer.parseInt((tk.nextToken()).trim());
    				} catch (NumberFormatException nf) {
    				r = 255;
    			}
    			try {
    				g = Integer.parseInt((tk.nextToken()).trim());
    			} catch (NumberFormatException nf) {
    				g = 0;
    			}
    			try {
    				b = Integer.parseInt((tk.nextToken()).trim());
    			} catch (NumberFormatException nf) {
    				b = 0;
    			}
    			mHighlightColor = new Color(r, g, b);
    				} catch (Exception e) { mHighlightColor = Color.red; }
    		}
        return mHighlightColor;
    }

/**
     * Returns the new alert icons
     */
    public Image[] getNewAlertImages() {
        return mNewAlertImages;
    }

    /**
     * Returns the border rollover color
     */
    public Color getBorderRolloverColor() {
		if (mRolloverColor == null) {
			String borderColorStr = mRegistry.getEntry("border", "rolloverColor");
			try {
				if (getApplet().hasOracleLF()) {
				     UIDefaults defaults = UIManager.getLookAndFeel().getDefaults();
				     if (borderColorStr.equalsIgnoreCase("OLAFVeryDark")) {
				          mRolloverColor = defaults.getColor(oracle.ewt.LookAndFeel.VERY_DARK_INTENSITY);
				     } else if (borderColorStr.equalsIgnoreCase("OLAFVeryLight")) {
				          mRolloverColor = defaults.getColor(oracle.ewt.LookAndFeel.CONTROL);
				     } else if (borderColorStr.equalsIgnoreCase("OLAFDark")) {
				          mRolloverColor = defaults.getColor(oracle.ewt.LookAndFeel.DARK_INTENSITY);
				     } else if (borderColorStr.equalsIgnoreCase("OLAFLight")) {
				          mRolloverColor= defaults.getColor(oracle.ewt.LookAndFeel.NORMAL_INTENSITY);
					} else if (borderColorStr.equalsIgnoreCase("OLAF0")) {
						mRolloverColor = defaults.getColor(oracle.ewt.LookAndFeel.PINSTRIPE1);
					} else if (borderColorStr.equalsIgnoreCase("OLAF1")) {
						mRolloverColor = defaults.getColor(oracle.ewt.LookAndFeel.PINSTRIPE1);
					} else if (borderColorStr.equalsIgnoreCase("OLAF2")) {
						mRolloverColor = defaults.getColor(oracle.ewt.LookAndFeel.PINSTRIPE2);
					} else if (borderColorStr.equalsIgnoreCase("OLAF3")) {
						mRolloverColor = defaults.getColor(oracle.ewt.LookAndFeel.PINSTRIPE3);
					} else if (borderColorStr.equalsIgnoreCase("OLAF4")) {
						mRolloverColor = defaults.getColor(oracle.ewt.LookAndFeel.PINSTRIPE4);
					}

				     if(mRolloverColor != null) {
					return mRolloverColor;
				     }
				}

				StringTokenizer tk = new StringTokenizer(borderColorStr, ",");
				int r, g, b;
				try {
					r = Integer.parseInt((tk.nextToken()).trim());
				} catch (NumberFormatException nf) {
					r = 255;
			}
			try {
				g = Integer.parseInt((tk.nextToken()).trim());
			} catch (NumberFormatException nf) {
				g = 0;
			}
			try {
				b = Integer.parseInt((tk.nextToken()).trim());
			} catch (NumberFormatException nf) {
				b = 0;
			}
			mRolloverColor = new Color(r, g, b);
        } catch (Exception e) { mRolloverColor = Color.red; }
		}
        return mRolloverColor;
    }

     /**
      * Locks the handler's background on first addition. The background color and the border
      * painter are each resolved once per Runform. When the background option is on, the
      * requiredFieldVABGColor entry must exist, since StringTokenizer is built outside the try and
      * rejects null. The border painter needs all three numbers to parse.
      */
     public void addElementToVAList(Integer id) {
        UICommon uiCommon;

	if (!mRequiredVAList.contains(id)) {
			uiCommon = (UICommon)getHandler(id.intValue());

			mRequiredVAList.addElement(id);

        	if (mUseRequiredFieldVA && mRequiredVABGColor == null) {
         		int r, g, b;

               		String bgColorStr = mRegistry.getEntry("app.ui", "requiredFieldVABGColor");
               		StringTokenizer tk = new StringTokenizer(bgColorStr, ",");

                	try {
                   		try {
                          	r = Integer.parseInt((tk.nextToken()).trim());
                      	} catch (NumberFormatException nf) {
                          	r = 255;
                      	}
                      	try {
							g = Integer.parseInt((tk.nextToken()).trim());
                      	} catch (NumberFormatException nf) {
                        	g = 0;
                      	}
                      	try {
                          	b = Integer.parseInt((tk.nextToken()).trim());
                      	} catch (NumberFormatException nf) {
                          	b = 0;
                      	}
                      	mRequiredVABGColor = new Color(r, g, b);
                	} catch (Exception e) { mRequiredVABGColor = Color.red; }
            	}
		
				if (mRequiredBorderPainter == null && (!mCheckedRequiredBorder)) {
					mCheckedRequiredBorder = true;
					String borderColorStr = mRegistry.getEntry("app.ui", "requiredFieldVABorderColor");
				
					java.awt.Color oracleDefaultColor = null;				
					if (borderColorStr != null) {
	    					StringTokenizer tk = new StringTokenizer(borderColorStr, ",");
	    					try {
	       						int r = 0, g = 0, b = 0; boolean nfeError = false;
 			       				try {
	            						r = Integer.parseInt((tk.nextToken()).trim());
								g = Integer.parseInt((tk.nextToken()).trim());
	    							b = Integer.parseInt((tk.nextToken()).trim());
	    						} catch (NumberFormatException nf) {
									nfeError = true;
	    						}
								if (!nfeError) {
									oracleDefaultColor = new java.awt.Color(r, g, b);
								}
						} catch (Exception e)
						{}
					}
					if (mRequiredBorderPainter == null && oracleDefaultColor != null)
		          		mRequiredBorderPainter = new OracleBorderPainter(3, oracleDefaultColor,true, true, true, true);
				}        
            	// In border-only mode the color may still be null here.
            	uiCommon.lockBackground(mRequiredVABGColor);
    }
}


    /**
     * Ids not in the list are ignored, and a handler that is gone is only removed from the list.
     */
    public void removeElementFromVAList(Integer id) {
        UICommon uiCommon;

	if (mRequiredVAList.contains(id)) {
	    uiCommon = (UICommon)getHandler(id.intValue());

            if (uiCommon != null) {
                uiCommon.unlockBackground();
            }
		mRequiredVAList.removeElement(id);
	}
    }

    public boolean isSDIMode() {
    	return mClientSDIMode;
    }

    public int getMaxServerBytesPerChar() {
    	return mMaxServerBytesPerChar;
    }

    public boolean isSurrogatePairSupportEnabled() {
        return mSupportSurrogatePairs;
    }

    public boolean mustObfuscateConcealedData() {
    	return mObfuscateConcealedData;
    }

    /**
     * StatusBar
     */
    public StatusBarInterface getCurrentStatusBar(){
        return mStatusBar;
    }

    /**
     * The busy indicator moves from the old bar to the new one when the cursor is busy. Outside
     * SDI mode the MDI container shows the new bar's component, or none when the bar is null.
     */
    public void setCurrentStatusBar(FormStatusBar statusBar) {
        StatusBarInterface oldBar = mStatusBar;
	    mStatusBar = statusBar;
        if (oldBar != mStatusBar &&	getApplet().getCursorGrabProvider().isBusy()) {
		if (oldBar != null) oldBar.setStatusBarProperty(8, Boolean.FALSE);

		if (mStatusBar != null && !isSDIMode()) mStatusBar.setStatusBarProperty(8, Boolean.TRUE);
    	}

        Component statusBarComponent = null;

        if (mStatusBar != null) statusBarComponent = mStatusBar.getComponent();

        if(!isSDIMode()) getApplet().getMDIContainer().setDefaultStatusBar(statusBarComponent);

        return;
    }

    public boolean hasErrorOccured() {
        return mErrorOccured;
    }

    /**
     * Get the root window -- i.e., where do asynchronous messages get sent?
     */
    public MessageHandler getRootWindow() {
        return mRootWindow;
    }

    /**
     * Set the root window.
     */
    public void setRootWindow(MessageHandler rootWindow) {
        mRootWindow = rootWindow;
    }

    /**
     * Creates the initial message and sends it to the server to start a
     * Forms session.
     */
    protected void sendInitialMessage() throws Exception {
        // Blocks until the server's whole reply to the initial message has been processed, then
        // closes the splash screen.
        Message initialMsg;

        if ((initialMsg = createInitialMessage()) != null) {
            onMessage(initialMsg, SEND_BLOCK);

            getApplet().exitSplashscreen();

        }

    }

	/**
	 * Painting is suspended only while running. resumePainting also runs when stopped if it was
	 * suspended, so a failure mid-send does not leave the screen frozen.
	 */
	protected void suspendPainting() {
		if (getApplet().getMDIContainer() != null && isRunning()) {
		    getApplet().getMDIContainer().suspendPainting();
		    mIsPaintSuspended = true;
		}
	}

	protected void resumePainting() {
		if (getApplet().getMDIContainer() != null && (isRunning() || mIsPaintSuspended)) {
		    getApplet().getMDIContainer().resumePainting();
		    mIsPaintSuspended = false;
		}
    }

	boolean isPlatformWindowsXP() {
		// Matches an os.name of "Windows XP", or "Windows 2000" reported with version 5.1.
		if ((mOSName.equals("Windows 2000") && mOSVersion.equals("5.1")) || mOSName.equalsIgnoreCase("Windows XP")) {
	    	return true;
		} else {
	    	return false;
		}
    }

    /* ------------------------------------------ */
    /* Latency Testing                            */
    /* ------------------------------------------ */

	public void startLatencyTest()
	{
		// Runs NUM_LATENCY_TICK_COUNT ticks per half of the test.
		startLatencyTest(NUM_LATENCY_TICK_COUNT);
	}

	/**
	 * Results hold two halves of tickCount samples each. latencyTick fills them in order, so at
	 * most 2 * tickCount ticks fit.
	 */
	public void startLatencyTest( int tickCount )
	{
		mLatencyTickCount = tickCount;
		mLatencyTestRunning = true;
		mLatencyCurrentCount = 0;
		mLatencyResults = new long[mLatencyTickCount*2];
	}

	public void endLatencyTest()
	{
		mLatencyTestRunning = false;
	}

	/**
	 * Averages each half once the test has ended and the first half is filled. Example with 3
	 * ticks: samples 10, 20, 30, 40, 50, 60 give [20, 50].
	 */
	public long [] getLatencyResults()
	{
		// don't return results until testing is complete
		if( mLatencyTestRunning || mLatencyCurrentCount < mLatencyTickCount )
			return null;

		long avg1 = 0;
		long avg2 = 0;
		for(int lcv=0; lcv < mLatencyTickCount ; lcv++ )
		{
			avg1 += mLatencyResults[lcv];
			avg2 += mLatencyResults[lcv+mLatencyTickCount];
		}

		long ret[] = new long[2];
		ret[0] = avg1 / mLatencyTickCount;
		ret[1] = avg2 / mLatencyTickCount;

		return ret;
	}

	/**
	 * The first tickCount ticks send property 519 as TRUE, later ones FALSE. Each blocking round
	 * trip leaves the elapsed time in mLastLatency, which is then stored.
	 */
	public void latencyTick()
	{
		if( !mLatencyTestRunning )
			throw new IllegalStateException("Latency test not started");

		Boolean tickFlag = Boolean.TRUE;
		if( mLatencyCurrentCount >= mLatencyTickCount )
			tickFlag = Boolean.FALSE;

        Message msg = new Message(this);
        msg.add(519, tickFlag);
            onMessage(msg, SEND_BLOCK);

		// Store the latency measured by this round trip
		mLatencyResults[mLatencyCurrentCount++] = this.mLastLatency;
	}

	/*
	 * ASync processing support
	 */
	private synchronized void startAsyncProcessing()
	{
		// Only one async thread exists at a time. Over HTTP it polls with mAsyncEventDelay, and a
		// negative delay disables it. Socket connections use no delay.
		if( mASyncThread != null )
			return;

		mASyncThread = null;
		if (mConnectionType == RUNFORM_HTTP_CONNECTION) {
			if( mAsyncEventDelay < 0 )
				return;

			// Last param is HTTP polling delay
			mASyncThread = new ASyncThread(this, mAsyncEventDelay);
		} else {
			// Never delay for socket connections
			mASyncThread = new ASyncThread(this);
 		}
		mASyncThread.start();
	}

	private synchronized void stopAsyncProcessing()
	{
		// After kill, the thread is notified under its own monitor so that one waiting on it wakes
		// and exits.
		if( mASyncThread != null )
		{
			mASyncThread.kill();
			synchronized( mASyncThread )
			{
				mASyncThread.notify();

			}
			mASyncThread = null;
		}
	}

	/**
	 * Times three TCP connects to the server host on the document base's port, each limited by
	 * pingWait milliseconds (300 when missing or not positive). Example: replies of 20 and 35 ms
	 * and one failure print min 20, max 35 and average 27. No success prints HOSTERROR.
	 */
	private void pingServer()
	{
		long maxTime = 0;
		long minTime = 0;
		long totalTime = 0;
		long startTime = 0;
		long echoTime = 0;
		long numSuccess = 0;
		int echoTimeout = 0;

		int echoPort = getDocumentBase().getPort();
		MessageGenerator tmpMsg = this.mMainApplet.getTranslatedPhraseGenerator();
		System.out.println("\n********************************");
		Object[] replace = {mServerHost, Integer.toString(echoPort)};
		System.out.println(tmpMsg.getText("PINGAT", replace)+'\n');

		String param = this.mMainApplet.getParameter("pingWait");
		if( param != null )
		{
			try {echoTimeout = Integer.parseInt(param);} catch (NumberFormatException nfe){}
		}
		if( param == null || echoTimeout <= 0 )
			echoTimeout = 300;

		InetAddress dest = null;
		try
		{
			dest = InetAddress.getByName( mServerHost );
		}
		catch( UnknownHostException uhe )
		{
			System.out.println(uhe.getMessage());
			System.out.println("********************************\n");
			return;
		}

		InetSocketAddress endpoint = new InetSocketAddress(dest, echoPort);
		for( int lcv=0 ; lcv < 3 ; lcv++)
		{
			Socket echoSock = new Socket();
			try
			{
				startTime = System.currentTimeMillis();
				echoSock.connect(endpoint, echoTimeout);
				echoTime = System.currentTimeMillis() - startTime;
				Object[] replace1 = {mServerHost, Long.toString(echoTime)};
				System.out.println(tmpMsg.getText("PINGREPLY", replace1));
				if( echoTime > maxTime )
					maxTime = echoTime;
				if( minTime == 0 || echoTime < minTime )
					minTime = echoTime;
				totalTime += echoTime;
				++numSuccess;
			}
			catch(SocketTimeoutException ste)
			{
				System.out.println(ste.getMessage());
			}
			catch(IOException ioe)
			{
				System.out.println(ioe.getMessage());
			}
			finally
			{
				if( echoSock != null )
				{
					try
					{
						echoSock.close();
					}
					catch(IOException ioe){}
				}
			}
		}

		if( numSuccess == 0 )
			System.out.println("\n"+tmpMsg.getText("HOSTERROR"));
		else
		{
			long avgTime = totalTime / numSuccess;
			System.out.println("\n"+tmpMsg.getText("PINGSUMMARY"));
			Object[] replace2 = {minTime, maxTime, avgTime};
			System.out.println(tmpMsg.getText("PINGSUMMARY2", replace2));
		}
		System.out.println("********************************\n");
	}

	/**
	 * Gets the connection to the server
     */
    public Connection getConnection()
    {
    		// Asks the dispatcher for the connection on each call.
    		return mDispatcher.getConnection();
    }

    public String getServerCharset() {
        return mServerCharset;
	}

    public boolean isServerCharsetUTF8() {
        return mServerCharsetIsUTF8;
	}

	public void setRecordNames(Boolean recordNames) {
		mRecordNames = recordNames.booleanValue();
	}

    public boolean getRecordNames() {
        return mRecordNames;
    }

    public boolean getScrollControl() {
	return mScrollControl;
    }

    public IdleThread getIdleThread() {
    return mIdleThread;
    }

    public void setJavaScriptReturnValue(String jsReturn) {
    	mJavaScriptReturnValue = jsReturn;
    }

    public String getJavaScriptReturnValue() {
    	return mJavaScriptReturnValue;
    }

    public boolean isTabBarTransparent() {

		return mTabBarTransparent;

    }

	public Color getSelectedFgTabColor() {
	   return mSelectedFgTabColor;
	}

	public Color getUnselectedFgTabColor() {
	   return mUnselectedFgTabColor;
	}

	public Color getSelectedBgTabColor() {
	   return mSelectedBgTabColor;
    }

	public Color getUnselectedBgTabColor() {
	   return mUnselectedBgTabColor;
	}

	public Color getPlaceholderColor() {
	   return mPlaceholderColor;
    }
	public Color getLOVRowLineColor() {
		return mLOVRowLineColor;
	}


    public int getFontMapUsage() {
    	return mFontMapUsage;
    }

    /**
     * A message whose first property is 517 or 560 counts as a heartbeat. Such messages neither
     * reset the idle timer nor trigger the observer's final message while a block is pending.
     */
    public boolean isHeartbeatMessage(Message message) {
	    boolean result = false;

	    if (message != null && (message.getPropertyAt(0) == 517 || message.getPropertyAt(0) == 560))
		    result = true;

	    return result;
    }

	/**
	 * Property 374 first marks a timer message. Like heartbeats, these do not reset the idle
	 * timer.
	 */
	public boolean isTimerMessage(Message message) {
	    boolean result = false;

	    if (message != null && message.getPropertyAt(0) == 374) result = true;

	    return result;
	}

	/**
	 * Logged in means an SSO session with an OAM cookie present. A failure to read cookies counts
	 * as logged out, so onMessage sends the logout message.
	 */
	public boolean isSSOLoggedIn() {
            FormsJSUtils util = new FormsJSUtils();
            String ssoCookie;
            try {
                ssoCookie = util.getCookie(getApplet());
            }  catch (FormsJSException jsex) {
               System.out.println(mEMG.getMessage("FRM-92056"));
               return false;
            }
      return (mSSOSession && Utils.containsCookie(ssoCookie, OAM_COOKIE_PREFIX, false));
        }

    /**
     * Returns how far newValue is over (positive) or under (negative) maxLength, in characters or
     * server bytes. Character mode counts code points once the char count reaches the limit. In
     * byte mode, text with more chars than allowed bytes is already too long and is returned
     * unmeasured.
     */
    public int compareStringAgainstMaxLength(String newValue, int maxLength, boolean okToWorkInByteBased, boolean passwordField, char[] clientItemText) {

        int overOrUnderSize = newValue.length() - maxLength;

		if (!okToWorkInByteBased) { // character-based
        	if (isSurrogatePairSupportEnabled()) {
        		if (overOrUnderSize >= 0) {
					int codePointCount = newValue.codePointCount(0, newValue.length()); // a surrogate pair counts as one character
					overOrUnderSize = codePointCount - maxLength;
        		}
			}
        } else if (overOrUnderSize <= 0) { // byte-based; more characters than max bytes is too big anyway

		    // UTF-8 estimate: start at 3 bytes per char, subtract 2 for ASCII and 1 for up to
		    // 0x7FF, stopping once the text fits. Example: "aé" with maxLength 4 starts at 2, 'a'
		    // brings it to 0, 'é' to -1.
		    if (mServerCharsetIsUTF8) {
		      overOrUnderSize = newValue.length() * 3 - maxLength;
	        	for (int i = 0; overOrUnderSize >= 0 && i < newValue.length(); ++i) {

	        			int charValue = newValue.charAt(i);

	        			// concealed data is shifted into the private-use range; shift it back before measuring
					if (passwordField && (charValue >= 58368 && charValue <= 63743)) {
						// The existing comment gives the shift. A concealed char of 58368 + 97 is
						// measured as 97, one ASCII byte.
						charValue -= 58368;
					}

					if (charValue <= 0x007F) { // one byte
						overOrUnderSize -= 2;
					} else if (charValue <= 0x07FF) { // two bytes
						--overOrUnderSize;
	            	} else {
	                    // three bytes for everything else
	                }
	            }
	        } else if (mServerCharset != null) {
	            // length times the maximum bytes per char is an upper bound. Only when that bound
	            // does not fit is the real encoding measured.
	            overOrUnderSize = newValue.length() * mMaxServerBytesPerChar - maxLength; // upper bound of the byte count
	            if (overOrUnderSize >= 0) { // not guaranteed to fit, so measure
		            if (!passwordField) {
						try {
							overOrUnderSize = newValue.getBytes(mServerCharset).length - maxLength;
						} catch (UnsupportedEncodingException ex) {
							overOrUnderSize = newValue.length() - maxLength;
						}
					} else {
                        if (clientItemText == null) {
                            clientItemText = newValue.toCharArray();
                        }
                        Utils.deobfuscateConcealedData(clientItemText);
                        try {
                            // Encode into a buffer of maxLength bytes; an overflow means the text is too long
                            ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[maxLength]);
                            CharBuffer charBuffer = CharBuffer.wrap(clientItemText);
                            CharsetEncoder encoder = Charset.forName(mServerCharset).newEncoder();
                            encoder.onMalformedInput(CodingErrorAction.REPLACE); encoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
                            CoderResult coderResult = encoder.encode(charBuffer, byteBuffer, true);
                            if (coderResult == CoderResult.OVERFLOW) {
                               overOrUnderSize =  1;
                            } else { //underflow
                                overOrUnderSize = -byteBuffer.remaining();
                            }
                            // Clear the encoded copy of the concealed data
                            Arrays.fill(byteBuffer.array(), (byte) 0);
                        }
                        catch (UnsupportedCharsetException ex) {
                            overOrUnderSize = newValue.length() - maxLength;
                        }
                    }
                }
            }
		}
		// The plain copy of the concealed text is zeroed in every path that had one.
		if (passwordField && clientItemText != null) {
			// Clear the plain concealed data
			Arrays.fill(clientItemText, (char) 0);
		}

		return overOrUnderSize;
	}

    /**
     * Builds the external browser command. Certified browsers on Mac run through "/usr/bin/open
     * -a" and on Windows through "cmd.exe /c". Example for "chrome" on Windows: cmd.exe, /c,
     * start, chrome, then the quoted URL. A name ending in ':' becomes one quoted "start name:"
     * argument followed by the URL. Arrays.copyOf turns the list into a String[].
     */
    private String[] createCommand(String targetUrl) {
        String cb = mClientBrowser;
        ArrayList list = new ArrayList();

        if (isCertifedBrowserName(cb)) {
                if (mOSName.startsWith("Mac")) {
                list.add("/usr/bin/open");
                list.add("-a");
            } else if (mOSName.startsWith("Windows")) {
                    list.add("cmd.exe");
                list.add("/c");
            }
        }

        if (mOSName.startsWith("Mac")) {
            list.add(cb);
            list.add(targetUrl.replaceAll(" ", "%20"));
        } else if (cb.endsWith(":")) {
            list.add("\"start " + cb + "\"" + encodeForCommandLine(targetUrl).replaceAll(" ", "%20") + "\""+"\"");
        }else {
            list.add("start");
            list.add(cb);
            list.add("\""+encodeForCommandLine(targetUrl)+"\"");
	}
        return Arrays.copyOf(list.toArray(), list.size(), String[].class);
    }

    /*
     * Percent-encodes the characters that would end the quoted URL argument
     * or the command line itself.
     */
    private static String encodeForCommandLine(String url) {
        // Characters that could end the quoted argument (the double quote, controls and DEL)
        // become %XX: a tab gives %09 and '"' gives %22.
        StringBuilder sb = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '"' || c < 0x20 || c == 0x7F) {
                sb.append(String.format("%%%02X", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * Only exact, case-sensitive names from the per-platform list count. Other systems certify
     * none.
     */
    private boolean isCertifedBrowserName(String cb) {
        boolean bFlag = false;
        if (mOSName.startsWith("Mac")) {
            if (cb.equals("Safari") || cb.equals("firefox") || cb.equals("Google Chrome") || cb.equals("Microsoft Edge")) {
                bFlag = true;
            }

        }else if (mOSName.startsWith("Windows")) {
            if (cb.equals("chrome") || cb.equals("firefox") || cb.equals("iexplore") || cb.equals("msedge") || cb.equals("microsoft-edge:")) {
                bFlag = true;
            }
        }
        return bFlag;
    }

}
