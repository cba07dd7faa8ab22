package oracle.forms.engine;

import java.awt.Color;

/**
 * Overrides colours of the form's colour table: a class named by the colorTable parameter,
 * asked first for each colour id.
 */
public interface ColorTable
{
  /**
   * The colour to use for the colour id (0 to 255), or null to keep the form's own.
   */
  Color getColorEntry(int id);
}
