package oracle.forms.engine;

import java.lang.reflect.Method;

import netscape.javascript.JSObject;

/**
 * Utilities that simplify the usage of JavaScript-related methods in netscape.javascript.JSObject.
 */
public class FormsJSUtils {
    /**
     * @return true if the JS Window object associated with our applet is successfully obtained;
     * false if an exception occurred or the Window object was null.
     */
    public boolean isJSObjectAssociatedWithApplet(Main pApplet) {
        boolean lAppletAssociatedWithJSObject;
        try {
            lAppletAssociatedWithJSObject = (getAppletWindow(pApplet) != null);
        }
        catch (Exception e) {
            // Exception occurred while trying to get the JS Window object.
            lAppletAssociatedWithJSObject = false;
        }
        return lAppletAssociatedWithJSObject;
    }

    /** 
     * @return A string containing the cookies associated with this document.
     */
    public String getCookie(Main pApplet) throws FormsJSException {
        JSObject lDocument;
        String lCookie;

        try {
            lDocument = (JSObject) getAppletWindow(pApplet).getMember("document");
            lCookie = (String) lDocument.getMember("cookie");

            return lCookie;
        }
        catch (Exception e) {
            
            throw new FormsJSException(e.getMessage());
        }

    }

    /** 
     * Eval the JavaScript code.
     * @return the return value of the code's evaluation if any, null otherwise
     */
    public String eval(Main pApplet, String pJSCode) throws FormsJSException {
        try {
            Object lRetVal = getAppletWindow(pApplet).eval(pJSCode);
            return (lRetVal == null) ? null : lRetVal.toString();
        }
        catch (Exception e) {
            throw new FormsJSException(e.getMessage());
        }
    }

    private JSObject getAppletWindow(Main pApplet) throws Exception {
        final Class lAppletClass = Class.forName("java.applet.Applet");
        final Class lJSObjectClass = Class.forName("netscape.javascript.JSObject");
        final Method lMethod = lJSObjectClass.getMethod("getWindow", lAppletClass);
        return (JSObject) lMethod.invoke(null, pApplet);
    }
}
