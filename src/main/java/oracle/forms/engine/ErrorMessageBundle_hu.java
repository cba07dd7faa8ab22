/*
 * Supplies the Hungarian text for the client's FRM-92xxx messages and the single FRM-99999
 * fallback, as a java.util.ListResourceBundle. The whole table lives in one static two-column
 * array, and getContents hands that array to the ListResourceBundle machinery, which builds its
 * key lookup from it on first use. The class name ends in the "_hu" locale suffix, so
 * ResourceBundle.getBundle picks it for a Hungarian locale under the ErrorMessageBundle base name.
 * The values are message patterns in java.text.MessageFormat syntax, with numbered placeholders
 * filled in by the caller.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table. getObject and getString come from
 * ListResourceBundle. A key that is absent here is looked up in the parent bundle the
 * ResourceBundle chain assigns, if there is one. Otherwise MissingResourceException is thrown.
 * Adding a message therefore means adding a row, and nothing else in this class changes.
 */
public class ErrorMessageBundle_hu extends ListResourceBundle
{
	private static final Object[][] sMessageStrings = {

		// general errors
			{ "FRM-92000", "Bels\u0151 hiba: Nem lehet hozz\u00e1f\u00e9rni a Java-oszt\u00e1lyhoz." },

			{ "FRM-92020",
					"\u00c9rv\u00e9nytelen a b\u00f6ng\u00e9sz\u0151nek k\u00fcld\u00f6tt {0} URL a(z) {1} c\u00e9lhoz.\nR\u00e9szletek: {2}" },
			{ "FRM-92022",
					"Nem ind\u00edthat\u00f3 el a(z) {0} URL a(z) {1} c\u00e9llal.\nR\u00e9szletek: {2}" },

			{ "FRM-92030",
					"Bels\u0151 hiba: A handleClassId={0} nem rendelkezik regisztr\u00e1ci\u00f3s bejegyz\u00e9s\u00e9hez." },
			{ "FRM-92040", "Bels\u0151 hiba: Nem tal\u00e1lhat\u00f3 a Java-oszt\u00e1ly." },
			{ "FRM-92050",
					"S\u00falyos hiba: Nem lehet kapcsol\u00f3dni a k\u00f6vetkez\u0151 kiszolg\u00e1l\u00f3hoz: {0}:{1,number,#######}." },
			{ "FRM-92052",
					"S\u00falyos hiba: Nem lehet kapcsol\u00f3dni a k\u00f6vetkez\u0151 URL-en l\u00e9v\u0151 kiszolg\u00e1l\u00f3hoz: {0}." },
			{ "FRM-92054",
					"hiba t\u00f6rt\u00e9nt a(z) {0} URL-c\u00edmmel rendelkez\u0151 egyszeri bejelentkez\u00e9si munkamenet le\u00e1ll\u00edt\u00e1sakor" },
			{ "FRM-92055",
					"hiba t\u00f6rt\u00e9nt a cookie-k olvas\u00e1sakor az egyszeri bejelentkez\u00e9si munkamenet le\u00e1ll\u00edt\u00e1sa sor\u00e1n" },
			{ "FRM-92056",
					"hiba t\u00f6rt\u00e9nt a cookie-k olvas\u00e1sakor az egyszeri bejelentkez\u00e9si munkamenet \u00e9lettartam\u00e1nak ellen\u0151rz\u00e9se sor\u00e1n" },
			{ "FRM-92060",
					"S\u00falyos hiba: Nem lehet kapcsol\u00f3dni a kiszolg\u00e1l\u00f3hoz.\nHib\u00e1s sz\u00e1m\u00edt\u00f3g\u00e9p-meghat\u00e1roz\u00e1s: {0}:{1,number,#######}." },
			{ "FRM-92062",
					"S\u00falyos hiba: Nem lehet kapcsol\u00f3dni a kiszolg\u00e1l\u00f3hoz.\nHib\u00e1s URL-meghat\u00e1roz\u00e1s: {0}." },
			{ "FRM-92070", "Bels\u0151 hiba: Nem lehet l\u00e9trehozni a Java-oszt\u00e1ly p\u00e9ld\u00e1ny\u00e1t." },

			{ "FRM-92080",
					"S\u00falyos hiba: Nem hajthat\u00f3 v\u00e9gre a k\u00f6vetkez\u0151 parancs: {0} {1}.\nR\u00e9szletek: {2}" },
			{ "FRM-92089",
					"V\u00e1ratlan s\u00falyos hiba t\u00f6rt\u00e9nt az applet felhaszn\u00e1l\u00f3i interf\u00e9sz\u00e9nek inicializ\u00e1l\u00e1sakor." },
			{ "FRM-92090",
					"V\u00e1ratlan s\u00falyos hiba t\u00f6rt\u00e9nt az \u00fcgyf\u00e9loldali Java-k\u00f3d ind\u00edt\u00e1sakor." },
			{ "FRM-92091",
					"V\u00e1ratlan s\u00falyos hiba t\u00f6rt\u00e9nt az \u00fcgyf\u00e9loldali Java-k\u00f3dban." },

			{ "FRM-92095", "Nem k\u00e9rhet\u0151 le a kiszolg\u00e1l\u00f3 tan\u00fas\u00edtv\u00e1nyi l\u00e1nca" },

			{ "FRM-92102",
					"H\u00e1l\u00f3zati vagy kiszolg\u00e1l\u00f3hiba t\u00f6rt\u00e9nt.\nA Forms-\u00fcgyf\u00e9l {0} alkalommal pr\u00f3b\u00e1lta meg helyre\u00e1ll\u00edtani a kapcsolatot a kiszolg\u00e1l\u00f3val, sikertelen\u00fcl.\n\u00dajra kell ind\u00edtania az alkalmaz\u00e1st." },
			{ "FRM-92103",
					"H\u00e1l\u00f3zati vagy kiszolg\u00e1l\u00f3 hiba t\u00f6rt\u00e9nt.\n\u00dajra kell ind\u00edtania az alkalmaz\u00e1st." },
			{ "FRM-92104",
					"H\u00e1l\u00f3zati vagy kiszolg\u00e1l\u00f3hiba t\u00f6rt\u00e9nt.\nA k\u00e9r\u00e9st a rendszer nem a megfelel\u0151 alkalmaz\u00e1skiszolg\u00e1l\u00f3hoz tov\u00e1bb\u00edtotta (nem ahhoz, amelyik a munkamenetet l\u00e9trehozta).\nA Forms-\u00fcgyf\u00e9l {0} alkalommal k\u00eds\u00e9relte meg a munkamenet migr\u00e1l\u00e1s\u00e1t, sikertelen\u00fcl.\n\u00dajra kell ind\u00edtani az alkalmaz\u00e1st." },

			{ "FRM-92110",
					"Az \u00faj jelsz\u00f3t a k\u00e9t mez\u0151ben nem azonos m\u00f3don \u00edrta be. A jelsz\u00f3 megv\u00e1ltoztat\u00e1sa sikertelen." },
			{ "FRM-92120", "S\u00falyos hiba: Hi\u00e1nyzik a(z) {0} regisztr\u00e1ci\u00f3s f\u00e1jl." },

			{ "FRM-92130",
					"A JavaScript v\u00e9grehajt\u00e1sa le van tiltva az Oracle Forms egyik \u00f6n\u00e1ll\u00f3 alkalmaz\u00e1s\u00e1ban." },

			{ "FRM-92134", "JavaFX nem tal\u00e1lhat\u00f3, a hangt\u00e1mogat\u00e1s le van tiltva." },
			{ "FRM-92135", "Nincs megadva forr\u00e1sf\u00e1jl a Play_Audio sz\u00e1m\u00e1ra." },
			{ "FRM-92136",
					"A(z) {0} m\u00e9diaf\u00e1jl nev\u00e9ben haszn\u00e1lt URL form\u00e1tuma szab\u00e1lytalan." },
			{ "FRM-92137",
					"Nem t\u00e1mogatott protokoll lett megadva a(z) {0} Play_Audio sz\u00e1m\u00e1ra." },
			{ "FRM-92138", "A(z) {0} Play_Audio parancsban haszn\u00e1lt URL form\u00e1tuma hib\u00e1s." },
			{ "FRM-92140", "M\u00e9diahiba - {0} MEDIA_CORRUPTED" },
			{ "FRM-92141", "M\u00e9diahiba - {0} MEDIA_INACCESSIBLE" },
			{ "FRM-92142", "M\u00e9diahiba - {0} MEDIA_UNAVAILABLE" },
			{ "FRM-92143", "M\u00e9diahiba - MEDIA_UNSPECIFIED" },
			{ "FRM-92144", "M\u00e9diahiba - {0} MEDIA_UNSUPPORTED" },
			{ "FRM-92145", "M\u00e9diahiba - OPERATION_UNSUPPORTED" },
			{ "FRM-92146", "M\u00e9diahiba - PLAYBACK_ERROR" },
			{ "FRM-92147", "M\u00e9diahiba - PLAYBACK_HALTED" },
			{ "FRM-92148", "M\u00e9diahiba - {0} UNKNOWN" },

			{ "FRM-92150", "S\u00falyos hiba: A webes \u00fcgyf\u00e9l verzi\u00f3ja \u00fajabb a sz\u00fcks\u00e9gesn\u00e9l." },
			{ "FRM-92160", "S\u00falyos hiba: A webes \u00fcgyf\u00e9l verzi\u00f3ja r\u00e9gebbi a sz\u00fcks\u00e9gesn\u00e9l." },

			{ "FRM-92170",
					"A JavaScript v\u00e9grehajt\u00e1sa le van tiltva a Java Web Start munkamenetn\u00e9l." },
			{ "FRM-92180",
					"S\u00falyos hiba: A JavaScript nem tudta megszerezni a kiszolg\u00e1l\u00f3 URL-c\u00edm\u00e9t.\nEz akkor fordulhat el\u0151, ha legacy_lifecycle=true, \u00e9s a JavaScript le van tiltva.\nEbben az esetben enged\u00e9lyezze a JavaScriptet, majd ind\u00edtsa \u00fajra a b\u00f6ng\u00e9sz\u0151t \u00e9s az alkalmaz\u00e1st." },
			{ "FRM-92190", "A JavaScript nem tudta ki\u00e9rt\u00e9kelni a kifejez\u00e9st." },
			{ "FRM-92192", "Nem l\u00e9tezik a JavaScript-ki\u00e9rt\u00e9kel\u00e9shez c\u00e9lk\u00e9nt megadott {0}." },
			{ "FRM-92193",
					"hiba t\u00f6rt\u00e9nt a JavaScript v\u00e9grehajt\u00e1sakor az egyszeri bejelentkez\u00e9si munkamenet le\u00e1ll\u00edt\u00e1sa sor\u00e1n" },

			{ "FRM-92210",
					"\u00c9rv\u00e9nytelen \u00e9rt\u00e9k a lookAndFeel appletparam\u00e9terhez: {0}. A(z) {1} alap\u00e9rt\u00e9k haszn\u00e1lata." },
			{ "FRM-92211",
					"\u00c9rv\u00e9nytelen \u00e9rt\u00e9k a colorScheme appletparam\u00e9terhez: {0}. A form\u00e1k az alap\u00e9rtelmezett colorScheme \u00e9rt\u00e9ket haszn\u00e1lj\u00e1k a megadott lookAndFeel param\u00e9tern\u00e9l." },
			{ "FRM-92212",
					"az egy\u00e9ni sz\u00edns\u00e9m\u00e1khoz sz\u00fcks\u00e9ges {0} nem dolgozhat\u00f3 fel. A Forms nem fog egy\u00e9ni sz\u00edns\u00e9m\u00e1t haszn\u00e1lni." },
			{ "FRM-92213",
					"a(z) {0} sz\u00ednparam\u00e9ter nem lett defini\u00e1lva ebben: {1}. A Forms nem fog egy\u00e9ni sz\u00edns\u00e9m\u00e1t haszn\u00e1lni." },
			{ "FRM-92214",
					"a(z) {0} sz\u00ednparam\u00e9ter \u00e9rt\u00e9ke \u00e9rv\u00e9nytelen. A Forms nem fog egy\u00e9ni sz\u00edns\u00e9m\u00e1t haszn\u00e1lni." },
			{ "FRM-92215",
					"a(z) {0} sz\u00ednparam\u00e9ter \u00e9rt\u00e9ke \u00e9rv\u00e9nytelen. A param\u00e9tert a rendszer figyelmen k\u00edv\u00fcl hagyja." },

			{ "FRM-92220", "A rendszer v\u00e1g\u00f3lapj\u00e1hoz val\u00f3 hozz\u00e1f\u00e9r\u00e9s megtagadva." },

			{ "FRM-92290",
					"A rendszer HTTP {0} v\u00e1laszk\u00f3dot kapott az arch\u00edvumf\u00e1jl let\u00f6lt\u00e9s\u00e9re tett k\u00eds\u00e9rlet k\u00f6zben" },
			{ "FRM-92291",
					"Nem t\u00e1mogatott Java-verzi\u00f3 \u00e9szlelhet\u0151. Forduljon a rendszergazd\u00e1hoz, vagy t\u00f6lts\u00f6n le egy t\u00e1mogatott Java-verzi\u00f3t innen: {0}" },
			{ "FRM-92292",
					"A k\u00f6telez\u0151 fsalJavaVersion param\u00e9ter nincs be\u00e1ll\u00edtva vagy \u00e9rv\u00e9nytelen." },
			{ "FRM-92293",
					"Nem t\u00e1mogatott Java-verzi\u00f3 \u00e9szlelhet\u0151. Forduljon a rendszergazd\u00e1hoz." },

			// password and certificate details
			{ "FRM-92310", "Helytelen jelsz\u00f3, pr\u00f3b\u00e1lja \u00fajra" },
			{ "FRM-92311", "Helytelen jelsz\u00f3, az \u00fajrapr\u00f3b\u00e1lkoz\u00e1si korl\u00e1t t\u00fall\u00e9pve" },
			{ "FRM-92312", "A jelsz\u00f3 nem lehet \u00fcres" },
			{ "FRM-92313", "A jelsz\u00f3v\u00e1ltoztat\u00e1s csak termin\u00e1lablakban t\u00f6rt\u00e9n\u0151 futtat\u00e1skor enged\u00e9lyezett" },
			{ "FRM-92314", "Nem t\u00f6lthet\u0151k be a tan\u00fas\u00edtv\u00e1ny r\u00e9szletei" },

			{ "FRM-92410",
					"Az EndUserMonitoring inicializ\u00e1l\u00e1sa sikertelen.\nEllen\u0151rizze, hogy a(z) {1} appletparam\u00e9ter \u00e1ltal meghat\u00e1rozott {0} URL-c\u00edm \u00e9rv\u00e9nyes-e." },
			{ "FRM-92411", "Az EndUserMonitoring sikertelen, ez\u00e9rt a rendszer letiltja." },
			{ "FRM-92412", "Sikertelen az EndUserMonitoring-adatok k\u00fcld\u00e9se." },
			{ "FRM-92413",
					"Friss\u00edt\u00e9s sz\u00fcks\u00e9ges, de az automatikus friss\u00edt\u00e9st letiltotta az adminisztr\u00e1tor." },

			{ "FRM-92420", "Nem tal\u00e1lhat\u00f3 {0} figyel\u0151oszt\u00e1ly." },
			{ "FRM-92421", "Nem lehet p\u00e9ld\u00e1nyt l\u00e9trehozni a(z) {0} figyel\u0151oszt\u00e1lyb\u00f3l." },
			{ "FRM-92422", "Nem inicializ\u00e1lhat\u00f3 a(z) {0} figyel\u0151oszt\u00e1ly." },

			{ "FRM-92430",
					"Figyelmeztet\u00e9s: A(z) {1} param\u00e9ter sz\u00e1m\u00e1ra \u00e9rv\u00e9nytelen {0} \u00e9rt\u00e9ket a rendszer figyelmen k\u00edv\u00fcl hagyja, \u00e9s az alap\u00e9rtelmez\u00e9s szerinti {2} \u00e9rt\u00e9ket alkalmazza." },
			{ "FRM-92431",
					"figyelem: a heartbeat vagy a maxeventwait param\u00e9ter \u00e9rt\u00e9ke kisebb mint 250 ms" },
			{ "FRM-92440",
					"Megszakadt a(z) {0} sz\u00e1l a kiszolg\u00e1l\u00f3i \u00fczenetre val\u00f3 v\u00e1rakoz\u00e1s k\u00f6zben." },
			{ "FRM-92450",
					"Megszakadt a(z) {0} sz\u00e1l a p\u00e1rbesz\u00e9dpanel megjelen\u00e9s\u00e9re val\u00f3 v\u00e1rakoz\u00e1s k\u00f6zben." },
			{ "FRM-92460",
					"Megszakadt a(z) {0} sz\u00e1l az \u00e9rt\u00e9klistaadatokat beolvas\u00f3 sz\u00e1l befejez\u0151d\u00e9s\u00e9re val\u00f3 v\u00e1rakoz\u00e1s k\u00f6zben." },

			{ "FRM-92470", "Nem siker\u00fclt bet\u00f6lteni a k\u00e9pelemhez tartoz\u00f3 {0} k\u00e9pet." },
			{ "FRM-92471", "Nem siker\u00fclt bet\u00f6lteni a ikonos gomb elemhez tartoz\u00f3 {0} k\u00e9pet." },
			{ "FRM-92472", "nem lehet bet\u00f6lteni a jel\u00f6l\u0151n\u00e9gyzet-elemhez tartoz\u00f3 {0} k\u00e9pet" },
			{ "FRM-92473", "nem lehet bet\u00f6lteni a v\u00e1laszt\u00f3gombelemhez tartoz\u00f3 {0} k\u00e9pet" },
			{ "FRM-92474", "nem lehet bet\u00f6lteni a riaszt\u00e1shoz tartoz\u00f3 {0} k\u00e9pet" },

			{ "FRM-92480",
					"A(z) {0} tulajdons\u00e1g sz\u00e1m\u00e1ra megadott \u00e9rt\u00e9k a k\u00f6vetkez\u0151t okozta: {1}." },

			{ "FRM-92491", "A kiszolg\u00e1l\u00f3r\u00f3l nem olvashat\u00f3k be az arch\u00edvum f\u00e1jl." },
			{ "FRM-92492",
					"A rendszer konfigur\u00e1ci\u00f3param\u00e9tereket nem tartalmaz\u00f3 vagy <html> vagy <jnlp> f\u00e1jlt tartalmaz\u00f3 hib\u00e1s appletdefin\u00edci\u00f3t kapott a kiszolg\u00e1l\u00f3t\u00f3l. Tartalma diagnosztikai c\u00e9lb\u00f3l az al\u00e1bbiakban l\u00e1that\u00f3:" },
			{ "FRM-92493",
					"Nem nyithat\u00f3 meg az URL-c\u00edm,  a java.awt.Desktop ezen a platformon nem t\u00e1mogatott." },
			{ "FRM-92494",
					"Figyelmeztet\u00e9s: \u00c9rv\u00e9nytelen id\u0151t\u00fall\u00e9p\u00e9si \u00e9rt\u00e9k. Folytat\u00e1s az alap\u00e9rtelmez\u00e9s szerinti {0} ezredm\u00e1sodperces id\u0151t\u00fall\u00e9p\u00e9si \u00e9rt\u00e9kkel." },
			{ "FRM-92495",
					"Figyelmeztet\u00e9s: Az \u00e9rv\u00e9nytelen arch\u00edv {0} URL kihagy\u00e1sa." },
			{ "FRM-92496",
					"hiba az ellen\u0151rz\u0151 \u00f6sszeg el\u0151\u00e1ll\u00edt\u00e1sakor az Oracle Forms Standalone Launcher f\u00e1jl sz\u00e1m\u00e1ra" },
			{ "FRM-92497",
					"A kiszolg\u00e1l\u00f3 {0} HTTP v\u00e1laszk\u00f3dot k\u00fcld\u00f6tt" },

			{ "FRM-92498",
					"Figyelmeztet\u00e9s: \u00c9rv\u00e9nytelen showDetails \u00e9rt\u00e9k. Folytat\u00e1s az alap\u00e9rtelmezett 0 \u00e9rt\u00e9kkel." },
			{ "FRM-92499",
					"Figyelmeztet\u00e9s: A(z) ''{0}'' fel nem ismert parancssori param\u00e9ter figyelmen k\u00edv\u00fcl hagy\u00e1sa." },
			{ "FRM-92501", "Nincs akt\u00edv WebSocket-munkamenet" },
			{ "FRM-92502", "A WebSocket-kiszolg\u00e1l\u00f3 egy p\u00e9ld\u00e1nya m\u00e1r fut." },
			{ "FRM-92503",
					"A(z) {0} portsz\u00e1m m\u00e1r haszn\u00e1latban van. Pr\u00f3b\u00e1ljon meg m\u00e1sik portsz\u00e1mot." },
			{ "FRM-92504", "M\u00e1r l\u00e9tezik egy WebSocket-munkamenet" },
			{ "FRM-92505", "Nem lehet WebSocket-\u00fcgyf\u00e9lmunkamenetet kezdem\u00e9nyezni" },
			{ "FRM-92506",
					"A megadott {0} portsz\u00e1m \u00e9rv\u00e9nytelen. Az alap\u00e9rtelmezett {1} portsz\u00e1m haszn\u00e1lata" },
			{ "FRM-92507", "A WebSocket-kiszolg\u00e1l\u00f3 nem fut." },
			{ "FRM-92508",
					"Nem lehet let\u00f6lteni az Oracle Forms Standalone Launcher \u00faj f\u00e1jlj\u00e1t." },
			{ "FRM-92509", "Nem lehet elind\u00edtani az Oracle Forms Standalone Launcher folyamat\u00e1t." },
			{ "FRM-92510", "Nem sz\u00farhat\u00f3 be kezdeti sz\u00f6veg." },
			{ "FRM-92511", "V\u00e1ratlan hiba: {0}" },
			{ "FRM-92512", "Nem t\u00f6lthet\u0151 be a TrustStore" },
			{ "FRM-92513", "Hozz\u00e1f\u00e9r\u00e9s megtagadva " },
			{ "FRM-92514",
					"A(z) {0} gyors\u00edt\u00f3t\u00e1r nem tal\u00e1lhat\u00f3 vagy nem \u00e9rhet\u0151 el" },
			{ "FRM-92518",
					"Figyelmeztet\u00e9s: A \"-useNewNetApi true\" parancssori param\u00e9ter figyelmen k\u00edv\u00fcl hagy\u00e1sa: a JDK 8 nem t\u00e1mogatja." },
			{ "FRM-92519",
					"Figyelmeztet\u00e9s: A \"-useHttp2 true\" parancssori param\u00e9ter figyelmen k\u00edv\u00fcl hagy\u00e1sa: a JDK 8 nem t\u00e1mogatja." },
			{ "FRM-92522",
					"A rendszer a saj\u00e1t HTTP-implement\u00e1ci\u00f3t haszn\u00e1lja k\u00e9nyszer\u00edt\u00e9ssel." },
			{ "FRM-92523",
					"A rendszer a saj\u00e1t HTTP(S)-implement\u00e1ci\u00f3t haszn\u00e1lja k\u00e9nyszer\u00edt\u00e9ssel." },
			{ "FRM-92530",
					"Hiba t\u00f6rt\u00e9nt a szoftvercsatorna bez\u00e1r\u00e1sakor: {0}" },
			{ "FRM-92540",
					"A rendszer \u00fajb\u00f3l lefoglalja a kimeneti puffert a saj\u00e1t HTTP-implement\u00e1ci\u00f3 sz\u00e1m\u00e1ra." },
			{ "FRM-92550",
					"A(z) {0} URL-re k\u00fcld\u00f6tt GET parancsra negat\u00edv tartalomhossz\u00fas\u00e1g\u00fa v\u00e1lasz \u00e9rkezett." },
			{ "FRM-92551",
					"A(z) {1} URL-re k\u00fcld\u00f6tt GET parancs olvas\u00e1si k\u00e9relm\u00e9re negat\u00edv v\u00e1lasz ({0}) \u00e9rkezett." },
			{ "FRM-92572",
					"A Forms HTTP-kapcsolata nem j\u00f6tt l\u00e9tre. {0} sikertelen k\u00eds\u00e9rlet t\u00f6rt\u00e9nt." },
			{ "FRM-92574", "A Forms HTTP-olvas\u00e1si m\u0171velete sikertelen: {0}" },
			{ "FRM-92575",
					"A(z) {0} SSL/TLS gazdag\u00e9pnev\u00e9nek ellen\u0151rz\u00e9se sikertelen. Folytat\u00e1s felhaszn\u00e1l\u00f3i k\u00e9r\u00e9sre." },
			{ "FRM-92576",
					"Az SSL/TLS gazdag\u00e9pnev\u00e9nek ellen\u0151rz\u00e9se letiltva a felhaszn\u00e1l\u00f3 k\u00e9r\u00e9s\u00e9re." },

			{ "FRM-92700",
					"Figyelmeztet\u00e9s: Ha % jelet \u00edr be az \u00f6sszes \u00e9rt\u00e9k megjelen\u00edt\u00e9s\u00e9hez, a lek\u00e9rdez\u00e9s hossz\u00fa id\u0151t vehet ig\u00e9nybe. Ha a list\u00e1t felt\u00e9telek megad\u00e1s\u00e1val sz\u0171k\u00edti, az eredm\u00e9ny megjelen\u00edt\u00e9se l\u00e9nyegesen gyorsabb. " },
			{ "FRM-92710", "Ismeretlen SSL/TLS tan\u00fas\u00edtv\u00e1ny \u00e9szlelhet\u0151" },

			// importCertificateDialogBox
			{ "FRM-92711", "\u00daj tan\u00fas\u00edtv\u00e1ny(oka)t import\u00e1l, \u00e9s futtatja?" },
			{ "FRM-92712", "K\u00f6zz\u00e9tev\u0151: " },
			{ "FRM-92713", "OK" },
			{ "FRM-92714", "M\u00e9gse" },
			{ "FRM-92715", "Elfogad" },
			{ "FRM-92716", "Hely: " },
			{ "FRM-92717", "Jelsz\u00f3: " },
			{ "FRM-92718", "TrustStore-jelsz\u00f3" },
			{ "FRM-92719", "Kiv\u00e9tel" },
			{ "FRM-92720", "Tov\u00e1bbi inform\u00e1ci\u00f3k" },

			// viewCertificateDialogBox
			{ "FRM-92721", "[Ett\u0151l: " },
			{ "FRM-92722", " Eddig: " },
			{ "FRM-92723", "Verzi\u00f3" },
			{ "FRM-92724", "Sorozatsz\u00e1m" },
			{ "FRM-92725", "Al\u00e1\u00edr\u00e1si algoritmus" },
			{ "FRM-92726", "Kibocs\u00e1t\u00f3" },
			{ "FRM-92727", "\u00c9rv\u00e9nyess\u00e9g" },
			{ "FRM-92728", "T\u00e1rgy" },
			{ "FRM-92729", "Al\u00e1\u00edr\u00e1s" },
			{ "FRM-92730", "MD5 ujjlenyomat" },
			{ "FRM-92731", "SHA1 ujjlenyomat" },
			{ "FRM-92732", "Mez\u0151" },
			{ "FRM-92733", "\u00c9rt\u00e9k" },
			{ "FRM-92734", "R\u00e9szletek - Tan\u00fas\u00edtv\u00e1ny" },
			{ "FRM-92735", "Bez\u00e1r\u00e1s" },
			{ "FRM-92736", "UNKNOWN" },

			// SSLWarningDialogBox
			{ "FRM-92737", "Kattintson ide a tan\u00fas\u00edtv\u00e1ny r\u00e9szleteinek megtekint\u00e9s\u00e9hez" },
			{ "FRM-92738", "Folytatja?" },
			{ "FRM-92739", "A gazdag\u00e9pn\u00e9v ellen\u0151rz\u00e9se sikertelen. A tan\u00fas\u00edtv\u00e1ny nem \u00e9rv\u00e9nyes, \u00e9s nem haszn\u00e1lhat\u00f3 a webhely identit\u00e1s\u00e1nak ellen\u0151rz\u00e9s\u00e9hez." },
			{ "FRM-92740", "A kapcsolat nem megb\u00edzhat\u00f3 ehhez a webhelyhez." },
			{ "FRM-92741", "Biztons\u00e1gi figyelmeztet\u00e9s" },

			// Downloading new fsal jar file
			{ "FRM-92742", "A Forms Standalone Launcher programot friss\u00edteni kell" },
			{ "FRM-92743", "A Forms Standalone Launcher program nem kompatibilis a kiszolg\u00e1l\u00f3val." },
			{ "FRM-92744", "A folytat\u00e1shoz t\u00f6ltse le a sz\u00fcks\u00e9ges friss\u00edt\u00e9st." },
			{ "FRM-92745", "A friss\u00edt\u00e9s let\u00f6lt\u00e9se \u00e9s az \u00fajraind\u00edt\u00e1s id\u0151be telhet." },
			{ "FRM-92746", "Folytatja?" },

			// Trace
			{ "FRM-92802", "\u00dajrakapcsol\u00f3d\u00e1s ({1}/{0}. k\u00eds\u00e9rlet)..." },
			{ "FRM-92804", "Munkamenet migr\u00e1l\u00e1sa ({1}/.{0} k\u00eds\u00e9rlet)..." },
			{ "FRM-92810", "A Forms-munkamenet azonos\u00edt\u00f3ja: {0}" },
			{ "FRM-92812", "A Forms-applet verzi\u00f3ja: {0}" },
			{ "FRM-92816", "Kapcsol\u00f3d\u00e1si m\u00f3d: {0}." },
			{ "FRM-92818", "Proxygazdag\u00e9p: {0}, proxyport: {1}." },
			{ "FRM-92820", "A rendszer a saj\u00e1t HTTP-implement\u00e1ci\u00f3t haszn\u00e1lja a kapcsol\u00f3d\u00e1shoz." },

			// Auto Update
			{ "FRM-92850", "Friss\u00edt\u00e9s elkezdve." },
			{ "FRM-92851", "Az Oracle Forms Standalone Launcher folyamat\u00e1nak ind\u00edt\u00e1sa." },
			{ "FRM-92852", "Az Oracle Forms Standalone Launcher friss\u00edt\u00e9si folyamat\u00e1nak ind\u00edt\u00e1sa." },
			{ "FRM-92853", "Folytat\u00e1s az Oracle Forms Standalone Launcher \u00faj f\u00e1jlj\u00e1nak let\u00f6lt\u00e9s\u00e9vel." },
			{ "FRM-92854", "\u00daj JAR f\u00e1jl let\u00f6lt\u00e9se ide: {0}" },
			{ "FRM-92860", "\u00c9szlelt Java-verzi\u00f3: {0}" },
			{ "FRM-92861", "Biztons\u00e1gos kapcsolat kezdem\u00e9nyez\u00e9se a k\u00f6vetkez\u0151h\u00f6z: {0}" },
			{ "FRM-92862", "{0} fel\u00e9 ir\u00e1nyul\u00f3 kapcsolat l\u00e9trehoz\u00e1sa:{1}" },
			{ "FRM-92863", "SSL-k\u00e9zfog\u00e1s ind\u00edt\u00e1sa..." },
			{ "FRM-92864", "Az SSL-k\u00e9zfog\u00e1s sikeresen befejez\u0151d\u00f6tt" },
			{ "FRM-92865", "Tan\u00fas\u00edtv\u00e1ny(ok) hozz\u00e1adva a TrustStore t\u00e1rhoz {0} alias haszn\u00e1lat\u00e1val" },
			{ "FRM-92866", "TrustStore haszn\u00e1lat\u00e1val: {0}" },
			{ "FRM-92867", "A kiszolg\u00e1l\u00f3 {0} tan\u00fas\u00edtv\u00e1nyt k\u00fcld\u00f6tt" },
			{ "FRM-92868", "A jelsz\u00f3 sikeresen m\u00f3dos\u00edtva a(z) {0} TrustStore sz\u00e1m\u00e1ra" },
			{ "FRM-92869", "\u00daj TrustStore l\u00e9trehoz\u00e1sa mint {0}" },
			{ "FRM-92870", "A Forms HTTP-kapcsolata {0} sikertelen k\u00eds\u00e9rletet k\u00f6vet\u0151en j\u00f6tt l\u00e9tre." },
			{ "FRM-92871", "Adja meg a r\u00e9gi\u00f3 jelsz\u00f3t a TrustStore sz\u00e1m\u00e1ra: " },
			{ "FRM-92872", "Adja meg az \u00faj jelsz\u00f3t a TrustStore sz\u00e1m\u00e1ra: " },
			{ "FRM-92873", "Adja meg \u00fajra az \u00faj jelsz\u00f3t a TrustStore sz\u00e1m\u00e1ra: " },
			{ "FRM-92874", "Gazdag\u00e9p: {0}" },
			{ "FRM-92875", "Port: {0}" },
			{ "FRM-92876", "Alap\u00e9rtelmezett TrustStore haszn\u00e1lat\u00e1val" },
			{ "FRM-92877", "K\u00e9rt protokoll: FSAL" },
			{ "FRM-92878", "K\u00e9rt protokoll: FSALS" },
			{ "FRM-92880", "A WebSocket-kiszolg\u00e1l\u00f3 ekkor indul el: {0}:{1}" },
			{ "FRM-92881", "A WebSocket-kiszolg\u00e1l\u00f3 le\u00e1llt." },
			{ "FRM-92883", "A WebSocket-\u00fcgyf\u00e9l a k\u00f6vetkez\u0151h\u00f6z csatlakozik: {0}:{1}" },
			{ "FRM-92884", "A WebSocket-munkamenet lez\u00e1r\u00e1sa siker\u00fclt." },
			{ "FRM-92885", "A Forms WebSocket-munkamenet azonos\u00edt\u00f3ja: {0}" },
			{ "FRM-92886", "A Forms WebSocketJSI bean inicializ\u00e1lva van." },
			{ "FRM-92887", "A Forms alkalmaz\u00e1shoz tartoz\u00f3 WebSocketJSI m\u0171velet id\u0151t\u00fall\u00e9p\u00e9se: {0}" },
			{ "FRM-92888", "A Forms alkalmaz\u00e1shoz tartoz\u00f3 WebSocketJSI kiszolg\u00e1l\u00f3 id\u0151t\u00fall\u00e9p\u00e9se: {0}" },
			{ "FRM-92889", "A(z) {0} gyors\u00edt\u00f3t\u00e1r t\u00f6r\u00f6lve lett" },
			{ "FRM-92890",
					"\nHaszn\u00e1lat: java -jar {0}.jar -url <Forms url-c\u00edme> -t <id\u0151t\u00fall\u00e9p\u00e9s ezredm\u00e1sodpercben> -showConfig <logikai> -showDetails <eg\u00e9sz sz\u00e1m> -changeFSALStorePass <logikai> -autoImportCert <logikai> -cert_truststore <karakterl\u00e1nc> -clearcache <logikai>\n\n    -url k\u00f6telez\u0151 param\u00e9ter, \u00e9s teljesen min\u0151s\u00edtett Forms URL-c\u00edmet vesz fel. A -changeFSALStorePass haszn\u00e1lata eset\u00e9n az -url nem k\u00f6telez\u0151 \u00e9rt\u00e9k.\n    -t nem k\u00f6telez\u0151 param\u00e9ter, \u00e9s a kapcsolat ezredm\u00e1sodpercben megadott id\u0151t\u00fall\u00e9p\u00e9s \u00e9rt\u00e9k\u00e9t veszi fel. Az alap\u00e9rtelmezett id\u0151t\u00fall\u00e9p\u00e9si \u00e9rt\u00e9k 60000 ezredm\u00e1sodperc.\n    -showConfig nem k\u00f6telez\u0151 param\u00e9ter (alap\u00e9rtelmezett \u00e9rt\u00e9ke: false), amely meghat\u00e1rozza, hogy a kiszolg\u00e1l\u00f3t\u00f3l kapott konfigur\u00e1ci\u00f3s param\u00e9tereknek meg kell-e jelenni\u00fck a konzolon.\n    -showDetails nem k\u00f6telez\u0151 param\u00e9ter (alap\u00e9rtelmezett \u00e9rt\u00e9ke: 0) a tov\u00e1bbi hibakeres\u00e9si inform\u00e1ci\u00f3k enged\u00e9lyez\u00e9s\u00e9hez. 0 - nem jelen\u00edt meg tov\u00e1bbi inform\u00e1ci\u00f3kat, 1 - az er\u0151forr\u00e1sok bet\u00f6lt\u00e9s\u00e9nek hely\u00e9vel kapcsolatos r\u00e9szleteket jelen\u00edt meg, 2 - SSL/TLS inform\u00e1ci\u00f3kkal kapcsolatos r\u00e9szleteket jelen\u00edt meg, amikor a tan\u00fas\u00edt\u00e1si inform\u00e1ci\u00f3 nincs az FSAL TrustStore t\u00e1rban, 99 - minden r\u00e9szletet megjelen\u00edt, az egy\u00e9b \u00e9rt\u00e9kek j\u00f6v\u0151beni haszn\u00e1latra vannak fenntartva.\n    -changeFSALStorePass nem k\u00f6telez\u0151 param\u00e9ter (alap\u00e9rtelmezett \u00e9rt\u00e9ke: false), amely az egy\u00e9ni FSAL TrustStore jelszav\u00e1nak m\u00f3dos\u00edt\u00e1s\u00e1hoz haszn\u00e1latos. Ez a be\u00e1ll\u00edt\u00e1s csak akkor \u00e9rv\u00e9nyes, ha a -cert_truststore \u0171rlapokkal egy\u00fctt haszn\u00e1lj\u00e1k (vagy nincs be\u00e1ll\u00edtva).\n    -autoImportCert nem k\u00f6telez\u0151 param\u00e9ter (alap\u00e9rtelmezett \u00e9rt\u00e9ke: false). Ha \u00e9rt\u00e9ke a true, az SSL/TLS tan\u00fas\u00edtv\u00e1nyok a h\u00e1tt\u00e9rben lesznek import\u00e1lva. Ez a be\u00e1ll\u00edt\u00e1s csak akkor \u00e9rv\u00e9nyes, ha a -cert_truststore \u0171rlapokkal egy\u00fctt haszn\u00e1lj\u00e1k (vagy nincs be\u00e1ll\u00edtva).\n    -cert_truststore nem k\u00f6telez\u0151 param\u00e9ter (alap\u00e9rtelmezett \u00e9rt\u00e9ke: forms). Ha \u00e9rt\u00e9ke a java, az alap\u00e9rtelmezett Java TrustStore lesz haszn\u00e1lva az SSL/TLS tan\u00fas\u00edtv\u00e1nyok lek\u00e9r\u00e9s\u00e9hez.\n    -bypassHostnameVerification nem k\u00f6telez\u0151 param\u00e9ter (alap\u00e9rtelmezett \u00e9rt\u00e9ke: false).Ha \u00e9rt\u00e9ke a true, a gazdag\u00e9pn\u00e9v ellen\u0151rz\u00e9si hib\u00e1i mell\u0151zve lesznek az SSL/TLS tan\u00fas\u00edtv\u00e1nyok \u00e9rv\u00e9nyes\u00edt\u00e9sekor, lehet\u0151v\u00e9 t\u00e9ve, hogy az alkalmaz\u00e1s akkor is fusson, ha a kapcsolatot nem lehetett ellen\u0151rizni.  Ez eredend\u0151en vesz\u00e9lyes, \u00e9s egy\u00e1ltal\u00e1n nem javasolt.\n    -clearcache nem k\u00f6telez\u0151 param\u00e9ter (alap\u00e9rtelmezett \u00e9rt\u00e9ke: false). Ezzel a be\u00e1ll\u00edt\u00e1ssal megadhat\u00f3, hogy az \u00f6sszes FSAL gyors\u00edt\u00f3t\u00e1rk\u00f6nyvt\u00e1r tartalma t\u00f6r\u00f6lve legyen-e. Az -url argumentumot a rendszer mell\u0151zi, ha a -clearcache \u00e9rt\u00e9ke true.  \n\nPl.: java -jar {0}.jar -url \"http://www.example.com:9001/forms/frmservlet?form=example&config=standaloneapp\" -t 10000 -showConfig true -showDetails 1 -autoImportCert true" },
			{ "FRM-92891", "A(z) {0} gyors\u00edt\u00f3t\u00e1r-k\u00f6nyvt\u00e1rban l\u00e9v\u0151 arch\u00edv f\u00e1jlok vizsg\u00e1lata" },
			{ "FRM-92892", "Oracle Forms Standalone Application Launcher {0} verzi\u00f3" },
			{ "FRM-92893", "Copyright(c) 2014, 2024, Oracle, illetve le\u00e1nyv\u00e1llalatai. Minden jog fenntartva." },
			{ "FRM-92894", "A kiszolg\u00e1l\u00f3t\u00f3l kapott konfigur\u00e1ci\u00f3s param\u00e9terek:" },
			{ "FRM-92895", "A(z) {0} gyors\u00edt\u00f3t\u00e1r-k\u00f6nyvt\u00e1rban l\u00e9v\u0151 arch\u00edvum f\u00e1jlok let\u00f6lt\u00e9se" },
			{ "FRM-92896", "A(z) {0} gyors\u00edt\u00f3t\u00e1rban t\u00e1rolt arch\u00edvum f\u00e1jl haszn\u00e1lata a(z) {1} gyors\u00edt\u00f3t\u00e1r-alk\u00f6nyvt\u00e1rb\u00f3l" },
			{ "FRM-92897", "A(z) {0} arch\u00edvum f\u00e1jl let\u00f6lt\u00e9se a(z) {1} gyors\u00edt\u00f3t\u00e1r-alk\u00f6nyvt\u00e1rba" },
			{ "FRM-92898", "Nem \u00e9rkezett appletdefin\u00edci\u00f3 a kiszolg\u00e1l\u00f3t\u00f3l" },
			{ "FRM-92899", "K\u00e9p bet\u00f6lt\u00e9se: {0}" },

		// general errors
		{ "FRM-99999", "{0} hiba t\u00f6rt\u00e9nt. Err\u0151l a hib\u00e1r\u00f3l tov\u00e1bbi tudnival\u00f3kat a kiad\u00e1si megjegyz\u00e9seket tartalmaz\u00f3 f\u00e1jlban (relnotes) tal\u00e1l." }, };

	/**
	 * ListResourceBundle calls this when it needs its lookup table, and reads the rows into its
	 * own key map on the first lookup. The same static array is returned on every call, so one
	 * table is shared by all instances of this bundle.
	 */
	@Override
	protected Object[][] getContents()
	{
		// The static array itself is returned rather than a new one, so no table is built per
		// call. Lookups through the bundle go through the map ListResourceBundle built from these
		// rows.
		return sMessageStrings;
	}

}
