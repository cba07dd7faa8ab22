/*
 * Lets a modal grab pass over mouse events aimed at one scroll box. A single static instance is
 * cached and reused while it is asked for with the same box. Its grabMouseEvent checks three
 * things in order: events whose target sits inside an LWWindow go to SystemModalStyle; events on
 * the box or any of its descendants answer false; all others also go to SystemModalStyle.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.SystemModalStyle;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

public class AppsModalStyle extends SystemModalStyle
{
    static private AppsModalStyle _sAppsStyle;
    private ScrollBox _box;

    protected AppsModalStyle (ScrollBox box)
    {
        _box = box;
    }

    static public AppsModalStyle getAppsModalStyle(ScrollBox box)
    {
        // Asking with a different box replaces the cached instance, so only the most recent box is
        // remembered.
        if (_sAppsStyle == null || _sAppsStyle._box != box)
        {
            _sAppsStyle = new AppsModalStyle(box);
        }

        return _sAppsStyle;
    }

    public boolean grabMouseEvent(LWWindow topDog, MouseEvent e)
    {
        Component target = e.getComponent();
        Component comp = target.getParent();
        // Targets within an LWWindow are decided by the superclass even if they also lie inside
        // the box.
        if (_getCompWindow(target) != null)
        {
            return super.grabMouseEvent(topDog, e);
        }
        if(target instanceof ScrollBox && target == _box)
        {
            return false;
        }

        while(comp != null)
        {
            if (comp instanceof ScrollBox && comp == _box)
            {
                return false;
            }
            else comp = comp.getParent();	
        }
        return(super.grabMouseEvent(topDog, e));
        
    }
    
    private LWWindow _getCompWindow(Component comp)
    {  	
        Component parent = comp;
        while(parent != null)
        {
            if(parent instanceof LWWindow)
            {
                return (LWWindow) parent;
            }
            else parent = parent.getParent();
        }
        return null;
    }
    
}
