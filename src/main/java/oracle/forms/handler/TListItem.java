/*
 * Handles a list view, VTList by default, on top of the pop-list handler. An item selection is
 * reported as property 131 and an action event as property 341, both carrying the selected index.
 * mOldIndex holds the last index seen so that item events for an unchanged index send nothing.
 * doListValue and updateIndex keep mOldIndex in line with the view. Rollover borders are drawn on
 * mouse enter and cleared on exit.
 */
package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.PrintStream;

import oracle.forms.engine.Message;
import oracle.forms.engine.Runform;
import oracle.forms.properties.ID;
import oracle.forms.ui.IView;
import oracle.forms.ui.StatusBarInterface;
import oracle.forms.ui.VTList;

public  class TListItem extends PopListItem
  implements ActionListener
{
   ////////////////////////////////////////////////////////////////
    // Private Member Variables
    ////////////////////////////////////////////////////////////////
    private static int sHandlerClassId = 0;
    /**
     * Index last selected, reported or applied; -1 means none.
     */
    private int mOldIndex = -1;
    public TListItem() {
	}

	public synchronized void onCreate(Runform runform, Message message) {
		super.onCreate(runform, message);
		((IView) (getView())).addListener(ActionListener.class, this);
	}

	
    public synchronized void onRegister(int id)
    {
      sHandlerClassId = id;
    }
  
    public synchronized void onDestroy()
    {
      if (getView() != null)
      {
        ((IView)getView()).removeListener(ActionListener.class, this);
      }
      super.onDestroy();
    }
    public int getHandlerClassId()
    {
      return sHandlerClassId;
    }

    public void mouseEntered(MouseEvent mouseevent)
    {
      if(((Boolean)getView().getProperty(ID.ROLLOVER_EDGE)).booleanValue())
      {
            Boolean enabled = (Boolean)getView().getProperty(ID.ENABLED);
            if(enabled.booleanValue())
            {
            	setBorderRolloverColor();
            	((Component)getView()).repaint();
            }
      }
      super.mouseEntered(mouseevent);
    }

    public void mouseExited(MouseEvent mouseevent)
    {
        // The rollover border is cleared and the view repainted if either rollover painter is set.
        if(mRolloverEntryPainter != null || mRolloverPainter != null)
        {
            clearBorderRolloverColor();
            ((Component)getView()).repaint();
        }
        super.mouseExited(mouseevent);
    }

	@Override
	public void listProperties(PrintStream ps, String prefix) {
	}

	 public void actionPerformed(ActionEvent actionevent)
	    {
	      if (getDispatcher() == null)
	        return;
	      Integer selectedIndex = (Integer)getView().getProperty(ID.SELECTEDINDEX);
	      Message message = new Message(this, 341, selectedIndex);
	      // An action is always sent, even for an unchanged index. It also updates mOldIndex, so a
	      // later item event for the same index sends nothing.
	      mOldIndex = selectedIndex.intValue();
	      getDispatcher().onMessage(message, 0);
	    }
	 
	 
	 public void itemStateChanged(ItemEvent itemevent)
	    {
	      if (getDispatcher() == null)
	        return;
	      if(itemevent.getStateChange() == ItemEvent.DESELECTED)
	      {
	          return;
	      } else
	      {
	          Integer selectedIndex = (Integer)getView().getProperty(ID.SELECTEDINDEX);
	          // An item event is reported only when the index differs from mOldIndex.
	          if(selectedIndex.intValue() != mOldIndex)
	          {
	          		mOldIndex = selectedIndex.intValue();
	          		Message message = new Message(this, 131, selectedIndex);
	          		getDispatcher().onMessage(message, 0);
	          }
	      }
	    }
	 
	 protected void doListValue(Integer selectedIndex)
	 {
	   IView iview = getView();
	   // An index of -1 clears the selection: the current entry is deselected and mOldIndex reset,
	   // and nothing changes if no entry was selected.
	   if(selectedIndex.intValue() == -1)
	   {
	       Integer currentIndex = (Integer)iview.getProperty(ID.SELECTEDINDEX);
	       if(currentIndex.intValue() != -1)
	       {
	           iview.setProperty(ID.DESELECT, currentIndex);
	           mOldIndex = -1;
	       }
	   } else
	   {
	       // The entry is selected and scrolled into view, and recording it in mOldIndex means a
	       // later item event for the same index sends nothing.
	       iview.setProperty(ID.SELECT, selectedIndex);
	       iview.setProperty(ID.MAKEVISIBLE, selectedIndex);
	       mOldIndex = selectedIndex.intValue();
	       if(iview instanceof VTList)
	       {
	           // For a VTList the selected entry's text is shown in status bar property 11, and
	           // the accessibility task is scheduled only when a status bar exists.
	           String s = ((VTList) iview).getSelectedItem();
	           StatusBarInterface statusbarinterface = getDispatcher().getCurrentStatusBar();
	           if(statusbarinterface != null)
	           {
	               statusbarinterface.setStatusBarProperty(11, s);
	               scheduleAccessibilityTask(this);
	           }
	       }
	   }
	 }
	 protected void updateIndex(int i)
	 {
	   // For example, with mOldIndex 5, updateIndex(2) makes it 4, updateIndex(7) leaves it 5, and
	   // updateIndex(5) or updateIndex(-1) sets it to -1.
	   if(i != -1 && i != mOldIndex)
	   {
	       if(i < mOldIndex)
	       {
	           mOldIndex--;
	           return;
	       }
	   } else
	   {
	       mOldIndex = -1;
	       return;
	   }
	 }

	@Override
	protected Class getDefaultClass() {
		return VTList.class;
	 }


}
