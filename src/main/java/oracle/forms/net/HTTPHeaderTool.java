/*
 * Builds HTTP request headers for POSTs to the server and parses the headers of its responses. The
 * five-argument constructor fixes the request target and Host line once, and makeRequestHeader and
 * makeShortRequestHeader build each request from them plus the current session id and, for the
 * full header, the stored cookies. parseResponseHeader reads header lines from a stream and
 * records status, version, content length, session id, connection close and cookies for the
 * getters; the session id and cookies it records go into later request headers. DMS-RTI lines are
 * passed by reflection to the object given to the one-argument constructor.
 */
package oracle.forms.net;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.forms.common.Charsets;
import oracle.forms.common.FInputStream;

public class HTTPHeaderTool {
    
    /**
     * Response prefixes are upper case because parseResponseHeader compares them against an
     * upper-cased copy of each line, which makes header matching case-insensitive.
     */
    protected static final String CONTENT_PREFIX = "CONTENT-LENGTH: ";
    protected static final String CONTENT_LANGUAGE_PREFIX = "CONTENT-LANGUAGE: ";
    protected static final String SESSION_PREFIX = "SESSID: ";
    /**
     * Matches status lines of both HTTP/1.0 and HTTP/1.1.
     */
    protected static final String STATUS_PREFIX = "HTTP/1.";
    protected static final String CONN_CLOSE = "CONNECTION: CLOSE";
    public static final int GOOD_STATUS = 200;
    protected static final String DMS_RTI_PREFIX = "DMS-RTI:";
    protected static final byte[] DMS_RTI_PREFIX_BYTES = DMS_RTI_PREFIX.getBytes(Charsets.UTF_8);
    protected static final String X_STDOUT_SIZE_PREFIX = "X-STDOUT-SIZE: ";

/* HTTP request header constants */
    protected static final String COLON = ":";
    protected static final String SPACE = " ";
    protected static final String SLASH = "/";
    protected static final String POST = "POST ";
    protected static final String HTTP_PREFIX = "http://";
    protected static final String FORMS_PATH = "/webforms";
    protected static final String HTTP_11 = "HTTP/1.1";
    protected static final String HOST_STR = "Host: ";
    protected static final String PROXY_CONNECTION_KEEPALIVE = "Proxy-Connection: Keep-Alive";
    protected static final String CONNECTION_KEEPALIVE = "Connection: Keep-Alive";
    public static final String CONTENT_TYPE_TEXT = "Content-type: text/html";
    public static final String OCTET_STREAM = "application/octet-stream";
    public static final String CONTENT_TYPE_OCTET_STREAM = "Content-type: " + OCTET_STREAM;
    public static final String IXH_HTTP_CONNECTION_CLOSE = "Connection: close\r\n";
    public static final String IXH_HTTP_CONTENT_LENGTH = "Content-length: ";
    public static final String IXH_HTTP_CRLF = "\r\n";
    public static final String IXH_HTTP_SESSION_ID = "Sessid: ";
    public static final String IXH_HTTP_ECID = "ecid: ";
    
    public static final String CR_LF = "\r\n";
    /**
     * HEADER_SUFFIX closes the request line; CONTENT_INFO ends with "Content-length: " so the
     * caller appends the length right after it.
     */
    public static final String HEADER_SUFFIX = " "+HTTP_11+ CR_LF;
    public static final String CONTENT_INFO = CONTENT_TYPE_OCTET_STREAM + CR_LF + IXH_HTTP_CONTENT_LENGTH;
    public static final String IFSESSION_HEADER_NAME = "IFSession";
    public static final String IFSESSION_CLOSE = "close";
    public static final String IFSESSION_CLOSE_INFO = IFSESSION_HEADER_NAME + COLON + SPACE + IFSESSION_CLOSE + CR_LF;
    public static final String KEEP_ALIVE_INFO = PROXY_CONNECTION_KEEPALIVE + CR_LF + CONNECTION_KEEPALIVE + CR_LF;

