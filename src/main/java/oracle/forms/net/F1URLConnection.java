/*
 * Implements FURLConnection by delegating each call to a java.net.URLConnection opened from the
 * URL at construction. HTTP-only operations first check that the delegate is an HttpURLConnection
 * and otherwise throw UnsupportedOperationException. An SSL context can be applied only to an
 * HTTPS delegate and only before connect() is called. The remaining calls forward directly, so the
 * delegate's own rules on call order apply, such as setting request properties before the
 * connection opens.
 */
package oracle.forms.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class F1URLConnection extends FURLConnection
{

  private URLConnection  mURLConn   = null;
  /**
   * Set only by connect(); the stream getters and getResponseCode may open the connection without
   * changing it, so applySslContext detects only explicit connects.
   */
  private boolean        mConnected = false;
  
  protected F1URLConnection(final URL url) throws IOException
  {
    super(url);
    mURLConn = url.openConnection();
    // Recorded once here; read through isHttp() in the base class and by checkIsHttp().
    mIsHttp = mURLConn instanceof HttpURLConnection;
  } // F1URLConnection
  
  private void checkIsHttp()
  {
      if (!mIsHttp)
      {
          throw new UnsupportedOperationException();
      }
  }
  
  @Override
  public void applySslContext(final SSLContext SSLContext)
  {
    // Only an HttpsURLConnection accepts a socket factory, so plain HTTP and non-HTTP URLs are
    // rejected.
    if (!(mURLConn instanceof HttpsURLConnection))
    {
      throw new UnsupportedOperationException();
    }
    if (mConnected)
      throw new IllegalStateException("Already connected");
    ((HttpsURLConnection)mURLConn).setSSLSocketFactory(SSLContext.getSocketFactory());
  } // applySslContext
  

  @Override
  public void setConnectTimeout(int timeout)
  {
    mURLConn.setConnectTimeout(timeout);
  } // setConnectTimeout

  @Override
  public void setReadTimeout(int timeout)
  {
    mURLConn.setReadTimeout(timeout);
  } // setReadTimeout
  
  @Override
  public void setDoOutput(boolean dooutput)
  {
    mURLConn.setDoOutput(dooutput);
  } // setDoOutput

  @Override
  public void setAllowUserInteraction(boolean allowuserinteraction)
  {
    mURLConn.setAllowUserInteraction(allowuserinteraction);
  } // setAllowUserInteraction

  @Override
  public void setUseCaches(boolean usecaches)
  {
    mURLConn.setUseCaches(usecaches);
  } // setUseCaches

  @Override
  public void setIfModifiedSince(long ifmodifiedsince)
  {
    mURLConn.setIfModifiedSince(ifmodifiedsince);
  } // setIfModifiedSince

  @Override
  public void setRequestProperty(String field, String newvalue)
  {
    mURLConn.setRequestProperty(field, newvalue);
  } // setRequestProperty

  @Override
  public  void addRequestProperty(String field, String newValue)
  {
    mURLConn.addRequestProperty(field, newValue);
  } // addRequestProperty
 
  
  @Override
  public OutputStream getOutputStream() throws IOException
  {
    return mURLConn.getOutputStream();
  } // getOutputStream
  
  @Override
  public void connect() throws IOException
  {
    // mConnected is set only after connect() returns, so a connect that throws leaves it false.
    mURLConn.connect();
    mConnected = true;
  } // connect
  
  @Override
  public String getHeaderField(String name)
  {
    return mURLConn.getHeaderField(name);
  } // getHeaderField
 
  @Override
  public Map<String, List<String>> getHeaderFields()
  {
    return mURLConn.getHeaderFields();
  } // getHeaderFields
  
  @Override
  public InputStream getInputStream() throws IOException
  {
    return mURLConn.getInputStream();
  } // getInputStream
  
  @Override
  public void setInstanceFollowRedirects(boolean followRedirects)
  {
      // Guards the cast below, which would fail for a non-HTTP delegate such as one opened from a
      // file: URL.
      checkIsHttp();
      ((HttpURLConnection)mURLConn).setInstanceFollowRedirects(followRedirects);
  } // setInstanceFollowRedirects

  @Override
  public boolean getInstanceFollowRedirects()
  {
      checkIsHttp();
      return ((HttpURLConnection)mURLConn).getInstanceFollowRedirects();
  } // getInstanceFollowRedirects
  
  @Override
  public void setRequestMethod(String method) throws ProtocolException
  {
      checkIsHttp();
      ((HttpURLConnection)mURLConn).setRequestMethod(method);
  } // setRequestMethod
  
  @Override
  public int getResponseCode() throws IOException
  {
      // As with HttpURLConnection, this opens the connection if needed, without setting
      // mConnected.
      checkIsHttp();
      return ((HttpURLConnection)mURLConn).getResponseCode();
  } // getResponseCode
  
} // F1URLConnection
