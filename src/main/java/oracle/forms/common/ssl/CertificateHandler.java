/*
 * Keeps a keystore file that serves as the trust store for TLS connections, and uses it to check
 * and accept server certificates. The constructor finds a writable location for the file, then
 * either loads or creates it, or changes its password at the console, and publishes it through the
 * JVM trust-store system properties. checkCerts runs a test handshake through a trust manager that
 * records the chain the server sends. When that handshake fails, the leaf certificate can be
 * stored under the host name, the file rewritten, and a new default HTTPS socket factory
 * installed. mTrustStore, mPassphrase and mTrustManager are shared state that the constructor sets
 * up before checkCerts uses them.
 */
package oracle.forms.common.ssl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import oracle.forms.common.Utils;
import oracle.forms.registry.MessageGenerator;

public class CertificateHandler {
   /**
    * Static, so failed old-password attempts in _changeStorePwd add up across every instance in
    * the JVM; no shown code resets it.
    */
   private static int mRetryCount = 0;
   private final static char[] HEXDIGITS = "0123456789abcdef".toCharArray();
   protected final static MessageGenerator mEMG =    // Error Message Generator
       new MessageGenerator("oracle.forms.engine.ErrorMessageBundle", Locale.getDefault()) {

           @Override
           protected boolean showMessageKey(String key) {
               // hide the key for FRM-927xx and FRM-928xx messages
               char c = key.charAt(6); 
               return c < '7' || c > '8';
           }
       };

   /**
    * Set by checkCerts; its recorded chain is reused for later interactive checks and for saving a
    * certificate.
    */
   private SavingTrustManager mTrustManager = null ;
   private File mTrustStoreFile;
   private char[] mPassphrase;
   private KeyStore mTrustStore;
   private boolean mShowDialog;
   private SSLSocketFactory mFactory = null;
   private boolean mDebug;

    
   /**
    * With an empty path the home directory is used, falling back to the working directory, and a
    * fixed forms subdirectory is added. If that cannot be created or written, the same
    * subdirectory under the working directory is tried, then the working directory itself. The
    * file name formstruststore is then appended.
    */
   public CertificateHandler(String path, char[] passphrase, boolean showDialog, boolean isDebugModeOn, boolean resetTrustStore, boolean update, boolean dialogCreated) throws IOException {
       
       String FORMSDIR = File.separator + "Oracle" + File.separator + "forms";
       String wDirStr = System.getProperty("user.dir");
       
       if ((path == null) || (path.length() == 0)) {
         String hDirStr = System.getProperty("user.home");
           
         if (hDirStr == null || hDirStr.isEmpty())
           hDirStr = wDirStr;
       
         path  = hDirStr + FORMSDIR;
       }
       
       if (!_createDirs(new File(path))) {
         path = wDirStr + FORMSDIR;

         if (!_createDirs(new File(path)))
           path = wDirStr;
       }

       path = path + File.separator + "formstruststore";
    
       mTrustStoreFile = new File(path);

       mShowDialog = showDialog;
       mDebug = isDebugModeOn;

       // A null or empty passphrase is replaced by a built-in default.
       if (passphrase == null || passphrase.length == 0) {
           // default passphrase "changeit"
           char[] p = {'c','h','a','n','g','e','i','t'};
           passphrase = p;
       }
       mPassphrase = passphrase;

       // When a reset is asked for and no dialog exists yet, the else branch shows the dialog and
       // then throws. That branch therefore never yields an instance.
       if (!resetTrustStore || dialogCreated) {
          if (!_createCustomTrustStore(resetTrustStore)) {
             throw new IOException();
          }
          
          // In the reset path _changeStorePwd does not publish the store, so the system properties
          // are set here only when update is also true.
          if(resetTrustStore && update)
            _updateTrustStore();
       } else {
          // display dialog and take user input
          new CertDialogUtility(); 

          throw new IOException();
       }
    }


    /**
     * True when the directory already exists or was created, and is writable. A failed mkdirs
     * returns false without checking further.
     */
    private boolean _createDirs(File directoriesToCreate) {
        if(!directoriesToCreate.exists()) {
            if (!directoriesToCreate.mkdirs()) {
                return false;
            }
        }

        return directoriesToCreate.canWrite();
    }

