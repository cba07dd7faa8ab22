/*
 * Supplies Romanian text for client error, warning, prompt and log messages as a list resource
 * bundle keyed by FRM message codes. One static two-column table holds every code/text pair, and
 * the single overridden accessor hands that table to ListResourceBundle. ListResourceBundle turns
 * the table into a lookup map the first time a key is requested. Texts that contain brace
 * placeholders are patterns meant for java.text.MessageFormat, so callers substitute arguments
 * after fetching a string by its code.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * The _ro suffix on the class name is what lets ResourceBundle.getBundle pick this class for the
 * Romanian language when asked for the base name without the suffix. A key not present here is
 * looked up in the parent bundle that getBundle links in, when such a parent exists. The class
 * holds no instance state, so every instance serves the same shared table.
 */
public class ErrorMessageBundle_ro extends ListResourceBundle {
    private static final Object[][] sMessageStrings = new Object[][] {
            { "FRM-92000", "eroare intern\u0103: nu se poate accesa clasa Java" },
            { "FRM-92020",
                    "a fost trimis un URL nevalid {0} browserului cu destina\u0163ia {1}.\ndetalii complete: {2}" },
            { "FRM-92022", "nu se poate lansa URL-ul {0} cu destina\u0163ia {1}.\nDetalii complete: {2}" },
            { "FRM-92030", "eroare intern\u0103: nicio intrare din registru pentru handleClassId={0}" },
            { "FRM-92040", "eroare intern\u0103: nu se poate g\u0103si clasa Java" },
            { "FRM-92050", "eroare fatal\u0103: nu se poate stabili conexiunea la server: {0}:{1,number,#######}" },
            { "FRM-92052", "eroare fatal\u0103: nu se poate stabili conexiunea la server, la URL-ul {0}" },
            { "FRM-92054", "eroare la \u00eentreruperea sesiunii de conectare unic\u0103 SSO cu URL-ul {0}" },
            { "FRM-92055", "eroare la citirea cookie-urilor la \u00eentreruperea sesiunii de conectare unic\u0103 SSO" },
            { "FRM-92056",
                    "eroare la citirea cookie-urilor la verificarea duratei de via\u0163\u0103 a sesiunii de conectare unic\u0103 SSO" },
            { "FRM-92060",
                    "eroare fatal\u0103: nu se poate stabili conexiunea la server:\nspecificarea ma\u015fini"
                            + "i este eronat\u0103: {0}:{1,number,#######}" },
            { "FRM-92062",
                    "eroare fatal\u0103: nu se poate stabili conexiunea la server:\nspecificarea URL-ului este eronat\u0103: {0}" },
            { "FRM-92070", "eroare intern\u0103: nu se poate instan\u0163ia clasa Java" },
            { "FRM-92080", "eroare fatal\u0103: nu se poate executa comanda: {0} {1}.\ndetalii complete: {2}" },
            { "FRM-92089", "eroare fatal\u0103 nea\u015fteptat\u0103 la ini\u0163ializarea interfe\u0163ei appletului" },
            { "FRM-92090", "eroare fatal\u0103 nea\u015fteptat\u0103 \u00een codul Java la client \u00een timpul pornirii" },
            { "FRM-92091", "eroare fatal\u0103 nea\u015fteptat\u0103 \u00een codul Java la client" },
            { "FRM-92095", "Nu se poate ob\u0163ine lan\u0163ul de certificate pentru server" },
            {
                    "FRM-92102",
                    "A survenit o eroare de re\u0163ea sau un e\u015fec al serverului.\nClientul Forms a \u00eencercat s\u0103 restabileasc\u0103 conexiunea la server de {0} ori f\u0103r\u0103 succes.\nVa trebui "
                            + "s\u0103 reporni\u0163i aplica\u0163ia." },
            { "FRM-92103",
                    "A survenit o eroare de re\u0163ea sau un e\u015fec al serverului.\nVa trebui s\u0103 reporni\u0163i aplica\u0163ia." },
            {
                    "FRM-92104",
                    "A survenit o eroare de re\u0163ea sau un e\u015fec al serverului.\nSolicitarea a fost trimis\u0103 la un server de aplica"
                            + "\u0163ii gre\u015fit (nu la cel care a creat sesiunea).\nClientul Forms a \u00eencercat s\u0103 migreze sesiunea de {0} ori f\u0103r\u0103 succes.\nVa trebui s\u0103 reporni\u0163i aplica\u0163ia." },
            { "FRM-92110",
                    "Parolele noi nu corespund. Acestea trebuie s\u0103 fie identice. Schimbarea parolei a e\u015fuat." },
            { "FRM-92120", "Eroare fatal\u0103: fi\u015fierul de regi\u015ftri {0} lipse\u015fte." },
            { "FRM-92130",
                    "Execu\u0163ia JavaScript este dezactivat\u0103 \u00eentr-o aplica\u0163ie independent\u0103 Oracle Forms." },
            { "FRM-92134", "JavaFX nu a fost g\u0103sit; suportul audio a fost dezactivat." },
            { "FRM-92135", "Nu a fost specificat niciun fi\u015fier surs\u0103 pt. Play_Audio." },
            { "FRM-92136", "Format ilegal pt. URL, utilizat \u00een numele fi\u015fierului media {0}." },
            { "FRM-92137", "Protocol neacceptat, specificat pt. Play_Audio {0}." },
            { "FRM-92138", "URL format gre\u015fit, utilizat \u00een Play_Audio {0}." },
            { "FRM-92140", "Eroare media - {0} MEDIA_CORRUPTED" },
            { "FRM-92141", "Eroare media - {0} MEDIA_INACCESSIBLE" },
            { "FRM-92142", "Eroare media - {0} MEDIA_UNAVAILABLE" },
            { "FRM-92143", "Eroare media - MEDIA_UNSPECIFIED" },
            { "FRM-92144", "Eroare media - {0} MEDIA_UNSUPPORTED" },
            { "FRM-92145", "Eroare media - OPERATION_UNSUPPORTED" },
            { "FRM-92146", "Eroare media - PLAYBACK_ERROR" },
            { "FRM-92147", "Eroare media - PLAYBACK_HALTED" },
            { "FRM-92148", "Eroare media - {0} UNKNOWN" },
            { "FRM-92150", "Eroare fatal\u0103: versiunea clientului Web este prea nou\u0103." },
            { "FRM-92160", "Eroare fatal\u0103: versiunea clientului Web este prea veche." },
            { "FRM-92170",
                    "Execu\u0163ia JavaScript este dezactivat\u0103 \u00een cursul sesiunii Java Web Start." },
            { "FRM-92180",
                    "Eroare fatal\u0103: JavaScript nu poate ob\u0163ine URL-ul serverului.\nAceast\u0103 eroare poate surveni dac\u0103 legacy_lifecycle=true, iar JavaScript a fost dezactivat.\n"
                            + "\u00cen acest caz, va trebui s\u0103 reactiva\u0163i JavaScript, s\u0103 reporni\u0163i browserul \u015fi s\u0103 reporni\u0163i aplica\u0163ia." },
            { "FRM-92190", "JavaScript nu poate evalua expresia." },
            { "FRM-92192", "Destina\u0163ia {0} pentru evaluarea JavaScript nu exist\u0103." },
            { "FRM-92193", "eroare la executarea JavaScript la \u00eentreruperea sesiunii de conectare unic\u0103 SSO" },
            { "FRM-92210",
                    "valoare nevalid\u0103 {0} pentru parametrul de applet lookAndFeel. S-a utilizat {1} ca valoare prestabilit\u0103." },
            { "FRM-92211",
                    "valoare nevalid\u0103 {0} pentru parametrul de applet colorScheme. Forms va utiliza valoarea prestabilit\u0103 colorScheme pentru parametrul lookAndFeel specificat." },
            { "FRM-92212",
                    "nu s-a putut procesa {0}, necesar pt. schema de culori personalizat\u0103. Forms nu va utiliza schema de culori personalizat\u0103." },
            { "FRM-92213",
                    "parametrul de culoare {0} nu a fost definit \u00een {1}. Forms nu va utiliza schema de culori personalizat\u0103." },
            { "FRM-92214",
                    "valoare nevalid\u0103 pt. parametrul de culoare {0}. Forms nu va utiliza schema de culori personalizat\u0103." },
            { "FRM-92215", "valoare nevalid\u0103 pentru parametrul de culoare {0}. Parametrul va fi ignorat." },
            { "FRM-92220", "accesul la clipboardul sistemului este interzis" },
            { "FRM-92290", "A fost primit codul de r\u0103spuns HTTP {0} la \u00eencercarea de desc\u0103rcare a fi\u015fierului arhiv\u0103" },
            {
                    "FRM-92291",
                    "A fost detectat\u0103 o versiune Java neacceptat\u0103. Contacta\u0163i administratorul de sistem sau desc\u0103rca\u0163i" +
                            " o versiune Java acceptat\u0103 de la: {0}" },
            { "FRM-92292", "Parametrul fsalJavaVersion obligatoriu nu este setat sau este nevalid."},
            { "FRM-92293", "A fost detectat\u0103 o versiune Java neacceptat\u0103. Contacta\u0163i administratorul de sistem."},
            { "FRM-92310", "Parol\u0103 gre\u015fit\u0103, \u00eencerca\u0163i din nou" },
            { "FRM-92311", "Parol\u0103 gre\u015fit\u0103, limit\u0103 de re\u00eencerc\u0103ri dep\u0103\u015fit\u0103" },
            { "FRM-92312", "Parola nu poate r\u0103m\u00e2ne necompletat\u0103" },
            { "FRM-92313", "Modific\u0103rile parolei sunt permise numai la rularea \u00eentr-o fereastr\u0103 de terminal" },
            { "FRM-92314", "Nu se pot \u00eenc\u0103rca detaliile certificatului" },
            {
                    "FRM-92410",
                    "Ini\u0163ializarea EndUserMonitoring a e\u015fuat.\nVerifica\u0163i dac\u0103 {0} (specificat de parametrul de applet {1}) este un URL valid." },
            { "FRM-92411", "EndUserMonitoring a e\u015fuat \u015fi va fi dezactivat\u0103." },
            { "FRM-92412", "e\u015fec la trimiterea datelor EndUserMonitoring" },
            { "FRM-92413",
                    "Este necesar\u0103 actualizarea, dar actualiz\u0103rile automate au fost dezactivate de administrator." },
            { "FRM-92420", "nu s-a putut g\u0103si clasa de listenere {0}" },
            { "FRM-92421", "nu s-a putut instan\u0163ia clasa de listenere {0}" },
            { "FRM-92422", "nu s-a putut ini\u0163ializa clasa de listenere {0}" },
            {
                    "FRM-92430",
                    "avertisment: valoarea nevalid\u0103 {0} a fost ignorat\u0103 pentru parametrul {1} - s-a utilizat {2} ca valoare prestabilit"
                            + "\u0103" },
            { "FRM-92431", "avertisment: valoarea parametrului heartbeat sau maxeventwait este mai mic\u0103 de 250 ms" },
            { "FRM-92440", "Firul {0} a fost \u00eentrerupt la a\u015fteptarea unui mesaj de la server." },
            { "FRM-92450", "Firul {0} a fost \u00eentrerupt la a\u015fteptarea apari\u0163iei unui dialog." },
            { "FRM-92460", "Firul {0} a fost \u00eentrerupt la a\u015fteptarea termin\u0103rii firului de preluare a datelor LV." },
            { "FRM-92470", "nu se poate \u00eenc\u0103rca imaginea {0} pentru elementul imagine" },
            { "FRM-92471", "nu se poate \u00eenc\u0103rca imaginea {0} pentru butonul cu imagine" },
            { "FRM-92472",
                    "nu se poate \u00eenc\u0103rca imaginea {0} pentru elementul de tip caset\u0103 de validare" },
            { "FRM-92473", "nu se poate \u00eenc\u0103rca imaginea {0} pentru elementul de tip buton radio" },
            { "FRM-92474", "nu se poate \u00eenc\u0103rca imaginea {0} pentru alert\u0103" },
            { "FRM-92480", "Proprietatea {0}: valoarea specificat\u0103 a condus la {1}." },
            { "FRM-92491", "Nu s-a putut prelua fi\u015fierul arhiv\u0103 de pe server." },
            {
                    "FRM-92492",
                    "A fost primit\u0103 de pe server o defini\u0163ie de applet eronat\u0103, care con\u0163ine <html> sau <jnlp>, sau f\u0103r\u0103 niciun "
                            + "parametru de configurare. Con\u0163inutul este afi\u015fat mai jos, \u00een scopul diagnostic\u0103rii:" },
            { "FRM-92493",
                    "Nu s-a putut deschide URL-ul; java.awt.Desktop nu este acceptat pe aceast\u0103 platform\u0103." },
            { "FRM-92494", "Avertisment: Valoare de expirare nevalid\u0103. Se continu\u0103 cu valoarea de expirare prestabilit\u0103, de {0} milisecunde." },
            { "FRM-92495", "Avertisment: Se ignor\u0103 URL-ul nevalid al arhivei, {0}." },
            { "FRM-92496", "eroare la generarea sumei de control pt. fi\u015fierul de"
                    + " lansare al aplica\u0163iei individuale Oracle Forms" },
            { "FRM-92497", "Serverul a returnat codul de r\u0103spuns HTTP {0}" },
            { "FRM-92498", "Avertisment: Valoarea pentru showDetails este nevalid\u0103. Se continu\u0103 cu valoarea prestabilit\u0103 0." },
            { "FRM-92499", "Avertisment: Se ignor\u0103 parametrul nerecunoscut ''{0}'' din linia de comand\u0103." },
            { "FRM-92501", "Nu exist\u0103 nicio sesiune WebSocket activ\u0103" },
            { "FRM-92502", "Ruleaz\u0103 deja o instan\u0163\u0103 a serverului WebSocket" },
            { "FRM-92503", "Num\u0103rul de port {0} este utilizat. \u00cencerca\u0163i alt num\u0103r de port." },
            { "FRM-92504", "Exist\u0103 deja o sesiune WebSocket" },
            { "FRM-92505", "Nu a putut fi ini\u0163ializat o sesiune client WebSocket" },
            { "FRM-92506", "Num\u0103rul de port specificat, {0}, este nevalid. Se utilizeaz\u0103 num\u0103rul de port prestabilit, {1}" },
            { "FRM-92507", "Serverul WebSocket nu ruleaz\u0103." },
            { "FRM-92508", "Nu s-a putut desc\u0103rca noul fi\u015fier Oracle Forms Standalone Launcher." },
            { "FRM-92509", "Nu s-a putut porni procesul Oracle Forms Standalone Launcher." },
            { "FRM-92510", "Nu s-a putut insera textul ini\u0163ial." },
            { "FRM-92511", "Eroare nea\u015fteptat\u0103: {0}" },
            { "FRM-92512", "Nu se poate \u00eenc\u0103rca baza de date de chei sigure" },
            { "FRM-92513", "Acces interzis " },
            { "FRM-92514",  "Directorul {0} din cache nu a fost g\u0103sit sau nu poate fi accesat" },
            { "FRM-92518", "Avertisment: Se ignor\u0103 parametrul ''-useNewNetApi true'' din linia de comand\u0103; nu este acceptat \u00een JDK 8." },
            { "FRM-92519", "Avertisment: Se ignor\u0103 parametrul ''-useHttp2 true'' din linia de comand\u0103; nu este acceptat \u00een JDK 8." },
            { "FRM-92522", "se for\u0163eaz\u0103 utilizarea implement\u0103rii HTTP native" },
            { "FRM-92523", "se for\u0163eaz\u0103 utilizarea implement\u0103rii Forms HTTP(S)" },
            { "FRM-92530", "eroare la \u00eenchiderea socketului: {0}" },
            { "FRM-92540", "se realoc\u0103 bufferul de ie\u015fire pentru implementarea HTTP nativ\u0103" },
            { "FRM-92550", "lungime negativ\u0103 a con\u0163inutului \u00eentr-un r\u0103spuns la ac\u0163iunea GET pentru URL-ul {0}" },
            { "FRM-92551", "s-a primit un r\u0103spuns negativ {0} la o citire din partea unei ac\u0163iuni GET pentru URL-ul {1}" },
            { "FRM-92572", "Conexiunea Forms HTTP a e\u015fuat - se renun\u0163\u0103 dup\u0103 {0} \u00eencerc\u0103ri." },
            { "FRM-92574", "Citirea Forms HTTP a e\u015fuat: {0}" },
            { "FRM-92575", "E\u015fec la verificarea numelui de gazd\u0103 SSL/TLS pentru {0}. Se continu\u0103, la solicitarea utilizatorului." },
            { "FRM-92576", "Verificarea numelui de gazd\u0103 SSL/TLS a fost dezactivat\u0103 la cererea utilizatorului." },
            {
                    "FRM-92700",
                    "Aten\u0163ie: Dac\u0103 introduce\u0163i % pentru a vedea toate valorile, opera\u0163ia poate dura foarte mult. Introduc\u00e2nd cri"
                            + "terii de reducere, timpul de execu\u0163ie scade semnificativ." },
            { "FRM-92710", "A fost detectat un certificat SSL/TLS necunoscut" },
            { "FRM-92711", "Importa\u0163i noile certificate \u015fi rula\u0163i?" },
            { "FRM-92712", "Publisher: " },
            { "FRM-92713", "OK" },
            { "FRM-92714", "Anulare" },
            { "FRM-92715", "Acceptare" },
            { "FRM-92716", "Loca\u0163ie: " },
            { "FRM-92717", "Parol\u0103: " },
            { "FRM-92718", "Parol\u0103 baz\u0103 de date de chei sigure" },
            { "FRM-92719", "Excep\u0163ie" },
            { "FRM-92720", "Mai multe informa\u0163ii" },
            { "FRM-92721", "[De la: " },
            { "FRM-92722", " La: " },
            { "FRM-92723", "Versiune" },
            { "FRM-92724", "Nr. de serie" },
            { "FRM-92725", "Algoritm semn\u0103tur\u0103" },
            { "FRM-92726", "Emitent" },
            { "FRM-92727", "Valabilitate" },
            { "FRM-92728", "Subiect" },
            { "FRM-92729", "Semn\u0103tur\u0103" },
            { "FRM-92730", "Amprent\u0103 MD5" },
            { "FRM-92731", "Amprent\u0103 SHA1" },
            { "FRM-92732", "C\u00e2mp" },
            { "FRM-92733", "Valoare" },
            { "FRM-92734", "Detalii - Certificat" },
            { "FRM-92735", "\u00cenchidere" },
            { "FRM-92736", "UNKNOWN" },
            { "FRM-92737", "Face\u0163i clic pentru a vedea detaliile certificatului" },
            { "FRM-92738", "Continua\u0163i?" },
            { "FRM-92739",
                    "E\u015fec la verificarea numelui gazdei. Certificatul nu este valid \u015fi nu poate fi utilizat pt. a verifica identitatea acestui site web." },
            { "FRM-92740",
                    "Conexiunea la acest site web nu este de \u00eencredere." },
            { "FRM-92741", "Avertisment de securitate" },
            { "FRM-92742", "Este necesar\u0103 actualizarea Forms Standalone Launcher" },
            { "FRM-92743", "Forms Standalone Launcher nu este compatibil cu serverul." },
            { "FRM-92744", "Pentru a continua, desc\u0103rca\u0163i actualizarea obligatorie." },
            { "FRM-92745", "Desc\u0103rcarea actualiz\u0103rii \u015fi repornirea ar putea dura o vreme." },
            { "FRM-92746", "Continua\u0163i?" },
            { "FRM-92802", "Se efectueaz\u0103 reconectarea (\u00eencercarea {0} din {1})..." },
            { "FRM-92804", "Se migreaz\u0103 sesiunea (\u00eencercarea {0} din {1})..." },
            { "FRM-92810", "ID-ul sesiunii Forms este {0}" },
            { "FRM-92812", "Versiunea applet-ului Forms este {0}" },
            { "FRM-92816", "Modul de conectare este {0}." },
            { "FRM-92818", "Gazda proxy este {0}, iar portul proxy este {1}." },
            { "FRM-92820", "Implementarea HTTP nativ\u0103 este utilizat\u0103 pentru conexiune." },
            { "FRM-92850", "S-a \u00eenceput actualizarea." },
            { "FRM-92851", "Se porne\u015fte procesul Oracle Forms Standalone Launcher." },
            { "FRM-92852", "Se porne\u015fte procesul de actualizare Oracle Forms Standalone Launcher." },
            { "FRM-92853", "Se \u00eencepe desc\u0103rcarea noului fi\u015fier Oracle Forms Standalone Launcher." },
            { "FRM-92854", "Se descarc\u0103 noul fi\u015fier JAR \u00een {0}" },
            { "FRM-92860", "Versiune Java detectat\u0103: {0}" },
            { "FRM-92861", "Se ini\u0163iaz\u0103 conexiunea securizat\u0103 la {0}" },
            { "FRM-92862", "Se deschide conexiunea la {0}:{1}" },
            { "FRM-92863", "Se porne\u015fte protocolul de stabilire a comunic\u0103rii SSL..." },
            { "FRM-92864", "Protocolul de stabilire a comunic\u0103rii SSL a fost finalizat " },
            { "FRM-92865", "Au fost ad\u0103ugate certificate \u00een baza de date de chei sigure, cu aliasul {0}" },
            { "FRM-92866", "Se utilizeaz\u0103 baza de date de chei sigure: {0}" },
            { "FRM-92867", "Serverul a trimis {0} certificate" },
            { "FRM-92868", "Parola a fost modificat\u0103 pentru baza de date de chei sigure {0}" },
            { "FRM-92869", "Se creeaz\u0103 baza de date de chei sigure ca {0}" },
            { "FRM-92870", "Conexiunea Forms HTTP a reu\u015fit dup\u0103 {0} \u00eencerc\u0103ri nereu\u015fite." },
            { "FRM-92871", "Introduce\u0163i parola veche pentru baza de date de chei sigure: " },
            { "FRM-92872", "Introduce\u0163i parola nou\u0103 pentru baza de date de chei sigure: " },
            { "FRM-92873", "Reintroduce\u0163i parola nou\u0103 pentru baza de date de chei sigure: " },
            { "FRM-92874", "Gazd\u0103: {0}" },
            { "FRM-92875", "Port: {0}" },
            { "FRM-92876", "Se utilizeaz\u0103 baza de date de chei sigure prestabilit\u0103" },
            { "FRM-92877", "Protocol solicitat: FSAL"},
            { "FRM-92878", "Protocol solicitat: FSALS"},
            { "FRM-92880", "Serverul WebSocket a pornit la {0}:{1}" },
            { "FRM-92881", "Serverul WebSocket s-a oprit." },
            { "FRM-92883", "Clientul WebSocket se conecteaz\u0103 la {0}:{1}." },
            { "FRM-92884", "Sesiunea WebSocket a fost \u00eenchis\u0103." },
            { "FRM-92885", "ID-ul sesiunii Forms WebSocket este {0}" },
            { "FRM-92886", "Beanul sesiunii Forms WebSocket a fost ini\u0163ializat." },
            { "FRM-92887", "Expirarea sesiunii Forms WebSocketJSI a avut loc la {0}" },
            { "FRM-92888", "Expirarea serverului Forms WebSocketJSI a avut loc la {0}" },
            { "FRM-92889", "Cache-ul {0} a fost golit" },
            { "FRM-92890", "\nUtilizare: java -jar {0}.jar -url <Forms url>" + " -t <timeout in milliseconds>" + " -showConfig <boolean>" + " -showDetails <integer>" + " -changeFSALStorePass <boolean>"
                    + " -autoImportCert <boolean>" + " -cert_truststore <string>"+" -clearcache <boolean>"+ "\n\n"
                    + "    -url este un parametru obligatoriu \u015fi preia URL-ul Forms calificat integral. \u00cen scenariul \u00een care se utilizeaz\u0103 -changeFSALStorePass, -url nu este obligatoriu.\n"
                    + "    -t este un parametru op\u0163ional \u015fi preia valoarea de expirare a conexiunii, \u00een milisecunde. Valoarea de expirare prestabilit\u0103 este 60000 de milisecunde.\n"
                    + "    -showConfig este un parametru op\u0163ional (valoarea prestabilit\u0103 este false (Fals)), care stabile\u015fte dac\u0103 parametrii de configurare primi\u0163i de la server trebuie afi\u015fa\u0163i \u00een consol\u0103.\n"
                    + "    -showDetails este un parametru op\u0163ional (valoarea prestabilit\u0103 este 0) pentru activarea informa\u0163iilor suplimentare privind remedierea erorilor. 0 nu afi\u015feaz\u0103 informa\u0163ii suplimentare, 1 afi\u015feaz\u0103 detalii despre locul de unde sunt \u00eenc\u0103rcate resursele, 2 afi\u015feaz\u0103 detalii despre informa\u0163iile privind SSL/TLS c\u00e2nd informa\u0163iile despre certificate nu sunt \u00een baza de date de chei sigure FSAL, 99 afi\u015feaz\u0103 toate detaliile, alte valori sunt rezervate pentru utilizare viitoare.\n"
                    + "    -changeFSALStorePass este un parametru op\u0163ional (valoarea prestabilit\u0103 este false (Fals)), care este utilizat pentru a schimba parola bazei de date de chei sigure FSAL personalizate. Aceast\u0103 op\u0163iune se aplic\u0103 numai c\u00e2nd este utilizat\u0103 \u00eempreun\u0103 cu -cert_truststore setat la forms (sau nesetat).\n"
                    + "    -autoImportCert este un parametru op\u0163ional (valoarea prestabilit\u0103 este false (Fals)). Dac\u0103 este setat la true (Adev\u0103rat), certificatele SSL/TLS vor fi importate \u00een fundal. Aceast\u0103 op\u0163iune se aplic\u0103 numai c\u00e2nd este utilizat\u0103 \u00eempreun\u0103 cu -cert_truststore setat la forms (sau nesetat).\n"
                    + "    -cert_truststore este un parametru op\u0163ional (valoarea prestabilit\u0103 este forms). Dac\u0103 este setat la java, baza de date de chei sigure Java prestabilit\u0103 va fi utilizat\u0103 pentru ob\u0163inerea certificatelor SSL/TLS obligatorii.\n"
                    + "    -bypassHostnameVerification este un parametru op\u0163ional (valoarea prestabilit\u0103 este false (Fals)). Dac\u0103 este setat la true (Adev\u0103rat), vor fi ignorate e\u015fecurile de verificare a numelui gazdei c\u00e2nd se valideaz\u0103 certificatele SSL/TLS, ceea ce va permite ca aplica\u0163ia s\u0103 ruleze, chiar dac\u0103 conexiunea nu poate fi verificat\u0103. Acest lucru este inerent nesigur \u015fi \u00eel descuraj\u0103m cu t\u0103rie.\n"
                    + "    -clearcache este un parametru op\u0163ional (valoarea prestabilit\u0103 este false (Fals)). Aceast\u0103 op\u0163iune este utilizat\u0103 pentru a specifica dac\u0103 se golesc toate directoarele din cache-ul FSAL. Argumentul -url va fi ignorat dac\u0103 este utilizat cu -clearcache setat la true (Adev\u0103rat).  \n\n"
                    + "Ex.: java -jar {0}.jar -url \"http://www.example.com:9001/forms/frmservlet?form=example&config=standaloneapp\" -t 10000 -showConfig true -showDetails 1 -autoImportCert true" },
            { "FRM-92891", "Se inspecteaz\u0103 fi\u015fierele din arhiv\u0103, din directorul {0} din cache" },
            { "FRM-92892", "Program de lansare aplica\u0163ie individual\u0103 Oracle Forms, versiunea {0}" },
            { "FRM-92893", "Copyright(c) 2014, 2024, Oracle \u015fi/sau afilia\u0163ii s\u0103i." },
            { "FRM-92894", "Parametrii de configurare de pe server sunt:" },
            { "FRM-92895", "Se descarc\u0103 fi\u015fierele arhiv\u0103 \u00een directorul cache {0}" },
            { "FRM-92896", "Se utilizeaz\u0103 fi\u015fierul arhiv\u0103 stocat \u00een cache, {0}, din subdirectorul cache {1}" },
            { "FRM-92897", "Se descarc\u0103 fi\u015fierul arhiv\u0103 {0} \u00een subdirectorul cache {1}" },
            { "FRM-92898", "Nu a fost primit\u0103 nicio defini\u0163ie de applet de pe server" },
            { "FRM-92899", "Se \u00eencarc\u0103 imaginea: {0}" },
            { "FRM-99999", "A survenit eroarea {0}. Pentru informa\u0163ii legate de aceast\u0103 eroare, consulta\u0163i fi\u015fierul cu note despre"
                    + " release (relnotes)." }
    };

    /**
     * This override is the only hook ListResourceBundle needs. The superclass calls it when
     * building its key-to-value map and does not re-read the table afterwards. For that reason,
     * entries must be complete when the class is initialized.
     */
    @Override
    protected Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so every instance of this
        // bundle hands back the same table.
        return sMessageStrings;
    }
}
