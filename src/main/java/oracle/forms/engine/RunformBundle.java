package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * RunformBundle - the default (English) UI texts of the client; the RunformBundle_xx variants
 * translate the same keys. {0}, {1} and {2} are filled by position. Each ...KEY value is a single
 * letter of the label above it, used as its mnemonic. Leading and trailing spaces are part of a
 * value.
 */
public class RunformBundle extends ListResourceBundle
{
  private static final Object[][] sMessageStrings =
  {
    { "ALT", " alt " },

    { "CANCEL", "Cancel" },

    { "DETAILS", "Details..." },

    { "FIND", " Find" },

    { "FRAMETITLE", "Oracle Forms Standalone Application Launcher" },

    { "HOSTERROR", "Cannot reach the host. Try increasing the pingWait parameter." },

    { "INTEGER", "Integer value" },

    { "LATRES", "Latency check result: 1.4 KB packet {0} ms | 64 KB packet {1} ms" },

    { "LOV", "List of Values" },

    { "MENUCASCADE", "Cascade" },
    { "MENUCASCADEKEY", "C" },

    { "MENUTILEH", "Tile Horizontally" },
    { "MENUTILEHKEY", "H" },
    { "MENUTILEV", "Tile Vertically" },
    { "MENUTILEVKEY", "V" },

    { "MENUWINDOW", "Window" },
    { "MENUWINDOWKEY", "W" },

    { "MULTILINE", " Multiline" },

    { "OK", "OK" },

    { "PINGAT", "Pinging {0} at port {1}" },

    { "PINGREPLY", "Reply from {0}: {1} ms" },

    { "PINGSUMMARY", "Approximate round trip times in milliseconds:" },

    { "PINGSUMMARY2", "Minimum = {0}, Maximum = {1}, Average = {2}" },

    { "ROUNDTRIP", "Round trip = {0}" },

    { "RBACCTXT", "{0} of {1}" },

    { "REQD", " Required" },

    { "RTBSENT", "Bytes sent for round trip = {0}" },

    { "RTBRCVD", "Bytes received for round trip = {0}" },

    { "SRVAPP", "Application name used in the registry file." },

    { "SRVARGS",
      "Command line to pass to the Runform server, as accepted by the Forms Runtime executable." },

    { "SRVHOST", "Name of the host to connect to." },

    { "SRVPORT", "Port on which to contact the server, default 9000." },

    { "STATRESET", "Session statistics are reset. \n" +
      "Total round trips = {0} \n" +
      "Total bytes transferred = {1}" },

    { "STATUSMSG", "Status message: {0}" },

    { "STRING", "String value" },

    { "ATTEMPTLOGOUT", "Attempting to log out..." }
  };

  /**
   * The key/text pairs.
   */
  protected Object[][] getContents()
  {
    return sMessageStrings;
  }
}
