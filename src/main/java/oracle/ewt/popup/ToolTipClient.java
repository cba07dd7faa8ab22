package oracle.ewt.popup;

import java.awt.Component;

/**
 * Decides what tool tip a component shows at a mouse position. Set as a component's tool tip
 * value (LWComponent.setToolTipValue), it is asked each time the tip is about to show.
 */
public interface ToolTipClient
{
  /**
   * Returns what to show for the mouse at a point of the target, or null to show no tip.
   * @param target the component under the mouse
   * @param x the mouse x, in the target's coordinates
   * @param y the mouse y, in the target's coordinates
   */
  public ToolTipSite getToolTipSite(Component target, int x, int y);
}