    private long mContentLength;
    private int mStdoutSize;
    private String mContentLanguage;
    private int mHttpStatus;
    /**
     * -1 until a response sets it; parseResponseHeader resets it to 0 or -1 on every call before
     * reading any Sessid header.
     */
    private int mSessionId = -1;
    private String mHttpVersion;
    private String mHttpStatusMessage;
    private boolean mConnectionClosed;
    /**
     * Cookies collected from Set-Cookie headers across all responses and sent back in each full
     * request header.
     */
    private Vector mCookies = new Vector(5, 5);
    private boolean mUseProxy = false;
    private boolean mUseListenerServlet = false;
    private String mHeaderURL = null;
    private String mHeaderHostLine = null;
    /**
     * Never changed in this class, so the path segment always starts with 11.
     */
    private int mHeaderUniqueId = 1;
    /**
     * Only the five-argument constructor creates this buffer; each header method clears and reuses
     * it, so one instance must not build two headers at once.
     */
    private StringBuffer mSbuf;
    private Object mFormsDMS;

    /**
     * This and the formsDms constructor leave the header fields null, so both make*Header methods
     * throw IOException on such an instance.
     */
    public HTTPHeaderTool() {}
    
    public HTTPHeaderTool( String proxyHost, int proxyPort, String serverHost, int serverPort, URL serverURL ) {

        mSbuf = new StringBuffer();
        String host;

        int serverPortTmp;
        if( serverURL == null ) {
          host = serverHost;
          serverPortTmp = serverPort;
          mUseListenerServlet = false;
        }
        else {
            host = serverURL.getHost();
            serverPortTmp = serverURL.getPort();
            // -1 means the URL has no explicit port, and 80 is used whatever the protocol.
            if( serverPortTmp == -1 ) {
                serverPortTmp = 80;
            }
            mUseListenerServlet = true;
        }

        if( serverURL == null ) {
            mSbuf.setLength(0);
            mSbuf.append(HTTP_PREFIX).append(host).append(COLON).append(serverPortTmp).append(FORMS_PATH);
            mHeaderURL = mSbuf.toString();
        }
        else {
            mHeaderURL = proxyHost == null ? serverURL.getFile() : serverURL.toString();
        }

        mSbuf.setLength(0);
        // Built once, e.g. "Host: h:9000\r\n", and reused in full request headers only.
        mSbuf.append(HOST_STR).append(host).append(COLON).append(serverPortTmp).append(CR_LF);
        mHeaderHostLine = mSbuf.toString();
        
        if( proxyHost != null )
            mUseProxy = true;
    }

    public HTTPHeaderTool( Object formsDms ) {
      mFormsDMS = formsDms;
    }
  
    /**
     * make the request header
     */    
    public String makeRequestHeader( int dataLength, 
                                     boolean closeConnection ) 
        throws IOException
    {
        // Guards instances made by the constructors that do not set up a target.
        if( mHeaderURL == null || mHeaderHostLine == null)
            throw new IOException( "HTTPHeaderTool Internal Error: this instance cannot generate headers" );
            
        mSbuf.setLength(0);

        mSbuf.append( POST ).append( mHeaderURL );
        
        if( !mUseListenerServlet ) {
          // String concatenation appends the numbers as text: with unique id 1 and session id -1
          // the segment is /110/, with session id 5 it is /116/.
          mSbuf.append( "" + SLASH + mHeaderUniqueId + mHeaderUniqueId + (mSessionId + 1) + SLASH );
        }
        
        mSbuf.append( HEADER_SUFFIX );
        mSbuf.append( mHeaderHostLine );
        
        mSbuf.append( CONTENT_INFO ).append( dataLength ).append( CR_LF );
        mSbuf.append( IXH_HTTP_SESSION_ID ).append(mSessionId).append( CR_LF );
  
        
        // makeCookieHeader returns null when there is nothing to send, and then no cookie line is
        // added.
        String cookieHeader = HTTPCookie.makeCookieHeader( mCookies );
        if( cookieHeader != null ) {
            mSbuf.append(cookieHeader);
        }

        // A closing request asks both the HTTP layer and the IFSession header to close; keep-alive
        // lines are added only when a proxy is in use.
        if( closeConnection )  { 
            mSbuf.append( IXH_HTTP_CONNECTION_CLOSE );
            mSbuf.append( IFSESSION_CLOSE_INFO );
        }
        else if( mUseProxy ) {
            mSbuf.append( KEEP_ALIVE_INFO );
        }

        // The blank line ends the header; the body of dataLength bytes is written by the caller.
        mSbuf.append(CR_LF);

        return mSbuf.toString();
    }