    /**
     * Returns false when an existing file is read-only. With resetPwd the password change runs at
     * the console instead. Otherwise the store is loaded with mPassphrase, or created empty and
     * written first, and then published.
     */
    private boolean _createCustomTrustStore(boolean resetPwd) {
        if (mTrustStoreFile.exists() && !mTrustStoreFile.canWrite()) {
            System.out.println(mEMG.getMessage("FRM-92513") + mTrustStoreFile.getAbsolutePath()); // Unable to write to file: 
            return false;
        }
        
        if (resetPwd) {
          return _changeStorePwd(mTrustStoreFile);
        }
        else {  
        
          FileInputStream fis = null;
          FileOutputStream fos = null;
          try {
              mTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
              
              if (mTrustStoreFile.exists()) {
                  fis = new FileInputStream(mTrustStoreFile);
                  mTrustStore.load(fis, mPassphrase);
              } else {
                  // create an empty truststore file
                  mTrustStore.load(null, mPassphrase);
                  fos = new FileOutputStream(mTrustStoreFile);
                  mTrustStore.store(fos,mPassphrase);
              }
              _updateTrustStore();
          } catch (IOException ioe) {

              // KeyStore.load reports a wrong password as an IOException caused by
              // UnrecoverableKeyException. That case goes to the password dialog instead of
              // failing.
              if(ioe.getCause() instanceof UnrecoverableKeyException) {
                   return (_fetchPassword());
              } else {
                  System.out.println(mEMG.getMessage("FRM-92512")); // Input/Output error
                       if (mDebug) {
                          ioe.printStackTrace();
                      }
                  return false;
              }
          } catch (GeneralSecurityException gse) {
              System.out.println(mEMG.getMessage("FRM-92511", gse.getMessage())); 
              if (mDebug) {
                  gse.printStackTrace();
              }
              return false;            
          } finally {
              try {
                  if (fis != null) {
                      fis.close();
                  }
                  if (fos != null){
                      fos.close();
                  }
              } catch (IOException ioe) {
                // ignore
              }
          }
        }
        return true;
    }
	
    public boolean checkCerts(URL url, boolean isCacheInterruptive) {
        return checkCerts(url, isCacheInterruptive,true);
    }
    
	/**
	 * Connect to the remote server.
	 * 
	 * @param url url of server where certs need to be checked
     * @param isCacheInterruptive boolean which tells if interactive caching is needed.
     * @param isVerbose boolean to enable or prevent printing of messages.
	 * @return true if the remote certs are accepted
	 */

