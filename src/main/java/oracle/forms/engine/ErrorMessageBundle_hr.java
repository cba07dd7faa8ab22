/*
 * Supplies Croatian-language text for Forms client messages through the standard Java
 * ResourceBundle mechanism. ResourceBundle.getBundle selects this class for a Croatian locale by
 * its _hr suffix. It calls getContents and turns the returned key/value table into a lookup map
 * that later getString calls with an FRM code read from. Most values are java.text.MessageFormat
 * patterns whose {n} placeholders are filled by whoever formats them. Others are fixed labels or
 * sentence fragments that come back verbatim. The only state is one static table, and the shown
 * code never writes to it after class initialization.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be supplied; key lookup, key
 * enumeration and fallback to a parent bundle come from the superclass. A key that is absent from
 * this table is sought in the parent chain that getBundle attaches, if any. If no bundle in the
 * chain has it, getString throws MissingResourceException. Values such as "Izdavatelj: " or
 * "[Šalje: " keep their leading and trailing spaces and brackets exactly as written, so any code
 * that joins these fragments depends on them staying unchanged.
 */
public class ErrorMessageBundle_hr extends ListResourceBundle {
    /**
     * Each row is a two-element array, key first and value second, as ListResourceBundle expects.
     * A null key or value makes the superclass throw NullPointerException when it builds its map,
     * and a repeated key would let the later row replace the earlier one. Row order and gaps in
     * the code numbering have no effect on lookup. In the patterns, {1,number,#######} prints a
     * number with no grouping or decimals, so port 9001 shows as 9001. A doubled quote such as
     * ''{0}'' yields one literal quote on each side, so -foo becomes '-foo'.
     */
    private static final Object[][] sMessageStrings =
        {
         { "FRM-92000", "interna pogreška: ne može se pristupiti Java klasi" }
        , { "FRM-92020", "neispravan URL {0} poslan pregledniku s ciljem {1}.\nsve pojedinosti: {2}" }
        , { "FRM-92022", "ne može se pokrenuti URL {0} s ciljem {1}.\nsve pojedinosti: {2}" }
        , { "FRM-92030", "interna pogreška: nema unosa u registar za handleClassId={0}" }
        , { "FRM-92040", "interna pogreška: ne može se pronaći Java klasa" }

        , { "FRM-92050", "vrlo ozbiljna pogreška: onemogućena veza s poslužiteljem: {0}:{1,number,#######}" }
        , { "FRM-92052", "vrlo ozbiljna pogreška: onemogućena veza s poslužiteljem putem URL-a {0}" }
        , { "FRM-92054", "došlo je do pogreške pri zatvaranju sesije pojedinačne prijave s URL-om {0}" }
        , { "FRM-92055", "došlo je do pogreške pri čitanju kolačića tijekom zatvaranja sesije s jedinstvenom prijavom" }
        , { "FRM-92056", "došlo je do pogreške pri čitanju kolačića tijekom provjere stanja sesije s jedinstvenom prijavom" }
        , { "FRM-92060", "vrlo ozbiljna pogreška: onemogućena veza s poslužiteljem:\npogrešne specifikacije računala: {0}:{1,number,#######}" }
        , { "FRM-92062", "vrlo ozbiljna pogreška: onemogućena veza s poslužiteljem:\npogrešna specifikacija URL-a: {0}" }
        , { "FRM-92070", "interna pogreška: ne može se uspostaviti Java klasa" }
        , { "FRM-92080", "vrlo ozbiljna pogreška: ne može se izvršiti naredba: {0} {1}.\nsve pojedinosti: {2}" }
        , { "FRM-92089", "neočekivana vrlo ozbiljna pogreška pri pokretanju korisničkog sučelja appleta" }
        , { "FRM-92090", "neočekivana vrlo ozbiljna pogreška tijekom pokretanja u Java kodu na strani klijenta" }
        , { "FRM-92091", "neočekivana vrlo ozbiljna pogreška u Java kodu na strani klijenta" }
        , { "FRM-92095", "Ne može se dohvatiti lanac certifikata poslužitelja" }

        , { "FRM-92102", "Pojavila se pogreška u mreži ili na poslužitelju.\nKlijent Forms pokušao je uspostaviti vezu s poslužiteljem {0} puta bez uspjeha.\nMorate ponovno pokrenuti aplikaciju." }
        , { "FRM-92103", "Pojavila se pogreška u mreži ili na poslužitelju.\nMorate ponovno pokrenuti aplikaciju." }
        , { "FRM-92104", "Pojavila se pogreška u mreži ili na poslužitelju.\nZahtjev je poslan na pogrešan poslužitelj aplikacija (različit od onoga koji je stvorio sesiju).\nKlijent Forms pokušao je migrirati sesiju {0} puta bez uspjeha.\nMorate ponovno pokrenuti aplikaciju." }
        , { "FRM-92110", "Nove lozinke nisu usklađene. Moraju biti identične. Promjena lozinke nije uspjela." }
        , { "FRM-92120", "Vrlo ozbiljna pogreška: nedostaje datoteka registra {0}." }
        , { "FRM-92130", "Izvođenje alata JavaScript onemogućeno je za samostalnu aplikaciju Oracle Forms." }

        , { "FRM-92134", "JavaFX nije pronađen, podrška za audio onemogućena." }
        , { "FRM-92135", "Nije definirana izvorna datoteka za Play_Audio." }
        , { "FRM-92136", "U nazivu multimedijske datoteke {0} upotrijebljen nedopušten format URL-a." }
        , { "FRM-92137", "Protokol naveden za Play_Audio {0} nije podržan." }
        , { "FRM-92138", "Nepravilan URL upotrijebljen za Play_Audio {0}." }
        , { "FRM-92140", "Pogreška medija - {0} MEDIA_CORRUPTED" }
        , { "FRM-92141", "Pogreška medija - {0} MEDIA_INACCESSIBLE" }
        , { "FRM-92142", "Pogreška medija - {0} MEDIA_UNAVAILABLE" }
        , { "FRM-92143", "Pogreška medija - MEDIA_UNSPECIFIED" }
        , { "FRM-92144", "Pogreška medija - {0} MEDIA_UNSUPPORTED" }
        , { "FRM-92145", "Pogreška medija - OPERATION_UNSUPPORTED" }
        , { "FRM-92146", "Pogreška medija - PLAYBACK_ERROR" }
        , { "FRM-92147", "Pogreška medija - PLAYBACK_HALTED" }
        , { "FRM-92148", "Pogreška medija - {0} UNKNOWN" }
        , { "FRM-92150", "Vrlo ozbiljna pogreška: verzija web-klijenta previše je nova." }
        , { "FRM-92160", "Vrlo ozbiljna pogreška: verzija web-klijenta previše je stara." }
        , { "FRM-92170", "Izvođenje alata JavaScript onemogućeno je tijekom sesije Java web-pokretanja." }

        , { "FRM-92180", "Vrlo ozbiljna pogreška: JavaScript ne može dohvatiti URL poslužitelja.\nDo toga dolazi ako je parametar legacy_lifecycle=true, a JavaScript je onemogućen.\nAko je tako, trebate ponovno omogućiti JavaScript, ponovno pokrenuti preglednik i aplikaciju." }
        , { "FRM-92190", "JavaScript ne može ocijeniti izraz." }
        , { "FRM-92192", "Odredište {0} za JavaScript procjenu ne postoji." }
        , { "FRM-92193", "pogreška tijekom izvođenja alata JavaScript prilikom zatvaranja sesije pojedinačne prijave" }

        , { "FRM-92210", "vrijednost {0} za parametar appleta lookAndFeel nije valjana. Postavlja se na {1}." }
        , { "FRM-92211", "vrijednost {0} za parametar appleta colorScheme nije valjana. Obrasci će upotrebljavati zadani colorScheme za navedeni lookAndFeel." }
        , { "FRM-92212", "ne može se obraditi {0} potreban za prilagođenu shemu boja. Obrasci neće upotrebljavati prilagođenu shemu boja." }
        , { "FRM-92213", "parametar boje {0} nije definiran u {1}. Obrasci neće upotrebljavati prilagođenu shemu boja." }
        , { "FRM-92214", "pogrešna vrijednost za parametar boje {0}. Obrasci neće upotrebljavati prilagođenu shemu boja." }
        , { "FRM-92215", "pogrešna vrijednost za parametar boje {0}. Parametar će se zanemariti." }

        , { "FRM-92220", "pristup sistemskom međuspremniku onemogućen" }

        , { "FRM-92290", "Kod HTTP odgovora {0} primljen pri pokušaju preuzimanja arhivske datoteke" }
        , { "FRM-92291", "Otkrivena je nepodržana Java verzija. Obratite se administratoru sustava ili preuzmite podržanu Java verziju s: {0}" }
        , { "FRM-92292", "Traženi parametar fsalJavaVersion nije postavljen ili nije valjan." }
        , { "FRM-92293", "Otkrivena je nepodržana Java verzija. Obratite se administratoru sustava." }
        , { "FRM-92310", "Pogrešna lozinka, pokušajte ponovo" }
        , { "FRM-92311", "Prekoračeno je ograničenje ponovnih pokušaja" }
        , { "FRM-92312", "Lozinka ne može biti prazna" }
        , { "FRM-92313", "Promjene lozinke dopuštene su samo kod pokretanja u prozoru terminala" }
        , { "FRM-92314", "Ne mogu se učitati pojedinosti certifikata" }

        , { "FRM-92410", "Pokretanje postupka EndUserMonitoring nije uspjelo.\nProvjerite je li {0} (definiran parametrom appleta {1}) valjani URL." }
        , { "FRM-92411", "Postupak EndUserMonitoring nije uspio i bit će onemogućen." }
        , { "FRM-92412", "neuspješno slanje EndUserMonitoring podataka" }
        , { "FRM-92413", "Potrebno je ažuriranje, ali administrator je onemogućio automatsko ažuriranje." }

        , { "FRM-92420", "ne može se pronaći klasa listenera {0}" }
        , { "FRM-92421", "ne može se uspostaviti klasa listenera {0}" }
        , { "FRM-92422", "ne može se pokrenuti klasa listenera {0}" }

        , { "FRM-92430", "upozorenje: pogrešna vrijednost {0} zanemarena za parametar {1} - postavlja se na {2}" }
        , { "FRM-92431", "upozorenje: vrijednost parametra heartbeat ili maxeventwait manja je od 250 ms" }

        , { "FRM-92440", "Niz {0} je prekinut dok se čekala poruka s poslužitelja." }
        , { "FRM-92450", "Niz {0} je prekinut dok se čekalo prikazivanje dijaloškog okvira." }
        , { "FRM-92460", "Niz {0} je prekinut dok se čekalo na zatvaranje niti za dohvaćanje podataka popisa vrijednosti." }
        , { "FRM-92470", "ne može se učitati slika {0} za stavku slike" }
        , { "FRM-92471", "ne može se učitati slika {0} za stavku gumba s ikonom" }
        , { "FRM-92472", "ne može se učitati slika {0} za element potvrdnog okvira" }
        , { "FRM-92473", "ne može se učitati slika {0} za element izbornog gumba" }
        , { "FRM-92474", "ne može se učitati slika {0} za upozorenje" }

        , { "FRM-92480", "Svojstvo {0}: navedena vrijednost uzrokovala je {1}." }
        , { "FRM-92491", "Ne može se dohvatiti arhivska datoteka s poslužitelja." }
        , { "FRM-92492", "Pogrešna definicija appleta sadrži <html> ili <jnlp> ili je primljena s poslužitelja bez konfiguracijskih parametara. Njezin sadržaj prikazan je u nastavku, za dijagnostičke svrhe:" }
        , { "FRM-92493", "Ne može se otvoriti URL, java.awt. Ova platforma ne podržava radne površine." }
        , { "FRM-92494", "Upozorenje: Vrijednost isteka vremena nije valjana. Nastavlja se sa zadanom vrijednosti isteka vremena od {0} ms." }
        , { "FRM-92495", "Upozorenje: Zanemaruje se neodgovarajući arhivski URL {0}." }
        , { "FRM-92496", "greška tijekom generiranja kontrolnog zbroja datoteke samostalnog izvršnog programa za Oracle Forms" }
        , { "FRM-92497", "Poslužitelj je vratio HTTP kod odgovora {0}" }
        , { "FRM-92498", "Upozorenje: Vrijednost showDetails nije valjana. Nastavak sa zadanom vrijednosti 0." }
        , { "FRM-92499", "Upozorenje: Zanemarivanje neprepoznatog parametra naredbenog retka ''{0}''." }
        , { "FRM-92501", "Nema aktivnih WebSocket sesija" }
        , { "FRM-92502", "Instanca WebSocket poslužitelja već je pokrenuta" }
        , { "FRM-92503", "Broj ulaza {0} je u upotrebi. Isprobajte drugi broj ulaza." }
        , { "FRM-92504", "WebSocket sesija već postoji" }
        , { "FRM-92505", "Ne može se pokrenuti sesija klijenta WebSocket" }
        , { "FRM-92506", "Navedeni broj ulaza {0} nije valjan. Upotrijebit će se zadani broj ulaza {1}" }
        , { "FRM-92507", "WebSocket poslužitelj nije pokrenut." }
        , { "FRM-92508", "Ne može se preuzeti nova datoteka samostalnog izvršnog programa za Oracle Forms." }
        , { "FRM-92509", "Ne može se pokrenuti proces samostalnog izvršnog programa za Oracle Forms." }
        , { "FRM-92510", "Ne može se umetnuti inicijalni tekst." }
        , { "FRM-92511", "Neočekivana pogreška: {0}" }
        , { "FRM-92512", "Ne može se učitati TrustStore" }
        , { "FRM-92513", "Pristup odbijen " }
        , { "FRM-92514", "Direktorij cache memorije {0} nije pronađen ili nije dostupan" }
        , { "FRM-92518", "Upozorenje: Zanemarivanje parametra naredbenog retka ''-useNewNetApi true'': nije podržano u JDK 8." }
        , { "FRM-92519", "Upozorenje: Zanemarivanje parametra naredbenog retka ''-useHttp2 true'': nije podržano u JDK 8." }
        , { "FRM-92522", "prisilna upotreba nativne implementacije HTTP-a" }
        , { "FRM-92523", "prisilna upotreba implementacije Forms HTTP(S)-a" }
        , { "FRM-92530", "pogreška pri zatvaranju priključka: {0}" }
        , { "FRM-92540", "ponovno alociranje izlaznog međuspremnika za nativnu implementaciju HTTP-a" }
        , { "FRM-92550", "negativna duljina sadržaja u odgovoru na GET za URL {0}" }
        , { "FRM-92551", "negativan odgovor ({0}) na čitanje u ime GET-a za URL {1}" }
        , { "FRM-92572", "Povezivanje s Forms HTTP-om nije uspjelo - odustat će se nakon {0} pokušaja." }
        , { "FRM-92574", "Čitanje Forms HTTP-a nije uspjelo: {0}" }
        , { "FRM-92575", "Nije uspjela provjera valjanosti SSL/TLS naziva glavnog računala za {0}. Nastavlja se na zahtjev korisnika." }
        , { "FRM-92576", "SSL/TLS provjera naziva glavnog računala onemogućena je na zahtjev korisnika." }
        , { "FRM-92700", "Upozorenje: Unošenjem % za prikaz svih vrijednosti značajno produljuje pretraživanje. Ako unesete kriterij, kojim će se smanjiti popis, ubrzat ćete pretragu." }
        , { "FRM-92710", "Otkriven je nepoznati SSL/TLS certifikat" }
        , { "FRM-92711", "Uvesti nove certifikate i pokrenuti?" }
        , { "FRM-92712", "Izdavatelj: " }
        , { "FRM-92713", "U redu" }
        , { "FRM-92714", "Poništi" }
        , { "FRM-92715", "Prihvati" }
        , { "FRM-92716", "Lokacija: " }
        , { "FRM-92717", "Lozinka: " }
        , { "FRM-92718", "TrustStore lozinka" }
        , { "FRM-92719", "Iznimka" }
        , { "FRM-92720", "Još informacija" }
        , { "FRM-92721", "[Šalje: " }
        , { "FRM-92722", " Prima: " }
        , { "FRM-92723", "Verzija" }
        , { "FRM-92724", "Serijski broj" }
        , { "FRM-92725", "Algoritam za potpis" }
        , { "FRM-92726", "Izdavatelj" }
        , { "FRM-92727", "Valjanost" }
        , { "FRM-92728", "Predmet" }
        , { "FRM-92729", "Potpis" }
        , { "FRM-92730", "MD5 otisak prsta" }
        , { "FRM-92731", "SHA1 otisak prsta" }
        , { "FRM-92732", "Polje" }
        , { "FRM-92733", "Vrijednost" }
        , { "FRM-92734", "Pojedinosti - certifikat" }
        , { "FRM-92735", "Zatvori" }
        , { "FRM-92736", "UNKNOWN" }
        , { "FRM-92737", "Pritisnite za prikaz pojedinosti certifikata" }
        , { "FRM-92738", "Želite li nastaviti?" }
        , { "FRM-92739", "Nije uspjela provjera valjanosti naziva glavnog računala. Certifikat nije valjan i ne može se upotrijebiti za provjeru identiteta na ovoj web stranici." }
        , { "FRM-92740", "Veza s ovom web stranicom nije pouzdana." }
        , { "FRM-92741", "Sigurnosno upozorenje" }
        , { "FRM-92742", "Obavezno je ažuriranje samostalnog programa za pokretanje aplikacije Oracle Forms" }
        , { "FRM-92743", "Samostalni program za pokretanje aplikacije Oracle Forms nije kompatibilan s poslužiteljem." }
        , { "FRM-92744", "Za nastavak preuzmi traženo ažuriranje." }
        , { "FRM-92745", "Preuzimanje ažuriranje i ponovno pokretanje može potrajati." }
        , { "FRM-92746", "Želite li nastaviti?" }
        , { "FRM-92802", "Ponovno povezivanje (pokušaj {0} od {1})..." }
        , { "FRM-92804", "Premještanje sesije (pokušaj {0} od {1})..." }
        , { "FRM-92810", "ID sesije za Forms: {0}" }
        , { "FRM-92812", "Inačica aplet obrazaca je {0}" }
        , { "FRM-92816", "Način povezivanja je {0}." }

        , { "FRM-92818", "Proxy poslužitelj je {0}, a proxy ulaz {1}." }
        , { "FRM-92820", "Za vezu se upotrebljava nativna HTTP implementacija." }
        , { "FRM-92850", "Ažuriranje pokrenuto." }
        , { "FRM-92851", "Pokreće se proces samostalnog izvršnog programa za Oracle Forms." }
        , { "FRM-92852", "Pokreće se proces ažuriranja samostalnog izvršnog programa za Oracle Forms." }
        , { "FRM-92853", "Nastavak na preuzimanje nove datoteke samostalnog izvršnog programa za Oracle Forms." }

        , { "FRM-92854", "Preuzimanje novog JAR-a na {0}" }
        , { "FRM-92860", "Otkrivena Java verzija: {0}" }
        , { "FRM-92861", "Pokreće se sigurna veza s {0}" }
        , { "FRM-92862", "Otvara se sigurna veza s {0}:{1}" }
        , { "FRM-92863", "Pokreće se SSL handshake..." }
        , { "FRM-92864", "SSL handshake uspješno dovršen" }
        , { "FRM-92865", "Dodani certifikati u TrustStore uz pomoć drugog naziva {0}" }
        , { "FRM-92866", "Upotrebljava se TrustStore: {0}" }
        , { "FRM-92867", "Poslužitelj je poslao certifikate: {0}" }
        , { "FRM-92868", "Lozinka se uspješno promijenila za TrustStore {0}" }
        , { "FRM-92869", "Stvara se novi TrustStore kao {0}" }
        , { "FRM-92870", "Povezivanje s Forms HTTP-om uspjelo je nakon {0} neuspješnih pokušaja." }
        , { "FRM-92871", "Unesite staru lozinku za TrustStore: " }
        , { "FRM-92872", "Unesite novu lozinku za TrustStore: " }
        , { "FRM-92873", "Ponovo unesite novu lozinku za TrustStore: " }
        , { "FRM-92874", "Glavno računalo: {0}" }
        , { "FRM-92875", "Ulaz: {0}" }
        , { "FRM-92876", "Upotrebljava se zadani TrustStore" }
        , { "FRM-92877", "Traženi protokol: FSAL" }
        , { "FRM-92878", "Traženi protokol: FSALS" }
        , { "FRM-92880", "WebSocket poslužitelj započeo je s radom u {0}:{1}" }
        , { "FRM-92881", "WebSocket poslužitelj stao je s radom." }
        , { "FRM-92883", "WebSocket klijent povezuje se na {0}:{1}." }
        , { "FRM-92884", "WebSocket sesija uspješno je zatvorena." }
        , { "FRM-92885", "ID sesije Forms WebSocket: {0}" }
        , { "FRM-92886", "Pokrenuta je komponenta Forms WebSocketJSI." }
        , { "FRM-92887", "Vrijeme sesije Forms WebSocketJSI isteklo je u {0}" }
        , { "FRM-92888", "Vrijeme poslužitelja Forms WebSocketJSI isteklo je u {0}" }
        , { "FRM-92889", "Cache memorija {0} očišćena" }
        , {"FRM-92890", "\nUpotreba: java -jar {0}.jar -url <Forms url> -t <istek vremena u ms> -showConfig <boolean> -showDetails <integer> -changeFSALStorePass <boolean> -autoImportCert <boolean> -cert_truststore <string> -clearcache <boolean>\n\n    -url je obavezan parametar i preuzima potpuno kvalificirani URL za Forms. U scenariju u kojem se upotrebljava -changeFSALStorePass, -url nije obavezan.\n    -t je opcionalan parametar i preuzima vrijednost isteka veze u ms. Zadana vrijednost isteka vremena iznosi 60000 ms.\n    -showConfig je opcionalan parametar (zadana postavka: false) koji određuje treba li konfiguracijske parametre primljene s poslužitelja prikazivati na konzoli.\n    -showDetails je opcionalan parametar (zadana postavka: 0) za omogućavanje dodatnih informacija o ispravljanju grešaka. 0 ne prikazuje dodatne informacije, 1 prikazuje pojedinosti o tome odakle se resursi učitavaju, 2 prikazuje pojedinosti o SSL/TLS povezanim informacijama kada informacije o certifikatu nisu u FSAL TrustStore, 99 prikazuje sve pojedinosti, ostale vrijednosti su rezervirane za buduću upotrebu.\n    -changeFSALStorePass je opcionalan parametar (zadana postavka: false) koji se upotrebljava za promjenu lozinke za FSAL prilagođeni TrustStore. Ova se opcija primjenjuje samo kada se upotrebljava zajedno s -cert_truststore obrascima (ili poništi postavljeno).\n    -autoImportCert je opcionalan parametar (zadana postavka: false). Ako se postavi na true, SSL/TLS certifikati neprimjetno će se uvesti. Ova se opcija samo primjenjuje kada se upotrebljava zajedno s -cert_truststore obrascima (ili poništi postavljeno).\n    -cert_truststore opcionalan je parametar (zadana je vrijednost obrasci). Ako se postavi na java, zadani Java TrustStore upotrijebit će se za dohvaćanje obaveznih SSL/TLS certifikata.  \n    -bypassHostnameVerification opcionalan je parametar (zadano je false). Ako se postavi na true, neuspjele provjere valjanosti pri provjeri SSL/TLS certifikata zanemarit će se, što će omogućiti aplikaciji pokretanje iako se veza ne može provjeriti. To je način rada kojem je svojstvena nesigurnost, pa se izričito ne preporučuje.\n    -clearcache je opcionalni parametar (zadano je false). Ta se opcija upotrebljava za navođenje treba li očistiti sve FSAL direktorije cache memorije. -url argument zanemarit će se ako se upotrijebi uz -clearcache true.  \n\nNpr: java -jar {0}.jar -url \"http://www.example.com:9001/forms/frmservlet?form=example&config=standaloneapp\" -t 10000 -showConfig true -showDetails 1 -autoImportCert true" }
        , { "FRM-92891", "Provjera arhivskih datoteka u direktoriju cache memorije {0}" }
        , { "FRM-92892", "Oracle Forms - samostalni program za pokretanje aplikacije, verzija {0}" }
        , { "FRM-92893", "Copyright(c) 2014, 2024, Oracle i/ili njegove podružnice." }
        , { "FRM-92894", "Konfiguracijski parametri s poslužitelja:" }
        , { "FRM-92895", "Preuzimanje arhivskih datoteka u direktorij cache memorije {0}" }
        , { "FRM-92896", "Upotreba arhivske datoteke iz cache memorije {0}, iz poddirektorija cache memorije {1}" }
        , { "FRM-92897", "Preuzimanje arhivske datoteke {0} u poddirektorij cache memorije {1}" }
        , { "FRM-92898", "S poslužitelja nije primljena definicija appleta" }
        , { "FRM-92899", "Učitavanje slike: {0}" }
        , { "FRM-99999", "Došlo je do pogreške {0}. Informacije o ovoj pogrešci potražite u datoteci s bilješkama o izdanju (relnotes)." }
        };


    /**
     * ListResourceBundle calls this lazily, on the first lookup or key enumeration, and keeps the
     * map it builds from the result. The table is therefore read once per bundle instance, and
     * later edits to the array would not reach lookups already served from that map. Because
     * getBundle also caches bundle instances, the first load normally fixes the text for the life
     * of the cache. A placeholder that appears more than once, such as {0} in the FRM-92890 usage
     * text, is filled from the same single argument each time.
     */
    @Override
    protected Object[][] getContents() {
        // Returns the single static array rather than a copy, so every instance of this bundle is
        // backed by the same rows. getString casts the value to String, which holds for every row
        // here. Placeholders stay unfilled until a formatter is applied: FRM-92802 with arguments
        // 3 and 5 becomes "Ponovno povezivanje (pokušaj 3 od 5)...". A plain {0} given an Integer
        // uses the formatter locale's grouping. In a locale that groups with a dot, 60000 in
        // FRM-92494 prints as 60.000, unlike the fixed ####### pattern.
        return sMessageStrings;
    }

}
