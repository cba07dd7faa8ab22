package oracle.forms.webutil.common;

import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.VBean;

/**
 * Base of the WebUtil beans: each one names itself in setBeanInfo, and gets a logger of its
 * own, the translated WebUtil messages and an error condition. An error is written to the
 * console, kept as the error condition (readable as WEBUTIL_ERROR_CONDITION, 0 when the last
 * property was set without error) and sent to the server as a WEBUTIL_ERROR custom event with
 * its number and text.
 */
public abstract class VBeanCommon extends VBean
{
  /** The number of the last error, 0 for none. */
  private static final ID ERROR_CONDITION = ID.registerProperty("WEBUTIL_ERROR_CONDITION");

  /** The custom event that carries an error to the server. */
  private static final ID ERROR_EVENT = ID.registerProperty("WEBUTIL_ERROR");
  private static final ID ERROR_CODE = ID.registerProperty("WEBUTIL_ERROR_CODE");
  private static final ID ERROR_TEXT = ID.registerProperty("WEBUTIL_ERROR_TEXT");

  /** Set once the bean is destroyed. */
  protected boolean m_destroyed = false;

  private String mBeanName;
  private String mBeanShortName;
  private LoggingEngine mLogger;
  private int mErrorCondition = 0;

  /**
   * Names the bean through setBeanName and setBeanShortName.
   */
  public abstract void setBeanInfo();

  /**
   * Sets the full name of the bean, e.g. "WebUtil Session Monitoring Facilities".
   */
  protected void setBeanName(String name)
  {
    mBeanName = name;
  }

  /**
   * Sets the short name that tags the bean's log and error messages, e.g. "WUS".
   */
  protected void setBeanShortName(String shortName)
  {
    mBeanShortName = shortName;
  }

  /**
   * Takes the handler, names the bean and starts its logger; subclasses that override it call
   * it first.
   */
  public void init(IHandler handler)
  {
    super.init(handler);
    setBeanInfo();
    mLogger = new LoggingEngine(mBeanShortName);
    log((byte)1, getClass().getName() + ".init()", mBeanName + " started");
  }

  /**
   * Marks the bean destroyed and lets go of it; subclasses that override it call it.
   */
  public void destroy()
  {
    m_destroyed = true;
    super.destroy();
  }

  /**
   * Returns the error condition for WEBUTIL_ERROR_CONDITION, the other properties from VBean.
   */
  public Object getProperty(ID id)
  {
    if (id == ERROR_CONDITION)
      return Integer.valueOf(mErrorCondition);
    return super.getProperty(id);
  }

  /**
   * Sets the error condition: the number of the last error, 0 for none.
   */
  protected void setErrorCondition(int code)
  {
    mErrorCondition = code;
  }

  /**
   * Returns the value as a string, or the default when the value is null or empty.
   */
  protected String defaultNullPropertyValue(Object value, String defaultValue)
  {
    if ((value == null) || (value.toString().length() == 0))
      return defaultValue;
    return value.toString();
  }

  /**
   * Logs the property that is about to be set, with its value.
   */
  protected void setPropertyLogBefore(String name, Object value)
  {
    log((byte)2, getClass().getName() + ".setProperty()", "Setting " + name + " to " + value);
  }

  /**
   * Writes a log message of the given detail level (1 normal, 2 detailed).
   */
  protected void log(byte level, String where, String message)
  {
    mLogger.log(level, where, message);
  }

  /**
   * Reports an error: writes it to the console, makes it the error condition and sends it to
   * the server as a WEBUTIL_ERROR custom event.
   */
  protected void error(int code, String where, String message)
  {
    setErrorCondition(code);
    mLogger.error(code, where, message);

    CustomEvent event = new CustomEvent(getHandler(), ERROR_EVENT);
    event.setProperty(ERROR_CODE, mLogger.getErrorTag(code));
    event.setProperty(ERROR_TEXT, message);
    dispatchCustomEvent(event);
  }

  /**
   * Returns the translated text of the WebUtil message with the given key, its placeholders
   * {0}, {1}, {2} replaced by the arguments.
   */
  protected String getTranslatedMessage(String key, String arg0, String arg1, String arg2)
  {
    return mLogger.getTranslatedMessage(key, arg0, arg1, arg2);
  }
}
