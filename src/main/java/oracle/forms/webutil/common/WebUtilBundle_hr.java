/*
 * Supplies the Croatian-language texts for WebUtil's messages as a ListResourceBundle, mapping
 * fixed string keys to localized strings. By the standard ResourceBundle naming rule, the _hr
 * suffix makes ResourceBundle.getBundle pick this class for a Croatian locale. Key lookups that
 * are not in this table go on to the parent bundle in the usual chain. The table is static and
 * built once. getContents hands it to the ResourceBundle machinery, which reads it when the bundle
 * is first queried. No other state or call order is involved.
 */
package oracle.forms.webutil.common;

import java.util.ListResourceBundle;

/**
 * Lookup, caching and fallback come from ListResourceBundle, so this subclass only has to supply
 * getContents. Each key must be unique and each value non-null, because ListResourceBundle builds
 * a hash map from the pairs and rejects a null key or value with a NullPointerException.
 */
public class WebUtilBundle_hr extends ListResourceBundle
{
  private static final Object[][] sMessageStrings = {
    { "ERROR001", "Ne postoji nadređeni okvir komponente" },
    { "ERROR002", "Navedeni LogMode {0} nije valjan" },
    { "ERROR003", "Navedena razina pojedinosti {0} nije valjana" },
    { "ERROR004", "Navedeni ErrorMode {0} nije valjan" },
    { "ERROR005", "Nije definirana konfiguracijska datoteka WebUtil" },
    { "ERROR006", "Ne može se pročitati konfiguracijska datoteka WebUtil {0}" },
    { "ERROR007", "Zapisivanje u zapisničku datoteku WebUtil {0} onemogućeno" },
    {
      "ERROR008",
      "Zatražena je prijava sa strane poslužitelja, ali nije definirana datoteka zapisnika - bilježenje je onemogućeno" },
    {
      "ERROR009",
      "Ne mogu se dohvatiti informacije za LocalHost iz parametra InetAddress\n{0}" },
    { "ERROR010", "Ne može se dohvatiti IP adresa" },
    { "ERROR011", "Za rad se morate prijaviti u WebUtil" },
    {
      "ERROR012",
      "Pogreška cache memorije objekta: Objekt nije očekivanog {0} tipa" },
    {
      "ERROR013",
      "Pogreška cache memorije objekta: Nije prisutna predmemorija objekta" },
    {
      "ERROR014",
      "Pogreška cache memorije objekta: Navedena oznaka objekta {0} nije pronađena u predmemoriji" },
    {
      "ERROR015",
      "Neočekivana pogreška, iznimka: {0}" },
    {
      "ERROR016",
      "Pri postavljanju svojstva na strani klijenta, unesena je null vrijednost" },
    {
      "ERROR017",
      "Nedostaju informacije iz navedenog zahtjeva za preuzimanje datoteke {0}" },
    { "ERROR018", "Neodgovarajući URL {0}" },
    {
      "ERROR019",
      "Onemogućeno zapisivanje u lokalnu datoteku {0}. Preuzimanje URL-a {1} nije uspjelo" },
    {
      "ERROR020",
      "URL {0} preuzet. Međutim, preuzeta lokalna datoteka {1} ne odgovara navedenoj veličini" },
    {
      "ERROR021",
      "Veličina biblioteke sustava {0} u konfiguracijskom alatu WebUtil pogrešna. Preuzimanje će biti otkazano" },
    {
      "ERROR022",
      "Globalna referenca objekta nije točna ({0})" },
    {
      "ERROR023",
      "Nije uspjelo preuzimanje biblioteke sustava {0}" },
    {
      "ERROR024",
      "Pogreška pri čitanju URL-a {0}" },
    {
      "ERROR025",
      "URL ne može biti null" },
    {
      "ERROR026",
      "URL {0} ima nultu duljinu sadržaja. Preuzimanje će se otkazati" },
    {
      "ERROR027",
      "URL {0} nije povjerljivo web-mjesto s kojega možete preuzeti funkciju WebUtil" },
    {
      "ERROR028",
      "Pogreška pri čitanju popisa povjerljivih domena iz arhive WebUtil" },
    {
      "ERROR029",
      "ClassLoader.sys_paths nedostupan. To može uzrokovati greške kod učitavanja traženih WebUtil biblioteka" },
    {
      "ERROR030",
      "U klasi ClassLoader nema polja sys_paths. To može uzrokovati greške kod učitavanja traženih WebUtil biblioteka" },
    {
      "ERROR031",
      "Promijenjene su postavke WebUtil poslužitelja. Zatvorite preglednik i pokrenite novu sesiju" },

    { "ERROR100", "Pogrešan informativni redak datoteke: {0}" },
    { "ERROR101", "Veličina datoteke za preuzimanje nije valjana: {0}" },
    { "ERROR102", "Ulazni međuspremnik prazan" },
    {
      "ERROR103",
      "Prijenos datoteke već je u tijeku i učitavanje je onemogućeno {0}" },
    {
      "ERROR104",
      "Prijenos datoteke već je u tijeku i preuzimanje je onemogućeno {0}" },
    { "ERROR105", "Datoteka {0} ne može se otvoriti za pisanje" },
    { "ERROR106", "Datoteka {0} ne može se otvoriti za čitanje" },
    { "ERROR107", "Međuspremnik za dekodiranje je prazan" },
    { "ERROR108", "Pogreška pri zapisivanju u datoteku {0}. Iznimka: {1}" },
    { "ERROR109", "Pogreška pri čitanju iz datoteke {0}. Iznimka: {1}" },
    { "ERROR110", "Duljina LOB baze podataka iznosi nula" },
    { "ERROR111", "LOB baze podataka nije inicijaliziran" },
    { "ERROR112",
      "Otvoreni način rada za Blob nije valjan. Vrijednost treba biti W ili R" },
    { "ERROR113", "Previše redaka odgovara navedenoj WHERE klauzuli" },
    { "ERROR114", "SQL pogreška" },
    { "ERROR115", "Kontrolni zbroj nije uspio" },
    { "ERROR116", "Prijenos je već u tijeku" },
    { "ERROR117", "Naziv datoteke poslužitelja aplikacija ne može biti null" },
    { "ERROR118",
      "Datoteka poslužitelja aplikacija {0} ne postoji ili je duljine nula" },
    { "ERROR119",
      "Pogreška pri čitanju podataka iz datoteke poslužitelja aplikacija {0}" },
    { "ERROR120",
      "Iz datoteke poslužitelja aplikacija pročitano je nula bajtova {0}" },
    { "ERROR121", "Administrator je zabranio prijenos datoteka" },
    { "ERROR122", "Java funkcije nedostupne su na poslužitelju aplikacija" },
    { "ERROR123",
      "Datoteka poslužitelja aplikacija {0} ne može se otvoriti za pisanje" },
    { "ERROR124",
      "Podaci se ne mogu zapisati u datoteku poslužitelja aplikacija {0}" },
    { "ERROR125",
      "Pogreška kontrolnog zbroja pri zatvaranju datoteke poslužitelja aplikacija {0}. Očekivana veličina {1}. Prenesena veličina {2}" },
    {
      "ERROR126",
      "Pogreška pri zatvaranju datoteke poslužitelja aplikacija {0}" },
    {
      "ERROR127",
      "Ne može se stvoriti radno područje" },
    {
      "ERROR128",
      "Iznimka prilikom stvaranja radnog područja" },
    {
      "ERROR129",
      "Pogreška pri čitanju klijentske datoteke {0}" },
    {
      "ERROR130",
      "Naziv klijentske datoteke ne može biti null" },
    {
      "ERROR131",
      "Naziv klijentske datoteke {0} nije valjan. Klijentska se datoteka ne može izraditi" },
    {
      "ERROR132",
      "Naziv datoteke poslužitelja aplikacija {0} nije valjan. Ne može se izraditi datoteka poslužitelja aplikacija" },
    {
      "ERROR133",
      "Duljina klijentske datoteke {0} iznosi nula. Učitavanje onemogućeno" },
    { "ERROR134", "{0} ne nalazi se u stazi klase poslužitelja aplikacija" },
    {
      "ERROR135",
      "U stazi klase poslužitelja aplikacija nalazi se {0}, a ne postoji" },

    { "ERROR200", "Datoteka {0} ne može se otvoriti za čitanje" },
    {
      "ERROR201",
      "Datoteka {0} ne može se otvoriti za pisanje (način rada={1}); iznimka: {2}" },
    { "ERROR202", "U datoteku se ne može zapisivati; iznimka: {0}" },
    { "ERROR203", "Datoteka se ne može pročitati; iznimka: {0}" },
    { "ERROR204", "Datoteka se ne može zatvoriti; iznimka: {0}" },
    { "ERROR205", "Netočna vrijednost ({0}) navedena za broj novih redaka" },
    {
      "ERROR206",
      "Netočna vrijednost ({0}) unesena za oznaku datoteke" },
    {
      "ERROR207",
      "Null vrijednost unesena za oznaku datoteke" },
    {
      "ERROR208",
      "Uneseno je previše argumenata za poziv - CLIENT_TEXT_IO.PUTF" },
    {
      "ERROR209",
      "Kopiranje datoteke nije uspjelo" },
    {
      "ERROR210",
      "Klijentski direktorij nije valjan ili ne postoji {0}. Pogreška pri čitanju klijentskog direktorija" },
    {
      "ERROR211",
      "Izvorna i odredišna datoteka su identične. Ne možete kopirati klijentsku datoteku {0}" },
    {
      "ERROR212",
      "Naziv istaknutog klijentskog direktorija ne može biti null" },

    {
      "ERROR303",
      "Za naziv svojstva sustava unesena je null ili netočna vrijednost" },
    { "ERROR304", "Uneseni naziv svojstva {0} nije valjan" },
    { "ERROR306", "Ugrožavanje sigurnosti pri dohvaćanju svojstva" },

    { "ERROR400",
      "Pogreška pri čitanju vrijednosti konzole InputStream. Iznimka: {0}" },
    {
      "ERROR401",
      "Netočna vrijednost ({0}) unesena za ID postupka" },
    {
      "ERROR402",
      "Null vrijednost unesena za ID postupka" },
    {
      "ERROR403",
      "Netočna vrijednost ({0}) unesena za način izvođenja" },
    {
      "ERROR404",
      "Null vrijednost unesena za način izvođenja" },
    { "ERROR405",
      "Unesena null naredba" },
    {
      "ERROR406",
      "Pogreška pridruživanja niti HostCommand; iznimka\n{0}" },
    {
      "ERROR407",
      "OutputSink je null" },
    {
      "ERROR408",
      "Šifra klijenta WebUtil vratila je pogrešan ID postupka - prijavite ovu pogrešku" },

    {
      "ERROR500",
      "URL za preusmjeravanje zbog isteka sesije {0} nije valjan; iznimka: {1}" },

    { "ERROR600", "Neispravna vrijednost za CODEBASE" },
    { "ERROR601", "Neispravna vrijednost za DOCUMENTBASE" },
    { "ERROR602", "Potrebno je unijeti naziv ikone za prozor MDI" },
    { "ERROR603", "Ne može se učitati slika ikone {0}" },

    {
      "ERROR700",
      "Ne može se stvoriti OLE poslužitelj {0}; iznimka\n{1}" },
    {
      "ERROR701",
      "Ne može se objaviti oznaka OLE objekta; iznimka\n{0}" },
    {
      "ERROR702",
      "Ne može se uništiti popis argumenata; iznimka\n{0}" },
    {
      "ERROR703",
      "Ne može se dodati argument; iznimka\n{0}" },
    {
      "ERROR704",
      "Ne može se dodati argument; iznimka\n{0}" },
    {
      "ERROR705",
      "Ne može se pozvati metoda: {0}; iznimka\n{1}" },
    {
      "ERROR706",
      "Ne može se pozvati metoda: {0}; iznimka\n{1}" },
    {
      "ERROR707",
      "Ne može se pozvati metoda: {0}; iznimka\n{1}" },
    {
      "ERROR708",
      "Ne može se dohvatiti svojstvo: {0}; iznimka\n{1}" },
    {
      "ERROR709",
      "Ne može se dohvatiti svojstvo: {0}; iznimka\n{1}" },
    {
      "ERROR710",
      "Ne može se dohvatiti svojstvo: {0}; iznimka\n{1}" },
    {
      "ERROR711",
      "Ne može se dohvatiti svojstvo: {0}; iznimka\n{1}" },
    {
      "ERROR712",
      "Ne može se postaviti svojstvo: {0}; iznimka\n{1}" },
    {
      "ERROR713",
      "Ne može se postaviti svojstvo: {0}; iznimka\n{1}" },
    {
      "ERROR714",
      "Ne mogu se dohvatiti zadnje pojedinosti OLE greške; iznimka\n{1}" },
    {
      "ERROR715",
      "Vrijednost nije valjana: {0} navedeno za OLE objekt ili oznaku popisa argumenata" },
    {
      "ERROR716",
      "Navedena null vrijednost za OLE objekt ili oznaku popisa argumenata" },

    {
      "ERROR901",
      "Ne može se izraditi popis argumenata u cache memoriji objekta" },
    {
      "ERROR902",
      "Ne može se ukloniti popis argumenata iz cache memorije objekta" },
    { "ERROR903",
      "Ne može se dodati argument na popis argumenata" },
    { "ERROR904", "Navedena oznaka nije bila brojčana" },
    { "ERROR905", "Navedena oznaka bila je NULL" },
    { "ERROR906", "" },
    { "ERROR907",
      "Dohvaćanje vrijednosti argumenta s popisa argumenata nije uspjelo" },
    { "ERROR908", "Funkcija se ne može registrirati: {0}" },
    { "ERROR909", "Ne može se poništiti registracija funkcije: {0}" },
    { "ERROR910", "Pozivanje funkcije nije uspjelo: {0}" },
    { "ERROR911", "Nepodržan tip povrata {0} za funkciju C DLL" },
    { "ERROR912",
      "c_char_ptr treba imati povezanu Java instancu CMalloc" },
    {
      "ERROR913",
      "Povezana funkcija C DLL prebrisala je sidro objekta Java CMalloc" },
    { "ERROR914",
      "Pokušaj čitanja nepodržanog parametra tipa IN/INOUT" },
    {
      "ERROR915",
      "Unesena vrijednost povezane varijable dulja je od navedene maksimalne duljine" },
    {
      "ERROR916",
      "Nepodržani tip parametra [{0}] za funkciju C DLL" },
    {
      "ERROR917",
      "Generički c_ptr ne može se upotrebljavati kao parametar OUT ili INOUT, već samo kao IN parametar ili povratna vrijednost" },
    { "ERROR918",
      "Pogreška prenosivosti uz JNI: C_PTR_LEN ne odgovara povezanom C integralnom tipu poslužitelja" },
    { "ERROR919", "Duljina za parametar niza PARAM_IN ili PARAM_INOUT nije valjana" },
    { "ERROR922", "Postavljanje svojstava parametra za vezanje / ponovno vezanje ili dohvaćanje nije uspjelo" },
    { "ERROR923", "Vrijednost za parametar PARAM_IN ili PARAM_INOUT nedostaje ili nije valjana" },
    { "ERROR924", "Očekivano libName|funcName za analizu" },
    { "ERROR925", "Objekt vraćen iz cache memorije nije tipa {0}" },
    { "ERROR926", "Oznaka [{0}] nije pronađena u cache memoriji objekta i ne može se dohvatiti" },
    { "ERROR927", "Očekivano {0} za analizu retka poruke" },
    { "ERROR928", "Biblioteka {0} je nedostupna ili ne sadrži funkciju {1}" },
    { "ERROR929", "Definirana neodgovarajuća radnja [{0}] iz skupa poruka za svojstva parametara" },
    { "ERROR930", "Ne može se odabrati parametar [{1}] s popisa parametara [{0}]" },
    { "ERROR931", "Ne može se odabrati popis parametara [{0}]" },
    { "ERROR932", "Iznimka: {0}" },
    { "ERROR933", "Ne možete dodati NULL parametar na popis parametara" },
    { "ERROR934", "Ne može se dohvatiti vrijednost iz NULL parametra" },
    { "ERROR935", "Ne može se odabrati parametar s popisa parametara. Popis je NULL ili je oznaka parametra izvan raspona" },
    { "ERROR936", "Funkcija se ne može registrirati ako vrijednosti libName ili funcName iznose NULL [lib:{0},func:{1}]" },
    { "ERROR937", "Definicija ulazno/izlaznog kvalifikatora nije valjana: [{0}]" },
    { "ERROR938", "Definicija maksimalne duljine nije valjana: [{0}]" },
    { "ERROR939", "Ne možete dodati parametar" },
    { "ERROR940", "Broj parametara vrijednosti paramList i Array nije usklađen" },
    { "ERROR941", "Vraćena je vrijednost preduga. Maksimalna duljina dopuštena za varijablu je {0}, a vraćena je duljina {1}" },


    { "INST_PGRS_SUBTITLE",
      "Preuzimaju se tražene biblioteke; pričekajte..." },
    { "INST_PGRS_TITLE", "WebUtil instalacija" },

    { "OK", "U redu" },
    { "OK_MNEMONIC", "O" },
    { "OPEN_TITLE", "Otvori datoteku" },
    { "SAVE_TITLE", "Spremi datoteku" },
    { "SELDIR_TITLE", "Odabir imenika" },

    { "ZZ", "ZZ" },

    { "HOST_VER", "Nije uspjela provjera valjanosti SSL/TLS naziva glavnog računala za {0}. Nastavlja se na zahtjev korisnika." },

  };

  /**
   * @return Returns the contents.
   */
  public Object[][] getContents ()
  {
    // This returns the same static array on every call rather than a fresh copy.
    // ListResourceBundle reads it when it first builds its lookup table, so the order of entries
    // does not matter for retrieval. If a key were listed twice, the entry that comes later in the
    // array would replace the earlier one in that table.
    return sMessageStrings;
  }
}
