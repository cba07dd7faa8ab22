/*
 * Builds a URL that carries the client's non-persistent cookies and opens it in the system's
 * default browser. launchBrowserWithCookies reads the cookies matching the server URL from the
 * JVM-wide CookieManager and packs them into an ifhash query parameter. It also removes a session
 * path parameter from the URL and re-attaches the original query. It then hands the result to a
 * Browser runnable on a new thread, which calls Desktop.browse.
 */
package oracle.forms.net;

import java.awt.Desktop;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

import oracle.forms.common.Utils;
import oracle.forms.registry.MessageGenerator;

public class BrowserCookies {
    
    private static final boolean DEBUG_COOKIES = false;
    
    private BrowserCookies() 
    {
    }

    public static void launchBrowserWithCookies(String serverUrl, boolean usesRequestHandler, String jsessionName)
    {   
        // Requires the default CookieHandler to be a CookieManager: any other handler fails the
        // cast, and an unset handler gives a NullPointerException.
        final CookieStore cookieJar = ((CookieManager)CookieHandler.getDefault()).getCookieStore();
        
        // split query off
        String[] urlParts = serverUrl.split("\\?",2);
        // The split limit of 2 keeps any later '?' inside urlParts[1]; the cookie lookup uses only
        // the part before the first '?'.
        String urlNoQuery = urlParts[0];

        URI uri = null;
        try 
        {
            uri = new URI(urlNoQuery);
        } catch (URISyntaxException ix)
        {
            System.out.println(ix.getMessage());
            return;
        }
        
        StringBuilder ifHashValue = new StringBuilder();
        boolean sessionCookieFound = false;
        for (HttpCookie cookie : cookieJar.get(uri))
        {
            // exclude persistent cookies
            if (cookie.getMaxAge() == -1)
            {
                // The session cookie is kept even when HttpOnly and is then marked with a leading
                // ';', while every other HttpOnly cookie is skipped. Each kept cookie becomes
                // name=value, an optional '; Path=...' and the ASCII record separator 0x1E.
                if (cookie.getName().equals(jsessionName))
                {
                    sessionCookieFound = true;
                    if (cookie.isHttpOnly())
                    {
                        ifHashValue.append(';');
                    }
                }
                else if (cookie.isHttpOnly()) continue;
                ifHashValue.append(cookie.getName()).append('=').append(cookie.getValue());
                if (cookie.getPath() != null)
                {
                    ifHashValue.append("; Path=").append(cookie.getPath());
                }
                ifHashValue.append('\u001E');
            }
        }
        
        if (sessionCookieFound)
        {
            // strip jsessionid
            String sessionIdString = ";jsessionid=";
            // For the default name the path parameter is searched in lowercase as ';jsessionid=';
            // any other name is searched exactly as given.
            if (!jsessionName.equals("JSESSIONID"))
            {
                sessionIdString = ";" + jsessionName + "=";
            }
          
            // The match is case-sensitive, and i > 0 leaves the URL unchanged when the marker is
            // absent; otherwise everything from the marker on is dropped.
            int i = urlNoQuery.indexOf(sessionIdString);
            if (i > 0)
            {
                urlNoQuery = urlNoQuery.substring(0, i);
            }
        }
        
        char sep = '?';
        StringBuilder serverUrlWithCookies = new StringBuilder();
        serverUrlWithCookies.append(urlNoQuery);
        // For request handler append ifhash to server name
        if (ifHashValue.length() > 0 || usesRequestHandler)
        {
            ifHashValue.append(";;").append(urlNoQuery);
            serverUrlWithCookies.append("?ifhash=").append(Utils.urlEncode(ifHashValue.toString()));
            sep = '&';
        }
        // The original query follows with '&' when ifhash was added, otherwise with '?'.
        if (urlParts.length > 1)
        {
            serverUrlWithCookies.append(sep).append(urlParts[1]);
        }
        
        Browser browser = new Browser(serverUrlWithCookies.toString());
        // Opening the browser on its own thread lets this method return without waiting for
        // Desktop.browse.
        new Thread(browser).start();
    } // launchBrowserWithCookies
    
    static class Browser implements Runnable
    {
        // start default browser in a separate thread
        
        private String serverUrl;
        
        public Browser(String url)
        {   
            serverUrl = url;  
        } // ctor
        
        @Override
        public void run()
        {
            // Failures here are only printed to standard output; the code that started the thread
            // gets no result or exception.
            if (Desktop.isDesktopSupported()) 
            {
                Desktop desktop = Desktop.getDesktop();
                try 
                {
                    desktop.browse(new URI(serverUrl));
                }
                catch (IOException | URISyntaxException ix)
                {
                    System.out.println(ix.getMessage());
                }
            }
            else
            {
                // Without Desktop support, a localized message is looked up by its key and
                // printed, and no browser is opened.
                MessageGenerator messageGenerator = new MessageGenerator("oracle.forms.engine.ErrorMessageBundle", Locale.getDefault());
                System.out.println(messageGenerator.getMessage("FRM-92493"));
            }
   
        } // run
    } // class Browser
    
} // class BrowserCookies
