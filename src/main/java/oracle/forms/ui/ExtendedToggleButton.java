/*
 * Moves between buttons of a radio group with the left and right arrow keys. It acts only when the
 * superclass leaves a key press unconsumed and Alt is not held. The parent must be a VRadioButton
 * and the group a VRadioGroup.
 */
package oracle.forms.ui;

import java.awt.event.KeyEvent;

import oracle.ewt.button.ToggleButton;

public class ExtendedToggleButton extends ToggleButton
{
  protected void processKeyEvent( KeyEvent ev )
  {
    super.processKeyEvent( ev );

    if( ev.isConsumed() )
      return;

    VRadioGroup group = (VRadioGroup)getCheckboxGroup();
    VRadioButton nextButton = null;

    boolean consumed = false;
    if( group != null )
      if( ev.getID() == KeyEvent.KEY_PRESSED )
        if( (ev.getModifiersEx() & KeyEvent.ALT_DOWN_MASK ) == 0 )
        {
          int keyCode  = ev.getKeyCode();
          if( keyCode == KeyEvent.VK_LEFT )
            nextButton  = group.getPreviousRadioButton( (VRadioButton)getParent() );
          else if( keyCode == KeyEvent.VK_RIGHT )
            nextButton  = group.getNextRadioButton( (VRadioButton)getParent() );
          // Steps in the same direction past invisible buttons until a visible one is found or the
          // group returns null. The first visible button is focused and activated, and the event
          // is consumed.
          while( nextButton != null && !consumed )
          {
            if( nextButton.isVisible() )
            {
              nextButton.getLWCheckBox().requestFocus();
              ((ExtendedToggleButton)nextButton.getLWCheckBox()).activate(0);
              // Consume the key event so it is not processed further.
              ev.consume();
              consumed = true;
            }
            else
            {
              if (keyCode == KeyEvent.VK_LEFT)
                nextButton = group.getPreviousRadioButton( nextButton );
              else if ( keyCode == KeyEvent.VK_RIGHT )
                nextButton = group.getNextRadioButton( nextButton );
            }
          }
        }

  }

} // class ExtendedToggleButton
