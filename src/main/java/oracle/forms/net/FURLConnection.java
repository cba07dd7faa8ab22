/*
 * Defines the connection abstraction used for requests and picks its implementation: create()
 * returns an F2URLConnection when the new network API is switched on, and an F1URLConnection
 * otherwise. The static switches must be set before the first create() call; afterwards their
 * setters throw IllegalStateException. Subclasses supply request setup, connect and raw header
 * access. The concrete helpers here derive content length, type, encoding and date values from
 * getHeaderField.
 */
package oracle.forms.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import oracle.forms.net2.F2URLConnection;

import sun.security.util.SecurityConstants;

public abstract class FURLConnection {

  protected static final boolean  DEBUG  = false;

  /**
   * True when java.version does not start with '1.', as on Java 9 and later; older runtimes report
   * versions such as 1.8.0, and on them both switches stay false.
   */
  public static final boolean     sJDKSupportsHttpClient   = !System.getProperty("java.version").startsWith("1.");

  private static boolean          sUseNewNetApi            = false;
  private static boolean          sUseHttp2                = false;

  
  protected boolean mIsHttp = true;
  
  
  /**
   * Returns the effective setting, which stays unchanged on a runtime without HTTP client support.
   * Turning the new API off also turns HTTP/2 off, keeping HTTP/2 on only together with the new
   * API.
   */
  public static final boolean setUseNewNetApi(final boolean useNewNetApi)
  {
    if (sCreateCalled)
      throw new IllegalStateException("FURLConnection: setUseNewNetApi() called after create()");
    if (sJDKSupportsHttpClient)
    {
      sUseNewNetApi = useNewNetApi;
      if (!sUseNewNetApi) sUseHttp2 = false; // disable HTTP2 
    }
    return sUseNewNetApi;
  } // setUseNewNetApi
  
  
  public static final boolean getUseNewNetApi()
  {
    return sUseNewNetApi;
  } // getUseNewNetApi

  
  /**
   * Enabling HTTP/2 also enables the new API, while disabling it leaves the new API as it was.
   * Example: setUseHttp2(true) then setUseNewNetApi(false) ends with both false.
   */
  public static final boolean setUseHttp2(final boolean useHttp2)
  {
      if (sCreateCalled)
        throw new IllegalStateException("FURLConnection: setUseHttp2() called after create()");
      if (sJDKSupportsHttpClient)
      {
        sUseHttp2 = useHttp2;
        if (sUseHttp2) sUseNewNetApi = true; // enable new net API
      }
      return sUseHttp2;
  } // setUseHttp2

  
  public static final boolean getUseHttp2()
  {
      return sUseHttp2;
  } // getUseHttp2

  
  public boolean isHttp()
  {
      return mIsHttp;
  } // isHttp

  
  protected FURLConnection(final URL url) throws IOException
  {
  } // FURLConnection

  
  /**
   * Set to true by the first create() and never reset, so both switches stay frozen from then on.
   */
  private static boolean sCreateCalled = false;
  
  public static FURLConnection create(final URL url) throws IOException
  {
    sCreateCalled = true;
    if (sUseNewNetApi)
    {
      try
      {
        // A MalformedURLException from the new implementation falls back to the classic one; other
        // IOExceptions propagate.
        return new F2URLConnection(url);
      }
      catch (MalformedURLException mux)
      {
      }
    }
    return new F1URLConnection(url);
  } // create
  
  
  public abstract void applySslContext(SSLContext SSLContext);
  
  public abstract void setConnectTimeout(int timeout);
  
  public abstract void setReadTimeout(int timeout);
  
  public abstract void setDoOutput(boolean dooutput);

  public abstract void setAllowUserInteraction(boolean allowuserinteraction);

  public abstract void setUseCaches(boolean usecaches);

  public abstract void setIfModifiedSince(long ifmodifiedsince);

  public abstract void setRequestProperty(String field, String newvalue);

  public abstract void addRequestProperty(String field, String newValue);
  
  public abstract OutputStream getOutputStream() throws IOException;
  
  public abstract void connect() throws IOException;  
  
  public abstract String getHeaderField(String name) throws IOException;
  
  public abstract Map<String, List<String>> getHeaderFields() throws IOException;
  
  public abstract InputStream getInputStream() throws IOException;

  public abstract void setInstanceFollowRedirects(boolean followRedirects);
  
  public abstract boolean getInstanceFollowRedirects();
  
  public abstract void setRequestMethod(String resource) throws ProtocolException;
  
  public abstract int getResponseCode() throws IOException;
  
  
  /**
   * Any failure, including a missing header passed as null, yields defaultValue; a successful
   * parse gives milliseconds since the epoch.
   */
  public long getHeaderFieldDate(String name, long defaultValue) throws IOException
  {
      String      date    = getHeaderField(name);
      try 
      {
          return Date.parse(date);
      } 
      catch (Exception ix) 
      {
          return defaultValue;
      }

  } // getHeaderFieldDate

  
  /**
   * Missing or non-numeric values give defaultValue: '42' yields 42, while 'abc' or null yields
   * defaultValue.
   */
  public long getHeaderFieldLong(String name, long defaultValue) throws IOException
  {
    String value = getHeaderField(name);
    try
    {
      return Long.parseLong(value);
    }
    catch (Exception ex)
    {
    }
    return defaultValue;
  } // getHeaderFieldLong

  
  public int getContentLength() throws IOException
  {
      long size = getContentLengthLong();
      // Example: a length of 3000000000 exceeds Integer.MAX_VALUE and yields -1, the same as a
      // missing header.
      if (size > Integer.MAX_VALUE) 
      {
          return -1;
      } 
      return (int)size;
  } // getContentLength
  
  
  public long getContentLengthLong() throws IOException
  {
      final int DEFAULT = -1;
      // The header name is passed in lowercase; whether the lookup ignores case depends on the
      // subclass's getHeaderField.
      return getHeaderFieldLong("content-length", DEFAULT);
  } // getContentLengthLong

  
  public String getContentType() throws IOException
  {
      return getHeaderField("content-type");
  } // getContentType

  
  public String getContentEncoding() throws IOException
  {
      return getHeaderField("content-encoding");
  } // getContentEncoding

  
  public long getExpiration() throws IOException
  {
      final long DEFAULT = 0;
      // A missing or unparsable Expires header gives 0.
      return getHeaderFieldDate("expires", DEFAULT);
  } // getExpiration

  
  public long getDate() throws IOException
  {
      final long DEFAULT = 0;
      return getHeaderFieldDate("date", DEFAULT);
  } // getDate

  
  public long getLastModified() throws IOException
  {
      final long DEFAULT = 0;
      return getHeaderFieldDate("last-modified",DEFAULT);
  } // getLastModified

  
  public Permission getPermission() throws IOException
  {
    // Returns the shared all-permission constant, whatever the URL.
    return SecurityConstants.ALL_PERMISSION;
  } // getPermission
   
  
} // FURLConnection
