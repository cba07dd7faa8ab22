/*
 * Checkbox whose painting follows its parent VCheckbox's handler: UI style 0 keeps the default
 * painter, any other style uses a switch painter when one is available.
 */
package oracle.forms.ui;

import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.painter.Painter;
import oracle.forms.handler.ComponentItem;

public class SwitchCheckbox extends LWCheckbox {
   @Override
   protected Painter getPainter() {
      if (
         ((ComponentItem)((VCheckbox)this.getParent()).getHandler())
               .getUIStyle()
            == 0
      ) {
         return super.getPainter();
      }

      Painter switchPainter = SwitchPainter
         .getSwitchPainter(
            (ComponentItem)((VCheckbox)this.getParent()).getHandler()
         );
      return switchPainter != null ? switchPainter : super.getPainter();
   }
}
