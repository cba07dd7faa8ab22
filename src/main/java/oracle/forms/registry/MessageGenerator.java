package oracle.forms.registry;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up texts by key in a resource bundle (such as oracle.forms.engine.ErrorMessageBundle or
 * RunformBundle) for the current locale, and fills in their arguments with MessageFormat.
 * getMessage is for messages and starts the text with its key ("FRM-92050: ...") unless
 * showMessageKey says otherwise; getText is for phrases and gives the text alone. Subclasses
 * supply the locale and the key rule.
 */
public class MessageGenerator
{
  private final String mBundleName;
  private final Locale mLocale;

  /**
   * A generator for the named bundle, in the locale that getLocale gives.
   */
  public MessageGenerator(String bundleName)
  {
    this(bundleName, null);
  }

  /**
   * A generator for the named bundle in the given locale.
   */
  public MessageGenerator(String bundleName, Locale locale)
  {
    mBundleName = bundleName;
    mLocale = locale;
  }

  /**
   * The locale to look texts up in: the one given, or this machine's default.
   */
  protected Locale getLocale()
  {
    return mLocale != null ? mLocale : Locale.getDefault();
  }

  /**
   * Whether getMessage starts the text of the key with the key.
   */
  protected boolean showMessageKey(String key)
  {
    return true;
  }

  /**
   * The message of the key with the arguments filled in, after the key ("KEY: text") when
   * showMessageKey allows.
   */
  public String getMessage(String key, Object... args)
  {
    String text = getText(key, args);
    return showMessageKey(key) ? key + ": " + text : text;
  }

  /**
   * The text of the key with the arguments filled in; the key itself when the bundle lacks it.
   */
  public String getText(String key, Object... args)
  {
    String text;
    try
    {
      text = ResourceBundle.getBundle(mBundleName, getLocale()).getString(key);
    }
    catch (MissingResourceException e)
    {
      return key;
    }
    if (args == null || args.length == 0)
    {
      return text;
    }
    MessageFormat format = new MessageFormat(text, getLocale());
    return format.format(args);
  }
}
