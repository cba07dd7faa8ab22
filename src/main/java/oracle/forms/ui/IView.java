package oracle.forms.ui;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.EventListener;

import oracle.ewt.lwAWT.LWComponent;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

/**
 * The view of a handler: the component that shows an item, a canvas or a bean. The handler
 * creates it, hands it itself through init, and from then on reads and sets its properties by
 * ID and registers its listeners by listener class.
 */
public interface IView
{
  /**
   * The colour that stands for "no colour given": views compare against this very instance
   * (not an equal colour) and then fill with their default look. It is the toolkit's own
   * default colour, so that toolkit components given it paint with the look and feel's colour.
   */
  Color DEFAULT_COLOR = LWComponent.DEFAULT_COLOR;

  /**
   * Called once after creation with the handler that owns the view.
   */
  void init(IHandler handler);

  /**
   * Called when the handler is destroyed; the view lets go of what it holds.
   */
  void destroy();

  /**
   * Returns the value of a property, or Property.UNKNOWN for a property the view does not know.
   */
  Object getProperty(ID id);

  /**
   * Sets a property; returns false when the view does not know the property.
   */
  boolean setProperty(ID id, Object value);

  /**
   * Adds a listener of the given listener class (e.g. ActionListener.class).
   */
  void addListener(Class listenerClass, EventListener listener);

  /**
   * Removes a listener added with addListener.
   */
  void removeListener(Class listenerClass, EventListener listener);

  /**
   * Repaints the given area of the view, or all of it when the area is null.
   */
  void repaint(Rectangle area);

  /**
   * Adds a child (a list element, a view, ...) at the given index.
   */
  void add(Object child, int index);

  /**
   * Removes a child, given by itself or by its index.
   */
  void remove(Object child);

  /**
   * Removes all children.
   */
  void removeAll();
}
