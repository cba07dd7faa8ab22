/*
 * Supplies Hungarian text for WebUtil error messages, installer progress text and file dialog
 * labels as a fixed table of key/value pairs. The static array holds every pair, and getContents
 * passes that array to the ListResourceBundle machinery, which turns it into a key lookup map and
 * answers getString and getObject from it. Values are returned exactly as written here, so any {n}
 * placeholders inside them stay in the text until a caller fills them in.
 */
package oracle.forms.webutil.common;

import java.util.ListResourceBundle;

/**
 * The _hu suffix follows the ResourceBundle naming rule, so ResourceBundle.getBundle with base
 * name oracle.forms.webutil.common.WebUtilBundle and a locale whose language is hu can load this
 * class through its implicit public no-argument constructor; renaming it, moving its package or
 * making it non-public stops that lookup from finding it. A key not found here is looked up in the
 * parent bundle that getBundle links in, such as a base-name bundle if one exists, and if no
 * bundle in that chain has the key, getString throws MissingResourceException.
 */
public class WebUtilBundle_hu extends ListResourceBundle
{
  /**
   * Each row is a two-element array: index 0 is the String key and index 1 the localized value.
   * When ListResourceBundle copies the rows into its map, a null key or null value in any row
   * raises a NullPointerException, and a key appearing twice would let the later row replace the
   * earlier one. Error keys are grouped by hundreds: 0xx configuration, logging and library
   * download, 1xx file transfer and LOBs, 2xx client text files and directories, 3xx system
   * properties, 4xx host commands, 5xx session timeout, 6xx applet and window settings, 7xx OLE,
   * 9xx C library calls; the others are labels.
   */
  private static final Object[][] sMessageStrings =
  {
    {"ERROR001", "Az összetevőnek nincs fölérendelt kerete"},
    {"ERROR002", "Érvénytelen a megadott {0} LogMode"},
    {"ERROR003", "Érvénytelen a megadott {0} Detail Level"},
    {"ERROR004", "Érvénytelen a megadott {0} ErrorMode"},
    {"ERROR005", "Nincs megadva WebUtil konfigurációs fájl"},
    {"ERROR006", "Nem olvasható a(z) {0} WebUtil konfigurációs fájl"},
    {"ERROR007", "Nem lehet írni a(z) {0} WebUtil naplózási fájlba"},
    {"ERROR008", "Kiszolgálóoldali naplózási kérelem történt, de nincs megadott naplófájl - a naplózás letiltva"},
    {"ERROR009", "A LocalHost adatokat nem lehet betölteni az InetAddress helyről\n{0}"},
    {"ERROR010", "Nem lehet beolvasni az IP-címet"},
    {"ERROR011", "A WebUtil segédprogramnak bejegyzést kell tartalmaznia, hogy használható legyen"},
    {"ERROR012", "Hiba az objektum-gyorsítótárban: Az objektum nem a várt {0} típus"},
    {"ERROR013", "Hiba az objektum-gyorsítótárban: Nincs objektum-gyorsítótár"},
    {"ERROR014", "Hiba az objektum-gyorsítótárban: A megadott {0} objektumkezelő nem található a gyorsítótárban"},
    {"ERROR015", "Váratlan hiba, kivétel: {0}"},
    {"ERROR016", "Ügyféloldali tulajdonság beállításánál null érték lett megadva"},
    {"ERROR017", "Hiányoztak információk a megadott {0} fájlletöltési kérelemből"},
    {"ERROR018", "Érvénytelen URL-cím: {0}"},
    {"ERROR019", "A(z) {0} helyi fájlba nem lehet írni. A(z) {1} URL letöltése nem sikerült"},
    {"ERROR020", "A(z) {0} URL letöltve, de a letöltött {1} helyi fájl nem egyezik a meghatározott mérettel"},
    {"ERROR021", "A(z) {0} rendszerkönyvtár mérete nem megfelelő a WebUtil konfigurációban. A letöltés megszakadt"},
    {"ERROR022", "Helytelen globális objektumhivatkozás ({0})"},
    {"ERROR023", "A(z) {0} rendszerkönyvtár letöltése sikertelen"},
    {"ERROR024", "Hiba történt a(z) {0} URL olvasása közben"},
    {"ERROR025", "Az URL értéke nem lehet null"},
    {"ERROR026", "A(z) {0} URL tartalomhossza nulla. A letöltés megszakítva"},
    {"ERROR027", "A(z) {0} URL nem olyan megbízható webhely, ahonnan a WebUtil funkció letölthető"},
    {"ERROR028", "Hiba történt a megbízható tartományok listájának olvasása közben a WebUtil archívumból"},
    {"ERROR029", "ClassLoader.sys_paths nem érhető el. Ez hibát okozhat a szükséges WebUtil függvénytárak betöltésében"},
    {"ERROR030", "A ClassLoader osztály nem tartalmaz sys_paths mezőt. Ez hibát okozhat a szükséges WebUtil függvénytárak betöltésében"},
    {"ERROR031", "A WebUtil kiszolgáló beállításai megváltoztak. Zárja be a böngészőt, és indítson új munkamenetet"},

    {"ERROR100", "Hibás fájlinformációs karakterlánc: {0}"},
    {"ERROR101", "A letöltendő fájl mérete érvénytelen: {0}"},
    {"ERROR102", "A bemeneti puffer üres"},
    {"ERROR103", "A már folyamatban lévő fájlátvitel során nem sikerült feltölteni a következőt: {0}" },
    {"ERROR104", "A már folyamatban lévő fájlátvitel során nem sikerült letölteni a következőt: {0}" },
    {"ERROR105", "A(z) {0} fájl nem nyitható meg írásra"},
    {"ERROR106", "A(z) {0} fájl nem nyitható meg olvasásra"},
    {"ERROR107", "A dekódolási puffer üres"},
    {"ERROR108", "Hiba a(z) {0} fájlba való íráskor. Kivétel: {1}"},
    {"ERROR109", "Hiba a(z) {0} fájlból való olvasáskor. Kivétel: {1}"},
    {"ERROR110", "Az adatbázis LOB hossza nulla"},
    {"ERROR111", "Az adatbázis LOB nem inicializált"},
    {"ERROR112", "Érvénytelen Blob megnyitási mód. W vagy R értéknek kell lennie (írásra vagy olvasásra való megnyitás)."},
    {"ERROR113", "Túl sok sor felel meg a megadott Where utasításrésznek"},
    {"ERROR114", "SQL hiba"},
    {"ERROR115", "Ellenőrzőösszeg képzése sikertelen"},
    {"ERROR116", "Az átvitel már folyamatban van"},
    {"ERROR117", "Az alkalmazáskiszolgáló fájlneve nem lehet null"},
    {"ERROR118", "A(z) {0} alkalmazáskiszolgáló fájl nem létezik, vagy a hossza nulla"},
    {"ERROR119", "Hiba történt az adatoknak a(z) {0} alkalmazáskiszolgáló fájlból való olvasása közben"},
    {"ERROR120", "Nulla bájt olvasva a(z) {0} alkalmazáskiszolgáló  fájlból"},
    {"ERROR121", "Az adminisztrátor megtiltotta a fájlátvitelt"},
    {"ERROR122", "Java függvények nem vehetők igénybe az alkalmazáskiszolgálón"},
    {"ERROR123", "Nem nyitható meg írásra a(z) {0} alkalmazáskiszolgáló fájl"},
    {"ERROR124", "A(z) {0} Application Server fájlba nem írhatók adatok"},
    {"ERROR125", "Ellenőrzőösszeg hiba a(z) {0} Application Server fájl bezárása közben. Várt méret: {1}. Továbbított méret: {2}"},
    {"ERROR126", "Hiba a(z) {0} Application Server fájl bezárása közben"},
    {"ERROR127", "Nem lehet létrehozni munkaterületet"},
    {"ERROR128", "Egy kivétel fordult elő a munkaterület létrehozásakor"},
    {"ERROR129", "Hiba történt a(z) {0} ügyfélfájl olvasásakor"},
    {"ERROR130", "Az ügyfélfájl neve nem lehet null"},
    {"ERROR131", "A(z) {0} ügyfélfájlnév érvénytelen. Az ügyfélfájl létrehozása nem lehetséges"},
    {"ERROR132", "A(z) {0} alkalmazáskiszolgáló fájlnév érvénytelen. Az alkalmazáskiszolgáló fájl nem hozható létre"},
    {"ERROR133", "A(z) {0} ügyfélfájl hossza nulla. A feltöltés nem hajtható végre"},
    {"ERROR134", "{0} nincs benne az alkalmazáskiszolgáló osztályelérési útjában"},
    {"ERROR135", "Az Application Server osztálykönyvtár elérési útjában szereplő {0} nem létezik"},

    {"ERROR200", "A(z) {0} fájl nem nyitható meg olvasásra"},
    {"ERROR201", "A(z) {0} fájl nem nyitható meg írásra (mód={1}); Kivétel: {2}"},
    {"ERROR202", "A fájlba nem lehet írni; Kivétel: {0}"},
    {"ERROR203", "Nem lehet olvasni a fájlból; Kivétel: {0}"},
    {"ERROR204", "A fájl nem zárható be; Kivétel: {0}"},
    {"ERROR205", "Érvénytelen érték ({0}) lett megadva az új sorok számánál"},
    {"ERROR206", "Érvénytelen érték lett megadva a fájlkezelőnél ({0})"},
    {"ERROR207", "Null érték lett megadva a fájlkezelőnél"},
    {"ERROR208", "Túl sok argumentum lett megadva a következő hívásához:  CLIENT_TEXT_IO.PUTF"},
    {"ERROR209", "Fájl másolása sikertelen"},
    {"ERROR210", "A(z) {0} ügyfélkönyvtár érvénytelen vagy nem létezik. Hiba történt az ügyfélkönyvtár olvasása közben"},
    {"ERROR211", "A cél- és forrásfájlok megegyeznek. A(z) {0} ügyfélfájl nem másolható"},
    {"ERROR212", "A listázni kívánt ügyfélkönyvtár neve nem lehet null"},

    {"ERROR303", "A rendszertulajdonság nevénél érvénytelen vagy null érték lett megadva"},
    {"ERROR304", "Érvénytelen a megadott tulajdonságnév: {0}"},
    {"ERROR306", "A tulajdonság beolvasása közben a biztonsági előírásokat megsértették"},

    {"ERROR400", "Hiba az InputStream konzol olvasása közben. Kivétel: {0}"},
    {"ERROR401", "Érvénytelen érték ({0}) lett megadva a processz azonosítójánál"},
    {"ERROR402", "Null érték lett megadva a processz azonosítójánál"},
    {"ERROR403", "Érvénytelen érték ({0}) lett megadva a végrehajtási módnál"},
    {"ERROR404", "Null érték lett megadva a végrehajtási módnál"},
    {"ERROR405", "Null parancs lett megadva"},
    {"ERROR406", "Hiba történt a HostCommand szálhoz való csatlakozás közben; Kivétel\n{0}"},
    {"ERROR407", "Az OutputSink értéke null"},
    {"ERROR408", "A WebUtil ügyfélkód rossz processz azonosítót küldött vissza - Jelentse a hibát"},

    {"ERROR500", "A munkamenet időtúllépése esetére megadott átirányítási URL-cím érvénytelen: {0}; Kivétel: {1}"},

    {"ERROR600", "Hibás CODEBASE érték"},
    {"ERROR601", "Hibás DOCUMENTBASE érték"},
    {"ERROR602", "Az MDI ablak ikonnevét meg kell adni"},
    {"ERROR603", "A(z) {0} ikonkép nem tölthető be"},

    {"ERROR700", "A(z) {0} OLE kiszolgáló létrehozása nem lehetséges; Kivétel\n{1}"},
    {"ERROR701", "Az OLE objektumkezelő feloldása nem lehetséges; Kivétel\n{0}"},
    {"ERROR702", "Az argumentumlista megsemmisítése nem lehetséges; Kivétel\n{0}"},
    {"ERROR703", "Argumentum hozzáadása nem lehetséges; Kivétel\n{0}"},
    {"ERROR704", "Argumentum hozzáadása nem lehetséges; Kivétel\n{0}"},
    {"ERROR705", "A(z) {0} metódus indítása nem lehetséges; Kivétel\n{1}"},
    {"ERROR706", "A(z) {0} metódus indítása nem lehetséges; Kivétel\n{1}"},
    {"ERROR707", "A(z) {0} metódus indítása nem lehetséges; Kivétel\n{1}"},
    {"ERROR708", "Tulajdonság beolvasása nem lehetséges: {0}; Kivétel\n{1}"},
    {"ERROR709", "Tulajdonság beolvasása nem lehetséges: {0}; Kivétel\n{1}"},
    {"ERROR710", "Tulajdonság beolvasása nem lehetséges: {0}; Kivétel\n{1}"},
    {"ERROR711", "Tulajdonság beolvasása nem lehetséges: {0}; Kivétel\n{1}"},
    {"ERROR712", "Tulajdonság beállítása nem lehetséges: {0}; Kivétel\n{1}"},
    {"ERROR713", "Tulajdonság beállítása nem lehetséges: {0}; Kivétel\n{1}"},
    {"ERROR714", "Az utolsó OLE hiba részleteit nem lehet beolvasni; Kivétel: \n{1}"},
    {"ERROR715", "Érvénytelen érték ({0}) lett megadva az OLE objektumnál vagy argumentumlista-kezelőnél"},
    {"ERROR716", "Null érték lett megadva az OLE objektumnál vagy argumentumlista-kezelőnél"},

    {"ERROR901", "Nem lehet argumentumlistát létrehozni az objektum-gyorsítótárban"},
    {"ERROR902", "Nem lehet eltávolítani az argumentumlistát az objektum-gyorsítótárból"},
    {"ERROR903", "Az argumentum nem adható hozzá az argumentumlistához"},
    {"ERROR904", "A megadott kezelő értéke nem számjegyekből áll"},
    {"ERROR905", "A megadott kezelő értéke null"},
    {"ERROR906", ""},
    {"ERROR907", "Az argumentumértékek beolvasása az argumentumlistából sikertelen"},
    {"ERROR908", "A funkció regisztrálása sikertelen: {0}"},
    {"ERROR909", "A funkció regisztrálásának visszavonása sikertelen: {0}"},
    {"ERROR910", "A funkció indítása sikertelen: {0}"},
    {"ERROR911", "Nem támogatott visszatérési típus ({0}) a C DLL funkcióhoz"},
    {"ERROR912", "A c_char_ptr alapjául CMalloc Java-példánynak kell szolgálnia"},
    {"ERROR913", "Az alapul szolgáló C DLL funkció felülírta a Java CMalloc objektum-határolóelemet"},
    {"ERROR914", "Kísérlet történt a nem támogatott IN/INOUT típusú paraméter olvasására"},
    {"ERROR915", "A hozzárendelt változó megadott értéke túllépi a maximális hosszértéket"},
    {"ERROR916", "Nem támogatott paramétertípus [{0}] a C DLL funkcióhoz"},
    {"ERROR917", "Az általános c_ptr nem használható OUT vagy INOUT paraméterként, csak IN paraméterként vagy visszatérési értékként"},
    {"ERROR918", "A JNI: C_PTR_LEN használata közben történt hordozhatósági hiba nem egyezik az alapjául szolgáló C házigazda beépített típusával"},
    {"ERROR919", "A PARAM_IN vagy PARAM_INOUT karakterlánc paraméterének hossza érvénytelen"},
    {"ERROR922", "Paramétertulajdonságok beállítása kötött/újrakötött vagy beolvasás állapotba sikertelen"},
    {"ERROR923", "Hiányzó vagy érvénytelen PARAM_IN vagy PARAM_INOUT paraméterérték"},
    {"ERROR924", "Elemzésre váró libName|funcName"},
    {"ERROR925", "Az objektum-gyorsítótárból visszaadott objektum nem {0} típusú"},
    {"ERROR926", "A(z) {0} kezelő nem található az objektum-gyorsítótárban és nem lehet beolvasni"},
    {"ERROR927", "{0} elemzésre vár az üzenet-karakterláncból"},
    {"ERROR928", "A(z) {0} könyvtár nem hozzáférhető, vagy nem tartalmazza a(z) {1} funkciót"},
    {"ERROR929", "Érvénytelen művelet [{0}] lett megadva az üzenetkötegben a paramétertulajdonságokhoz"},
    {"ERROR930", "A(z) {1} üzenet kijelölése sikertelen a(z) {0} paraméterlistáról"},
    {"ERROR931", "A(z) {0} paraméterlista kijelölése sikertelen"},
    {"ERROR932", "Kivétel: {0}"},
    {"ERROR933", "Null paramétert nem lehet a paraméterlistához adni"},
    {"ERROR934", "Null paraméterből nem lehet értéket beolvasni"},
    {"ERROR935", "Paraméter kijelölése a paraméterlistáról sikertelen. A lista null lehet, vagy a paraméterkezelő tartományon kívül esik"},
    {"ERROR936", "A funkciót nem lehet regisztrálni, ha a libName vagy funcName null [lib:{0},func:{1}]"},
    {"ERROR937", "Érvénytelen határozó az InOut minősítőhöz: [{0}]"},
    {"ERROR938", "A maximális hosszúság specifikációja érvénytelen [{0}]"},
    {"ERROR939", "Paraméter hozzáadása sikertelen"},
    {"ERROR940", "A paramList és Array-ban megadott paraméterek száma különböző"},
    {"ERROR941", "A visszaadott érték túl hosszú. A változó megengedett maximális hossza {0}, míg a visszaadott hossz {1}"},

    {"INST_PGRS_SUBTITLE", "A szükséges könyvtárak letöltése folyamatban van; Kérem várjon..."},
    {"INST_PGRS_TITLE", "WebUtil telepítés"},
    {"OK", "OK"},
    {"OK_MNEMONIC", "O"},
    {"OPEN_TITLE", "Fájl megnyitása"},
    {"SAVE_TITLE", "Fájl mentése"},
    {"SELDIR_TITLE", "Könyvtár kijelölése"},
    {"ZZ", "ZZ"},

    {"HOST_VER", "A(z) {0} SSL/TLS gazdagépnevének ellenőrzése sikertelen. Folytatás felhasználói kérésre."},
  };

  /**
   * ListResourceBundle declares this method abstract and calls it when it first needs its lookup
   * map, on the first key request rather than at construction, then keeps that map for the life of
   * the bundle instance, so the table is read once per instance. Values with \n escapes hold real
   * line breaks, so ERROR009, for example, places the text substituted for {0} on its own line.
   * Keys such as OK, OK_MNEMONIC, OPEN_TITLE and SELDIR_TITLE give button and dialog text, and the
   * INST_PGRS entries give the title and subtitle of the library installation progress display.
   */
  @Override
  public Object[][] getContents() {
    // Returns the static table itself, not a copy. Worked example: getString("ERROR018") on this
    // bundle yields "Érvénytelen URL-cím: {0}" with the brace text unchanged, and passing that
    // pattern and the argument abc to java.text.MessageFormat.format would produce "Érvénytelen
    // URL-cím: abc". Placeholders name argument indexes, not sentence positions: ERROR930 mentions
    // {1} before {0}, yet a caller still supplies the arguments in index order, so with arguments
    // p and m the sentence reads "A(z) m üzenet ... a(z) p paraméterlistáról". A translation may
    // reorder placeholders this way without any change to the calling code.
    return sMessageStrings;
  }
}
