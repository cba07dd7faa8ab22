/*
 * Keeps configuration as flat properties keyed by dotted section.entry names, seeded with a table
 * of handler class names by id and then filled from a UTF-8 text file fetched over a URL,
 * optionally gzip-compressed. getEntry first tries a key prefixed with the application name given
 * to the constructor and falls back to the default prefix, except for three sections that are read
 * with no prefix. addEntry only adds a value where none exists, and updateEntry only replaces one
 * that does.
 */
package oracle.forms.engine;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.util.Properties;
import java.util.zip.GZIPInputStream;

import oracle.forms.common.Charsets;
import oracle.forms.net.FURLConnection;
import oracle.forms.test.Test;

/**
 * Abstract registry/properties file interface. This class knows how to
 * download and parse the registry file, and how to access entries inside
 * the registry.
 */
public class Registry implements Test {

  /**
   * Keys are whole dotted names, e.g. an entry x of section fontMap for the default application
   * sits under default.fontMap.x; there is no section structure beyond the string.
   */
  private Properties mRegistry = new Properties();
  /**
   * Prefix tried first by getEntry for sections that are read per application.
   */
  private String mApplication = "default";

  /**
   * Section mapping numeric handler ids to class names; its keys look like oracle.classById.257.
   */
  public static final String CLASS_BYID = "oracle.classById";
  /**
   * Also the fallback prefix in getEntry, and the same string as the default application name.
   */
  public static final String SYSPREFS   = "default";
  public static final String FONT_SYSPREFS   = "fontMap";
  public static final String TAB_SYSPREFS   = "tabLabel";
  public static final String TABBAR_SYSPREFS   = "tabBar";
  public static final String PLACEHOLDER_SYSPREFS   = "placeholder";
  public static final String LOVROWLINE_SYSPREFS   = "lovRowLine";
  public static final String TAB_FGCOLOR = "unselectedFgColor";
  public static final String TAB_SELECTEDFGCOLOR = "selectedFgColor";
  public static final String TAB_BGCOLOR = "unselectedBgColor";
  public static final String TAB_SELECTEDBGCOLOR = "selectedBgColor";
  public static final String TABBAR_TRANSPARENT = "transparent";
  /**
   * APP_UI_PREFS and COLOR_SCHEME_PREFS, like CLASS_BYID, are looked up by getEntry with no
   * application or default prefix.
   */
  public static final String APP_UI_PREFS = "app.ui";
  public static final String COLOR_SCHEME_PREFS = "colorScheme";
  public static final String GRADIENT_SYSPREFS = "gradient";
  public static final String GRADIENT_RED_DELTA = "redDelta";
  public static final String GRADIENT_GREEN_DELTA = "greenDelta";
  public static final String GRADIENT_BLUE_DELTA = "blueDelta";
  public static final String CONCEALED_SYSPREFS   =    "concealedData";
  public static final String CONCEALED_CHAR   =    "character";
  public static final String BORDER = "border";
  public static final String RIGHT = "right";
  public static final String LEFT = "left";
  public static final String TOP = "top";
  public static final String BOTTOM = "bottom";
  public static final String COLOR = "color";
  public static final String HIGHLIGHTCOLOR = "highlightColor";
  public static final String ROLLOVERCOLOR = "rolloverColor";
  public static final String CHARCOUNTER = "charCounter";
  public static final String LUMINANCE = "luminance";
  public static final String DARK = "dark";

  public Registry(String pApplicationName) {
  // A null name falls back to default, which makes both of getEntry's lookups use the same key.
  mApplication = (pApplicationName == null)?"default":pApplicationName;
  }

