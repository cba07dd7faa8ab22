package oracle.forms.handler;

import oracle.forms.engine.Main;

/**
 * What a view sees of the handler that owns it: the applet it runs in and the applet's
 * parameters. A view receives its handler through IView.init.
 */
public interface IHandler
{
  /**
   * The applet that the handler's runform belongs to.
   */
  Main getApplet();

  /**
   * The value of an applet parameter, or null when it is not given.
   */
  String getParameter(String name);
}
