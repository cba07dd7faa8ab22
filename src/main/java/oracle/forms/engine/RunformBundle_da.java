/*
 * Supplies Danish texts for the Forms runtime UI as a ListResourceBundle: a fixed table of key and
 * value pairs that the standard bundle lookup picks for the da locale and reads through
 * getContents. The values cover labels, menu names, prompts, command-line help and status texts;
 * those holding {0}, {1} or {2} are message patterns whose numbered placeholders are filled with
 * arguments when formatted. The table uses the same keys as the German bundle.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * RunformBundle_da - <b>LOCALIZABLE</b>, UI oriented resources are carried here.
 *
 * This file is actually a container for a ListResourceBundle subclass,
 * using danish symbols as values.
 */
public class RunformBundle_da extends ListResourceBundle {

    private static final Object[][] sMessageStrings =
    {
      { "ALT", " alt " },

      { "CANCEL", "Annuller"},

      { "DETAILS", "Detaljer..."},

      { "FIND" ,  " S\u00f8g" },

      { "FRAMETITLE", "Standalone-applikations-launcher til Oracle Forms" },

      { "HOSTERROR",
      "Kan ikke oprette forbindelse til v\u00e6rten. Pr\u00f8v at for\u00f8ge parameteren pingWait." },

      { "INTEGER", "Heltalsv\u00e6rdi" },

      { "LATRES", "Kontrolresultat for ventetid: 1,4 kb-pakke {0} ms | 64 kb-pakke {1} ms" },

      { "LOV" , " Liste over v\u00e6rdier" },

      { "MENUCASCADE", "Overlappet" },

      { "MENUCASCADEKEY", "O" },

      { "MENUTILEH", "Delt vandret" },
      { "MENUTILEHKEY", "v" },
      { "MENUTILEV", "Delt lodret" },
      { "MENUTILEVKEY", "l" },
	  
	  { "MENUWINDOW", "Vindue" },
      { "MENUWINDOWKEY", "V" },
	  
      { "MULTILINE", " Multilinje" },

      { "OK", "OK"},

      { "PINGAT", "Pinger {0} p\u00e5 port {1}" },

      { "PINGREPLY", "Svar fra {0}: {1} ms" },

      { "PINGSUMMARY", "Omtrentlig frem- og tilbagetid i millisekunder:" },

      { "PINGSUMMARY2",
      "Minimum = {0}, Maksimum = {1}, Gennemsnit = {2}" },

      { "ROUNDTRIP", "Frem og tilbage = {0}" },

      { "RBACCTXT", "{0} af {1}" },

      { "REQD", " P\u00e5kr\u00e6vet" },

      { "RTBSENT", "Byte sendt frem og tilbage = {0}" },

      { "RTBRCVD", "Byte modtaget frem og tilbage = {0}" },

      { "SRVAPP", "Appllikationsnavn bruges i registreringsfilen." },

      { "SRVARGS",
      "Den kommandolinje, der skal overf\u00f8res til Runform-serveren, og som er accepteret af programfilen Forms runtime." },

      { "SRVHOST", "Navnet p\u00e5 den v\u00e6rt, der skal kontaktes." },

      { "SRVPORT", "Den port, serveren skal kontaktes over. Standard er 9000" },

      { "STATRESET", "Sessionsstatistik nulstilles. \n" +
      "Samlet antal gange frem og tilbage = {0} \n" +
      "Byte overf\u00f8rt i alt = {1}" },

      { "STATUSMSG", "Statusmeddelelse: {0}" },

      { "STRING", "Strengv\u00e6rdi" },

      { "ATTEMPTLOGOUT", "Fors\u00f8ger at logge af..." }

    };

  /**
   * Implementation of abstract method from ListResourceBundle
   */
  protected Object[][] getContents() {
    // Returns the shared static array itself rather than a copy; ListResourceBundle reads it to
    // build its key lookup.
    return sMessageStrings;
  }

}
