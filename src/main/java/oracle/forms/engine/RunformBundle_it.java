/*
 * Italian strings for the Forms runtime, served through the standard ListResourceBundle lookup:
 * getContents returns one static key/value table, and the bundle machinery resolves keys such as
 * OK, LOV or PINGAT from it. Values with {0}, {1}, {2} placeholders are patterns for
 * MessageFormat-style substitution, so callers must pass arguments in that positional order. Each
 * key ending in KEY holds a single letter that occurs in the label of the key with the same stem,
 * for example F in Finestra.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

public class RunformBundle_it extends ListResourceBundle
{
  protected Object[][] getContents()
  {
    return sMessageStrings;
  }

  /**
   * Several values start with a space (LOV, FIND, ALT, MULTILINE, REQD), and that space is part of
   * the text that is returned. LATRES and STATRESET are built by joining literals, and STATRESET
   * contains line breaks.
   */
  private static final Object[][] sMessageStrings = { 
  {"DETAILS",		"Dettagli..."},
  {"CANCEL",		"Annulla"},
  {"OK",		"OK"},
  {"LOV", 		" Lista di valori"},
  {"FIND", 		" Trova"},
  {"ALT", 		" alt "},
  {"MULTILINE", 	" Multilinea"},
  {"REQD", 		" Richiesto"},
  {"INTEGER", 		"Valore intero"},
  {"STRING", 		"Valore stringa"},
  {"MENUWINDOW",	"Finestra"},
  {"MENUWINDOWKEY",	"F"},
  {"MENUCASCADE",	"Sovrapponi"},
  {"MENUCASCADEKEY",	"S"},
  {"MENUTILEH",		"Affianca orizzontalmente"},
  {"MENUTILEHKEY",	"o"},
  {"MENUTILEV",		"Affianca verticalmente"},
  {"MENUTILEVKEY",	"v"},

  {"FRAMETITLE",	"Launcher dell'applicazione standalone Oracle Forms"},
  {"SRVARGS",	
    "La riga di comando da passare al server Runform, come accettata dall'eseguibile runtime Forms."},
  {"SRVAPP",	"Nome di applicazione usato nel file di registro di configurazione."},
  {"SRVHOST",	"Nome dell'host da contattare."},
  {"SRVPORT",	"Porta su cui contattare il server, predefinita 9000."},
  {"RBACCTXT",	"{0} di {1}"},
  // Test results
  {"STATUSMSG",		"Messaggio di stato: {0}"},
  {"LATRES",	"Risultato controllo latenza: pacchetto di 1,4 KB {0} ms | " +
	"pacchetto di 64 KB {1} ms"},
  {"RTBSENT",	"Byte roundtrip trasmessi = {0}"},
  {"RTBRCVD",	"Byte roundtrip ricevuti = {0}"},
  {"ROUNDTRIP",	"Roundtrip = {0}"},
  {"PINGAT",	"Ping di {0} sulla porta {1}"},
  {"PINGREPLY",	"Risposta da {0}: {1} ms"},
  {"PINGSUMMARY",	"Tentativi di roundtrip approssimativi in millisecondi:"},
  {"PINGSUMMARY2",	"Minimo = {0}, Massimo = {1}, Medio = {2}"},
  {"HOSTERROR",		"Host irraggiungibile. Provare ad aumentare il parametro pingWait."},
  {"STATRESET",	"Statistiche sessione in fase di reimpostazione. \n" +
	"Numero totale di roundtrip = {0} \n" +
	"Numero totale di byte trasferiti = {1}"},
  {"ATTEMPTLOGOUT",	"Tentativo di logout in corso..."},

  };
} // class RunformBundle_it
