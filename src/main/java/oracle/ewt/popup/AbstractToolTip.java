package oracle.ewt.popup;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.ewt.EwtComponent;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.plaf.ComponentUI;

/**
 * Tooltip component that shows a single content component and reports the tooltip accessibility
 * role.
 */
public abstract class AbstractToolTip extends EwtComponent 
  implements ToolTip
{
  /**
   * Sets the tooltip user value.
   * @param userValue an object
   */
  public abstract void setToolTipValue(Object userValue);

  /** 
   * Constructor
   */
  protected AbstractToolTip()
  {
    // BorderLayout lets the component given to setContent fill the whole tooltip.
    setLayout(new BorderLayout());
  }

  /** 
   * {@inheritDoc }
   */
  public Object getUIClassID()
  {
    return "ToolTipUI";
  }

  /** 
   * {@inheritDoc }
   */
  protected void setUI(ComponentUI ui)
  {
    super.setUI(ui);
    // A null UI is accepted, but then the border painter is left as it was.
    if (ui != null)
    {
      // make sure there is always a default border painter
      setBorderPainter(ui.getDefaultBorderPainter(this));
    }
  }

  /**
   * Sets the content.
   * @param content an AWT component
   */
  protected void setContent(Component content)
  {
    add(content, BorderLayout.CENTER);
  }

  /**
   * Returns the AccessibleContext.
   * @return an AccessibleContext
   */
  protected AccessibleContext createAccessibleContext()
  {
    return new Access();
  }

  /**
   * Reports the TOOL_TIP role so assistive tools treat this component as a tooltip.
   */
  private class Access extends AccessibleLWComponent
  {
    public Access()
    {
      super(AbstractToolTip.this);
    }

    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.TOOL_TIP;
    }
  }
}
