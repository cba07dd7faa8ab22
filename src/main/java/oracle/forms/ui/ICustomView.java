package oracle.forms.ui;

/**
 * A view that may raise custom events: what it dispatches reaches its CustomListeners, among
 * them its handler, which sends the event to the server.
 */
public interface ICustomView extends IView
{
  /**
   * Delivers the event to the custom listeners of the view.
   */
  void dispatchCustomEvent(CustomEvent event);
}