    private void parseRTILine(String line) {
        if (mFormsDMS != null && line != null) {
            try {
                // Looks up parseRTILine(String) on the DMS object at run time; any failure,
                // including a missing method, is ignored so it never reaches the caller.
                Method m = mFormsDMS.getClass().getMethod("parseRTILine", new Class[]{String.class});
                m.invoke(mFormsDMS, new Object[]{line});
            }
            catch (Exception e) {
                // if some exception in DMS happends we dont have to propagate it to forms.
            }
        }
    }

    public void parseDMSResponseHeader(InputStream _in) {
        // Peeking needs mark/reset, so a stream without mark support is left untouched.
        if (_in == null || !_in.markSupported()) {
            return;
        }
        byte[] readByte = new byte[DMS_RTI_PREFIX_BYTES.length];
        // Locks the stream so no other reader takes bytes between mark, read and reset.
        synchronized(_in) {
            try {
                while (_in.available() > 0) {
                    // Steam need to support mark.
                    _in.mark(DMS_RTI_PREFIX_BYTES.length);
                    int rb = _in.read(readByte);
                    // A short read cannot hold the whole prefix, so those bytes are pushed back
                    // and reading stops.
                    if (rb == DMS_RTI_PREFIX_BYTES.length) {
                        // We found at least same bytes as dms prefix
                        if (Arrays.equals(readByte, DMS_RTI_PREFIX_BYTES)){
                            // OK we found DMS-RTI: prefix.
                            // read line.
                            byte[] dmsLineData = FInputStream.readLine(_in, false, -1);
                            // create String from read bytes.
                            String dmsLine = new String(dmsLineData, Charsets.UTF_8);
                            // parse the whole DMS-RTI line by putting the prefix back in front.
                            parseRTILine(DMS_RTI_PREFIX + dmsLine);
                            // reading of DMS-RTI finished. Start read again.
                            continue;
                        } else {
                            // We read some bytes but they aren't DMS-RTI prefix.
                            // return read bytes to the stream and leav reading.
                            _in.reset();
                            // The bytes belong to the next response, so they are returned to the
                            // stream and the loop ends.
                            break;
                        }
                    } else {
                        // Too few bytes for a DMS-RTI prefix: return them to the stream.
                        _in.reset();
                        break;
                    }
                }
            } catch(IOException e) {}
        }
    }

    public int parseResponseHeader( InputStream _in , int firstLineTimeout)
        throws IOException
    {
        String line;

        byte[] lineData;
        int headerSize = 0;
        // The default session id is 0 for a server URL and -1 otherwise; it stays that way if no
        // valid Sessid header arrives.
        if( mUseListenerServlet ) {
            mSessionId = 0;
        }
        else
            mSessionId = -1;

        // Per-response fields are reset here; mContentLanguage and mHttpStatusMessage are not, so
        // they keep earlier values until a new header sets them.
        mContentLength = -1;
        mStdoutSize = -1;
        mHttpStatus  = 0;
        mHttpVersion = null;
        mConnectionClosed = false;

        do {
            // Only the first line waits with the caller's timeout; later lines are read with -1.
            lineData = FInputStream.readLine(_in, false, firstLineTimeout);
            line = new String(lineData, Charsets.UTF_8);

            /*
             * only the first line is read with the caller's timeout;
             * the following lines are read without one.
             */
            firstLineTimeout = -1;

            // more to come (Continue)?
            if( line.length() == 0 && mHttpStatus >= GOOD_STATUS) {
                // A blank line ends the header only after a final status: after "HTTP/1.1 100
                // Continue" the blank line is skipped and the next status line replaces the 100.
                return headerSize;
            }
            else if (line.startsWith(DMS_RTI_PREFIX)) {
                // We've found DMS response.
                parseRTILine(line);
                // -1 tells the caller that a DMS-RTI line came instead of a header.
                return -1;
            }

            // The returned size is the sum of the decoded line lengths, blank lines included.
            headerSize += line.length();
            String uc = line.toUpperCase();
            if( uc.startsWith(STATUS_PREFIX) ) {
                // Splitting on space and slash turns "HTTP/1.1 200 OK" into HTTP, 1.1, 200, giving
                // version 1.1 and status 200; a non-numeric status throws NumberFormatException.
                StringTokenizer st = new StringTokenizer(line, " /");
                st.nextToken();
                mHttpVersion = st.nextToken();
                mHttpStatus = Integer.parseInt( st.nextToken() );
                mHttpStatusMessage = line;

                if( mHttpStatus >= 100  &&  mHttpStatus < GOOD_STATUS ) {
                    // informational status: keep reading
                } 
            }
            else if( uc.startsWith(CONN_CLOSE) ) {
                mConnectionClosed = true;
            }
            else if( uc.startsWith(CONTENT_PREFIX) ) {
                // The value is trimmed and parsed as a long, so lengths above the int range are
                // kept.
                mContentLength=Long.parseLong( line.substring(CONTENT_PREFIX.length()).trim() );
            }
            else if( uc.startsWith(X_STDOUT_SIZE_PREFIX) ) {
                // This value is not trimmed, so trailing spaces make parseInt throw
                // NumberFormatException.
                mStdoutSize=Integer.parseInt ( line.substring( X_STDOUT_SIZE_PREFIX.length() ) );
            }
            else if( uc.startsWith(CONTENT_LANGUAGE_PREFIX) ) {
                mContentLanguage = line.substring( CONTENT_LANGUAGE_PREFIX.length() );
            }
            else if( uc.startsWith(SESSION_PREFIX) ) {
                try {
                    // A malformed id is ignored and the default set at the start of this call
                    // stays.
                    mSessionId = Integer.parseInt( line.substring(SESSION_PREFIX.length()) );
                }
                catch( NumberFormatException e ) {
                    /* ignore this */
                }
            }
            else if( uc.startsWith("SET-COOKIE:") ) {
                // Cookies are added to mCookies, which persists across calls.
                HTTPCookie.parseSetCookie( line, mCookies );
            }
        } while( true );
    }

