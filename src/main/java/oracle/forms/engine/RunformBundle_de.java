/*
 * Supplies German texts for the Forms runtime UI as a ListResourceBundle, chosen by the standard
 * bundle lookup for the de locale and read through getContents. The values are labels, menu names,
 * prompts, command-line help and status texts, and those holding {0}, {1} or {2} are message
 * patterns whose numbered placeholders take arguments when formatted. The rows use the same keys
 * as the Danish bundle, so both locales resolve every key.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * RunformBundle_de - <b>LOCALIZABLE</b>, UI oriented resources are carried here.
 *
 * This file is actually a container for a ListResourceBundle subclass.
 */
public class RunformBundle_de extends ListResourceBundle {

    private static final Object[][] sMessageStrings =
    {
      { "ALT", " alt " },

      { "CANCEL", "Abbrechen"},

      { "DETAILS", "Details..."},

      { "FIND" ,  " Suchen" },

      { "FRAMETITLE", "Launcher f\u00fcr Standalone-Oracle Forms-Anwendung" },

      { "HOSTERROR",
      "Host nicht erreichbar. Versuchen Sie, den Parameter pingWait zu erh\u00f6hen." },

      { "INTEGER", "Ganzzahliger Wert" },

      { "LATRES", "Ergebnis von Latenzpr\u00fcfung: 1,4 KB Paket {0} ms | 64 KB Paket {1} ms" },

      { "LOV" , "Werteliste" },

      { "MENUCASCADE", "\u00dcberlappend" },

      { "MENUCASCADEKEY", "e" },

      { "MENUTILEH", "Untereinander" },
      { "MENUTILEHKEY", "U" },
      { "MENUTILEV", "Nebeneinander" },
      { "MENUTILEVKEY", "N" },
	  
	  { "MENUWINDOW", "Fenster" },
      { "MENUWINDOWKEY", "s" },
	  
      { "MULTILINE", " Mehrzeilig" },

      { "OK", "OK"},

      { "PINGAT", "{0} wird \u00fcber Port {1} gepingt" },

      { "PINGREPLY", "Antwort von {0}: {1} ms" },

      { "PINGSUMMARY", "Gesch\u00e4tzte Roundtrip-Zeiten in Millisekunden:" },

      { "PINGSUMMARY2",
      "Minimal = {0}, Maximal = {1}, Durchschnitt = {2}" },

      { "ROUNDTRIP", "Roundtrip = {0}" },

      { "RBACCTXT", "{0} von {1}" },

      { "REQD", " Obligatorisch" },

      { "RTBSENT", "\u00dcbertragene Byte f\u00fcr Roundtrip = {0}" },

      { "RTBRCVD", "Empfangene Byte f\u00fcr Roundtrip = {0}" },

      { "SRVAPP", "Anwendungsname in der Registrierungsdatei verwendet." },

      { "SRVARGS",
      "An den Runform-Server zu \u00fcbergebende Befehlszeile, wie von der ausf\u00fchrbaren Forms Runtime-Datei akzeptiert." },

      { "SRVHOST", "Name des Hosts, zu dem die Verbindung hergestellt werden soll." },

      { "SRVPORT", "Port zur Verbindung mit dem Server, Standardwert 9000." },

      { "STATRESET", "Sessionstatistiken werden zur\u00fcckgesetzt. \n" +
      "Summe Roundtrips = {0} \n" +
      "Summe \u00fcbertragene Byte = {1}" },

      { "STATUSMSG", "Statusmeldung: {0}" },

      { "STRING", "Zeichenfolgenwert" },

      { "ATTEMPTLOGOUT", "Abmeldeversuch..." }
    };


  /**
   * Sole abstract declaration from superclass
   */
  protected Object[][] getContents() {
    // Hands back the same static array on every call, not a copy; ListResourceBundle turns it into
    // its key lookup.
    return sMessageStrings ;
  }
}
