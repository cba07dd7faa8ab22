/*
 * Drives either a progress bar or a gauge through one delegate: the constructor used sets exactly
 * one of the two component fields, and the helper methods route model and focus calls to whichever
 * is set. VALUE arrives as a numeric string and is rounded into the bounded-range model. This
 * happens at once, or step by step through a GaugeAnimator on the shared task scheduler when
 * ANIMATE is on. The range is kept in mMin and mMax, but the model is rebuilt only when
 * RANGE_UIMAX is set, so the minimum must be sent before the maximum. Painter choices for style,
 * orientation and swapped colors depend on flags set by earlier property calls.
 */
package oracle.forms.ui.delegates;

import java.awt.Component;
import java.util.EventListener;

import oracle.ewt.meter.BoundedRangeModel;
import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;
import oracle.forms.handler.UICommon;
import oracle.forms.properties.BorderBevel;
import oracle.forms.properties.ID;
import oracle.forms.properties.PropertyInfo;
import oracle.forms.properties.PropertyMask;
import oracle.forms.ui.FormsBoundedRange;
import oracle.forms.ui.FormsGaugePainter;
import oracle.forms.ui.FormsProgressPainter;
import oracle.forms.ui.VGauge;
import oracle.forms.ui.VProgress;

public class VProgressDelegate extends VComponentDelegate
{
  private BorderBevel  mBorderBevel;
  private VGauge mGauge = null;
  private VProgress mProgress = null;
  /**
   * Reported by METER_STYLE, and also read by SWAP_COLORS to choose the gauge painter.
   */
  private Byte mStyle = (byte)1;
  private int mMin = 0;
  /**
   * Both bounds start at 0 until the range properties arrive; the animator uses them for its step
   * size and its stopping points.
   */
  private int mMax = 0;
  private boolean mAnimated = false;
  /**
   * Set when SB_HORIZONTAL is false and never cleared. SWAP_COLORS reads it, so orientation must
   * be set before colors are swapped to get a vertical swapped painter.
   */
  private boolean mVertical = false;