    /**
     * get the content length
     */
     public int getContentLength() {
        // Returns -1 both when Content-Length was absent and when it does not fit in an int;
        // getContentLengthLong gives the exact value.
        if (mContentLength > Integer.MAX_VALUE) {
            return -1;
        }
        return (int)mContentLength;
    }

    /**
     * get the content length
     */
     public long getContentLengthLong() {
        return mContentLength;
    }

    public int getStdoutSize() {
        return mStdoutSize;
    }

    /**
     * get the content language
     */
     public String getContentLanguage() {
        return mContentLanguage;
    }
    
    /**
     * get Http status
    */
    public int getStatus() {
        return mHttpStatus;
    }

    /**
     * get Connection Closed
    */
    public boolean getConnectionClosed() {
        return mConnectionClosed;
    }
 
    /**
     * get Http Version
    */
    public String getHttpVersion() {
        return mHttpVersion;
    }

    /**
     * get Http Status Message
    */
    public String getHttpStatusMessage() {
        return mHttpStatusMessage;
    }
    
    public boolean isHTTP1dot0() {
        // Needs a parsed status line; with mHttpVersion null this throws NullPointerException.
        return mHttpVersion.equals("1.0");
    }
    
    public int getSessionId() {
        return mSessionId;
    }

    public void printParsedHeaderInfo() {
        System.out.println("Parsed header info:"+
                           "\n  HttpStatus="+mHttpStatus+",\n"+
                           "  HttpVersion="+mHttpVersion+",\n"+
                           "  contentLengh="+mContentLength+",\n"+
                           "  sessionId="+mSessionId+",\n"+
                           "  connectionClosed="+mConnectionClosed+",\n");
        System.out.println("Cookies:");
        Enumeration en = mCookies.elements();
        while (en.hasMoreElements()) {
            HTTPCookie c = (HTTPCookie)en.nextElement();
            System.out.println(c.toString());
        }
    }
    
    /**
     * make the request header
     */    
    public String makeShortRequestHeader( int dataLength, String ecid )
                                       throws IOException
    {
        // The short form has no Host, content type, cookies or connection lines and no unique path
        // segment, only length, session id and, when ecid is non-null, an ecid line.
        if( mHeaderURL == null || mHeaderHostLine == null)
            throw new IOException( "HTTPHeaderTool Internal Error: this instance cannot generate headers" );
            
        mSbuf.setLength(0);
        
        mSbuf.append(POST).append(mHeaderURL).append(HEADER_SUFFIX);
        
        mSbuf.append(IXH_HTTP_CONTENT_LENGTH).append(dataLength).append(CR_LF);
        mSbuf.append(IXH_HTTP_SESSION_ID).append(mSessionId).append(CR_LF);
        if(ecid != null){
            mSbuf.append(IXH_HTTP_ECID).append(ecid).append(CR_LF);
        }

        mSbuf.append(CR_LF);

        return mSbuf.toString();
    }
}
