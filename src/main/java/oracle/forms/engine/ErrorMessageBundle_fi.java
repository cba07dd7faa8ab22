package oracle.forms.engine;

/**
 * Finnish bundle for the base name ErrorMessageBundle. ResourceBundle.getBundle picks it for a
 * locale whose language is "fi", from the "_fi" suffix on the class name. Renaming the class or
 * its package therefore changes which locale it serves, or stops it being found at all.
 */
public class ErrorMessageBundle_fi extends java.util.ListResourceBundle 
{
    /**
     * Each row is a two-element pair: the message code as the key, then its text.
     * ListResourceBundle builds its lookup map from these pairs and throws NullPointerException if
     * any key or value is null. Each row must therefore hold exactly a non-null String code and a
     * non-null String text.
     */
    private static final Object[][] sMessageStrings = new Object[][]{
          {"FRM-92000"
          ,"sisäinen virhe: Java-luokkaa ei voi käyttää"             // internal error: class not available     
        }      
        ,{"FRM-92020"
          ,"virheellinen URL-arvo {0} lähetettiin selaimelle - kohde: {1}\ntiedot: {2}"  //"illegal URL {0} sent to browser, target={1}\ndetails: {2}"
        }      
        ,{"FRM-92022"
              ,"ei voi käynnistää URL-osoitetta {0} kohteella {1}\ntiedot: {2}"   //cannot launch URL {0} with target {1}\ndetails: {2}"
          }
        ,{"FRM-92030"
          ,"sisäinen virhe: ei rekisterikirjausta kohteelle handleClassId={0}"   // internal error: no table entry for handleClassId value {0}                 
        }
        ,{"FRM-92040"
          ,"sisäinen virhe: Java-luokkaa ei löydy"       // internal error: class not found    
        }
        ,{"FRM-92050" 
          ,"vakava virhe: palvelimeen ei voi luoda yhteyttä: {0}:{1,number,#######}"  // fatal error: cannot connect to server: {0}:{1}
        }
        ,{"FRM-92052"
          ,"vakava virhe: ei voi luoda yhteyttä palvelimeen URL-osoitteesssa {0}"  //fatal error: cannot connect to server at URL {0}        
        }
        ,{"FRM-92054"
          ,"virhe lopetettaessa kertasisäänkirjausistuntoa, jonka URL on {0}"  //"error ending SSO session with URL {0}"  
        }
        ,{"FRM-92055"
          ,"virhe luettaessa evästeitä kertasisäänkirjausistunnon lopetuksen aikana"  //"error reading cookie during SSO session end"  
        }
        ,{"FRM-92056"
          ,"virhe luettaessa evästeitä kertasisäänkirjausistunnon elinkaaren tarkistuksen aikana"  //"error reading cookie during SSO session lifecycle check"  
        }
        ,{"FRM-92060" 
          ,"vakava virhe: palvelimeen ei voi luoda yhteyttä.\nvirheellinen laitemääritys: {0}:{1,number,#######}" //fatal error: cannot connect to server.\nillegal port specification: {0}:{1}"
        }
        ,{"FRM-92062"
          ,"vakava virhe: palvelimeen ei voi luoda yhteyttä:\nvirheellinen URL-määritys: {0}"  // fatal error: cannot connect to server:\nillegal URL specification: {0}"
        }
        ,{"FRM-92070"
          ,"sisäinen virhe: Java-luokan instanssia ei voi luoda"   //internal error: cannot create an instance of class {0}         
        }       
        ,{"FRM-92080"
          ,"vakava virhe: ei voi suorittaa komentoa: {0} {1}.\ntiedot: {2}"  //fatal error: cannot execute command: {0} {1}.\ndetails: {2}
        }      
        ,{"FRM-92089"
          ,"vakava odottamaton virhe alustettaessa applet-sovelluksen käyttöliittymää"   // fatal unexpected error: error while initializing applet UI
        }      
        ,{"FRM-92090"
          , "vakava odottamaton virhe työasemapuolen Java-koodissa käynnistyksen yhteydessä" // fatal unexpected error: error in client code while initializing
        }
        ,{"FRM-92091"
          , "vakava odottamaton virhe työasemapuolen Java-koodissa" // fatal unexpected error: error in client code
        }
        ,{"FRM-92095"
         ,"Palvelinvarmenneketjua ei voi hakea"   // cannot retrieve server certificate chain         
        }        
        ,{"FRM-92102"   
          , "Verkko- tai palvelinvirhe.\nForms-työasema yritti luoda uuden yhteyden palvelimeen {0} kertaa onnistumatta.\nKäynnistä sovellus uudelleen."   
        }
        ,{"FRM-92103"   
          , "Verkko- tai palvelinvirhe.\nKäynnistä sovellus uudelleen."  //"Network or server error.\nRestart the application."
        }
        ,{"FRM-92104"
          , "Verkko- tai palvelinvirhe.\nPyyntöä ei lähetetty istunnon aikana luotuun sovelluspalvelimeen, vaan johonkin toiseen sovelluspalvelimeen.\nForms-työasema on yrittänyt siirtää istunnon {0} kertaa onnistumatta.\nKäynnistä sovellus uudelleen."   //"Network or server error.\nThe request has been sent to a different application server than the one where the session was created.\nThe Forms client has tried {0} times to migrate the session.\nRestart the application."
        }
        ,{"FRM-92110"
          ,"Uudet salasanat eivät täsmää. Niiden on oltava samat. Salasanan vaihto epäonnistui."  //New passwords do not match. Must be the same. Password changed failed.         
        }
        ,{"FRM-92120"
          ,"Vakava virhe: rekisteritiedosto {0} puuttuu." //Fatal error: registration file {0} does not exist.   
        }
         ,{"FRM-92130"
           ,"JavaScriptin suoritus on poistettu käytöstä Oracle Formsin erillisessä sovelluksessa."  //JavaScript run-time disabled in Standalone Forms session.  
        }
        ,{"FRM-92134"
          ,"JavaFX:ää ei löydy, äänituki on poistettu käytöstä."   //JavaFX not found, sound support disabled.  
        }
        ,{"FRM-92135"
          ,"Play_Audio-lähdettä ei määritetty."   //Play_Audio source not specified.  
        }
        ,{"FRM-92136"
          ,"Käytettiin virheellistä URL-muotoa mediatiedoston nimessä {0}."  //Illegal URL format in media file name {0} was used.    
        }
        ,{"FRM-92137"
          ,"Määritetiin Play_Audio-yhteyskäytäntö {0}, jota ei tueta."  //Play_Audio specified an unsupported protocol {0}.    
        }
        ,{"FRM-92138"
          ,"Play_Audio-määrityksessä {0} käytettiin väärin muodostettua URL-osoitetta."   //Malformed URL string passed to Play_Audio {0}.  
        }
        ,{"FRM-92140"
          ,"Mediavirhe - {0} MEDIA_CORRUPTED"   //Media Error {0} MEDIA_CORRUPTED  
        }
        ,{"FRM-92141"
          ,"Mediavirhe - {0} MEDIA_INACCESSIBLE"   //Media Error {0} MEDIA_INACCESSIBLE  
        }
        ,{"FRM-92142"
          ,"Mediavirhe - {0} MEDIA_UNAVAILABLE"  // Media Error {0} MEDIA_UNAVAILABLE   
        }
        ,{"FRM-92143"
          ,"Mediavirhe - MEDIA_UNSPECIFIED"   //Media Error MEDIA_UNSPECIFIED  
        }
        ,{"FRM-92144"
          ,"Mediavirhe - {0} MEDIA_UNSUPPORTED"   //Media Error {0} MEDIA_UNSUPPORTED  
        }
        ,{"FRM-92145"
          ,"Mediavirhe - OPERATION_UNSUPPORTED"   //Media Error OPERATION_UNSUPPORTED  
        }
        ,{"FRM-92146"
          ,"Mediavirhe - PLAYBACK_ERROR"    //Media Error PLAYBACK_ERROR 
        }
        ,{"FRM-92147"
           ,"Mediavirhe - PLAYBACK_HALTED"   //Media Error PLAYBACK_HALTED 
        }
        ,{"FRM-92148"
           ,"Mediavirhe - {0} UNKNOWN"   //Media Error {0} UNKNOWN 
        }
        ,{"FRM-92150"
          ,"Vakava virhe: Web-työaseman versio on liian uusi." //Fatal error: Web client version is newer.
        }
        ,{"FRM-92160"
          ,"Vakava virhe: Web-työaseman versio on liian vanha." //Fatal error: Web client version is older.          
        }
        ,{"FRM-92170"
          ,"JavaScriptin suoritus on poistettu käytöstä Java Web Start -istunnon aikana." //JavaScript run-time disabled in Java Web Start session.  
        }
        ,{"FRM-92180"
          ,"Vakava virhe: JavaScript ei voi hakea palvelimen URL-osoitetta.\nNäin voi käydä, jos legacy_lifecycle=true ja JavaScript on poistettu käytöstä.\nJos näin on tapahtunut, ota JavaScript käyttöön käynnistämällä selain ja sovellus uudelleen." //Fatal error: JavaScript cannot an retrieve the server URL.\nThis can occur if legacy_lifecyle=true and JavaScript is disabled.\nIn this case, re-enable JavaScript by restarting your browser and application.  
        }
        ,{"FRM-92190"
          ,"JavaScript ei voi arvioida lauseketta." //JavaScript cannot evaluate expression.  
        }
        ,{"FRM-92192"
          ,"JavaScript-arvioinnin kohdetta {0} ei ole." //JavaScript object {0} in evaluation does not exist.  
        }
        ,{"FRM-92193"
          ,"virhe suoritettaessa JavaScriptiä kertasisäänkirjausistunnon lopetuksen aikana"  //error executing JavaScript during SSO session end  
        }
        ,{"FRM-92210"
          ,"virheellinen lookAndFeel-applet-sovelluksen parametri {0}. Käytetään oletusarvoa {1}."    //invalid value for applet lookAndFeel parameter {0}. Using {1} instead.
        }
        ,{"FRM-92211"
          ,"virheellinen applet-sovelluksen colorScheme-parametri {0}. Forms käyttää määritetyn lookAndFeel-sovelluksen kohdalla colorScheme-oletusparametria."  //invalid value for applet colorscheme parameter {0}. Forms will use the default colorScheme for the specified lookAndFeel.
        }
        ,{"FRM-92212"
          ,"ei voida käsitellä kohdetta {0}, joka vaaditaan räätälöidylle värivalikoimalle. Forms ei käytä räätälöityä värivalikoimaa."  //cannot process {0}, the tag for specifying custom color. Forms will not use the custom colorscheme.
        }
        ,{"FRM-92213"
          ,"väriparametria {0} ei ole määritetty kohteessa {1}. Forms ei käytä räätälöityä värivalikoimaa."  //required color {0} not present in {1}. Forms will not use the custom colorScheme.
        }
        ,{"FRM-92214"
          ,"virheellinen arvo väriparametrille {0}. Forms ei käytä räätälöityä värivalikoimaa."  //invalid value for color parameter {0}. Forms will not use the custom colorScheme.
        }
        ,{"FRM-92215"
          ,"virheellinen arvo väriparametrille {0}. Parametri ohitetaan."   //invalid value for color parameter {0}. The parameter will be ignored.
        }
        ,{"FRM-92220"
          ,"järjestelmän leikepöydän käyttö estetty" //access to system clipboard denied
        }
        ,{"FRM-92290"  
          , "HTTP-vastauskoodi {0} vastaanotettu arkistotiedoston latausta yritettäessä"  //received HTTP response code {0} when attempting to download archive
        }   
        ,{"FRM-92291"  
          , "Havaittiin Java-versio, jota ei tueta. Ota yhteys järjestelmän pääkäyttäjään tai nouda tuettu Java-versio osoitteesta {0}" //Unsupported java version detected. Please contact your system administrator or update to a supported java version at {0}
        }    
        ,{"FRM-92292"  
          , "Pakollista parametria fsalJavaVersion ei ole määritetty tai se on virheellinen." //Required param fsalJavaVersion not specified or invalid
        }    
        ,{"FRM-92293"  
          , "Havaittiin Java-versio, jota ei tueta. Ota yhteys järjestelmän pääkäyttäjään."//Unsupported java version detected. Please contact your system administrator
        }  
        ,{"FRM-92310"  
          ,"Väärä salasana. Yritä uudelleen." //Incorrect password. Please try again a 
        }            
        ,{"FRM-92311"  
          ,"Väärä salasana. Uudelleenyritysten määrä on ylitetty" //Incorrect password. Exceeded max password attempts.  
        }          
        ,{"FRM-92312"  
          ,"Salasana ei voi olla tyhjä" //Password much not be empty  
        }    
        ,{"FRM-92313"  
          ,"Salasanan muutokset sallitaan vain käytettäessä pääteikkunaa" //Password modification allowed only when using top level window  
        }    
        ,{"FRM-92314"
              ,"Varmenteen tietoja ei voi ladata" //Certificate Details cannot be loaded
          }
        ,{"FRM-92410"  
          , "EndUserMonitoring-alustus epäonnistui.\nVarmista, että {0} (määritetty applet-sovelluksen parametrissa {1}) on sallittu URL-osoite."  //EndUserMonitoring initialization failed.\nPlease make sure that {0} (specified via the applet parameter {1}) is an allowed URL.
        }    
        ,{"FRM-92411"  
          , "EndUserMonitoring-seuranta epäonnistui, ja se poistetaan käytöstä."  //EndUserMonitoring polling failed. It will be disabled.
        }   
        ,{"FRM-92412"  
          ,"EndUserMonitoring-tietojen lähetys epäonnistui"  //EndUserMonitoring data sending failed  
        }   
        ,{"FRM-92413"  
          ,"Päivitys on tarpeen, mutta järjestelmänvalvoja on poistanut automaattisen päivityksen käytöstä."  //Update is required but administrator has disabled automatic updates  
        } 
        ,{"FRM-92420"
          ,"kuuntelijaluokkaa {0} ei löydy"   //listener class {0} not found
        }   
        ,{"FRM-92421"
          ,"kuuntelijaluokan {0} instanssia ei voi luoda"   //failed to create instance of listener class {0}
        }  
        ,{"FRM-92422"
          ,"kuuntelijaluokkaa {0} ei voi alustaa"  //failed to initalize listener class {0}
        }  
        ,{"FRM-92430"  
          ,"varoitus: Parametrin {1} virheellinen arvo {0} ohitettiin. Käytetään oletusarvoa {2}" //warning: invalid value {0} for parameter {1} ignored. Using {2} instead
        }  
        ,{"FRM-92431"  
          ,"varoitus: heartbeat- tai maxeventwait-parametrin arvo on alle 250 ms"  //warning: heartbeat or maxeventwait is less than 250 ms
        }     
        ,{"FRM-92440"  
          ,"Säie {0} on keskeytetty, kun palvelimesta odotetaan sanomaa."  //"Thread {0} was stopped while waiting for server message."
        }   
        ,{"FRM-92450"  
          ,"Säie {0} on keskeytetty, kun valintaikkunan avautumista odotetaan."  //"Thread {0} was stopped while waiting for the dialog's open command."
        }    
        ,{"FRM-92460"  
          ,"Säie {0} on keskeytetty, kun valintalistan tietojenhakusäikeen lopetusta odotetaan." //"Thread {0} was stopped while waiting for the list's fetch thread to complete."    
        }     
        ,{"FRM-92470"  
          ,"kuvaa {0} ei voi ladata kuvakohteelle"  //failed to load image {0} for image item
        }  
        ,{"FRM-92471"  
          ,"kuvaa {0} ei voi ladata kuvakepainikekohteelle" //failed to load image {0} for image button item
        }
        ,{"FRM-92472"  
          ,"kuvaa {0} ei voi ladata valintaruutukohteelle" //failed to load image {0} for checkbox item
        }
        ,{"FRM-92473"  
          ,"kuvaa {0} ei voi ladata valintanappikohteelle"  //failed to load image {0} for radio button
        }
        ,{"FRM-92474"  
          ,"kuvaa {0} ei voi ladata ilmoitukselle" //failed to load image {0} for alert
        }
        ,{"FRM-92480"  
          ,"Ominaisuus {0}: määritetty arvo aiheutti poikkeuksen {1}"   //attribute {0}: {1} with specified value
        }   
        , {"FRM-92491"   
          ,"Arkistotiedostoa ei voi hakea palvelimesta." //Unable to get Archive File from Server.
        }   
        , {"FRM-92492"   
          ,"Palvelimesta vastaanotettiin virheellinen sovelman määritelmä, jossa on <html> tai <jnlp> tai jossa ei ole kokoonpanoparametreja. Sen sisältö näkyy alla vianmääritystarkoituksia varten:" //Received invalid applet definition from server, containing <html> or <jnlp>, or without configuration parameters. The content is shown below for diagnostics:
        }   
        ,{"FRM-92493"  
          ,"URL-osoitetta ei voi avata, tässä ympäristössä ei ole java.awt.Desktop-tukea."  //Cannot open URL; java.awt.Desktop is not supported on this platform
        }
        ,{"FRM-92494"  
          ,"Varoitus: Virheellinen aikakatkaisun arvo. Jatketaan oletusarvoisella aikakatkaisun arvolla {0} millisekuntia."   //Warning: Invalid value for connectTimeout. Using the default of {0} milliseconds instead.
        }
        ,{"FRM-92495"  
          ,"Varoitus: Ohitetaan virheellinen arkiston URL-osoite {0}."   //Warning: Ignoring invalid archive URL {0}.
        }
        ,{"FRM-92496"  
          ,"virhe luotaessa Oracle Formsin erillisen käynnistystiedoston tarkistussummaa"  //error computing checksum of fsal.jar
        }
        ,{"FRM-92497"  
          ,"Palvelin palautti HTTP-vastauskoodin {0}"  //Server returned HTTP Response Code {0}
        }
        ,{"FRM-92498"  
          ,"Varoitus: Virheellinen showDetails-arvo. Jatketaan oletusarvolla 0." //Warning: Invalid value for showDetails. Using the default of 0.
        }
        ,{"FRM-92499"  
          ,"Varoitus: ohitetaan tunnistamaton komentorivin parametri {0}." //Warning: Ignoring unrecognized command line parameter {0}.
        }
        ,{"FRM-92501"
            ,"Ei aktiivista WebSocket-istuntoa" //No active web socket session
        }
        ,{"FRM-92502"
            ,"WebSocket-palvelininstanssi on jo käynnissä" //A web socket server instance is already running
        }
        ,{"FRM-92503"
            ,"Portin numero {0} on käytössä. Kokeile toista portin numeroa." //The port number {0} is in use. Use a different port number.
        }
        ,{"FRM-92504"
            ,"WebSocket-istunto on jo olemassa" //The web socket session already exists
        }
        ,{"FRM-92505"
            ,"Ei voi käynnistää WebSocket-työasemaistuntoa" //Cannot start a web socket client session
        }
        ,{"FRM-92506"
            ,"Annettu portin numero {0} on virheellinen. Käytetään portin oletusnumeroa {1}" //The Port number {0} specified is incorrect. Using the default port number {1}
        }
        ,{"FRM-92507"
            ,"WebSocket-palvelin ei ole käynnissä." //Web socket server not running
        }
        ,{"FRM-92508"
            ,"Uutta Oracle Formsin erillistä käynnistystiedostoa ei voi noutaa." //Failed to get the new fsal.jar
        }
        ,{"FRM-92509"
            ,"Oracle Formsin erillisen käynnistysohjelman prosessia ei voi käynnistää." //Failed to start fsal.jar process
        }
        ,{"FRM-92510"
            ,"Alkuperäistä tekstiä ei voitu lisätä." //Cannot append native text
        }
        ,{"FRM-92511"
            ,"Odottamaton virhe: {0}" //Unexpected error: {0}
        }
        ,{"FRM-92512"
            ,"Varmennesäilöä ei voi ladata" //Cannot load certificate store
        }
        ,{"FRM-92513"
            ,"Käyttö estetty " //Access Not Allowed
        }
        ,{"FRM-92514"
              ,"Välimuistihakemistoa {0} ei löydy tai sitä ei voi käyttää" //Cache directory {0} not found or accessible
          }
        ,{"FRM-92518"
            ,"Varoitus: ohitetaan komentorivin parametri -useNewNetApi true: ei tueta JDK 8:ssa." //Warning: ignoring command line argument -useNewNetApi true: not supported with JDK 8.
        }
        ,{"FRM-92519"
            ,"Varoitus: ohitetaan komentorivin parametri -useHttp2 true: ei tueta JDK 8:ssa." //Warning: ignoring command line argument -useHttp2 true: not supported with JDK 8.
        }
        ,{"FRM-92522"
            ,"käytetään alkuperäistä HTTP-toteutusta, koska se on määritetty pakolliseksi" //using native HTTP stack because forced by setting
        }
        ,{"FRM-92523"
            ,"käytetään Forms HTTP(S) -toteutusta, koska se on määritetty pakolliseksi" //using Forms HTTP(S) stack because forced by setting
        }
        ,{"FRM-92530"
            ,"virhe vastakkeen sulkemisessa: {0}" //error closing connection: {0}
        }
        ,{"FRM-92540"
            ,"alkuperäisen HTTP-toteutuksen tulostepuskuria varataan uudelleen" //reallocating HTTP native stream output buffer
        }
        ,{"FRM-92550"
            ,"negatiivinen content-length-arvo URL-osoitteeseen {0} lähetetyn GET-pyynnön vastauksessa" //negative content-length value in GET response from {0}
        }
        ,{"FRM-92551"
            ,"negatiivinen vastaus ({0}) lukutoiminnolle, joka suoritettiin URL-osoitteeseen {1} lähetettyä GET-komentoa varten" //read for HTTP GET to {1} resulted in {0}
        }
        ,{"FRM-92572"
            ,"Forms-HTTP-yhteyden luonti epäonnistui - yhteyden luonnin yrittäminen lopetetaan {0} yrityksen jälkeen." //Failed to open Forms HTTP connection - abandoning after {0} attempts
        }
        ,{"FRM-92574"
            ,"Forms-HTTP-luku epäonnistui: {0}" //Forms HTTP read failed: {0}
        }
        ,{"FRM-92575"
            ,"SSL/TLS-isäntänimen todentaminen {0} epäonnistui. Jatketaan käyttäjän pyynnöstä." //SSL/TLS hostname verification of {0} failed. Proceeding at the user's request.
        }
        ,{"FRM-92576"
            ,"SSL/TLS-isäntäkoneen nimen todentaminen on poistettu käytöstä käyttäjän pyynnöstä." //SSL/TLS hostname verification has been disabled at the user's request.
        }
        ,{"FRM-92700"
            ,"Varoitus: Kaikkien arvojen haku syöttämällä merkki % saattaa kestää kauan. Listan haku on huomattavasti nopeampaa, jos hakuehtoja rajoitetaan." //Warning: Fetching all values by passing in % can take a long time. Including enough search criteria to limit the list is much faster than this.
        }
        ,{"FRM-92710"
            ,"Havaittiin tuntematon SSL/TLS-varmenne" //The SSL/TLS certificate is untrusted
        }
        ,{"FRM-92711"
            ,"Tuodaanko ja ajetaanko uudet varmenteet?" //Would you like to import and run the new certificate?
        }
        ,{"FRM-92712"
            ,"Julkaisija: " //Publisher:
        }
        ,{"FRM-92713"
            ,"OK" //OK
        }
        ,{"FRM-92714"
            ,"Peruuta" //Cancel
        }
        ,{"FRM-92715"
            ,"Hyväksy" //Apply
        }
        ,{"FRM-92716"
            ,"Sijainti: " //Location:
        }
        ,{"FRM-92717"
            ,"Salasana: " //Password:
        }
        ,{"FRM-92718"
            ,"Varmennesäilön salasana" //Certificate Store Password
        }
        ,{"FRM-92719"
            ,"Poikkeus" //Exception
        }
        ,{"FRM-92720"
            ,"Lisätietoja" //More Details
        }  
        ,{"FRM-92721"
            ,"[Lähettäjä: " //[Sender:
        } 
        ,{"FRM-92722"
            ," Vastaanottaja: " // Receiver:
        }
        ,{"FRM-92723"
            ,"Versio" //Version
        } 
        ,{"FRM-92724"
            ,"Sarjanumero" //Serial Number
        } 
        ,{"FRM-92725"
            ,"Allekirjoitusalgoritmi" //Signature Algorithm
        } 
        ,{"FRM-92726"
            ,"Julkaisija" //Issuer
        } 
        ,{"FRM-92727"
            ,"Voimassaolo" //Validity
        } 
        ,{"FRM-92728"
            ,"Aihe" //Subject
        } 
        ,{"FRM-92729"
            ,"Allekirjoitus" //Signature
        } 
        ,{"FRM-92730"
            ,"MD5-sormenjälki" //MD5 fingerprint
        } 
        ,{"FRM-92731"
            ,"SHA1-sormenjälki" //SHA1 fingerprint
        } 
        ,{"FRM-92732"
            ,"Kenttä" //Field
        }
        ,{"FRM-92733"
            ,"Arvo" //Value
        }    
        ,{"FRM-92734"
            ,"Tiedot - varmenne" //Details - Certificate
        } 
        ,{"FRM-92735"
            ,"Sulje" //Close
        } 
        ,{"FRM-92736"
            ,"UNKNOWN" //UNKNOWN
        } 
        ,{"FRM-92737"
            ,"Näytä varmenteen tiedot napsauttamalla" //Click to show further details of the certificate
        } 
        ,{"FRM-92738"
            ,"Haluatko jatkaa?" //Do you wish to proceed?
        } 
        ,{"FRM-92739"
            ,"Isäntänimen todentaminen epäonnistui. Varmenne ei ole sallittu, eikä sitä voi käyttää tämän sivuston käyttäjätietojen todentamiseen." //Hostname verification failed. The certificate is untrusted and cannot be used to validate the identity of this site.
        }
        ,{"FRM-92740"
            ,"Yhteys tähän sivustoon ei ole luotettu." //The connection to this site is untrusted.
        }
        ,{"FRM-92741"
            ,"Suojausvaroitus" //Security Warning
        }

        ,{"FRM-92742"
            ,"Formsin erillinen käynnistysohjelma on päivitettävä" //The Forms Standalone launcher needs to be updated
        }
        ,{"FRM-92743"
            ,"Formsin erillinen käynnistysohjelma ei ole yhteensopiva palvelimen kanssa." //The Forms Standalone launcher is not compatible with the server.
        }
        ,{"FRM-92744"
            ,"Jatka noutamalla pakollinen päivitys." //Please continue for this mandatory update to be downloaded.
        }
        ,{"FRM-92745"
            ,"Päivityksen nouto ja uudelleenkäynnistys saattavat kestää jonkin aikaa." //It may take a few minutes to download and restart.
        }
        ,{"FRM-92746"
            ,"Haluatko jatkaa?" //Would you like to continue?
        }
        
        ,{"FRM-92802"
            ,"Luodaan uusi yhteys (yritys {0}/{1})..." //Creating a new connection (attempt {0} of {1})...
        }
        ,{"FRM-92804"
            ,"Siirretään istuntoa (yritys {0}/{1})..." //Migrating the session (attempt {0} of {1})...
        }
        
        ,{"FRM-92810"
            ,"Forms-istunnon tunnus on {0}" //Forms session id is {0}
        }
        ,{"FRM-92812"
            ,"Forms-applet-sovelluksen versio on {0}" //Forms applet version is {0}
        }
        ,{"FRM-92816"
            ,"Yhteystila on {0}." //Connection mode is {0}.
        }
        ,{"FRM-92818"
            ,"Välipalvelinkone on {0}, ja välipalvelinportti on {1}." //Proxy host is {0} and port is {1}.
        }
        ,{"FRM-92820"
            ,"Alkuperäistä HTTP-toteutusta ei käytetä tämän yhteyden kanssa." //Unable to use native HTTP Stack with this connection.
        }
        ,{"FRM-92850"
            ,"Päivitys aloitettiin." //Update was initiated.
        }
        ,{"FRM-92851"
            ,"Käynnistetään Oracle Formsin erillisen käynnistysohjelman prosessi." //Starting the fsal.jar process.
        }
        ,{"FRM-92852"
            ,"Käynnistetään Oracle Formsin erillisen käynnistysohjelman päivitysprosessi." //Starting the fsal.jar update process.
        }
        ,{"FRM-92853"
            ,"Aloitetaan uuden Oracle Formsin erillisen käynnistystiedoston nouto." //Downloading the new fsal.jar.
        }
        ,{"FRM-92854"
            ,"Noudetaan uusi jar-tiedosto kohteeseen {0}" //Downloading a new jar at {0}
        } 
        
        ,{"FRM-92860"
            ,"Havaittu Java-versio: {0}" //Java version detected:{0}
        } 
        ,{"FRM-92861"
            ,"Käynnistetään suojattua yhteyttä osoitteeseen {0}" //Starting a secured connection to {0}
        } 
        ,{"FRM-92862"
            ,"Avataan yhteyttä osoitteeseen {0}:{1}" //Opening connection to {0}:{1}
        } 
        ,{"FRM-92863"
            ,"Käynnistetään SSL-kättelyä..." //Starting SSL handshake
        } 
        ,{"FRM-92864"
            ,"SSL-kättely on valmis" //SSL handshake completed
        } 
        ,{"FRM-92865"
            ,"Varmenteet lisätty varmennesäilöön käyttäen aliasta {0}" //Certificate added to truststore, using alias {0}
        } 
        ,{"FRM-92866"
            ,"Käytetään varmennesäiliötä: {0}" //Using truststore: {0}
        } 
        ,{"FRM-92867"
            ,"Palvelin lähetti {0} varmennetta" //Server sent {0} certficates
        } 
        ,{"FRM-92868"
            ,"Varmennesäilön {0} salasana on vaihdettu" //Trust Store password changed for {0}
        }
        ,{"FRM-92869"
            ,"Luodaan uusi varmennesäilö nimellä {0}" //Creating new truststore called {0}
        }
        ,{"FRM-92870"
            ,"Forms-HTTP-yhteyden luonti onnistui {0} epäonnistuneen yrityksen jälkeen." //Forms HTTP connection Opened after {0} failed attempts.
        }
        ,{"FRM-92871"
            ,"Syötä varmennesäilön vanha salasana: " //Enter the old password of the truststore: 
        }
        ,{"FRM-92872"
            ,"Syötä varmennesäilön uusi salasana: " //Enter the new password of the truststore: 
        }
        ,{"FRM-92873"
            ,"Syötä varmennesäilön uusi salasana uudelleen: " //Re-enter the new password of the truststore: 
        }
        ,{"FRM-92874"
            ,"Isäntäkone: {0}" //Host: {0}
        }
        ,{"FRM-92875"
            ,"Portti: {0}" //Port: {0}
        }
        ,{"FRM-92876"
            ,"Käytetään oletusvarmennesäiliötä" //Using default truststore
        }
        ,{"FRM-92877"
            ,"Pyydetty protokolla: FSAL" //FSAL protocol requested
        }
        ,{"FRM-92878"
            ,"Pyydetty protokolla: FSALS" //FSALS protocol requested
        }
        ,{"FRM-92880"
            ,"WebSocket-palvelin on käynnistetty {0}:{1}" //Web socket server has started on {0}:{1}
        }
        ,{"FRM-92881"
            ,"WebSocket-palvelin on pysähtynyt." //Web socket server has stopped
        }
        ,{"FRM-92883"
            ,"WebSocket-työasema muodostaa yhteyttä kohteeseen {0}:{1}." //Web socket client connecting to {0}:{1}
        }
        ,{"FRM-92884"
            ,"WebSocket-istunto on suljettu." //Web socket session was closed
        }
        ,{"FRM-92885"
            ,"Forms WebSocket -istunnon tunnus on {0}" //Forms WebSocket session id is {0}
        }
        ,{"FRM-92886"
            ,"Forms WebSocketJSI -bean on käynnistetty." //Forms WebSocketJSI bean started.
        } 
        ,{"FRM-92887"
            ,"Forms WebSocketJSI -istunto aikakatkaistiin {0}" //Forms WebSocketJSI session timed out {0}
        }
        ,{"FRM-92888"
            ,"Forms WebSocketJSI -palvelin aikakatkaistiin {0}" //Forms WebSocketJSI server timed out {0}
        }
        ,{"FRM-92889"
            ,"Välimuisti {0} on tyhjennetty" //Cache {0} cleared
        }
        
        
        
        
        ,{"FRM-92890"
            ,"\nKäyttö: java -jar {0}.jar -url <Formsin url> -t <aikakatkaisu millisekunteina> -showConfig <boolean> -showDetails <integer> -changeFSALStorePass <boolean> -autoImportCert <boolean> -cert_truststore <string> -clearcache <boolean>\n\n    -url on pakollinen parametri ja siihen syötetään Formsin täysin tarkennettu URL. Skenaariossa, jossa on käytössä -changeFSALStorePass, -url ei ole pakollinen.\n    -t on valinnainen parametri ja siihen syötetään yhteyden aikakatkaisun arvo millisekunteina. Aikakatkaisun oletusarvo on 60000 millisekuntia.\n    -showConfig on valinnainen parametri (oletusarvo on epätosi), joka määrittää, näytetäänkö palvelimesta vastaanotetut kokoonpanoparametrit konsolissa.\n    -showDetails on valinnainen parametri (oletusarvo on 0), jolla otetaan käyttöön vianetsinnän lisätiedot. 0 ei näytä lisätietoja, 1 näyttää tietoja resurssien latauslähteestä, 2 näyttää SSL/TLS-tietoja, kun varmenteet tiedot eivät ole FSAL-varmennesäilössä, 99 näyttää kaikki tiedot, muut arvot on varattu tulevaan käyttöön.\n    -changeFSALStorePass on valinnainen parametri (oletusarvo on epätosi), jota käytetään vaihdettaessa mukautetun FSAL-varmennesäilön salasanaa. Tätä valintaa sovelletaan vain, kun sitä käytetään -cert_truststore-lomakkeiden yhteydessä (tai ei asetettu).\n    -autoImportCert on valinnainen parametri (oletusarvo on epätosi). Jos asetukseksi on määritetty tosi, SSL/TLS-varmenteet tuodaan taustalla. Tätä valintaa sovelletaan vain, kun sitä käytetään -cert_truststore-lomakkeiden yhteydessä (tai ei asetettu).\n    -cert_truststore on valinnainen parametri (oletusarvo on forms). Jos arvoksi on määritetty java, pakollisia SSL/TLS-varmenteita haettaessa käytetään oletus-Java-varmennesäilöä.\n    -bypassHostnameVerification on valinnainen parametri (oletusarvo on epätosi). Jos asetukseksi on määritetty tosi, isäntänimen todentamisvirheet vahvistettaessa SSL/TLS-varmenteita ohitetaan, jolloin sovellus voi toimia, vaikka yhteyttä ei voi todentaa. Tämä on erittäin turvatonta ja epäsuositeltavaa.\n    -clearcache on valinnainen parametri (oletusarvo on epätosi). Tätä valintaa käytetään määritettäessä, tyhjennetäänkö kaikki FSAL-välimuistihakemistot. -url-argumentti ohitetaan, jos -clearcache on tosi.  \n\nEg: java -jar {0}.jar -url \"http://www.example.com:9001/forms/frmservlet?form=example&config=standaloneapp\" -t 10000 -showConfig true -showDetails 1 -autoImportCert true"//\nUsage: java -jar {0}.jar -url <Forms url> -t <timeout time in ms> -showConfig <boolean> -showDetails <integer> -changeFSALStorePass <boolean> -autoImportCert <boolean> -cert_truststore <string> -bypassHostnameVerification <boolean>\n\n    -url is a required parameter that allows the specification of the fully qualified url for Forms.  In the case where -changeFSALStorePass is used, -url is not required.\n    -t is an optional parameter that allows the specification of the connection timeout, specified in milliseconds.  The default setting is 60000 milliseconds.\n    -showConfig is an optional parameter (default is false) that determines whether to display on the console all the config parameters received from the server.\n    -showDetails is an optional parameter (default is 0) which enables more troublshooting information:  0 displays no additional details, 1 displays resource download source details, 2 shows SSL/TLS details when certs are not in the FSAL truststore, 99 shows all details , other values reserved for future use.\n    -changeFSALStorePass is an optional parameter (default is false) to change the FSAL truststore password.  This option is only applicable when used alongside the -cert_truststore options (or it is left unset).\n    -autoImportCert is an optional parameter (default is false) to enable or disable the automatic backend import of SSL/TLS certificates.  This option is only applicable when used alongside the -cert_truststore options (or it is left unset)\n    -cert_truststore is an optional parameter (default is forms).  Setting this parameter to 'java' enables the usage of the default Java truststore when retrieving required SSL/TLS certificates.\n    -bypassHostnameVerification is an optional parameter (default is false) that allows a developer to bypass any hostname verification errors when validating the SSL/TLS certificates, which allows the application to run even when an identity cannot be established.  This is highly insecure and is therefore not recommended.\n    -clearcache is an optional parameter (default is false) that determines whether or not all FSAL cache directories should be cleared. The -url argument is ignored if -clearcache is true.  \n\nEg: java -jar {0}.jar -url \"http://www.example.com:9001/forms/frmservlet?form=example&config=standaloneapp\" -t 10000 -showConfig true -showDetails 1 -autoImportCert true"
        }
        
        
        ,{"FRM-92891"
            ,"Tutkitaan arkistotiedostoja välimuistihakemistossa {0}" //Examining the contents of the Archive File in the Cache directory {0}
        }
        ,{"FRM-92892"
            ,"Oracle Formsin erillisen sovelluksen käynnistysohjelman versio {0}" //Oracle Forms Standalone Launcher version {0}
        }
        ,{"FRM-92893"
            ,"Copyright(c) 2014, 2024, Oracle ja/tai sen tytär-, sisar- tai osakkuusyhtiöt."
        }
        ,{"FRM-92894"
            ,"Palvelimen kokoonpanoparametrit ovat seuraavat:" //The server configuration parameters are:
        }
        ,{"FRM-92895"
            ,"Arkistotiedostojen lataus välimuistihakemistoon {0}" //Downloading Archive Files into the cache directory {0}
        }
        ,{"FRM-92896"
            ,"Käytetään välimuistin arkistotiedostoa {0} välimuistin alahakemistosta {1}" //Using Archive File {0} from Cache sub directory {1}
        }
        ,{"FRM-92897"
            ,"Ladataan arkistotiedostoa {0} välimuistin alahakemistoon {1}" //Downloading Archive File {0} to the Cache sub directory {1}
        }
        ,{"FRM-92898"
            ,"Sovelman määritelmää ei vastaanotettu palvelimesta." //No definition for the applet was received.
        }
        ,{"FRM-92899"
            ,"Ladataan kuvaa: {0}" //Loading image: {0}
        }
        
        ,{"FRM-99999"
           ,"Virhe {0}. Tätä virhettä koskevia lisätietoja on versiotietotiedostossa (relnotes)."
        }
    };
	 /**
	  * Returns the same array on every call, without copying it. ListResourceBundle reads it once,
	  * on first lookup, and caches the pairs in its own map. Changes made to the array after that
	  * first lookup are never seen through getString or getObject.
	  */
	 protected Object[][] getContents() {
		  return sMessageStrings;
	 }
}
