/*
 * Supplies Turkish texts for client error, warning, status and dialog messages, keyed by "FRM-"
 * codes, as a standard Java resource bundle. The class is found by ResourceBundle.getBundle
 * through the "_tr" suffix when a Turkish locale is requested. ListResourceBundle then calls
 * getContents to read the static key/value table and answers lookups from it. Most values are
 * MessageFormat-style patterns whose numbered placeholders are filled by the caller. Keys missing
 * here are looked up in the parent bundles of the chain, and a MissingResourceException results if
 * none has them.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Inheriting ListResourceBundle means only getContents has to be written. The superclass turns the
 * returned pairs into a key-to-value lookup on first access, so getString("FRM-92310") yields the
 * Turkish wrong-password text.
 */
public class ErrorMessageBundle_tr extends ListResourceBundle {
  /**
   * ResourceBundle.getBundle creates bundle classes reflectively, so this public no-argument
   * constructor has to stay; it needs no setup because all data is static.
   */
  public ErrorMessageBundle_tr() {
  }

  /**
   * ListResourceBundle calls this to load its lookup table and reads each inner array as a key at
   * index 0 and a value at index 1, casting the key to String. The returned array is the shared
   * static field itself, so the caller could alter the table seen by later loads.
   */
  protected Object[][] getContents() {
    return sMessageStrings;
  }

