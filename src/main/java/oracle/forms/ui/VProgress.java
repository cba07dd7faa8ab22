package oracle.forms.ui;

import java.awt.Component;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import oracle.ewt.laf.basic.ProgressBarPainter;
import oracle.ewt.lwAWT.AbstractPainterComponent;
import oracle.ewt.meter.BoundedRangeModel;
import oracle.ewt.painter.BorderPainter;
import oracle.forms.handler.IHandler;
import oracle.forms.handler.UICommon;
import oracle.forms.properties.ID;
import oracle.forms.ui.delegates.VProgressDelegate;

/**
 * The progress bar item: shows the value of its range model as a filled bar, with the percentage
 * over it when that is asked for. Its properties are handled by a VProgressDelegate.
 */
public class VProgress extends AbstractPainterComponent implements ICustomView
{
  protected ICustomView mDelegate;
  private BoundedRangeModel mModel;
  private IHandler mHandler;
  private final PropertyChangeListener mModelListener = new PropertyChangeListener()
  {
    public void propertyChange(PropertyChangeEvent event)
    {
      repaint();
    }
  };

  /**
   * Creates a progress bar over the range 0 to 100 at 0.
   */
  public VProgress()
  {
    setModel(new FormsBoundedRange(0, 100, 0));
    mDelegate = new VProgressDelegate(this);
  }

  /**
   * Returns the range model whose value is shown.
   */
  public BoundedRangeModel getModel()
  {
    return mModel;
  }

  /**
   * Shows the value of another range model.
   */
  public void setModel(BoundedRangeModel model)
  {
    if (mModel != null)
      mModel.removePropertyChangeListener(mModelListener);
    mModel = model;
    if (model != null)
      model.addPropertyChangeListener(mModelListener);
    repaint();
  }

  /**
   * Gives the painter the range model.
   */
  protected Object getPaintData(Object key)
  {
    if (ProgressBarPainter.MODEL_KEY.equals(key))
      return mModel;
    return super.getPaintData(key);
  }

  /**
   * The handler's rollover, highlight or required border while it has one, else the item's own.
   */
  public BorderPainter getBorderPainter()
  {
    if (mHandler instanceof UICommon)
    {
      UICommon handler = (UICommon)mHandler;
      if (handler.getRolloverPainter() != null)
        return handler.getRolloverPainter();
      if (handler.getHighlightPainter() != null)
        return handler.getHighlightPainter();
      if (handler.getRequiredPainter() != null)
        return handler.getRequiredPainter();
    }
    return super.getBorderPainter();
  }

  // Interface: ICustomView

  /**
   * Takes the handler, and the dispatcher's dark luminance for the bar's text colour when no
   * painter is set yet.
   */
  public void init(IHandler handler)
  {
    mHandler = handler;
    mDelegate.init(handler);
    if (getPainter() == null)
    {
      int darkLuminance = (handler instanceof UICommon) ?
                          ((UICommon)handler).getDispatcher().getDarkLuminance() : 0;
      setPainter(FormsProgressPainter.getPainter(false, false, darkLuminance));
    }
  }

  /**
   * Lets go of what the view holds.
   */
  public void destroy()
  {
    mDelegate.destroy();
  }

  /**
   * Returns a property, or Property.UNKNOWN for one the view does not know.
   */
  public Object getProperty(ID id)
  {
    return mDelegate.getProperty(id);
  }

  /**
   * Sets a property; returns false for one the view does not know.
   */
  public boolean setProperty(ID id, Object value)
  {
    return mDelegate.setProperty(id, value);
  }

  /**
   * Adds a listener of the given listener class.
   */
  public void addListener(Class listenerClass, EventListener listener)
  {
    mDelegate.addListener(listenerClass, listener);
  }

  /**
   * Removes a listener added with addListener.
   */
  public void removeListener(Class listenerClass, EventListener listener)
  {
    mDelegate.removeListener(listenerClass, listener);
  }

  /**
   * Delivers a custom event to the custom listeners of the view.
   */
  public void dispatchCustomEvent(CustomEvent event)
  {
    mDelegate.dispatchCustomEvent(event);
  }

  /**
   * Repaints the area, or all of the view when it is null.
   */
  public void repaint(Rectangle area)
  {
    mDelegate.repaint(area);
  }

  /**
   * Adds a component view; the index is ignored.
   */
  public void add(Object child, int index)
  {
    super.add((Component)child);
  }

  /**
   * Removes a component view.
   */
  public void remove(Object child)
  {
    super.remove((Component)child);
  }

  /**
   * A progress bar has no list of children to clear.
   */
  public void removeAll()
  {
    mDelegate.removeAll();
  }
}
