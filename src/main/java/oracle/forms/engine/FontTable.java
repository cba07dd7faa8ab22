package oracle.forms.engine;

/**
 * A font size mapping table for one platform, loaded by name (FontMapping, FontMapping_windowsNT
 * ...) when the mapFonts parameter is yes: for a Java font family it gives the size to use for
 * each point size from 1 to 72.
 */
public interface FontTable
{
  /**
   * The 72 mapped sizes of the family (index 0 for size 1), or null to leave its sizes alone.
   */
  int[] getFontArray(String fontName);
}
