/*
 * Downloads the resource at a source URL into a local file, checking the HTTP status, the expected
 * size and the written length, and reports each failure through the LoggingEngine as a numbered,
 * translated error. A caller builds an instance with source, target, expected size and logger (or
 * also a VBeanCommon that supplies the applet), may call setProgressEnabled, then calls pullFile,
 * which returns the outcome. For https in standalone mode, unless the applet asks for the Java
 * default trust store, pullFile first installs a process-wide default HostnameVerifier and then
 * gets a TLS context from setUpSSLEnv, built on the CertificateHandler's trust store. The bytes
 * are copied one at a time through buffered streams, with an optional ProgressThread updated as
 * they arrive.
 */
package oracle.forms.webutil.common;

import java.awt.Frame;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import oracle.forms.common.ssl.CertificateHandler;
import oracle.forms.engine.Main;
import oracle.forms.net.FURLConnection;

public class URLDownload
{
  /**
   * Source URL text and target file path; pullFile rejects a null or empty value for either before
   * doing any work.
   */
  String m_from = null;
  String m_to = null;
  /**
   * Expected byte count, where zero or less means unknown; pullFile fills it in from the
   * Content-Length header or, failing that, from the number of bytes actually copied.
   */
  int m_size = 0;
  LoggingEngine m_logger = null;

  /**
   * Progress settings are set only by setProgressEnabled, and a progress window appears only when
   * they are enabled and a positive length is known.
   */
  boolean m_withProgress = false;
  String m_progressTitle = null;
  String m_progressSubTitle = null;
  String m_progressMessage = null;

  Frame m_owner = null;
  int m_progressCount = 0;

  /**
   * Set only by the five-argument constructor; while it is null, pullFile treats the request as
   * non-standalone, so the certificate-handler branch, which reads applet parameters, is never
   * taken.
   */
  Main mApplet = null;
  CertificateHandler mNewCertHandler = null;
  URL mServerURL = null;
  /**
   * Taken from the skipCertNameDialog applet parameter; the verifier changes 1 to 2 after printing
   * its message, so the message is printed once and later checks return true without printing.
   */
  int mSkipCertnameDialog = 0;

  boolean mDebugSSL = false;
  boolean mEnableCertDownload = false;

	public URLDownload (String sFrom, String sTo, int size, LoggingEngine logger)
	{
		m_from = sFrom;
		m_to = sTo;
		m_size = size;
		m_logger = logger;
	}

	/**
	 * vbCom must be non-null, because the applet is fetched from its handler at once.
	 */
	public URLDownload (String sFrom, String sTo, int size, LoggingEngine logger, VBeanCommon vbCom)
	{
		this(sFrom, sTo, size, logger);
		mApplet = vbCom.getHandler().getApplet();
	}

  public void setProgressEnabled(Frame owner, String title, String subTitle, String msg)
  {
    m_withProgress = true;
    m_owner = owner;
    m_progressTitle = title;
    m_progressSubTitle = subTitle;
    m_progressMessage = msg;
  }
  
