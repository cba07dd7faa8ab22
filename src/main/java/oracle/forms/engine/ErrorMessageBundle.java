/*
 * Supplies the client's message catalogue as a Java resource bundle: each code such as FRM-92050
 * maps to the English text shown for it. One static table holds every code and its text. The
 * single overridden method hands that table to ListResourceBundle, which builds its key lookup
 * from it. Under ResourceBundle naming rules, a class with no locale suffix serves as the base
 * bundle that locale-specific variants fall back to. Most values are java.text.MessageFormat
 * patterns with numbered placeholders, so callers must pass arguments in the order the
 * placeholders are numbered.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Inherits all lookup behaviour from ListResourceBundle, so getString or getObject with a code
 * found in the table returns its text, while an unknown code throws MissingResourceException.
 * Adding a message means adding one row to the table; no other member needs to change.
 */
public class ErrorMessageBundle
  extends ListResourceBundle
{
  /**
   * Each row is a two-element pair of the code string and its text, and a row's position in the
   * table does not affect lookup. In MessageFormat syntax {1,number,#######} prints the port as a
   * plain integer with no grouping separators: host "srv" and port 9001 give "srv:9001" rather
   * than "srv:9,001". A literal apostrophe is written doubled, as in user''s, because a single one
   * starts a quoted section; the Java escape \' in FRM-92499 is just an apostrophe, so that value
   * holds ''{0}'' and prints the argument between single quotes. The long usage text for FRM-92890
   * is joined from constant pieces with +; its two {0} placeholders both take the first argument.
   */
  private static final Object[][] sMessageStrings = {
    { "FRM-92000", "internal error: cannot access Java class" },
    
    { "FRM-92020", "invalid URL {0} sent to browser with target {1}.\nfull details: {2}" },
    { "FRM-92022", "cannot launch URL {0} with target {1}.\nfull details: {2}" },
    
    { "FRM-92030", "internal error: no registry entry for handleClassId={0}" },
    { "FRM-92040", "internal error: cannot find Java class" },
    
    { "FRM-92050", "fatal error: cannot connect to the server: {0}:{1,number,#######}" },
    { "FRM-92052", "fatal error: cannot connect to the server at URL {0}" },
    { "FRM-92054", "error while terminating single sign-on session with URL {0}" },
    { "FRM-92055", "error reading cookies while terminating single sign-on session" },
    { "FRM-92056", "error reading cookies while checking life of single sign-on session" },
    { "FRM-92060", "fatal error: cannot connect to the server:\nbad machine specification: {0}:{1,number,#######}" },
    { "FRM-92062", "fatal error: cannot connect to the server:\nbad URL specification: {0}" },
    
    { "FRM-92070", "internal error: cannot instantiate Java class" },
    { "FRM-92080", "fatal error: cannot execute command: {0} {1}.\nfull details: {2}" },
    { "FRM-92089", "unexpected fatal error while initializing the applet's user interface" },
    { "FRM-92090", "unexpected fatal error in client-side Java code during startup" },
    { "FRM-92091", "unexpected fatal error in client-side Java code" },
    { "FRM-92095", "Cannot obtain server certificate chain" },
    
    { "FRM-92102", "A network error or server failure has occurred.\nThe Forms client has attempted to reestablish its connection to the Server {0} time(s) without success.\nYou will need to restart your application."  },
    { "FRM-92103", "A network error or server failure has occurred.\nYou will need to restart your application."  },
    { "FRM-92104", "A network error or server failure has occurred.\nThe request was sent to the wrong application server (not the one which created the session).\nThe Forms client has attempted to migrate the session {0} time(s) without success.\nYou will need to restart your application."  },
    { "FRM-92110", "New passwords do not match.  They must be identical.  Password change failed." },
    { "FRM-92120", "Fatal error: registry file {0} is missing." },
    { "FRM-92130", "JavaScript execution is disabled in an Oracle Forms Standalone Application." },
    { "FRM-92134", "JavaFX not found, audio support disabled." },
    { "FRM-92135", "No source file specified for Play_Audio." },
    { "FRM-92136", "Illegal URL format used in media file name {0}." },
    { "FRM-92137", "Unsupported protocol specified for Play_Audio {0}." },
    { "FRM-92138", "Malformed URL used in Play_Audio {0}." },
    { "FRM-92140", "Media Error - {0} MEDIA_CORRUPTED" },
    { "FRM-92141", "Media Error - {0} MEDIA_INACCESSIBLE" },
    { "FRM-92142", "Media Error - {0} MEDIA_UNAVAILABLE" },
    { "FRM-92143", "Media Error - MEDIA_UNSPECIFIED" },
    { "FRM-92144", "Media Error - {0} MEDIA_UNSUPPORTED" },
    { "FRM-92145", "Media Error - OPERATION_UNSUPPORTED" },
    { "FRM-92146", "Media Error - PLAYBACK_ERROR" },
    { "FRM-92147", "Media Error - PLAYBACK_HALTED" },
    { "FRM-92148", "Media Error - {0} UNKNOWN" },
    { "FRM-92150", "Fatal error: web client version is too new." },
    { "FRM-92160", "Fatal error: web client version is too old." },
    { "FRM-92170", "JavaScript execution is disabled during Java Web Start session." },
    
    { "FRM-92180", "Fatal error: JavaScript is unable to obtain the server URL.\nThis can occur if legacy_lifecycle=true and JavaScript has been disabled.\nIf so, you will need to reenable JavaScript, restart the browser, and restart your application."  },
    
    { "FRM-92190", "JavaScript is unable to evaluate expression." },
    { "FRM-92192", "Target {0} for JavaScript evaluation does not exist." },
    { "FRM-92193", "error executing JavaScript while terminating single sign-on session" },
    
    { "FRM-92210", "invalid value {0} for lookAndFeel applet parameter.  Defaulting to {1}." },
    { "FRM-92211", "invalid value {0} for colorScheme applet parameter.  Forms will use the default colorScheme for the specified lookAndFeel." },
    { "FRM-92212", "unable to process {0} required for custom color scheme. Forms will not use custom color scheme." },
    { "FRM-92213", "color parameter {0} not defined in {1}. Forms will not use custom color scheme." },
    { "FRM-92214", "invalid value for color parameter {0}. Forms will not use custom color scheme." },
    { "FRM-92215", "invalid value for color parameter {0}. Parameter will be ignored." },

    { "FRM-92220", "access to system clipboard denied" },

	{ "FRM-92290", "HTTP response code {0} received when attempting to download archive file" },
	{ "FRM-92291", "Unsupported Java version detected. Contact system administrator or download a supported Java version from: {0}" },
	{ "FRM-92292", "Required parameter fsalJavaVersion not set or is invalid." },
    { "FRM-92293", "Unsupported Java version detected. Contact system administrator." },
	
    { "FRM-92310", "Wrong password, try again" },
    { "FRM-92311", "Wrong password, retry limit exceeded" },
    { "FRM-92312", "Password can not be blank" },
    { "FRM-92313", "Password changes only permitted when running in a terminal window" },
    { "FRM-92314", "Unable to load certificate details" },
    
    // FRM: EndUserMonitoring
    { "FRM-92410", "EndUserMonitoring initialization has failed.\nVerify that {0} (specified by the applet parameter {1}) is a valid URL." },
    { "FRM-92411", "EndUserMonitoring has failed, and will be disabled." },
    { "FRM-92412", "failure to send EndUserMonitoring data" },
    { "FRM-92413", "Update is needed, but automatic updating has been disabled by the administrator." },
    
    { "FRM-92420", "could not find listener class {0}" },
    { "FRM-92421", "could not instantiate listener class {0}" },
    { "FRM-92422", "could not initialize listener class {0}" },
    
    { "FRM-92430", "warning: invalid value {0} ignored for parameter {1} -  defaulting to {2}" },
    { "FRM-92431", "warning: heartbeat or maxeventwait parameter value is less than 250ms" },
    
    { "FRM-92440", "Thread {0} has been interrupted while waiting for a message from the server." },
    { "FRM-92450", "Thread {0} has been interrupted while waiting for a dialog to appear." },
    { "FRM-92460", "Thread {0} has been interrupted while waiting for the LOV data fetching thread to die." },
    
    { "FRM-92470", "unable to load image {0} for image item" },
    { "FRM-92471", "unable to load image {0} for iconic button item" },
    { "FRM-92472", "unable to load image {0} for checkbox item" },
    { "FRM-92473", "unable to load image {0} for radiobutton item" },
    { "FRM-92474", "unable to load image {0} for alert" },
    
    // FRM: Invalid property value error
    { "FRM-92480", "Property {0}: specified value has caused {1}." },
    
    //FRM: standalone launcher 
    { "FRM-92491", "Unable to fetch archive file from server." },
    { "FRM-92492", "An erroneous applet definition containing <html> or <jnlp>, or with no configuration parameters, was received from the server. Its contents are shown below for diagnostic purposes:"},
    { "FRM-92493", "Cannot open URL, java.awt.Desktop is not supported on this platform." },
    { "FRM-92494", "Warning: Invalid timeout value. Continuing with default timeout value of {0} milliseconds." },
    { "FRM-92495", "Warning: Ignoring invalid archive URL {0}." },
    { "FRM-92496", "error while generating checksum of Oracle Forms Standalone Launcher file" },
    { "FRM-92497", "Server returned HTTP response code {0}" },
    { "FRM-92498", "Warning: Invalid showDetails value. Continuing with default value of 0." },
    { "FRM-92499", "Warning: Ignoring unrecognized command line parameter '\'{0}\''." },
    
    { "FRM-92501", "There is no active WebSocket session" },
    { "FRM-92502", "An instance of WebSocket server is already running" },
    { "FRM-92503", "Port number {0} is in use. Please try a different port number." },
    { "FRM-92504", "A WebSocket session already exists" },
    { "FRM-92505", "Unable to initiate a WebSocket client session" },
    { "FRM-92506", "Given port number {0} is invalid. Using default port number {1}" },
    { "FRM-92507", "WebSocket server is not running." },
    { "FRM-92508", "Unable to download new Oracle Forms Standalone Launcher file." },
    { "FRM-92509", "Unable to start the Oracle Forms Standalone Launcher process." },
    { "FRM-92510", "Couldn't insert initial text." },
    { "FRM-92511", "Unexpected error: {0}" },
    { "FRM-92512", "Unable to load TrustStore" },
    { "FRM-92513", "Access denied "},
    { "FRM-92514", "Cache directory {0} not found or not accessible" },
    { "FRM-92518", "Warning: Ignoring command line parameter ''-useNewNetApi true'': not supported in JDK 8." },
    { "FRM-92519", "Warning: Ignoring command line parameter ''-useHttp2 true'': not supported in JDK 8." },
    { "FRM-92522", "forcing use of the native HTTP implementation" },
    { "FRM-92523", "forcing use of the Forms HTTP(S) implementation" },
    { "FRM-92530", "error closing socket: {0}" },
    { "FRM-92540", "reallocating output buffer for native HTTP implementation" },
    { "FRM-92550", "negative content-length on a response to a GET to URL {0}" },
    { "FRM-92551", "negative response ({0}) to a read on behalf of a GET to URL {1}" },
    { "FRM-92572", "Forms HTTP connect has failed - giving up after {0} attempts." },
    { "FRM-92574", "Forms HTTP read has failed: {0}" },
    { "FRM-92575", "SSL/TLS hostname verification of {0} failed. Continuing at user''s request." },
    { "FRM-92576", "SSL/TLS hostname verification has been disabled at user''s request." },
    { "FRM-92577", "SSL/TLS hostname verification of {0} failed. Aborting download." },

    { "FRM-92700", "Warning: Entering % to see all values may take a very long time. Entering criteria that can be used to reduce the list may be significantly faster."},

    { "FRM-92710", "Unknown SSL/TLS certificate detected" },
    { "FRM-92711", "Import new certificate(s) and run?" },
    { "FRM-92712", "Publisher: " },
    { "FRM-92713", "OK" },
    { "FRM-92714", "Cancel" },
    { "FRM-92715", "Accept" },
    { "FRM-92716", "Location: " },
    { "FRM-92717", "Password: " },
    { "FRM-92718", "TrustStore Password" },

    { "FRM-92719", "Exception" },
    { "FRM-92720", "More Information" },
    { "FRM-92721", "[From: " },
    { "FRM-92722", " To: " },
    { "FRM-92723", "Version" },
    { "FRM-92724", "Serial Number" },
    { "FRM-92725", "Signature Algorithm" },
    { "FRM-92726", "Issuer" },
    { "FRM-92727", "Validity" },
    { "FRM-92728", "Subject" },
    { "FRM-92729", "Signature" },
    { "FRM-92730", "MD5 Fingerprint" },
    { "FRM-92731", "SHA1 Fingerprint" },
    { "FRM-92732", "Field" },
    { "FRM-92733", "Value" },
    { "FRM-92734", "Details - Certificate" },
    { "FRM-92735", "Close" },
    { "FRM-92736", "UNKNOWN" },
    { "FRM-92737", "Click to view certificate details" },

    { "FRM-92738", "Do you want to continue?" },
    { "FRM-92739", "Hostname verification failed.  The certificate is not valid and cannot be used to verify the identity of this website." },
    { "FRM-92740", "The connection to this website is untrusted." },
    { "FRM-92741", "Security Warning" },

    { "FRM-92742", "Forms Standalone Launcher update required" },
    { "FRM-92743", "Forms Standalone Launcher not compatible with server." },
    { "FRM-92744", "Download the required update to continue." },
    { "FRM-92745", "Downloading the update and restarting may take some time." },
    { "FRM-92746", "Would you like to continue?" },

    { "FRM-92802", "Reconnecting (try {0} of {1})..." },
    { "FRM-92804", "Migrating session (try {0} of {1})..." },

    { "FRM-92810", "Forms Session ID is {0}" },
    { "FRM-92812", "Forms Applet version is {0}" },
    { "FRM-92816", "The connection mode is {0}." },
    { "FRM-92818", "The proxy host is {0}, and the proxy port is {1}." },
    { "FRM-92820", "Native HTTP implementation is being used for the connection." },

    { "FRM-92850", "Started updating." },
    { "FRM-92851", "Starting the Oracle Forms Standalone Launcher process." },
    { "FRM-92852", "Starting the Oracle Forms Standalone Launcher updater process." },
    { "FRM-92853", "Proceeding with downloading the new Oracle Forms Standalone Launcher file." },
    { "FRM-92854", "Downloading new jar to {0}" },

    {"FRM-92860", "Detected Java version: {0}"},
    {"FRM-92861", "Initiating secure connection to {0}"},
    {"FRM-92862", "Opening connection to {0}:{1}"},
    {"FRM-92863", "Starting SSL handshake..."},
    {"FRM-92864", "SSL handshake completed successfully"},
    {"FRM-92865", "Added certificate(s) to TrustStore using alias {0}"},
    {"FRM-92866", "Using TrustStore: {0}"},
    {"FRM-92867", "Server sent {0} certificate(s)"},
    {"FRM-92868", "Password changed succesfully for TrustStore {0}"},
    {"FRM-92869", "Creating new TrustStore as {0}"},
    {"FRM-92870", "Forms HTTP connect succeeded after {0} unsuccessful attempts."},
    {"FRM-92871", "Enter old password for TrustStore: "},
    {"FRM-92872", "Enter new password for TrustStore: "},
    {"FRM-92873", "Re-enter new password for TrustStore: "},
    {"FRM-92874", "Host: {0}"},
    {"FRM-92875", "Port: {0}"},
    {"FRM-92876", "Using default TrustStore"},
    {"FRM-92877", "Requested protocol: FSAL"},
    {"FRM-92878", "Requested protocol: FSALS"},

    {"FRM-92880", "WebSocket server is started at {0}:{1}"},
    {"FRM-92881", "WebSocket server has stopped."},
    {"FRM-92883", "WebSocket client is connecting to {0}:{1}."},    
    {"FRM-92884", "Closed the WebSocket session successfully."},
    {"FRM-92885", "Forms WebSocket session ID is {0}"},
    {"FRM-92886", "Forms WebSocketJSI bean is initialized."},
    {"FRM-92887", "Forms WebSocketJSI session timeout occurred at {0}"},
    {"FRM-92888", "Forms WebSocketJSI server timeout occurred at {0}"},
    {"FRM-92889", "Cache {0} cleared"},
    {"FRM-92890", "\nUsage: java -jar {0}.jar -url <Forms url> -t <timeout in milliseconds> -showConfig <boolean> -showDetails <integer> -changeFSALStorePass <boolean> -autoImportCert <boolean> -cert_truststore <string> -clearcache <boolean>\n\n"
                + "    -url is a mandatory parameter and takes fully qualified Forms URL. In the scenario where -changeFSALStorePass is used, -url is not required.\n"
                + "    -t is an optional parameter and takes the connection timeout value in milliseconds. Default timeout value is 60000 milliseconds.\n"
                + "    -showConfig is an optional parameter (default is false) which determines if the config parameters received from the server should be displayed in the console.\n"
                + "    -showDetails is an optional parameter (default is 0) to enable additional debug information. 0 shows no extra information, 1 shows details about where resources are loaded from, 2 shows details about SSL/TLS related information when certificate information is not in the FSAL TrustStore, 99 shows all the details, other values are reserved for future use.\n"
                + "    -changeFSALStorePass is an optional parameter (default is false) which is used to change the password of FSAL custom TrustStore. This option only applies when used in conjunction with -cert_truststore forms (or unset).\n"
                + "    -autoImportCert is an optional parameter (default is false). If set to true, SSL/TLS certificates will be imported silently. This option only applies when used in conjunction with -cert_truststore forms (or unset).\n"
                + "    -cert_truststore is an optional parameter (default value is forms). If set to java, the default Java TrustStore will be used to obtain required SSL/TLS certificates.\n"
                + "    -bypassHostnameVerification is an optional parameter (default is false). If set to true, hostname verification failures when validating SSL/TLS certificates will be ignored, allowing the application to run even though the connection cannot be verified.  This is inherently insecure and is strongly discouraged.\n"
                + "    -clearcache is an optional parameter (default is false). This option is used to specify whether to clear all FSAL cache directories. The -url argument will be ignored if used with -clearcache true.  \n\n"
                + "Eg: java -jar {0}.jar -url \"http://www.example.com:9001/forms/frmservlet?form=example&config=standaloneapp\" -t 10000 -showConfig true -showDetails 1 -autoImportCert true"},
                {"FRM-92891", "Inspecting archive files in cache directory {0}"},
                {"FRM-92892", "Oracle Forms Standalone Application Launcher Version {0}"},
                {"FRM-92893", "Copyright(c) 2014, 2024, Oracle and/or its affiliates."},
                {"FRM-92894", "Config parameters from server are:"},
                {"FRM-92895", "Downloading archive files to cache directory {0}"},
                {"FRM-92896", "Using cached archive file {0} from cache subdirectory {1}"},
                {"FRM-92897", "Downloading archive file {0} to cache subdirectory {1}"},
                {"FRM-92898", "No applet definition received from server"},
                {"FRM-92899", "Loading image: {0}"},

    { "FRM-99999", "Error {0} occurred. See the release notes file (relnotes) for information about this error."}

};


  /**
   * Gets the contents of the msg resource bundle
   */
  protected Object[][] getContents()
  {
    // Returns the same static array on each call. ListResourceBundle reads it when it first needs
    // its lookup table and copies the pairs into a hash map. A null key or value would cause a
    // NullPointerException at that point. If a code appeared twice, the later row would replace
    // the earlier one.
    return sMessageStrings;
  }
}