  private static PropertyInfo[] mNewProperties = new PropertyInfo[] {
            new PropertyInfo("BORDER_BEVEL",  BorderBevel.class,  PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("CAN_TAKE_FOCUS", Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("VALUE", String.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("RANGE_UIMIN", java.lang.Integer.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("RANGE_UIMAX", java.lang.Integer.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("DISP_PERCENTAGE", Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("PARTIAL_EDGE", Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("COLOR_EDGE", Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("METER_STYLE", Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("ROLLOVER_EDGE",Boolean.class, PropertyMask.addMasks(PropertyMask.GETTABLE, PropertyMask.SETTABLE)),
            new PropertyInfo("SB_HORIZONTAL",Boolean.class, PropertyMask.SETTABLE),
            new PropertyInfo("SWAP_COLORS",Boolean.class, PropertyMask.SETTABLE)
  };

  private static String[] mNewListeners = new String[] {
  };

  // constructor for VProgress
  public VProgressDelegate( VProgress progress )
  {
    super( progress );
    mProgress = progress;
    mGauge = null;
  }
  // constructor for VGauge
  public VProgressDelegate( VGauge gauge )
  {
    super( gauge );
    mGauge = gauge;
    mProgress = null;
  }
  
  public final Component getVComponent()  // This method should be used by getProperty and setProperty when
                                     // the component may be either a progress bar or a gauge widget.
  {
    if (mGauge!=null)
      return mGauge;
    else
      return mProgress;
  }

  public BoundedRangeModel getComponentModel()
  {
    if (mGauge!=null)
      return mGauge.getModel();
    else
      return mProgress.getModel();
  }

  public void setComponentModel(BoundedRangeModelImpl model)
  {
    if (mGauge!=null)
       mGauge.setModel(model);
     else
       mProgress.setModel(model);
  }

  public Object getProperty( final ID aPropertyID )
  {
    switch( aPropertyID.toID() )
    {
      case 511 : // ALL_PROPERTIES
        return concatenate((Object[])super.getProperty(ID.ALL_PROPERTIES), (Object[])mNewProperties);
      case 512 : // ALL_LISTENERS
        return concatenate((Object[])super.getProperty(ID.ALL_LISTENERS), (Object[])mNewListeners);
      case 131 : // VALUE
        return getComponentModel().getValue();
      case 591 : // RANGE_UIMIN
        return getComponentModel().getMinimum();
      case 592 : // RANGE_UIMAX
        return getComponentModel().getMaximum();
      case 590 : // DISP_PERCENTAGE
        // The cast assumes a FormsBoundedRange model, which is what RANGE_UIMAX installs.
        return ((FormsBoundedRange) getComponentModel()).getDispPercentage();
      case 202 : // CAN_TAKE_FOCUS
        // The value is the inverse of focusability, matching the setter, so a value that is set
        // reads back unchanged.
        return toBoolean( !getVComponent().isFocusable() );
      case 152 : // BORDER_BEVEL
        return mBorderBevel;
      case 589 : // METER_STYLE
        return mStyle;
      default :
        return super.getProperty( aPropertyID );
    }
  }

  public boolean setProperty( final ID aPropertyID, final Object aPropValue )
  {
    boolean consumed = true;
    switch( aPropertyID.toID() )
    {
      case 131 : // VALUE
        if (mAnimated)
        {
          // A single animator is reused; an existing one has its pending step cancelled before it
          // is retargeted.
          if (mAnimator == null)
              mAnimator = new GaugeAnimator();
          else
              mAnimator.cancel();
          mAnimator.initValues(aPropValue);
          mAnimator.start();
          return true;
        }

        try
        {
          // Parsed as a float and rounded, so "2.6" sets 3; an unparseable string sets 0.
          Float f = Float.valueOf((String)aPropValue);
          getComponentModel().setValue( Math.round(f.floatValue()) );
        }
        catch (NumberFormatException ex)
        {
          getComponentModel().setValue( 0 );
        }
        break;
      case 152 : // BORDER_BEVEL
        mBorderBevel = (BorderBevel)aPropValue;
        return true;
      case 589 : // METER_STYLE
        mStyle = (Byte)aPropValue;
        // Only a gauge has a gauge painter to change, but the style is still stored for progress
        // bars. Style bytes other than 2 and 3 leave the painter unchanged.
        if (mGauge==null)  // the progress style bar has no gauge painter to change
          return true;
        if (((Byte)aPropValue).byteValue()==2)
           mGauge.setPainter(FormsGaugePainter.getPainter(false, false));
        else if ((((Byte)aPropValue).byteValue()==3))
           mGauge.setPainter(FormsGaugePainter.getPainter(true, false));
        return true;
      case 590 : // DISP_PERCENTAGE
        ((FormsBoundedRange) getComponentModel()).setDispPercentage(toBoolean(aPropValue));
        break;
      case 591 : // RANGE_UIMIN
        // Stops any animation, because its step and bounds came from the old range; the model
        // itself is not rebuilt until RANGE_UIMAX.
        if (mAnimator != null) mAnimator.cancel();
        mMin = ((Integer)aPropValue).intValue();
        break;
      case 592 : // RANGE_UIMAX
        // Rebuilds the model from mMin, the new maximum and the current value, and copies the
        // percentage flag from the old model.
        int currvalue = getComponentModel().getValue();
        boolean perc = ((FormsBoundedRange) getComponentModel()).getDispPercentage();
        mMax = ((Integer)aPropValue).intValue();
        setComponentModel(new FormsBoundedRange(mMin, mMax, currvalue));
        ((FormsBoundedRange) getComponentModel()).setDispPercentage(perc);
        break;
     case 594 : // ANIMATE
        // Any nonzero Integer enables animation for later VALUE sets.
        mAnimated = (((Integer)aPropValue).intValue()!=0);
        return true;
      case 202 : // CAN_TAKE_FOCUS
        getVComponent().setFocusable( !toBoolean( aPropValue ) );
        return true;

      case 254 : // SB_HORIZONTAL
        // Only a progress bar gets a vertical painter: a true value changes nothing here, and a
        // gauge ignores the property. The painter tint comes from the dispatcher's dark luminance.
        if ( !toBoolean(aPropValue) && (mProgress!=null) )
        {
          mVertical = true;
          int deflt = ((UICommon)mHandler).getDispatcher().getDarkLuminance();
          mProgress.setPainter( FormsProgressPainter.getPainter(true, false, deflt) );
        }
        break;
      case 572 : // SWAP_COLORS
       // Progress bars keep the orientation stored in mVertical, and gauges keep the style choice
       // from mStyle. A false value leaves the current painter in place.
       if ( toBoolean(aPropValue) && (mProgress!=null) )
        {
         int deflt = ((UICommon)mHandler).getDispatcher().getDarkLuminance();
         mProgress.setPainter( FormsProgressPainter.getPainter(mVertical, true, deflt) );
        }
       else if ( toBoolean(aPropValue) && (mGauge!=null) )
       	  mGauge.setPainter(FormsGaugePainter.getPainter(mStyle.byteValue()==3, true));
       break;

      default :
        consumed = super.setProperty( aPropertyID, aPropValue );
        break;
    }
    return consumed;
  }

  public void addListener( Class aListenerClass, EventListener aListener)
  {
    super.addListener(aListenerClass, aListener);
  }

  public void removeListener( Class aListenerClass, EventListener aListener)
  {
    super.removeListener(aListenerClass, aListener);
  }

  /**
   * Created on the first animated VALUE set.
   */
  private transient GaugeAnimator mAnimator;
  /**
   * One default scheduler shared by all instances.
   */
  static TaskScheduler sTaskScheduler = TaskScheduler.getDefaultTaskScheduler();

  private class GaugeAnimator implements Task
  {
    public int mTarget = 0;
    public int mDelta = 0;

    public void initValues(Object aPropValue)
    {
      try
      {
        Float f = Float.valueOf((String)aPropValue);
        mTarget = Math.round(f.floatValue());
      }
      catch (NumberFormatException ex)
      {
        mTarget = 0;
      }
      // The step is 2% of the range, rounded, at least 1, and negated when the target is below the
      // current value. Example: a range of 0–100 gives 2; a range of 0–20 gives 0.4, which rounds
      // to 0 and is raised to 1.
      mDelta = (int) Math.round ((mMax - mMin) * .02);
      if (mDelta == 0) mDelta = 1;
      int currValue = getComponentModel().getValue();

      if (mTarget < currValue) mDelta = mDelta * -1;
    }

    public void runTask(TaskEvent aEvent)
    {
      int currValue = getComponentModel().getValue();
      // Stops when the target is reached, or when the value already sits at the bound in the
      // direction of travel.
      if (currValue == mTarget) return;
      if ((mDelta > 0) && (currValue == mMax)) return;
      if ((mDelta < 0) && (currValue == mMin)) return;

      int nextValue = currValue + mDelta;

      // Overshoot is clamped to the target: stepping from 95 by 2 toward 96 lands on 96, not 97.
      if (((mDelta > 0) && (nextValue > mTarget)) ||
          ((mDelta < 0) && (nextValue < mTarget)))
        nextValue = mTarget;

      getComponentModel().setValue(nextValue);

      if (nextValue == mTarget)
        return;
      // Otherwise the task reschedules itself with a delay of 10, so steps continue until one of
      // the stop conditions holds.
      sTaskScheduler.schedule(this, 10);
    }

    public void start()
    {
      // The first step runs after a delay of 1; each later step is scheduled from runTask.
      sTaskScheduler.schedule(this, 1);
    }


    public void cancel()
    {
      sTaskScheduler.cancel(this);
    }
  }
}
