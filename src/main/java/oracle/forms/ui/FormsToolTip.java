/*
 * Tooltip whose content is a single label. Numeric property codes set or read the label's text and
 * foreground, and getToolTipSite offers that text to the tooltip framework.
 */
package oracle.forms.ui;

import java.awt.Color;
import java.awt.Component;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.popup.AbstractToolTip;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipSite;

public class FormsToolTip extends AbstractToolTip implements ToolTipClient 
{
  
  /** Construction **/
  public FormsToolTip()
  {
    mToolTipText = new LWLabel();
    
    setContent(mToolTipText);
  }
  
  /** Properties **/
  public final boolean setToolTipProperty(int property, Object value)
  {
    // Codes other than 409 and 146 are not handled and are reported by returning false.
    boolean bResult = true;
    
    switch(property)
    {
      case 409: // tool tip value
        setToolTipValue(value);
        break;
        
      case 146: // foreground
        mToolTipText.setForeground((Color)value);
        break;
        
     default:
        bResult = false;
    }
    
    return bResult;
  }
  
  public final Object getToolTipProperty(int property)
  {
    // Unrecognised codes yield null.
    Object objResult = null;
    
    switch(property)
    {
      case 409: // tool tip value
        objResult = mToolTipText.getText();
        break;
        
      case 146: // foreground
        objResult = mToolTipText.getForeground();
        break;
    }
    
    return objResult;
  }
 
  public void setToolTipValue(Object text)
  {
    // The value must be non-null, since its toString result becomes the label text.
    mToolTipText.setText(text.toString());
  }
  
  /** ToolTipClient **/
  public ToolTipSite getToolTipSite(Component p_target, int x, int y)
  {
    // Resizes to the preferred size before answering, so the popup fits the current text.
    setSize(getPreferredSize());

    // Missing or empty text returns null, so no site is offered for this position.
    if((mToolTipText.getText() != null) && (!mToolTipText.getText().equals("")))
    {
      return new ToolTipSite(mToolTipText.getText(), null, null, this);
    }
    
    return null;
  }
  
  /** Members **/
  private LWLabel mToolTipText;
}
