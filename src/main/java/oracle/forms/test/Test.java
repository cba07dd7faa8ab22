package oracle.forms.test;

import java.io.PrintStream;

/**
 * Implemented by the objects that can list their state for testing and tracing.
 */
public interface Test
{
  /**
   * Prints the object's properties to the stream, each line starting with the prefix.
   */
  void listProperties(PrintStream out, String prefix);
}