	/**
	 * Returns false on every logged failure before the size check; after a completed copy it
	 * returns true when the file length matches, and also when it does not match unless the first
	 * line is a 404 page. bStrict makes a Content-Length that differs from the given size an
	 * error.
	 */
	public boolean pullFile(boolean bStrict)
	{
		boolean bResult = false;
		int iCount;
		long lCount = 0;
		FURLConnection connection;
		URL url;
		String sSize = null;

      // The source is checked first (ERROR025), then the target (ERROR130).
      if((m_from != null) && (m_from.equalsIgnoreCase("")== false))
		   {
			    if((m_to != null) && (m_to.equalsIgnoreCase("")== false))
			    {
		/**
		 * This explicit property setting instructs the JVM to set the Proxy Setting.
		 */
		System.setProperty("proxySet", "true");

  		   boolean bIsStandAlone = false;
  		   boolean userDefaultTrustStore = false;
  		   // Without an applet both flags stay false, so plain URL handling is used.
  		   if(mApplet != null)
           {
              bIsStandAlone = mApplet.isStandAloneAppRequest();
              userDefaultTrustStore = Boolean.valueOf(mApplet.getParameter("useJavaDefaultTrustStore")).booleanValue();
  		   }		   

					  try
					  {
						   // Use the certificate handler for https in standalone mode unless
              // the Java default trust store is requested.
              url = new URL(m_from);
					    // SSL support
						 if (m_from.startsWith("https") && bIsStandAlone && !userDefaultTrustStore)
             {
                // Boolean.valueOf yields false for a missing parameter, but a missing or
                // non-numeric skipCertNameDialog makes Integer.parseInt throw, and the generic
                // catch below then returns false.
                mDebugSSL = Boolean.valueOf(mApplet.getParameter("mDebugSSL")).booleanValue();
                mEnableCertDownload = Boolean.valueOf(mApplet.getParameter("mEnableCertDownload")).booleanValue();
                mNewCertHandler = new CertificateHandler(null,null,mEnableCertDownload,mDebugSSL,false,false, true);
                mServerURL=url;
                
                mSkipCertnameDialog = Integer.parseInt(mApplet.getParameter("skipCertNameDialog"));
                
                // Initialization of the HostnameVerifier.
                HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier(){
                  // Cache for one host name; a new verifier is installed on each pullFile call, so
                  // the cache starts empty for each download.
                  private String acceptedHost = null;

                  @Override
                  public boolean verify(String hostname, SSLSession sslSession)
                  {                    
                      // If the verifiedHost parameter is not null and equals the hostname then no further
                      // processing is necessary, just return true. 
                      if ( (mApplet.getParameter("verifiedHost") != null) && mApplet.getParameter("verifiedHost").equals(hostname) )
                      {
                         return true;
                      }

                      // A host already accepted through the certificate handler needs no further processing.
                      if ( (acceptedHost != null) && acceptedHost.equals(hostname) )
                      {
                         return true;
                      }
                    
                      // Parsed on each verification that gets past the two host checks, so that
                      // applet parameter has to hold a number.
                      boolean mShowDetails = (Integer.parseInt(mApplet.getParameter("mShowDetails")) == 1);

                      // If skipCertNameDialog is greater than zero then do no further processing.
                      if( mSkipCertnameDialog > 0 )
                      {
                        if( mSkipCertnameDialog == 1 )
                        {
                          // if skipCertNameDialog == 1 then print a message as to why we are returning true. 
                          System.out.println("");
                          System.out.println(m_logger.getTranslatedMessage("HOST_VER",hostname,null,null));
                          System.out.println("");
                          mSkipCertnameDialog = 2;
                        }
                        return true;
                      }
                
                      // let the certificate handler decide whether the server certificate is accepted.
                      boolean certFound = mNewCertHandler.checkCerts(mServerURL,true,mShowDetails);
                    
                      if(certFound) // accepted although the certificate's hostname does not match the hostname specified.
                      {
                        acceptedHost = hostname; // subsequent calls for this host skip the dialog
                        // if certFound == true then print a message as to why we are returning true. 
                        System.out.println("");
                        System.out.println(m_logger.getTranslatedMessage("HOST_VER",hostname,null,null));    
                        System.out.println("");
                      }
                      // A false result makes the TLS connection fail its hostname check.
                      return certFound;

                  }
                });                                
			    }
						   }
						   catch (MalformedURLException e)
						   {
							    // Only the URL constructor throws MalformedURLException here; it
							    // maps to ERROR018.
							    m_logger.error(18, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR018", m_from, null, null));
							    return false;
						   }
						   catch(Exception ex1)
						   {
		                 ex1.printStackTrace(); 
		                 return false;
						   }

					    BufferedInputStream bis = null;
					    BufferedOutputStream bos = null;
					    FileOutputStream fos = null;
					    int count = -1;
					    try
					    {
						   // The SSL context has to be applied before getResponseCode, because
						   // that call opens the connection.
						   connection = FURLConnection.create(url);
						   // SSL support
						   if (bIsStandAlone && m_from.startsWith("https") && !userDefaultTrustStore)
               {
                 // A null context means the handler rejected the server certificates or the
                 // context could not be built, so the download stops.
                 SSLContext mySSLContext = setUpSSLEnv(url);
                 if (mySSLContext == null)
                 {
                   return false;
                 }
                 else if (mySSLContext != null)
                 {
                   connection.applySslContext(mySSLContext);
                 }
               }
						   // Caches are switched off so the data comes from the server.
						   connection.setUseCaches(false);

						   // Check to see if the file exists
						   count = connection.getResponseCode();
						   // 204 No Content logs ERROR026; any other status except 200 logs
						   // ERROR024, and both return false.
						   if(count != 200)
						   {
								if(count == 204)
								{
									m_logger.error(26, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR026", m_from, null, null));
								}
								else
								{
									m_logger.error(24, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR024", m_from, null, null));
								}
								return false;
						   }

						   // count is reused to hold the Content-Length, which is -1 when the
						   // header is missing.
						   count = connection.getContentLength();
						   sSize = null;
					    }
					    catch(Exception ex2)
					    {
						   m_logger.error(24, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR024", m_from, null, null));
						   ex2.printStackTrace();
						   return false;
					    }

					    try
					    {
						   // getInputStream throws FileNotFoundException.
						   bis = new BufferedInputStream(connection.getInputStream());
					    }
					    catch (IOException ioe)
					    {
						   m_logger.error(24, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR024", m_from, null, null));
						   return false;
					    }

					    try
					    {
						   // Example: with Content-Length 5000 and m_size 4000, strict mode fails
						   // with ERROR021; with m_size 0 it becomes 5000; with no header and
						   // m_size 4000, count becomes 4000 so the progress bar still has a
						   // total.
						   if((count > 0) && bStrict && (count != m_size))
						   {
							    m_logger.error(21, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR021", m_from, null, null));
							    return false;
						   }
						   else if(m_size <= 0 && count > 0)
						   {
							    m_size = count;
						   }
						   else if(count <= 0 && m_size > 0)
						   {
							    count = m_size;
						   }

						   // Read the first byte so that an empty response is not treated as success.
						   // bis.read() throws IOException.
						   try
						   {
							    // The first byte is read before the target file is opened, so an
							    // empty response leaves any existing file untouched.
							    iCount = bis.read();
						   }
						   catch (IOException ioe)
						   {
							    m_logger.error(24, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR024", m_from, null, null));
							    return false;
						   }

						   if(iCount == -1)
						   {
							    m_logger.error(26, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR026", m_from, null, null));
							    return false;
						   }

						   // FileOutputStream(fileName, append) throws FileNotFoundException.
						   fos = null;
						   try
						   {
							    // Append false truncates any existing file at the target path.
							    fos = new FileOutputStream(m_to, false);
							    bos = new BufferedOutputStream(fos);
						   }
						   catch (IOException ioe)
						   {
							    if (fos != null)
								   try{fos.close();}catch(Exception exx){}

							    m_logger.error(19, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR019", m_to, m_from, null));
							    return false;
						   }

						   ProgressThread thd = null;

						   try
						   {
						     //  this put the ProgresIndicator thread into the loop
                 if (m_withProgress && (count>0))
                 {
                  // we are in a long running call let's show a progress.
                  thd = new ProgressThread(m_owner, count, m_progressTitle, m_progressSubTitle, m_progressMessage);
                  // The thread is given the total count; updates reach it through setProgress.
                  thd.start();
                 }

							// Loop to read and write the file to disk.
							  int downLoadCount = 0;
							  // iCount always holds a byte that has been read but not yet written,
							  // or -1 at the end.
							  while(iCount != -1)
							  {
  							  // bos.write throws IOException
							    try
							    {
								    bos.write(iCount);
							    }
							    catch (IOException ioe)
							    {
                    m_logger.error(19, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR019", m_to, m_from, null));
                    //stop the Progress Indicator in case of exception
                    if (thd!=null)
                    {
                      thd.dispose();
                      thd=null;
                    }
								    return false;
							    }
  							  downLoadCount++;

							    // Updates arrive every 1024 bytes; for 3000 bytes they come at
							    // 1024 and 2048, and the call after the loop sets the full count.
							    if(thd != null && downLoadCount % 1024 == 0)
								    thd.setProgress(downLoadCount);

							    // bis.read() throws IOException.
							    try
							    {
								    iCount = bis.read();
								    // lCount ends equal to the number of bytes copied: for 3
								    // bytes, the reads of bytes 2 and 3 and the final -1 raise it
								    // from 0 to 3.
								    lCount++;
							    }
							    catch (IOException iioe)
							    {
							      m_logger.error(24, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR024", m_from, null, null));
                    //stop the Progress Indicator in case of exception
                    if (thd!=null)
                    {
                      thd.dispose();
                      thd=null;
                    }
								    return false;
							    }
							  }
						    if (thd != null)
						   	  thd.setProgress(count);
						  }
						  finally
						  {
						    try
						    {
							    // Closing the buffered stream flushes the remaining bytes to the
							    // file, and it runs on each exit from the copy, including the
							    // early returns.
							    bos.close();
						    }
						    catch (IOException e1)
						    {
							     m_logger.error(19, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR019", m_to, m_from, null));
							     if (thd != null)
							     	thd.dispose();
							     return false;
						    }
						  }
					    }
					    finally
					    {
  						  try
						    {
						      if(bis != null)
						      {
						     	  // The input stream is closed whatever the result of the copy,
						     	  // and close errors are ignored.
						     	  bis.close();
						    	  bis = null;
						     	}
						    }
						    catch (IOException e1)
						    {
						    }
					    }

					    File file = new File(m_to);
					    if(m_size <= 0)
					    {
						   // When no size was known, the byte count is used, so the length check
						   // below compares the file with what was copied.
						   m_size = (int)lCount;
					    }
					    if(m_size > 0)
					    {
						   // The file length on disk is compared against the expected size.
						   if(file.length() != m_size)
						   {
							    // A size mismatch may be caused by an error page written instead of the file.
							    try
							    {
								   BufferedReader reader = new BufferedReader(new FileReader(m_to));
								   String sLine;
								   try
								   {
									    sLine = reader.readLine();
								   }
								   finally
								   {
									    try{reader.close();}catch(IOException e2){}
								   }
								   // Only this exact first-line signature is recognised as a 404
								   // page; strict mode logs ERROR023 and non-strict mode logs
								   // ERROR024.
								   if(sLine.startsWith("<HTML><HEAD><TITLE>404 Not Found"))
								   {
									    if(bStrict)
									    {
										   m_logger.error(23, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR023", m_from, null, null));
									    }
									    else
									    {
										   m_logger.error(24, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR024", m_from, null, null));
									    }
									    return false;
								   }
							    }
							    catch (IOException ioe)
							    {
							    }
							    // Any other size mismatch is logged as ERROR020 but still counts
							    // as success.
							    m_logger.error(20, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR020", m_from, m_to, null));
							    return true;
						   }
						   bResult = true;
					    }
					    return bResult;
			    }
			    else
			    {
				    m_logger.error(130, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR130"));
			    }
			}
			else
			{
				m_logger.error(25, "URLDownload.pullFile()", m_logger.getTranslatedMessage("ERROR025"));
			}
		return bResult;
	}

	/**
	 * Builds a TLS context whose only trust manager comes from the certificate handler's trust
	 * store, or returns null. It needs mApplet and mNewCertHandler, which pullFile sets before
	 * calling it.
	 */
	private SSLContext setUpSSLEnv(URL serverURL)
	{
    SSLContext mySSLContext = null; 
    boolean mShowDetails = (Integer.parseInt(mApplet.getParameter("mShowDetails")) == 1);

    try
    {
      mySSLContext = SSLContext.getInstance("TLS");
      // The handler decides first; if it rejects the server certificates, the trust store is never
      // read.
      if (!mNewCertHandler.checkCerts(serverURL,false,mShowDetails))
        return null;
      KeyStore trustStore = mNewCertHandler.getTrustStore();
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init(trustStore);
      // The first trust manager from the factory is used alone; no key managers are given, so no
      // client certificate is offered, and a null random source selects the default one.
      X509TrustManager tm = (X509TrustManager)(tmf.getTrustManagers()[0]);
      mySSLContext.init(null, new TrustManager[] {tm}, null);
      return mySSLContext;
    }
    catch (Exception ex)
    {
      // Errors here are printed to standard output rather than logged as numbered errors, and the
      // method returns null.
      System.out.println(m_logger.getTranslatedMessage("ERROR932", ex.getMessage(), null, null));
    }
    return null;		
	}

  public int getProgress()
  {
    return m_progressCount;
  }
}
