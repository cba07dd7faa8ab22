/*
 * Resolves image names to java.awt.Image objects through one shared instance bound to an applet.
 * setApplet picks the image base (the code base when the imageBase parameter is "codebase", else
 * the document base), and setRegistry reads the icon path, style and extension. Both should run
 * before lookups: with no applet, getCustomImage and getDefaultImage return null, and without a
 * registry the path and extension stay empty. Names starting with http, https or ftp are fetched
 * as they stand, with certificate checks for https in a standalone run. Other names become a
 * relative path, resolved as a class-path resource or against a base URL, depending on the shared
 * mJarFileUsed flag that each lookup sets or clears.
 */
package oracle.forms.engine;

import java.applet.Applet;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import oracle.forms.common.ssl.CertificateHandler;

public final class FormsImageLoader {

    /**
     * Created when the class loads; the private constructor keeps sharedInstance returning this
     * one object.
     */
    private static FormsImageLoader sInstance = new FormsImageLoader();
    private Applet mApplet;
    private URL mImageBase;
    private String mImagePath = "";
    private String mImageExtension = "";
    /**
     * Filled from mImages on the first isDefaultImage call and reused after that.
     */
    private Vector mDefaultImages;
    private boolean mIconNewStyle = true;
    /**
     * When true, the two-argument loadFormsImage tries the path as a class-path resource before
     * the base URL.
     */
    private boolean mJarFileUsed = false;

    /**
     * Names that getDefaultImage serves from oracle/forms/icons; matching is exact and
     * case-sensitive, so "Save" is not found.
     */
    private String[] mImages = {
        "badimage",
        "canqry",
        "copy",
        "cut",
        "delrec",
        "ellipsis",
        "entqry",
        "exeqry",
        "exit",
        "frame",
        "help",
        "insrec",
        "lockrec",
        "nxtblk",
        "nxtrec",
        "paste",
        "print",
        "prvblk",
        "prvrec",
        "pset",
        "save",
        "splash",
        "bgnd", 
		"oracle_logo",
        "oracle_logo_light",
		"unlock",
        "stop",
        "note",
        "caution"
    };

    private FormsImageLoader() {

    }

    public static FormsImageLoader sharedInstance() {
        return sInstance;
    }

    public Applet getApplet() {
        return mApplet;
    }

    /**
     * A null applet leaves the earlier image base and jar flag unchanged.
     */
    public void setApplet(Applet pApplet) {
        this.mApplet = pApplet;
        if (mApplet != null) {
            String lUseCodeBaseForImagesParam = mApplet.getParameter("imageBase");
            // The comparison ignores case, so "CodeBase" also selects the code base and jar
            // lookup.
            if (lUseCodeBaseForImagesParam != null && lUseCodeBaseForImagesParam.equalsIgnoreCase("codebase")) {
                mImageBase = mApplet.getCodeBase();
                mJarFileUsed = true;
            } else {
                mImageBase = mApplet.getDocumentBase();
            }
        }
    }

    public void setRegistry(Registry pRegistry) {
        if (pRegistry != null) {
            mImagePath = pRegistry.getEntry("icons", "iconpath");
            if (mImagePath == null) {
                mImagePath = "";
            }
            String lIconStyle = pRegistry.getEntry("icons", "style");
            // Any style other than "legacy" after trimming and lower-casing, including a missing
            // entry, selects .png icons; " Legacy" selects .gif.
            if (lIconStyle == null || !lIconStyle.trim().toLowerCase().equals("legacy")) {
                mIconNewStyle = true;
            } else {
                mIconNewStyle = false;
            }
            // Example: iconpath "icons" becomes "icons/", so the name "save" later joins as
            // "icons/save.gif".
            if ((mImagePath != null) && (!mImagePath.equals("")) && (!mImagePath.endsWith("/"))) {
                mImagePath = mImagePath + "/";
            }
            mImageExtension = pRegistry.getEntry("icons", "iconextension");
            // A missing or empty extension defaults to ".gif"; "png" becomes ".png".
            if ((mImageExtension == null) || (mImageExtension.equals(""))) {
                mImageExtension = ".gif";
            } else if (!mImageExtension.startsWith(".")) {
                mImageExtension = "." + mImageExtension;
            }
        }
    }

    public Image getCustomImage(String pName) {
        if (mApplet == null) {
            return null;
        }
        Image lImage = null;
        String lImageFileName = "";
        String lUseCodeBaseForImagesParam = mApplet.getParameter("imageBase");
        if (pName.trim().toLowerCase().startsWith("http://") || pName.trim().toLowerCase().startsWith("https://") || pName.trim().toLowerCase().startsWith("ftp://")) {
            lImage = loadFormsImage(pName);
        } else {
            // The extension test ignores case but appends the name unchanged, so "Logo.PNG" gets
            // no extra extension.
            if (pName.trim().toLowerCase().endsWith(".gif") || pName.trim().toLowerCase().endsWith(".jpg") || pName.trim().toLowerCase().endsWith(".jpeg") || pName.trim().toLowerCase().endsWith(".png")) {
                lImageFileName = mImagePath + pName;
            } else {
                lImageFileName = mImagePath + pName + mImageExtension;
            }
            // Only an explicit imageBase other than codebase clears the flag; with no parameter
            // the flag keeps its last value, which is true after any getDefaultImage call.
            if (lUseCodeBaseForImagesParam != null && (!lUseCodeBaseForImagesParam.equalsIgnoreCase("codebase"))) {
                mJarFileUsed = false;
            }
            lImage = loadFormsImage(mImageBase, lImageFileName);
        }
        return lImage;
    }

