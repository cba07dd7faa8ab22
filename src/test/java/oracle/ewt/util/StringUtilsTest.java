/*
 * Checks how a mnemonic index is found and its marker stripped. A lone '&' marks the next
 * character, "&&" is a literal ampersand, a trailing '&' marks nothing and is dropped, and null
 * gives -1.
 */
package oracle.ewt.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The mnemonic marker rules: '&amp;' marks the next character, "&amp;&amp;" is a plain '&amp;'.
 */
public class StringUtilsTest
{
  @Test
  public void mnemonicMarkersAreFoundAndStripped()
  {
    assertEquals(0, StringUtils.getMnemonicIndex("&File"));
    assertEquals("File", StringUtils.stripMnemonic("&File"));
    // The index counts in the stripped text "Save & Exit", where the E sits at 7.
    assertEquals(7, StringUtils.getMnemonicIndex("Save && &Exit"));
    assertEquals("Save & Exit", StringUtils.stripMnemonic("Save && &Exit"));
    assertEquals(-1, StringUtils.getMnemonicIndex("A&&B"));
    assertEquals("A&B", StringUtils.stripMnemonic("A&&B"));
    assertEquals(-1, StringUtils.getMnemonicIndex("Trailing&"));
    assertEquals("Trailing", StringUtils.stripMnemonic("Trailing&"));
    assertEquals(-1, StringUtils.getMnemonicIndex(null));
  }
}
