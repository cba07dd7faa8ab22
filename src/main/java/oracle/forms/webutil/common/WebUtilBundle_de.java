/*
 * Supplies the German texts for WebUtil as a ListResourceBundle: a fixed table of key and text
 * pairs that the JDK's ResourceBundle lookup reads through getContents. Callers ask for a text by
 * its key, such as a dialog title, a mnemonic letter or an ERRORnnn code. Because of the _de
 * suffix on the class name, ResourceBundle.getBundle picks this class when the requested locale is
 * German. Many texts carry numbered {0}, {1} slots that are filled with arguments after lookup,
 * and some put \n before the exception text so that it starts on its own line. The table is static
 * and built once when the class loads, so every instance hands back the same pairs.
 */
package oracle.forms.webutil.common;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so only getContents has to be supplied. The superclass turns the
 * pairs into a map on the first lookup and answers getString, getObject and getKeys from that map.
 * When a key is absent here it falls back to any parent bundle in the chain, and it throws
 * MissingResourceException if no bundle in the chain has the key.
 */
public class WebUtilBundle_de extends ListResourceBundle {
  /**
   * Each inner array is exactly {key, text}: element 0 must be a String key and element 1 the
   * value. ListResourceBundle rejects a null key or value with a NullPointerException, and if a
   * key appeared twice, the later pair would replace the earlier one in the lookup map. Keys are
   * case-sensitive and must match the ones callers pass, so renaming a key here leaves that
   * message unresolved for German users. The numbered braces follow MessageFormat pattern syntax.
   * Under that class a single quote starts a quoted section, so added text containing an
   * apostrophe would need the quote doubled. The ERROR keys are grouped by hundreds according to
   * what their texts describe, and that order has no effect on lookup.
   */
  private static final Object[][] sMessageStrings = {
      {"ZZ", "ZZ"},
      {"OK", "OK"},
      {"OK_MNEMONIC", "O"},

      {"SELDIR_TITLE", "Verzeichnis auswählen"},
      {"OPEN_TITLE", "Datei öffnen"},
      {"SAVE_TITLE", "Datei speichern"},

      {"INST_PGRS_TITLE", "WebUtil-Installation"},
      {"INST_PGRS_SUBTITLE", "Die erforderlichen Librarys werden heruntergeladen. Bitte warten..."},

      {"ERROR500", "Für Timeout bei Sessionumleitung {0} wurde eine ungültige URL angegeben; Ausnahme: {1}"},
      {"ERROR400", "Fehler beim Lesen von Konsolen-InputStream. Ausnahme: {0}"},
      {"ERROR401", "Ungültiger Wert ({0}) als Prozess-ID angegeben"},
      {"ERROR402", "Nullwert als Prozess-ID angegeben"},
      {"ERROR403", "Ungültiger Wert ({0}) als Ausführungsmodus angegeben"},
      {"ERROR404", "Nullwert für Ausführungsmodus angegeben"},
      {"ERROR405", "Null-Befehl angegeben"},
      {"ERROR406", "Fehler beim Verknüpfen von HostCommand-Thread; Ausnahme\n{0}"},
      {"ERROR407", "OutputSink ist Null"},
      {"ERROR408", "Der WebUtil-Client-Code hat eine ungültige Prozess-ID zurückgegeben. Melden Sie diesen Fehler"},

      {"ERROR600", "Ungültiger Wert für CODEBASE"},
      {"ERROR601", "Ungültiger Wert für DOCUMENTBASE"},
      {"ERROR602", "Der Symbolname für das MDI-Fenster muss angegeben werden"},
      {"ERROR603", "Laden von Symbolbild {0} nicht möglich"},

      {"ERROR700", "Erstellen von OLE-Server {0} nicht möglich; Ausnahme\n{1}"},
      {"ERROR701", "Freigeben von OLE-Objekt-Handle nicht möglich; Ausnahme\n{0}"},
      {"ERROR702", "Zerstören von Argumentliste nicht möglich; Ausnahme\n{0}"},
      {"ERROR703", "Hinzufügen von Argument nicht möglich; Ausnahme\n{0}"},
      {"ERROR704", "Hinzufügen von Argument nicht möglich; Ausnahme\n{0}"},
      {"ERROR705", "Aufrufen von Methode nicht möglich: {0}; Ausnahme\n{1}"},
      {"ERROR706", "Aufrufen von Methode nicht möglich: {0}; Ausnahme\n{1}"},
      {"ERROR707", "Aufrufen von Methode nicht möglich: {0}; Ausnahme\n{1}"},
      {"ERROR708", "Abrufen von Eigenschaft nicht möglich: {0}; Ausnahme\n{1}"},
      {"ERROR709", "Abrufen von Eigenschaft nicht möglich: {0}; Ausnahme\n{1}"},
      {"ERROR710", "Abrufen von Eigenschaft nicht möglich: {0}; Ausnahme\n{1}"},
      {"ERROR711", "Abrufen von Eigenschaft nicht möglich: {0}; Ausnahme\n{1}"},
      {"ERROR712", "Festlegen von Eigenschaft nicht möglich: {0}; Ausnahme\n{1}"},
      {"ERROR713", "Festlegen von Eigenschaft nicht möglich: {0}; Ausnahme\n{1}"},
      {"ERROR714", "Abrufen der letzten OLE-Fehlerdetails nicht möglich; Ausnahme\n{1}"},
      {"ERROR715", "Ungültiger Wert {0} für OLE-Objekt oder Argumentlisten-Handle angegeben"},
      {"ERROR716", "Nullwert für OLE-Objekt oder Argumentlisten-Handle angegeben"},

      {"ERROR901", "Erstellen von Argumentliste im Objekt-Cache nicht möglich"},
      {"ERROR902", "Entfernen von Argumentliste aus Objekt-Cache nicht möglich"},
      {"ERROR903", "Das Argument konnte der Argumentliste nicht hinzugefügt werden"},
      {"ERROR904", "Das angegebene Handle ist nicht numerisch"},
      {"ERROR905", "Das angegebene Handle ist NULL"},
      {"ERROR906", ""},
      {"ERROR907", "Abrufen von Argumentwert aus der Argumentliste nicht erfolgreich"},
      {"ERROR908", "Die Funktion konnte nicht registriert werden: {0}"},
      {"ERROR909", "Die Registrierung der Funktion konnte nicht aufgehoben werden: {0}"},
      {"ERROR910", "Aufrufen der Funktion nicht erfolgreich: {0}"},
      {"ERROR911", "Nicht unterstützter Rückgabetyp {0} für C DLL-Funktion"},
      {"ERROR912", "c_char_ptr muss eine zugrunde liegende Java-Instanz von CMalloc haben"},
      {"ERROR913", "Die zugrunde liegende C DLL-Funktion hat den Java CMalloc-Objekt-Fencepost überschrieben"},
      {"ERROR914", "Es wurde versucht, den nicht unterstützten Parameter vom Typ IN/INOUT zu lesen"},
      {"ERROR915", "Der für die gebundene Variable angegebene Wert ist länger als die angegebene maximale Länge"},
      {"ERROR916", "Nicht unterstützter Parametertyp [{0}] für C DLL-Funktion"},
      {"ERROR917", "Es darf kein generisches c_ptr als OUT- oder INOUT-Parameter verwendet werden. Dies ist nur als IN-Parameter oder Rückgabewert zulässig"},
      {"ERROR918", "Portabilitätsfehler bei JNI: C_PTR_LEN stimmt nicht mit dem zugrunde liegenden integralen C-Hosttyp überein"},
      {"ERROR919", "Ungültige Länge für Zeichenfolge von PARAM_IN- oder PARAM_INOUT-Parameter"},
      {"ERROR922", "Festlegen von Parametereigenschaften für bind/rebind oder fetch nicht erfolgreich"},
      {"ERROR923", "Fehlender oder ungültiger Wert für PARAM_IN- oder PARAM_INOUT-Parameter"},
      {"ERROR924", "libName|funcName für Parsing erwartet"},
      {"ERROR925", "Das aus dem Objekt-Cache zurückgegebene Objekt ist nicht vom Typ {0}"},
      {"ERROR926", "Das Handle [{0}] wurde im Objekt-Cache nicht gefunden und konnte nicht abgerufen werden"},
      {"ERROR927", "{0} wird für das Parsing aus Meldungszeichenfolge erwartet"},
      {"ERROR928", "Die Library {0} ist nicht für den Zugriff verfügbar oder enthält nicht die Funktion {1}"},
      {"ERROR929", "Ungültige Aktion [{0}] in Message Bundle für Parametereigenschaften angegeben"},
      {"ERROR930", "Auswählen von Parameter [{1}] aus Parameterliste [{0}] nicht möglich"},
      {"ERROR931", "Auswählen von Parameterliste [{0}] nicht möglich"},
      {"ERROR932", "Ausnahme: {0}"},
      {"ERROR933", "Hinzufügen von NULL-Parameter zu Parameterliste nicht möglich"},
      {"ERROR934", "Abrufen von Wert aus NULL-Parameter nicht möglich"},
      {"ERROR935", "Auswählen von Parameter aus Parameterliste nicht möglich. Möglicherweise ist die Liste NULL, oder das Parameter-Handle liegt außerhalb des Bereichs"},
      {"ERROR936", "Registrieren von Funktion nicht möglich, wenn gilt: libName oder funcName ist NULL [lib:{0},func:{1}]"},
      {"ERROR937", "Ungültige Angabe für InOut-Qualifier: [{0}]"},
      {"ERROR938", "Ungültige Angabe für maximale Länge: [{0}]"},
      {"ERROR939", "Hinzufügen von Parameter nicht möglich"},
      {"ERROR940", "Die Anzahl der Parameter stimmt zwischen paramList und Array nicht überein"},
      {"ERROR941", "Der zurückgegebene Wert ist zu lang. Die maximal zulässige Länge für die Variable ist {0}. Die zurückgegebene Länge ist jedoch {1}"},

      {"ERROR200", "Öffnen von Datei {0} für Lesevorgang nicht möglich"},
      {"ERROR201", "Öffnen von Datei {0} für Schreibvorgang nicht möglich (Modus={1}); Ausnahme: {2}"},
      {"ERROR202", "Schreiben in Datei nicht möglich; Ausnahme: {0}"},
      {"ERROR203", "Lesen aus Datei nicht möglich; Ausnahme: {0}"},
      {"ERROR204", "Schließen von Datei nicht möglich; Ausnahme: {0}"},
      {"ERROR205", "Ungültiger Wert ({0}) für die Anzahl der neuen Zeilen angegeben"},
      {"ERROR206", "Ungültiger Wert ({0}) als Datei-Handle angegeben"},
      {"ERROR207", "Nullwert als Datei-Handle angegeben"},
      {"ERROR208", "Für einen Aufruf an CLIENT_TEXT_IO.PUTF wurden zu viele Argumente angegeben"},
      {"ERROR209", "Kopieren von Datei nicht erfolgreich"},
      {"ERROR210", "Ungültiges oder nicht vorhandenes Client-Verzeichnis {0}. Fehler beim Lesen von Client-Verzeichnis"},
      {"ERROR211", "Die Quelldatei ist mit der Zieldatei identisch. Kopieren von Client-Datei {0} nicht möglich"},
      {"ERROR212", "Der Name des aufzulistenden Client-Verzeichnisses darf nicht Null sein"},

      {"ERROR100", "Fehlerdatei-Informationszeichenfolge: {0}"},
      {"ERROR101", "Die herunterzuladende Datei hat eine ungültige Größe: {0}"},
      {"ERROR102", "Eingabe-Puffer leer"},
      {"ERROR103", "Bei der laufenden Dateiübertragung kann {0} nicht hochgeladen werden"},
      {"ERROR104", "Bei der laufenden Dateiübertragung kann {0} nicht heruntergeladen werden"},
      {"ERROR105", "Öffnen von Datei {0} für Schreibvorgang nicht möglich"},
      {"ERROR106", "Öffnen von Datei {0} für Lesevorgang nicht möglich"},
      {"ERROR107", "Decodierungs-Puffer ist leer"},
      {"ERROR108", "Fehler beim Schreiben in Datei {0}. Ausnahme: {1}"},
      {"ERROR109", "Fehler beim Lesen aus Datei {0}. Ausnahme: {1}"},
      {"ERROR110", "Datenbank-LOB hat die Länge Null"},
      {"ERROR111", "Datenbank-LOB ist nicht initialisiert"},
      {"ERROR112", "Ungültiger Modus zum Öffnen von BLOB. Der Wert muss W oder R lauten"},
      {"ERROR113", "Zu viele Zeilen stimmen mit der angegebenen WHERE-Klausel überein"},
      {"ERROR114", "SQL-Fehler"},
      {"ERROR115", "Prüfsumme (Checksum) nicht erfolgreich"},
      {"ERROR116", "Die Übertragung läuft bereits"},
      {"ERROR117", "Name der Application Server-Datei darf nicht null sein"},
      {"ERROR118", "Application Server-Datei {0} ist nicht vorhanden oder hat die Länge null"},
      {"ERROR119", "Fehler beim Lesen von Daten aus Application Server-Datei {0}"},
      {"ERROR120", "Null Byte aus Application Server-Datei {0} gelesen"},
      {"ERROR121", "Die Dateiübertragung wurde vom Administrator nicht genehmigt"},
      {"ERROR122", "Es sind keine Java-Funktionen auf dem Application Server verfügbar"},
      {"ERROR123", "Öffnen von Application Server-Datei {0} für Schreibvorgang nicht möglich"},
      {"ERROR124", "Schreiben von Daten in Application Server-Datei {0} nicht möglich"},
      {"ERROR125", "Prüfsummenfehler beim Schließen von Application Server-Datei {0}. Erwartete Größe {1}. Übertragene Größe {2}"},
      {"ERROR126", "Fehler beim Schließen von Application Server-Datei {0}"},
      {"ERROR127", "Erstellen von Arbeitsbereich nicht möglich"},
      {"ERROR128", "Ausnahme beim Erstellen von Arbeitsbereich"},
      {"ERROR129", "Fehler beim Lesen von Client-Datei {0}"},
      {"ERROR130", "Der Name für die Client-Datei darf nicht Null sein"},
      {"ERROR131", "Ungültiger Name für Client-Datei {0}. Erstellen von Client-Datei nicht möglich"},
      {"ERROR132", "Ungültiger Name für Application Server-Datei {0}. Erstellen von Application Server-Datei nicht möglich"},
      {"ERROR133", "Die Client-Datei {0} hat die Länge Null. Hochladen nicht möglich"},
      {"ERROR134", "{0} nicht im Classpath für Application Server"},
      {"ERROR135", "Der Classpath für den Application Server enthält {0}. Dies ist nicht vorhanden"},

      {"ERROR303", "Null oder ungültiger Wert als Name einer Systemeigenschaft angegeben"},
      {"ERROR304", "Ungültiger Eigenschaftsname {0} angegeben"},
      {"ERROR306", "Sicherheitsverletzung beim Abrufen von Eigenschaft"},

      {"ERROR001", "Die Komponente hat keinen übergeordneten Frame"},
      {"ERROR002", "Ungültiger LogMode {0} angegeben"},
      {"ERROR003", "Ungültige Detailebene {0} angegeben"},
      {"ERROR004", "Ungültiger ErrorMode {0} angegeben"},
      {"ERROR005", "Keine WebUtil-Konfigurationsdatei angegeben"},
      {"ERROR006", "WebUtil-Konfigurationsdatei {0} kann nicht gelesen werden"},
      {"ERROR007", "In WebUtil-Loggingdatei {0} kann nicht geschrieben werden"},
      {"ERROR008", "Serverseitiges Logging wurde angefordert. Es wurde jedoch keine Logdatei angegeben. Logging ist deaktiviert"},
      {"ERROR009", "Abrufen von LocalHost-Informationen aus InetAddress nicht möglich\n{0}"},
      {"ERROR010", "Abrufen von IP-Adresse nicht möglich"},
      {"ERROR011", "WebUtil kann nur ausgeführt werden, wenn es signiert ist"},
      {"ERROR012", "Objekt-Cache-Fehler: Das Objekt ist nicht vom erwarteten Typ {0}"},
      {"ERROR013", "Objekt-Cache-Fehler: Kein Objekt-Cache vorhanden"},
      {"ERROR014", "Objekt-Cache-Fehler: Das angegebene Objekt-Handle {0} wurde nicht im Cache gefunden"},
      {"ERROR015", "Unerwarteter Fehler, Ausnahme: {0}"},
      {"ERROR016", "Beim Festlegen einer clientseitigen Eigenschaft wurde ein Nullwert angegeben"},
      {"ERROR017", "Fehlende Informationen in der angegebenen Anforderung zum Herunterladen von Datei {0}"},
      {"ERROR018", "Ungültige URL {0}"},
      {"ERROR019", "Schreiben in lokale Datei {0} nicht möglich. Herunterladen von URL {1} nicht erfolgreich"},
      {"ERROR020", "URL {0} heruntergeladen. Die heruntergeladene lokale Datei {1} hat jedoch nicht die angegebene Größe"},
      {"ERROR021", "Die System-Library {0} hat die falsche Größe in der WebUtil-Konfiguration. Der Vorgang für das Herunterladen wird abgebrochen"},
      {"ERROR022", "Die globale Objektreferenz ist falsch ({0})"},
      {"ERROR023", "Herunterladen von System-Library {0} nicht erfolgreich"},
      {"ERROR024", "Fehler beim Lesen von URL {0}"},
      {"ERROR025", "Die URL darf nicht Null sein"},
      {"ERROR026", "Der Inhalt für die URL {0} hat die Länge Null. Der Vorgang für das Herunterladen wird abgebrochen"},
      {"ERROR027", "Die URL {0} ist keine vertrauenswürdige Site, von der die WebUtil-Funktion heruntergeladen werden kann"},
      {"ERROR028", "Fehler beim Lesen der Liste der vertrauenswürdigen Domain aus dem WebUtil-Archiv"},
      {"ERROR029", "ClassLoader.sys_paths ist nicht zugänglich. Dies kann zu Fehlern beim Laden der erforderlichen WebUtil-Librarys führen"},
      {"ERROR030", "ClassLoader-Klasse verfügt nicht über Feld \"sys_paths\". Dies kann zu Fehlern beim Laden der erforderlichen WebUtil-Librarys führen"},
      {"ERROR031", "WebUtil-Servereinstellungen wurden geändert. Schließen Sie diesen Browser, und starten Sie eine neue Session"},

      {"HOST_VER", "SSL/TLS-Hostnamenverifizierung von {0} nicht erfolgreich. Vorgang wird auf Anforderung des Benutzers fortgesetzt."},

  };

  /**
   * Called by the ListResourceBundle machinery rather than directly by WebUtil code. The
   * superclass copies the pairs into its own map once, so later lookups do not reread this array.
   * Example of a lookup followed by formatting: key ERROR201 with the arguments a.txt, W and an
   * exception text e yields "Öffnen von Datei a.txt für Schreibvorgang nicht möglich (Modus=W);
   * Ausnahme: e". ERROR941 with the arguments 10 and 25 reports an allowed maximum of 10 against a
   * returned length of 25.
   */
  public Object[][] getContents()
  {
    // The static array itself is returned, not a copy, so any write into it would change the texts
    // seen by every instance of this bundle.
    return sMessageStrings;
  }
}