    /**
     * Loads an absolute URL string. If the URL is malformed, the result is null.
     */
    private Image loadFormsImage(String pUrlName) {
        Image lImage = null;
        URL lUrl;
        boolean lPerformCertificateChecks = false;
        CertificateHandler lCertificateHandler = null;

        if (mApplet == null) {
            return null;
        } else {
            if ((pUrlName.trim().toLowerCase().startsWith("https://")) && (((Main)mApplet).isStandAloneAppRequest()) && (!Boolean.valueOf(mApplet.getParameter("useJavaDefaultTrustStore")))) {
                lPerformCertificateChecks = true;
                lCertificateHandler = ((Main)mApplet).getCertificateHandler();
            
                // This verifier becomes the default for every later HttpsURLConnection, not only
                // for this image, and each such https call installs a new one.
                HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                    public boolean verify(String urlHostname, SSLSession pFormsSession) {
                        // A host equal to verifiedHost is accepted at once; otherwise
                        // skipCertNameDialog equal to 1 accepts it after printing FRM-92575, and
                        // any other number rejects it after printing FRM-92577.
                        if((mApplet.getParameter("verifiedHost") != null) && (mApplet.getParameter("verifiedHost").equals(urlHostname))) {
                            return true;
                        }
                        if(Integer.parseInt(mApplet.getParameter("skipCertNameDialog")) != 1) {
                            System.out.println(((Main)mApplet).getErrorMessageGenerator().getMessage("FRM-92577", urlHostname));                             
                            return false;
                        }
                        else {
                            System.out.println("");
                            System.out.println(((Main)mApplet).getErrorMessageGenerator().getMessage("FRM-92575", urlHostname));                             
                            System.out.println("");  
                            return true;
                        }     
                    }
                });                             
                
            }
            try {
                lUrl = new URL(pUrlName);
                // An mShowDetails value of 1 asks checkCerts to show certificate details.
                int lShowCertDetailsValue = Integer.parseInt(mApplet.getParameter("mShowDetails"));
                // With checks on, the image loads only if a handler exists and checkCerts accepts
                // the URL; otherwise lImage stays null.
                if ((!lPerformCertificateChecks) || ((lCertificateHandler != null) && (lCertificateHandler.checkCerts(lUrl, false, (lShowCertDetailsValue == 1) ? true:false)))) {
                    lImage = mApplet.getImage(lUrl);
                } 
            } catch (MalformedURLException e) {
            }
        }
        return lImage;
    }

    /**
     * Names containing SwitchStrip are used as they stand against the code base. Listed names map
     * to oracle/forms/icons/<name> plus .png or .gif, depending on the style. Any other name gets
     * the icon path and extension against mImageBase, as in getCustomImage.
     */
    public Image getDefaultImage(String pName) {
        if (mApplet == null) {
            return null;
        }
        Image lImage = null;
        String lImagePath = "";
        URL lImageBase = null;
        if (pName.contains("SwitchStrip")) {
            lImageBase = mApplet.getCodeBase();
            lImagePath = pName;
        } else if (isDefaultImage(pName)) {
            lImageBase = mApplet.getCodeBase();
            if (mIconNewStyle) {
                lImagePath = "oracle/forms/icons/" + pName + ".png";
            } else {
                lImagePath = "oracle/forms/icons/" + pName + ".gif";
            }
        } else {
            if (pName.trim().toLowerCase().endsWith(".gif") || pName.trim().toLowerCase().endsWith(".jpg") || pName.trim().toLowerCase().endsWith(".jpeg") || pName.trim().toLowerCase().endsWith(".png")) {
                lImagePath = mImagePath + pName;
            } else {
                lImagePath = mImagePath + pName + mImageExtension;
            }
            lImageBase = mImageBase;
        }
        // Set unconditionally, so default lookups try the class path first, and the flag stays
        // true until a getCustomImage call clears it.
        mJarFileUsed = true;
        lImage = loadFormsImage(lImageBase, lImagePath);
        return lImage;
    }

    /**
     * Example: with the jar flag set, "oracle/forms/icons/save.png" is first sought as the
     * resource "/oracle/forms/icons/save.png".
     */
    private Image loadFormsImage(URL pImageBase, String pImagePath) {
        if (mApplet == null) {
            return null;
        }
        URL lUrl = null;
        Image lImage = null;
        String lVersionString = ((Main) mApplet).getJDKVersion();

        try {
            // On a JDK version string starting with 1.1, the path is always resolved against
            // pImageBase, without a class-path lookup.
            if (lVersionString.startsWith("1.1")) {
                lUrl = new URL(pImageBase, pImagePath);
            } else {
                if (pImagePath != null && mJarFileUsed) {
                    lUrl = FormsImageLoader.class.getResource("/" + pImagePath);
                }
                // A missing resource falls back to the base URL; a null base with a relative path
                // throws MalformedURLException, which is caught, leaving the result null.
                if (lUrl == null) {
                    lUrl = new URL(pImageBase, pImagePath);
                }
            }
            // Applet.getImage returns at once, and the pixels load later, when the image is drawn.
            lImage = mApplet.getImage(lUrl);
        } catch (MalformedURLException e) {
        }
        return lImage;
    }

    /**
     * Does a linear search of the cached vector, which the first call builds.
     */
    private boolean isDefaultImage(String pName) {
        if (mDefaultImages == null) {
            mDefaultImages = new Vector(mImages.length);
            for (int i = 0; i < mImages.length; i++) {
                mDefaultImages.addElement(mImages[i]);
            }
        }
        return mDefaultImages.contains(pName);
    }
}