  /**
   * Each row pairs an "FRM-" code with its Turkish text. In the pattern syntax used here, {0} and
   * {1} are argument slots. A doubled apostrophe stands for one literal apostrophe, so "URL''si"
   * prints as "URL'si". {1,number,#######} formats a number without grouping separators: a port of
   * 9001 appears as "9001", not "9,001". The long usage text under FRM-92890 is joined with + into
   * a single constant string. It holds {0} twice, and both slots receive the same first argument.
   */
  private static final Object[][] sMessageStrings = {{
      "FRM-92000", "dahili hata: Java sınıfına erişilemiyor"}, {
      "FRM-92020",
      "geçersiz {0} URL\'\'si {1} hedefiyle gözatıcıya gönderildi.\ntam detay: {2}"},
      {
      "FRM-92022", "{1} hedefiyle {0} URL\'\'si başlatılamıyor.\ntam detaylar: {2}"}, {
      "FRM-92030",
      "dahili hata: handleClassId={0} için kayıt girişi yok"}, {
      "FRM-92040", "dahili hata: Java sınıfı bulunamıyor"}, {
      "FRM-92050", "tehlikeli hata: sunucuya bağlanılamıyor: {0}:{1,number,#######}"}, {
      "FRM-92052", "tehlikeli hata: {0} URL\'\'sinden sunucuya bağlanılamıyor"}, {
      "FRM-92054",
      "{0} URL\'\'sine sahip tek adımlı giriş oturumu sonlandırılırken hata oluştu"}, {
      "FRM-92055",
      "tek adımlı giriş oturumu sonlandırılırken çerezlerin okunması sırasında hata oluştu"}, {
      "FRM-92056",
      "tek adımlı giriş oturumunun ömrü kontrol edilirken çerezlerin okunması sırasında hata oluştu"}, {
      "FRM-92060",
      "tehlikeli hata: sunucuya bağlanılamıyor:\nhatalı makine belirtimi: {0}:{1,number,#######}"}, {
      "FRM-92062",
      "tehlikeli hata: sunucuya bağlanılamıyor:\nhatalı URL belirtimi: {0}"}, {
      "FRM-92070", "dahili hata: Java sınıfının örneği yaratılamıyor"}, {
      "FRM-92080", "tehlikeli hata: {0} {1} komutu yürütülemiyor.\ntam detaylar: {2}"}, {
      "FRM-92089",
      "ek programın kullanıcı arayüzü başlatılırken beklenmeyen tehlikeli hata oluştu"}, {
      "FRM-92090",
      "kurulum sırasında istemci tarafındaki Java kodunda beklenmeyen tehlikeli hata oluştu"}, {
      "FRM-92091", "istemci tarafındaki Java kodunda beklenmeyen tehlikeli hata oluştu"}, {
      "FRM-92095", "Sunucu sertifika zinciri elde edilemiyor."}, {
      "FRM-92102",
      "Ağ hatası veya sunucu hatası oluştu.\nForms istemcisi, {0} kez Sunucu ile yeniden bağlantı kurmaya çalıştı, ancak başarısız oldu.\nUygulamanızı yeniden başlatmanız gerekecek."},
      {
      "FRM-92103",
      "Ağ hatası veya sunucu hatası oluştu.\nUygulamanızı yeniden başlatmanız gerekecek."}, {
      "FRM-92104",
      "Ağ hatası veya sunucu hatası oluştu.\nİstek yanlış uygulama sunucusuna gönderildi (oturumu yaratan sunucuya değil).\nForms istemcisinin oturum için geçiş yapma denemesi {0} kez başarısız oldu.\nUygulamanızı yeniden başlatmanız gerekecek."},
      {
      "FRM-92110",
      "Yeni parolalar eşleşmiyor. Parolalar aynı olmalıdır. Parola değişikliği başarısız oldu."}, {
      "FRM-92120", "Tehlikeli hata: kayıt defteri dosyası ({0}) eksik."}, {
      "FRM-92130",
      "JavaScript yürütme, Oracle Forms Bağımsız Uygulaması içinde devre dışı bırakıldı."}, {
      "FRM-92134",
      "JavaFX bulunamadı, ses desteği devre dışı bırakılmış."}, {
      "FRM-92135", "Play_Audio için kaynak dosya belirtilmedi."}, {
      "FRM-92136", "{0} ortam dosyası adında hatalı URL formatı kullanılıyor."}, {
      "FRM-92137", "Play_Audio {0} için desteklenmeyen protokol belirtildi."}, {
      "FRM-92138", "Play_Audio {0} içerisinde bozuk URL kullanılıyor."}, {
      "FRM-92140", "Ortam Hatası - {0} MEDIA_CORRUPTED"}, {
      "FRM-92141", "Ortam Hatası - {0} MEDIA_INACCESSIBLE"}, {
      "FRM-92142", "Ortam Hatası - {0} MEDIA_UNAVAILABLE"}, {
      "FRM-92143", "Ortam Hatası - MEDIA_UNSPECIFIED"}, {
      "FRM-92144", "Ortam Hatası - {0} MEDIA_UNSUPPORTED"}, {
      "FRM-92145", "Ortam Hatası - OPERATION_UNSUPPORTED"}, {
      "FRM-92146", "Ortam Hatası - PLAYBACK_ERROR"}, {
      "FRM-92147", "Ortam Hatası - PLAYBACK_HALTED"}, {
      "FRM-92148", "Ortam Hatası - {0} UNKNOWN"}, {
      "FRM-92150", "Tehlikeli hata: web istemcisi sürümü çok yeni."}, {
      "FRM-92160", "Tehlikeli hata: web istemcisi sürümü çok eski."}, {
      "FRM-92170",
      "JavaScript yürütme, Java Web Başlatma oturumu sırasında devre dışı bırakıldı."}, {
      "FRM-92180",
      "Tehlikeli hata: JavaScript sunucu URL\'sini alamadı.\nBu durum legacy_lifecycle=true ve JavaScript devre dışı ise oluşur.\nÖyleyse, JavaScript\'i yeniden etkinleştirmeniz, tarayıcıyı ve uygulamanızı yeniden başlatmanız gerekir."},
      {
      "FRM-92190", "JavaScript ifadeyi değerlendiremedi."}, {
      "FRM-92192", "JavaScript değerlendirmesi için {0} hedefi mevcut değil."}, {
      "FRM-92193",
      "tek adımlı giriş oturumu sonlandırılırken JavaScript yürütme sırasında hata oluştu"}, {
      "FRM-92210",
      "lookAndFeel ek program parametresi için {0} geçersiz bir değer. {1} öndeğeri kullanılıyor."}, {
      "FRM-92211",
      "colorScheme ek program parametresi için {0} geçersiz bir değer. Forms, belirtilen lookAndFeel için colorScheme öndeğerini kullanacak."},
      {
      "FRM-92212",
      "özel renk düzeni için gereken {0} işlenemiyor. Forms, özel renk düzenini kullanmayacak."},
      {
      "FRM-92213",
      "renk parametresi {0}, {1} içinde tanımlı değil. Forms, özel renk düzenini kullanmayacak."},
      {
      "FRM-92214",
      "renk parametresi {0} için geçersiz değer. Forms, özel renk düzenini kullanmayacak."}, {
      "FRM-92215",
      "{0} renk parametresi için geçersiz değer. Parametre yok sayılacak."}, {
      "FRM-92220", "sistem panosuna erişim reddedildi"}, {
      "FRM-92290",
      "Arşiv dosyası indirilmeye çalışılırken HTTP yanıt kodu {0} alındı"}, {
      "FRM-92291",
      "Desteklenmeyen Java sürümü algılandı. Sistem yöneticisi ile irtibat kurun veya {0} kaynağından desteklenen bir Java sürümü indirin."},
      {
      "FRM-92292", "Gerekli parametre fsalJavaVersion ayarlanmamış veya geçersiz."}, {
      "FRM-92293",
      "Desteklenmeyen Java sürümü algılandı. Sistem yöneticisi ile irtibat kurun."}, {
      "FRM-92310", "Yanlış parola, yeniden deneyin."}, {
      "FRM-92311", "Yanlış parola, yeniden deneme sınırı aşıldı."}, {
      "FRM-92312", "Parola boş olamaz"},
      {"FRM-92313", "Sadece terminal penceresinde çalıştırılırken parola değişikliklerine izin verilir."},
      {"FRM-92314", "Sertifika detayları yüklenemiyor."},
      {"FRM-92410",
      "EndUserMonitoring başlatılamadı.\n{0} öğesinin ({1} ek program parametresi tarafından belirlenen) geçerli bir URL olduğunu doğrulayın."},
      {
      "FRM-92411",
      "EndUserMonitoring başarısız oldu ve devre dışı bırakılacak."},
      {"FRM-92412", "EndUserMonitoring verileri gönderilemedi"}, {
      "FRM-92413",
      "Güncelleme gerekli ancak otomatik güncelleme, yönetici tarafından devre dışı bırakıldı."},
      {"FRM-92420", "{0} dinleyici sınıfı bulunamadı"}, {
      "FRM-92421", "{0} dinleyici sınıfı için örnek yaratılamadı"}, {
      "FRM-92422", "{0} dinleyici sınıfı başlatılamadı"}, {
      "FRM-92430",
      "uyarı: {1} parametresi için {0} geçersiz değeri yoksayıldı - {2} öndeğer olarak alınıyor"},
      {"FRM-92431", "uyarı: heartbeat veya maxeventwait parametre değeri 250 ms\'den az"}, {
      "FRM-92440", "Sunucudan mesaj beklenirken {0} thread\'\'i kesintiye uğradı."}, {
      "FRM-92450",
      "İletişim kutusunun görünmesi beklenirken {0} thread\'\'i kesintiye uğradı."}, {
      "FRM-92460",
      "DL veri alma thread\'\'inin sona ermesi beklenirken {0} thread\'\'i kesintiye uğradı."},
      {
      "FRM-92470", "resim öğesi için {0} resmi yüklenemedi"}, {
      "FRM-92471", "simge düğmesi öğesi için {0} resmi yüklenemedi"},
      {"FRM-92472", "onay kutusu öğesi için {0} resmi yüklenemedi"}, {
      "FRM-92473", "radyo düğmesi öğesi için {0} resmi yüklenemedi"}, {
      "FRM-92474", "uyarı için {0} resmi yüklenemedi"}, {
      "FRM-92480", "{0} niteliği: belirlenen değer {1} öğesine neden oldu."}, {
      "FRM-92491", "Arşiv dosyası sunucudan alınamadı."}, {
      "FRM-92492",
      "Sunucudan <html> veya <jnlp> içeren veya konfigürasyon parametreleri bulunmayan hatalı bir ek program tanımı alındı. Tanı amacıyla dosyanın içeriği aşağıda gösteriliyor:"},
      {
      "FRM-92493", "URL açılamıyor, java.awt.Desktop bu platformda desteklenmiyor."}, {
      "FRM-92494",
      "Uyarı: Geçersiz zaman aşımı değeri. {0} milisaniyelik zaman aşımı öndeğeri ile devam ediliyor."},
      {"FRM-92495", "Uyarı: Geçersiz arşiv URL {0} yok sayılıyor."}, {
      "FRM-92496",
      "Oracle Forms Bağımsız Uygulama Başlatıcı dosyasının sağlama toplamı oluşturulurken hata oluştu"},
      {"FRM-92497", "Sunucu HTTP yanıt kodu {0} döndürdü"}, {
      "FRM-92498", "Uyarı: Geçersiz showDetails değeri. 0 öndeğeri ile devam ediliyor."},
      {"FRM-92499", "Uyarı: Tanınmayan komut satırı parametresi \'\'{0}\'\' yok sayılıyor."},
      {"FRM-92501", "Etkin WebSocket oturumu yok"}, {
      "FRM-92502", "WebSocket sunucusunun örneği zaten çalışıyor"}, {
      "FRM-92503",
      "{0} bağlantı noktası numarası kullanımda. Lütfen farklı bir bağlantı noktası numarası deneyin."},
      {"FRM-92504", "Bir WebSocket oturumu zaten mevcut"}, {
      "FRM-92505", "Bir WebSocket istemci oturumu başlatılamıyor"}, {
      "FRM-92506",
      "Verilen {0} bağlantı noktası numarası geçersiz. {1} bağlantı noktası numara öndeğeri kullanılıyor"},
      {"FRM-92507", "WebSocket sunucusu çalışmıyor."},
      {"FRM-92508", "Yeni Oracle Forms Bağımsız Uygulama Başlatıcı dosyası indirilemedi."},
      {"FRM-92509", "Yeni Oracle Forms Bağımsız Uygulama Başlatıcı işlemi başlatılamadı."},
      {"FRM-92510", "İlk metin eklenemedi."},
      {"FRM-92511", "Beklenmeyen hata: {0}"},
      {"FRM-92512", "TrustStore yüklenemiyor"},
      {"FRM-92513", "Erişim engellendi"},
      {"FRM-92514", "{0} önbellek dizini bulunamadı veya erişilebilir değil"},
      {"FRM-92518", "Uyarı: Komut satırı parametresi \'\'-useNewNetApi true\'\' yok sayılıyor: JDK 8 içinde desteklenmiyor."},
      {"FRM-92519", "Uyarı: Komut satırı parametresi \'\'-useHttp2 true\'\' yok sayılıyor: JDK 8 içinde desteklenmiyor."},
      {"FRM-92522", "yerel HTTP uygulamasının kullanılması zorlanıyor"},
      {"FRM-92523", "Forms HTTP(S) uygulamasının kullanılması zorlanıyor"},
      {"FRM-92530", "yuva kapatılırken hata oluştu: {0}"},
      {"FRM-92540", "yerel HTTP uygulaması için çıktı arabelleği yeniden ayrılıyor"},
      {"FRM-92550", "{0} URL\'\'si için GET işleminde negatif içerik uzunluğu"},
      {"FRM-92551", "{1} URL\'\'si için GET işleminde negatif yanıt ({0})"},
      {"FRM-92572", "Forms HTTP bağlantısı başarısız oldu - {0} denemeden sonra vazgeçiliyor."},
      {"FRM-92574", "Forms HTTP okuması başarısız oldu: {0}"},
      {"FRM-92575", "{0} SSL/TLS ana bilgisayar adı doğrulaması başarısız oldu. Kullanıcının isteği üzerine devam ediliyor."},
      {"FRM-92576", "SSL/TLS ana bilgisayar adı doğrulaması kullanıcının isteği üzerine devre dışı bırakıldı."},
      {"FRM-92700", "Uyarı: Tüm değerleri görmek için % girmek, çok zaman alabilir. Listeyi daraltmak için ölçüt girmek, hızı önemli ölçüde artıracaktır."},
      {"FRM-92710", "Bilinmeyen SSL/TLS sertifikası algılandı"},
      {"FRM-92711", "Yeni sertifikalar içe aktarılarak çalıştırılsın mı?"},
      {"FRM-92712", "Yayımlayan: "},
      {"FRM-92713", "Tamam"},
      {"FRM-92714", "İptal"},
      {"FRM-92715", "Kabul et"},
      {"FRM-92716", "Lokasyon: "},
      {"FRM-92717", "Parola: "},
      {"FRM-92718", "TrustStore Parolası"},
      {"FRM-92719", "İstisna"},
      {"FRM-92720", "Diğer Bilgiler"},
      {"FRM-92721", "[Başlangıcı: "},
      {"FRM-92722", " Hedef: "},
      {"FRM-92723", "Sürüm"},
      {"FRM-92724", "Seri Numarası"},
      {"FRM-92725", "İmza Algoritması"},
      {"FRM-92726", "Düzenleyen"},
      {"FRM-92727", "Geçerlilik"},
      {"FRM-92728", "Konu"},
      {"FRM-92729", "İmza"},
      {"FRM-92730", "MD5 Parmak İzi"},
      {"FRM-92731", "SHA1 Parmak İzi"},
      {"FRM-92732", "Alan"},
      {"FRM-92733", "Değer"},
      {"FRM-92734", "Detaylar - Sertifika"},
      {"FRM-92735", "Kapat"},
      {"FRM-92736", "UNKNOWN"},
      {"FRM-92737", "Sertifika detaylarını görüntülemek için tıklayın"},
      {"FRM-92738", "Devam etmek istiyor musunuz?"},
      {"FRM-92739", "Ana bilgisayar adı doğrulaması başarısız oldu. Sertifika geçerli değil ve bu web sitesinin kimliğini doğrulamak için kullanılamaz."},
      {"FRM-92740", "Bu web sitesine bağlantı güvenilir değil."},
      {"FRM-92741", "Güvenlik Uyarısı"},
      {"FRM-92742", "Forms Bağımsız Uygulama Başlatıcı güncellemesi gereksiz"},
      {"FRM-92743", "Forms Bağımsız Uygulama Başlatıcı sunucu ile uyumlu değil."},
      {"FRM-92744", "Devam etmek üzere gerekli güncellemeyi indirin."},
      {"FRM-92745", "Güncellemenin indirilmesi ve yeniden başlatma biraz zaman alabilir."},
      {"FRM-92746", "Devam etmek istiyor musunuz?"},
      {"FRM-92802", "Yeniden bağlanılıyor (deneme {0} / {1})..."},
      {"FRM-92804", "Oturum geçişi yapılıyor (deneme {0} / {1})..."},
      {"FRM-92810", "Forms Oturum No {0}"}, {
      "FRM-92812", "Formlar Uygulaması sürümü: {0}"}, {
      "FRM-92816", "Bağlantı modu {0}."}, {
      "FRM-92818", "Proxy ana bilgisayarı {0} ve proxy bağlantı noktası {1}."},
      {
      "FRM-92820", "Yerel HTTP uygulaması bağlantı için kullanılıyor."}, {
      "FRM-92850", "Güncelleme başlatıldı."}, {
      "FRM-92851", "Oracle Forms Bağımsız Uygulama Başlatıcı işlemi başlatılıyor."}, {
      "FRM-92852",
      "Oracle Forms Bağımsız Uygulama Başlatıcı güncelleyici işlemi başlatılıyor."}, {
      "FRM-92853",
      "Yeni Oracle Forms Bağımsız Uygulama Başlatıcı dosyasının indirilmesine devam ediliyor."},
      {"FRM-92854", "Yeni jar to {0} hedefine indiriliyor."}, {
      "FRM-92860", "Algılanan Java sürümü: {0}"},
      {"FRM-92861", "{0} güvenli bağlantısı başlatılıyor"},
      {"FRM-92862", "Bağlantı açılıyor: {0}:{1}"},
      {"FRM-92863", "SSL el sıkışması başlatılıyor..."},
      {"FRM-92864", "SSL el sıkışması başarıyla tamamlandı"},
      {"FRM-92865", "{0} diğer adı kullanılarak sertifikalar TrustStore\'\'a eklendi"},
      {"FRM-92866", "TrustStore Kullanma: {0}"},
      {"FRM-92867", "Sunucu {0} sertifikalarını gönderdi"},
      {"FRM-92868", "TrustStore {0} için parola başarıyla değiştirildi"},
      {"FRM-92869", "Yeni TrustStore {0} olarak oluşturuluyor"},
      {"FRM-92870", "Forms HTTP bağlantısı {0} başarısız denemeden sonra başarılı oldu."},
      {"FRM-92871", "TrustStore için eski parolayı girin: "},
      {"FRM-92872", "TrustStore için yeni parolayı girin: "},
      {"FRM-92873", "TrustStore için yeni parolayı tekrar girin: "},
      {"FRM-92874", "Ana Bilgisayar: {0}"},
      {"FRM-92875", "Bağlantı Noktası: {0}"},
      {"FRM-92876", "TrustStore öndeğeri kullanılıyor"},
      {"FRM-92877", "Talep edilen protokol: FSAL"},
      {"FRM-92878", "Talep edilen protokol: FSALS"},
      {"FRM-92880", "WebSocket sunucusu başlatıldı {0}:{1}"},
      {"FRM-92881", "WebSocket sunucusu durduruldu."},
      {"FRM-92883", "WebSocket istemcisi bağlanıyor {0}:{1}."},
      {"FRM-92884", "WebSocket oturumu başarıyla kapatıldı."},
      {"FRM-92885", "Forms WebSocket oturum No: {0}"},
      {"FRM-92886", "Forms WebSocketJSI bean başlatıldı."},
      {"FRM-92887", "Forms WebSocketJSI oturumu için {0} konumunda zaman aşımı oluştu"},
      {"FRM-92888", "Forms WebSocketJSI sunucusu için {0} konumunda zaman aşımı oluştu"},
      {"FRM-92889", "{0} önbelleği temizlendi"},
      {"FRM-92890",
          "\nKullanım: java -jar {0}.jar -url <Forms url> -t <timeout in milliseconds> -showConfig <boolean> -showDetails <integer> -changeFSALStorePass <boolean> -autoImportCert <boolean> -cert_truststore <string> -clearcache <boolean>\n\n" + 
          "    -url, zorunlu bir parametredir ve tam nitelenmiş Forms URL\'\'sini alır. -changeFSALStorePass kullanılan senaryoda, -url gerekli değildir.\n" + 
          "    -t, isteğe bağlı bir parametredir ve milisaniye cinsinden bağlantı zaman aşımı değerini alır. Zaman aşımı öndeğeri 60000 milisaniyedir.\n" + 
          "    -showConfig, sunucudan alınan konfigürasyon parametrelerinin konsolda görüntülenmesi gerektiğini belirleyen isteğe bağlı bir parametredir (öndeğer : yanlış (false)).\n" +
          "    -showDetails ek hata ayıklama bilgilerini etkinleştirmek için isteğe bağlı bir parametredir (öndeğer 0). 0 ek bilgi olmadığını gösterir, 1 kaynakların yüklendiği yerlere ilişkin detayları gösterir, 2 sertifika bilgileri FSAL TrustStore içinde olmadığında SSL/TLS ile ilgili bilgileri gösterir, 99 tüm detayları gösterir, diğer değerler gelecekte kullanmak üzere ayrılmıştır.\n" + 
          "    -changeFSALStorePass, FSAL özel TrustStore parolasını değiştirmek için kullanılan isteğe bağlı bir parametredir (öndeğer yanlış (false)). Bu seçenek yalnızca -cert_truststore formlarıyla kullanıldığında (veya ayarlanmadığında) uygulanır.\n" + 
          "    -autoImportCert isteğe bağlı bir parametredir (öndeğer yanlış şeklindedir). Doğru olarak ayarlanmışsa SSL/TLS sertifikaları sessiz olarak içe aktarılır. Bu seçenek sadece -cert_truststore formları ile beraber kullanıldığında geçerlidir (veya ayarlanmamışsa).\n" + 
          "    -cert_truststore isteğe bağlı bir parametredir (öndeğer formlar şeklindedir). Java olarak ayarlanmışsa gerekli SSL/TLS sertifikalarını elde etmek üzere Java TrustStore öndeğeri kullanılır.\n" + 
          "    -bypassHostnameVerification isteğe bağlı bir parametredir (öndeğer yanlış). Doğru olarak ayarlanırsa, SSL/TLS sertifikaları doğrulanırken ana bilgisayar adı doğrulama hataları yok sayılır ve bağlantı doğrulanamasa bile uygulamanın çalışmasına izin verilir. Bu, doğası gereği güvensizdir ve kesinlikle önerilmez.\n" + 
          "    -clearcache isteğe bağlı bir parametredir (öndeğer yanlış). Bu seçenek tüm FSAL önbellek dizinlerinin temizlenip temizlenmeyeceğini belirtmek üzere kullanılır. -url bağımsız değişkeni, -clearcache doğru olarak kullanılırsa yok sayılır.  \n" + 
          "Örn: java -jar {0}.jar -url \"http://www.example.com:9001/forms/frmservlet?form=example&config=standaloneapp\" -t 10000 -showConfig true -showDetails 1 -autoImportCert true"},
      {
      "FRM-92891", "{0} önbellek dizinindeki arşiv dosyaları denetleniyor"}, {
      "FRM-92892", "Oracle Forms Bağımsız Uygulama Başlatıcı Sürümü {0}"}, {
      "FRM-92893", "Telif Hakkı (c) 2014, 2024, Oracle ve/veya Oracle\'a bağlı kuruluşlar."},
      {"FRM-92894", "Sunucudan konfigürasyon parametreleri:"},
      {"FRM-92895", "{0} önbellek dizinine arşiv dosyaları indiriliyor"},
      {"FRM-92896", "{1} önbellek alt dizininden {0} önbelleğe alınan arşiv dosyası kullanılıyor"},
      {"FRM-92897", "{0} arşiv dosyası {1} önbellek alt dizinine indiriliyor"},
      {"FRM-92898", "Sunucudan ek program tanımı alınamadı"}, {
      "FRM-92899", "Görüntü yükleniyor: {0}"}, {
      "FRM-99999",
      "{0} hatası ortaya çıktı. Bu hatayla ilgili bilgi edinmek için sürüm notları dosyasına başvurun."}};
}
