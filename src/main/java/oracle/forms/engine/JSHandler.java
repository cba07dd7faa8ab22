package oracle.forms.engine;

/**
 * Runs a JavaScript expression (already formed for its target frame) in the browser page:
 * at once through executeJavaScript, or as a Runnable on its own thread while a
 * JSInvisibleDialog holds the user's input, closing the dialog when done.
 */
public class JSHandler implements Runnable
{
  private final Runform mRunform;
  private final JSInvisibleDialog mDialog;
  private final String mExpression;
  private final String mTarget;
  private final DialogSync mSync;

  /**
   * A handler that runs the expression when executeJavaScript is called.
   */
  public JSHandler(Runform runform, String expression, String target)
  {
    this(runform, null, expression, target, null);
  }

  /**
   * A handler that runs the expression on its own thread (run) once the dialog is shown, then
   * closes the dialog.
   */
  public JSHandler(Runform runform, JSInvisibleDialog dialog, String expression, String target,
                   DialogSync sync)
  {
    mRunform = runform;
    mDialog = dialog;
    mExpression = expression;
    mTarget = target;
    mSync = sync;
  }

  /**
   * Evaluates the expression and returns its value as a string ("" for none); when the
   * evaluation fails, FRM-92190 is printed and Runform.ORACLE_FORMS_JS_ERROR returned.
   */
  public String executeJavaScript()
  {
    try
    {
      String result = new FormsJSUtils().eval(mRunform.getApplet(), mExpression);
      return (result == null) ? "" : result;
    }
    catch (FormsJSException e)
    {
      System.out.println(mRunform.getApplet().getErrorMessageGenerator().getMessage("FRM-92190")
                         + " " + mTarget + ": " + e.getMessage());
      return Runform.ORACLE_FORMS_JS_ERROR;
    }
  }

  /**
   * Waits for the dialog, runs the expression, and closes the dialog.
   */
  public void run()
  {
    try
    {
      mSync.waitForDialog();
      executeJavaScript();
    }
    catch (InterruptedException e)
    {
      // the wait was given up; the dialog is closed all the same
    }
    finally
    {
      mDialog.close();
    }
  }
}