    public boolean checkCerts(URL url, boolean isCacheInterruptive, boolean isVerbose) {
        // A URL with no explicit port gives -1, so the scheme's default is used, for example 443
        // for https.
        String host = url.getHost();
        int port = url.getPort();
        
        if(port == -1) {
           port = url.getDefaultPort();
        }

        try {
          // A fresh factory and recording trust manager are built from the current mTrustStore
          // unless this is an interactive check that can reuse the ones already made.
          if (!isCacheInterruptive || mTrustManager == null) {
            SSLContext sslContext = SSLContext.getInstance("TLS");

            TrustManagerFactory tmFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmFactory.init(mTrustStore);
            X509TrustManager defaultTrustManager = (X509TrustManager) tmFactory.getTrustManagers()[0];
            SavingTrustManager tm = new SavingTrustManager(defaultTrustManager);

            TrustManager trustManagers[] = {tm};
            sslContext.init(null, trustManagers, null);
            mFactory = sslContext.getSocketFactory();
            mTrustManager = tm;
          }

          // Interactive mode makes no connection. It shows the chain recorded by the last
          // handshake and returns the user's decision.
          if (isCacheInterruptive) {
            CertDialogUtility dialog = new CertDialogUtility(this, mDebug, false);
            return (dialog.dialog(mTrustManager.chain,host,port,true) && dialog.getVal());
          }            

          if (mDebug) {
            System.out.println(mEMG.getMessage("FRM-92874",host)); // "checkCerts host: host
            System.out.println(mEMG.getMessage("FRM-92875", Integer.toString(port))); //checkCerts port: port
          }
            
          if (isVerbose) {
            // FRM-92862: Opening connection to host:port...
            System.out.println(mEMG.getMessage("FRM-92862", host, Integer.toString(port))); // $1 = host, $2 = port
          }
            
          String httpsProxyHost = null;
          String httpsProxyPort = null;
          Proxy proxy = null;
          boolean isHost2UseProxy = true;
         
          // The host list comes from the http property, and a match reported by Utils.hostMatches
          // turns the proxy off for this host.
          if(System.getProperty("http.nonProxyHosts")!= null) { 
             // Check if the host is in a nonProxyHost, then no need of proxy while connecting                                         
             isHost2UseProxy  = !Utils.hostMatches(host, System.getProperty("http.nonProxyHosts"));
          }
         
          if(isHost2UseProxy) { 
            // Check if a proxy is configured for https connections
            httpsProxyHost = System.getProperty("https.proxyHost");
            httpsProxyPort = System.getProperty("https.proxyPort");
            
            if(!(httpsProxyHost == null)){                                     
              // An absent or unparsable proxy port falls back to 8080. parseUnsignedInt rejects
              // "-1" and "abc", so both give 8080. A value above 65535, such as "70000", parses
              // but makes InetSocketAddress throw, which the generic catch reports.
              int port1 = 8080;
              if(httpsProxyPort != null) { 
                try{ 
                  port1 = Integer.parseUnsignedInt(httpsProxyPort);
                } 
                catch (NumberFormatException e){
                  port1 = 8080;
                }           
              }                       
              proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(httpsProxyHost,port1));     
            }
            else {
              // Without an explicit https proxy, the first entry chosen by the default selector is
              // used; a direct route shows up as NO_PROXY.
              ProxySelector selector = ProxySelector.getDefault();  
              List<Proxy> listProxy = selector.select(new URI(url.toString()));  
              proxy = listProxy.get(0); 
            }
          }
          
          SSLSocket socket;
          
          if(proxy == null || proxy.equals(Proxy.NO_PROXY)){                      
             socket = (SSLSocket) mFactory.createSocket(host, port);
          }                  // Using proxy   
          else{                      
            // The plain socket goes through the HTTP proxy to the target, then TLS is layered over
            // it. With autoClose true, closing the TLS socket also closes this one.
            Socket proxiedSocket = new Socket(proxy); 
            proxiedSocket.connect(new InetSocketAddress(host, port));
            socket = (SSLSocket) mFactory.createSocket(proxiedSocket, host, port, true);
          }
          
          // A 10-second read timeout keeps the handshake from blocking forever on a silent server.
          socket.setSoTimeout(10000);
            
          if (isVerbose) { //Starting SSL handshake...
            System.out.println(mEMG.getMessage("FRM-92863")); 
          }
          
          try {
            // The handshake calls SavingTrustManager.checkServerTrusted, which stores the server
            // chain before the default checks run. That is why the chain is available even when
            // the handshake fails.
            socket.startHandshake();
          } finally {
            socket.close();
          }
          
          if (isVerbose) {
            System.out.println();
            System.out.println(mEMG.getMessage("FRM-92864")); // Certificate(s) verified for host
          }
          
          return true;
        } catch (SSLException e) {
            // An untrusted certificate shows up as an SSLException subclass. When mShowDialog is
            // false the user is asked first; when it is true the certificate is saved without
            // asking.
            if (!mShowDialog) {
              CertDialogUtility dialog = new CertDialogUtility(this, mDebug, false);
              boolean result = dialog.dialog(mTrustManager.chain, host, port, false);

              if (result && (dialog.getVal()))
                return _downloadCerts(host, mTrustManager, isVerbose);
              else
                return false;
            }
            else {
              return _downloadCerts(host, mTrustManager, isVerbose);
            }
        } catch (Exception e) {
            System.out.println(mEMG.getMessage("FRM-92511", e.getMessage())); //Security Exception: 
            if (mDebug) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public X509TrustManager getTrustManager(){
        return mTrustManager;
    }

    public KeyStore getTrustStore(){
        return mTrustStore;
    }
    
    /* adds the server certificate to the truststore and installs the default socket factory */
    private boolean _downloadCerts(String host, SavingTrustManager tm, boolean isVerbose) {
        // The chain is null when the handshake failed before any server certificate was checked.
        X509Certificate[] chain = tm.chain;
        OutputStream out = null;
        
        if (chain == null) {
            System.out.println(mEMG.getMessage("FRM-92095")); // Could not obtain server certificate chain
            return false;
        }
        
        if (isVerbose) {
            System.out.println();
            //Server sent cert_count certificate(s)
            System.out.println(mEMG.getMessage("FRM-92867", chain.length)); // $1 = number of certificates downloaded as Integer
            System.out.println();
        }
        
        if (mDebug) {
            try {
                MessageDigest sha1 = MessageDigest.getInstance("SHA1");
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                for (int i = 0; i < chain.length; i++) {
                    X509Certificate cert = chain[i];
                    System.out.println(" " + (i + 1)
                            + " Subject "
                            + cert.getSubjectX500Principal());
                    System.out.println("   Issuer  "
                            + cert.getIssuerX500Principal());
                    // digest() resets the MessageDigest, so each certificate's fingerprint is
                    // computed on its own even though both digests are reused across the loop.
                    sha1.update(cert.getEncoded());
                    System.out.println("   sha1    " + toHexString(sha1.digest()));
                    md5.update(cert.getEncoded());
                    System.out.println("   md5     " + toHexString(md5.digest()));
                    System.out.println();
                }
            } catch (GeneralSecurityException nsae) {
                nsae.printStackTrace();
            }
        }
        
        // Only the leaf certificate is stored, under the host name as alias. A trusted-certificate
        // entry already under that alias is replaced.
        X509Certificate cert = chain[0];
        String aliasSub = host;
        try {
            mTrustStore.setCertificateEntry(aliasSub, cert);
            // The whole keystore is rewritten to the file with the current passphrase.
            out = new FileOutputStream(mTrustStoreFile);
            mTrustStore.store(out,mPassphrase);
        } catch (Exception ex) {
            System.out.println(mEMG.getMessage("FRM-92511", ex.getMessage())); //Security Exception: 
            if (mDebug) {
                ex.printStackTrace();
            }
            return false;
        } finally {
            if (out != null) {
               try {
                 out.close();
               } 
               catch (IOException ioe) {
                 // ignore
               }
            }
        }
        if (mDebug) {
            System.out.println();
            System.out.println(cert);
            System.out.println();
        }
        
        System.out.println(mEMG.getMessage("FRM-92865", aliasSub)); //Added certificate to keystore 'formstruststore' using alias 'aliasSub'
        
        try {
            // The updated store feeds a new TLS context, whose factory becomes the default for
            // HttpsURLConnection. Later HTTPS connections in the JVM then trust the added
            // certificate.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            
            TrustManagerFactory tmFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmFactory.init(mTrustStore);
            X509TrustManager defaultTrustManager = (X509TrustManager) tmFactory.getTrustManagers()[0];
            SavingTrustManager cachingTm = new SavingTrustManager(defaultTrustManager);
            
            TrustManager trustManagers[] = {cachingTm};
            sslContext.init(null, trustManagers, null);
            mTrustManager = tm;
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            
            return true;
        } catch (Exception ex) {
            System.out.println(mEMG.getMessage("FRM-92511", ex.getMessage())); //Security Exception: 
            if (mDebug) {
                ex.printStackTrace();
            }
            return false;
        }
    }
    
    /**
     * Each byte becomes two lowercase hex digits plus a colon, including after the last one; for
     * example {0x0A, 0xFF} gives "0a:ff:".
     */
    public String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            // The mask removes sign extension: (byte)0xFF is -1 and becomes 255, so both nibbles
            // index 'f'.
            int v = b & 0x00ff;
            sb.append(HEXDIGITS[v >> 4]);
            sb.append(HEXDIGITS[v & 15]);
            sb.append(':');
        }
        return sb.toString();
    }

    /**
     * Keep a track of the certificates presented by the server.
     */
    private static class SavingTrustManager implements X509TrustManager {

        /**
         * The default trust manager built from mTrustStore, which makes every actual trust
         * decision.
         */
        private final X509TrustManager mTm;
        private X509Certificate[] chain;

        SavingTrustManager(X509TrustManager tm) {
            this.mTm = tm;
        }

        /**
         * Returns an empty array rather than the delegate's issuers.
         */
        @Override
		public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        /**
         * Used only on the client side of a connection, so client checks are not supported.
         */
        @Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            throw new UnsupportedOperationException();
        }

        @Override
		public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // Recorded before the delegate runs, so the chain is kept even when the delegate
            // throws CertificateException.
            this.chain = chain;
            mTm.checkServerTrusted(chain, authType);
        }
    }
    
    //returns true if password is correct
    public boolean isPasswordCorrect(char[] pwd) {
      // Reloads mTrustStore from the file with pwd. A wrong password, seen as an
      // UnrecoverableKeyException cause, gives false. Any other IOException leaves the result
      // true.
      FileInputStream in = null;
      boolean ret = true;

      try {      
        in = new FileInputStream(mTrustStoreFile);
        mTrustStore.load(in, pwd);
      } catch (IOException ioe) {
          if(ioe.getCause() instanceof UnrecoverableKeyException) {
            ret = false;
          } 
      } catch (GeneralSecurityException gse) {
          System.out.println(mEMG.getMessage("FRM-92511", gse.getMessage())); 
          return false;
      } finally {        
        try {          
          in.close();         
        } catch (IOException e){
            //ignore          
          }       
      }

      // Reached after both a correct and a wrong password, so mPassphrase takes pwd in either
      // case; only the GeneralSecurityException path returns earlier.
      mPassphrase = pwd;
      return ret;
    }

    //asks for the truststore password through the dialog
   private boolean _fetchPassword() {
      // The helper is created with the password-prompt flag. When it reports a valid password the
      // store is published.
      CertDialogUtility dialog = new CertDialogUtility(this, mDebug, true);
      if (dialog.getIsValid()) {
        _updateTrustStore();
        return true;
      }

      return false;
   }

   private void _updateTrustStore() {
     // JSSE reads these properties when the default SSL context is created, so only contexts
     // created after this call see the new store.
     System.setProperty("javax.net.ssl.trustStore", mTrustStoreFile.getAbsolutePath());
     System.setProperty("javax.net.ssl.trustStorePassword", new String(mPassphrase));
     System.out.println(mEMG.getMessage("FRM-92866", System.getProperty("javax.net.ssl.trustStore"))); //trustStore set to 'trustStorePath'     
   }  

   /**
    * For a missing file, a new password is read and confirmed, and an empty store is written with
    * it. For an existing file, the old password is read and checked by loading the store, then a
    * new one is read, confirmed and used to rewrite the file. mPassphrase is updated only on
    * success.
    */
   private boolean _changeStorePwd(File f) {
      boolean ret = true;
      boolean proceed = true;
      String promptPassword = mEMG.getMessage("FRM-92871"); // Enter truststore password: 
      String promptNewPassword = mEMG.getMessage("FRM-92872");// Enter new truststore password: 
      FileInputStream fis = null;
      FileOutputStream fos = null;            
      
      if (!f.exists()) {
        char[] newPassphrase = {};
        System.out.println(mEMG.getMessage("FRM-92869", f)); // "Creating TrustStore : testpath"
        try {        
          newPassphrase = _getPassWord(promptNewPassword);
          proceed = _confirmPassword(newPassphrase); 
          if (proceed) {
            mTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            mTrustStore.load(null, newPassphrase);
            fos = new FileOutputStream(f);
            mTrustStore.store(fos, newPassphrase);
            mPassphrase = newPassphrase;
          }
          else
            ret = false;
        //-------------- Exception Handling ---------------------------------//        
        }  catch (IOException ioe){
             System.out.println(mEMG.getMessage("FRM-92512"));  // Input/output error.
            if (mDebug){
              ioe.printStackTrace();
            }  
           return false;
            
        } catch(Exception ex){
            System.out.println(mEMG.getMessage("FRM-92511", ex.getMessage()));        //Security Exception:
            if (mDebug){
              ex.printStackTrace();
            }    
            return false;       
        }  finally {            
            try{            
              if (fos != null){
                fos.close();
              }
            }//end try     
            catch(Exception ignored){
                //do nothing
            }
        }  
      }//end if
      else {
         try {          
            // Get current pwd and initialize mTrustStore with that pwd
            fis = new FileInputStream(f);
            mTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            char[] oldPassword = _getPassWord(promptPassword);
            // Counted before the load, so a wrong password is already included when the limit is
            // checked below.
            mRetryCount = mRetryCount + 1;
            mTrustStore.load(fis, oldPassword);            
            //if the above step completes without exception then no UnrecoverableKeyException was thrown          
            char[] newPassword = _getPassWord(promptNewPassword);
            proceed = _confirmPassword(newPassword);
            if (proceed) {
              fos = new FileOutputStream(f);
              mTrustStore.store(fos, newPassword);
              fos.close();
              mPassphrase = newPassword;
              System.out.println(mEMG.getMessage("FRM-92868", f)); // "Truststore file f has been modified"  
            }
            else
              ret = false;
          //----------------------- Exception Handling ---------------------------------//
        } catch (IOException ioe){
            // Streams are closed before a retry, so the recursive call can reopen the file.
            try{            
              fis.close(); // close file pointer             
              if (fos != null){
                fos.close();
              }
            }//end try	
            catch(Exception ignored){
                //do nothing
            }
         
            if(ioe.getCause() instanceof UnrecoverableKeyException)  {
              // password for truststore was incorrect read again
              if (mRetryCount < 3) { 
                System.out.println(mEMG.getMessage("FRM-92310")); // Invalid password. Try again....
                ret = _changeStorePwd(mTrustStoreFile);
              }
              else {
                System.out.println(mEMG.getMessage("FRM-92311")); // Number of attempts to read the password has exceeded the limit.
                ret = false;
              }
            } else {
              System.out.println(mEMG.getMessage("FRM-92512"));  // Input/output error.
              if (mDebug){
                ioe.printStackTrace();
              }  
              return false;
            }   
        } catch (Exception ex){
            System.out.println(mEMG.getMessage("FRM-92511", ex.getMessage()));        //Security Exception:
            if (mDebug){
              ex.printStackTrace();
            }       
            return false;
          } finally {            
              try{            
                fis.close(); // close file pointer             
                if (fos != null){
                  fos.close();
                }
              }//end try	
              catch(Exception ignored){
                //do nothing
              }
          }  
         
        //clean exit      
      } // end else
            return ret;                    
   }

   /**
    * Needs an interactive console, since the password is read through System.console(). Empty
    * input prints a message and prompts again, recursively, until something is entered.
    */
   private static char[] _getPassWord(String prompt){	  
      System.out.println();
      char[] pwd = System.console().readPassword(prompt);
      if (pwd.length == 0 || pwd == null) {
        System.out.println(mEMG.getMessage("FRM-92312"));   //"Password not entered. "
        return _getPassWord(prompt);   
      }  
      return pwd;
    } // end prompt()

   private boolean _confirmPassword(char[] properPassword) {
     String confirmPwd = mEMG.getMessage("FRM-92873");

     int retryCount = 0;
     boolean isMatchFound = false;
     // Allows up to three confirmation reads, compared as strings. The "try again" message follows
     // only the first and second mismatch; after the third, the limit message is printed and false
     // is returned.
     while (retryCount < 3 && !isMatchFound) {
        char[] pwd2 = _getPassWord(confirmPwd); // check with pwd 1 if validated proceed forward
        String p1 = new String(properPassword);
        String p2 = new String(pwd2);
        if (p1.equals(p2)) { 
          isMatchFound = true;
        }
        else if (retryCount < 2)
          System.out.println(mEMG.getMessage("FRM-92310"));
        
        retryCount = retryCount + 1;
     }
     
     if (!isMatchFound)
       System.out.println(mEMG.getMessage("FRM-92311"));    //Number of attempts to read the password has exceeded the limit.

     return isMatchFound;     
   }   
}