  /**
   * load the registry from the URL; the underlying exceptions are passed on
   * unchanged.
   */
  public void loadRegistry(URL pURL) throws IOException {
    FURLConnection uc = FURLConnection.create(pURL);
    uc.setRequestProperty("Accept", "text/plain");
    // Compression is requested only when HTTP/2 is not in use; whether to decompress is decided
    // below from the response's Content-Encoding header, not from this request.
    if (!FURLConnection.getUseHttp2())
      uc.setRequestProperty("Accept-Encoding", "gzip");
    uc.connect();

    InputStream regIn = uc.getInputStream();
    try {
    // gzip compressed content requires decompression
    if ("gzip".equalsIgnoreCase(uc.getContentEncoding())) {
      regIn = new GZIPInputStream(regIn, 4096);
    }
    // Read as UTF-8 text through Properties.load(Reader), so escapes, comments and line
    // continuations follow the properties file format.
    InputStreamReader isr = new InputStreamReader(regIn, Charsets.UTF_8);

    // table of handler classes by id; the file's entries, loaded after it, override it
    mRegistry.put(CLASS_BYID + ".1", "oracle.forms.engine.Runform");
    mRegistry.put(CLASS_BYID + ".4", "oracle.forms.handler.FormWindow");
    mRegistry.put(CLASS_BYID + ".5", "oracle.forms.handler.AlertDialog");
    mRegistry.put(CLASS_BYID + ".6", "oracle.forms.handler.DisplayList");
    mRegistry.put(CLASS_BYID + ".7", "oracle.forms.handler.LogonDialog");
    mRegistry.put(CLASS_BYID + ".8", "oracle.forms.handler.DisplayErrorDialog");
    mRegistry.put(CLASS_BYID + ".9", "oracle.forms.handler.ListValuesDialog");
    mRegistry.put(CLASS_BYID + ".10", "oracle.forms.handler.EditorDialog");
    mRegistry.put(CLASS_BYID + ".11", "oracle.forms.handler.HelpDialog");
    mRegistry.put(CLASS_BYID + ".12", "oracle.forms.handler.FormStatusBar");
    mRegistry.put(CLASS_BYID + ".13", "oracle.forms.handler.MenuInfo");
    mRegistry.put(CLASS_BYID + ".14", "oracle.forms.handler.FieldDialog");
    mRegistry.put(CLASS_BYID + ".15", "oracle.forms.handler.ApplicationTimer");
    mRegistry.put(CLASS_BYID + ".16", "oracle.forms.handler.MenuParametersDialog");
    mRegistry.put(CLASS_BYID + ".17", "oracle.forms.handler.PromptListItem");
	mRegistry.put(CLASS_BYID + ".18", "oracle.forms.handler.CancelQueryDialog");
    mRegistry.put(CLASS_BYID + ".257","oracle.forms.handler.TextFieldItem");
    mRegistry.put(CLASS_BYID + ".258","oracle.forms.handler.TextAreaItem");
    mRegistry.put(CLASS_BYID + ".259","oracle.forms.handler.FormCanvas");
    mRegistry.put(CLASS_BYID + ".261","oracle.forms.handler.ButtonItem");
    mRegistry.put(CLASS_BYID + ".262","oracle.forms.handler.CheckboxItem");
    mRegistry.put(CLASS_BYID + ".263","oracle.forms.handler.PopListItem");
    mRegistry.put(CLASS_BYID + ".264","oracle.forms.handler.TListItem");
    mRegistry.put(CLASS_BYID + ".265","oracle.forms.handler.CfmVBX");
    mRegistry.put(CLASS_BYID + ".266","oracle.forms.handler.CfmOLE");
    mRegistry.put(CLASS_BYID + ".267","oracle.forms.handler.RadioButtonItem");
    mRegistry.put(CLASS_BYID + ".268","oracle.forms.handler.ImageItem");
    mRegistry.put(CLASS_BYID + ".269","oracle.forms.handler.IconicButtonItem");
    mRegistry.put(CLASS_BYID + ".270","oracle.forms.handler.BlockScroller");
    mRegistry.put(CLASS_BYID + ".271","oracle.forms.handler.JavaContainer");
    mRegistry.put(CLASS_BYID + ".272","oracle.forms.handler.TabControl");
    mRegistry.put(CLASS_BYID + ".273","oracle.forms.handler.ComboBoxItem");
    mRegistry.put(CLASS_BYID + ".274","oracle.forms.handler.TreeItem");
    mRegistry.put(CLASS_BYID + ".275","oracle.forms.handler.SpinListItem");
    mRegistry.put(CLASS_BYID + ".276","oracle.forms.handler.ProgressItem");
    mRegistry.put(CLASS_BYID + ".277","oracle.forms.handler.SliderItem");
    mRegistry.put(CLASS_BYID + ".281","oracle.forms.handler.PopupHelpItem");
    // Loaded after the built-in ids, so a file line for the same key, e.g. oracle.classById.257,
    // replaces the built-in class name, while ids the file leaves out keep their built-in values.
    mRegistry.load(isr);

    // Closing the reader also closes the wrapped stream; the finally block closes regIn as well,
    // so the connection's stream is released even when decompression or parsing throws.
    isr.close();
    } finally {
      regIn.close();
    }
  }

  /**
   * add an entry to the registry; an existing entry is kept
   */
  public void addEntry(String sectionName, String entryName, String value) {
    // For example, addEntry("default", "x", "1") stores default.x=1 when it is absent; if
    // default.x already held 0, put returns 0 and the second put restores it, so the registry is
    // left unchanged.
    String propName = sectionName + "." + entryName;

    Object old = mRegistry.put(propName, value);
    if (old != null) mRegistry.put(propName, old); // we didn't want to replace
  }

  /**
   * replace an entry in the registry; nothing is added if there was no entry
   */
  public void updateEntry(String sectionName, String entryName, String value) {
    // Mirror of addEntry: put first, then remove when there was no earlier value, so updateEntry
    // on a missing key leaves the registry unchanged.
    String propName = sectionName + "." + entryName;

    Object old = mRegistry.put(propName, value);
    if (old == null) mRegistry.remove(propName); // we didn't want to add
  }


  @Override
  public void listProperties(PrintStream ps, String sectionName) {
  }

  private boolean validateSectionName(String sName) {
    return true;
  }

  private boolean validateEntryName(String sName) {
    return true;
  }

  /**
   * get an entry.
   */
   public String getEntry(String sectionName, String entryName) {
     // These three sections are global and keyed only by section.entry; a null sectionName throws
     // NullPointerException here.
     if (sectionName.equals(CLASS_BYID) ||
         sectionName.equals(APP_UI_PREFS) ||
         sectionName.equals(COLOR_SCHEME_PREFS)) {
       return mRegistry.getProperty(sectionName + "." + entryName);
     } else {
       //we try to find first application specific registry entry,
       //then default for all
       String res = mRegistry.getProperty(mApplication +
                                          "." + sectionName + "." + entryName);
       // With application myapp, section fontMap and entry x, myapp.fontMap.x is tried first and
       // then default.fontMap.x; null comes back when neither exists.
       if (res != null)
         return res;
       else
         return mRegistry.getProperty(SYSPREFS + "." + sectionName + "." + entryName);
     }
  }

}
