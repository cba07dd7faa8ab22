/*
 * Supplies Brazilian Portuguese text for the client's error, warning and information messages
 * through the standard ListResourceBundle mechanism, with FRM codes as the keys.
 * ResourceBundle.getBundle picks this class when the requested locale resolves to pt_BR. On the
 * first lookup, the base class calls getContents to build its key-to-value map, and later
 * getString calls read from that map. Each value is a pattern whose {n} slots, number styles and
 * doubled quotes follow java.text.MessageFormat syntax, so callers supply the arguments when the
 * message is shown. No per-instance state exists: every instance hands out the same static table.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * The _pt_BR suffix on the class name is what locale lookup matches against, so renaming the class
 * stops it from being found for that locale. Any key absent here is searched for in the parent
 * bundles of the locale chain. If no bundle has it, getString throws MissingResourceException.
 * Adding a message therefore means adding a row with the same FRM key used by the other locale
 * bundles.
 */
public class ErrorMessageBundle_pt_BR extends ListResourceBundle
{
  private static final Object[][] sMessageStrings =
  {
    {"FRM-92000", "erro interno: não é possível acessar classe Java"},
    {"FRM-92020", "URL inválido {0} enviado ao browser com o alvo {1}.\ndetalhes completos: {2}"},
    {"FRM-92022", "não é possível acionar o URL {0} com o alvo {1}.\ndetalhes completos: {2}"},
    {"FRM-92030", "erro interno: não há entradas de registro para handleClassId={0}"},
    {"FRM-92040", "erro interno: não é possível localizar classe Java"},
    {"FRM-92050", "erro fatal: não é possível estabelecer conexão com o servidor: {0}:{1,number,#######}"},
    {"FRM-92052", "erro fatal: não é possível estabelecer conexão com o servidor no URL {0}"},
    {"FRM-92054", "erro ao encerrar a sessão de sign-on único associada ao URL {0}"},
    {"FRM-92055", "erro ao ler cookies durante o encerramento da sessão de sign-on único"},
    {"FRM-92056", "erro ao ler cookies durante a verificação do tempo da sessão de sign-on único"},
    {"FRM-92060", "erro fatal: não é possível estabelecer conexão com o servidor:\n" +
            "especificação de máquina incorreta: {0}:{1,number,#######}"},
    {"FRM-92062", "erro fatal: não é possível estabelecer conexão com o servidor:\n" +
            "especificação de URL incorreta: {0}"},

    {"FRM-92070", "erro interno: não é possível instanciar classe Java"},
    {"FRM-92080", "erro fatal: não é possível executar comando: {0} {1}.\n" +
            "detalhes completos: {2}"},
    {"FRM-92089", "erro fatal inesperado ao inicializar a interface do usuário do applet"},
    {"FRM-92090", "erro fatal inesperado no código Java do cliente durante a inicialização"},
    {"FRM-92091", "erro fatal inesperado no código Java do cliente"},
    {"FRM-92095", "Não é possível obter a cadeia de certificados do servidor"},
    {"FRM-92102", "Ocorreu um erro de rede ou falha do servidor.\n" +
            "O cliente do Forms tentou restabelecer sua conexão com o Servidor {0} vez(es) sem êxito.\n" +
            "Será necessário reiniciar seu aplicativo."},
    {"FRM-92103", "Ocorreu um erro de rede ou falha do servidor.\n" +
            "Será necessário reiniciar seu aplicativo."},
	{"FRM-92104", "Ocorreu um erro de rede ou falha do servidor.\n" +
            "A solicitação foi enviada ao servidor de aplicativos incorreto (não àquele que criou a sessão).\n" +
            "O cliente do Forms tentou migrar a sessão {0} vez(es) sem êxito.\n" +
            "Será necessário reiniciar seu aplicativo."},
    {"FRM-92110","As novas senhas não coincidem. Elas devem ser idênticas. Falha na alteração da senha."},
    {"FRM-92120","Erro fatal: o arquivo de registro {0} não foi encontrado."},
    {"FRM-92130","A execução do JavaScript está desativada em um Aplicativo Standalone do Oracle Forms."},
	{"FRM-92134","JavaFX não encontrado, suporte de áudio desativado."},
	{"FRM-92135","Nenhum arquivo de origem especificado para Play_Audio."},
	{"FRM-92136","Formato de URL inválido usado no nome do arquivo de mídia {0}."},
	{"FRM-92137","Protocolo não suportado especificado para Play_Audio {0}."},
	{"FRM-92138","URL incorreta utilizada em Play_Audio {0}."},
	{"FRM-92140","Erro de Mídia - {0} MEDIA_CORRUPTED"},
	{"FRM-92141","Erro de Mídia - {0} MEDIA_INACCESSIBLE"},
	{"FRM-92142","Erro de Mídia - {0} MEDIA_UNAVAILABLE"},
	{"FRM-92143","Erro de Mídia - MEDIA_UNSPECIFIED"},
	{"FRM-92144","Erro de Mídia - {0} MEDIA_UNSUPPORTED"},
	{"FRM-92145","Erro de Mídia - OPERATION_UNSUPPORTED"},
	{"FRM-92146","Erro de Mídia - PLAYBACK_ERROR"},
	{"FRM-92147","Erro de Mídia - PLAYBACK_HALTED"},
	{"FRM-92148","Erro de Mídia - {0} UNKNOWN"},
	{"FRM-92150","Erro fatal: a versão do cliente da Web é muito recente."},
	{"FRM-92160","Erro fatal: a versão do cliente da Web é muito antiga."},
	{"FRM-92170","A execução do JavaScript é desativada durante a sessão webstart do Java."},
	{"FRM-92180","Erro fatal: O JavaScript não pode obter o URL do servidor.\n" +
			"Isso pode ocorrer se legacy_lifecycle=true e JavaScript tiverem sido desativados.\n" +
			"Se foram, você terá que reativar o JavaScript, reiniciar o browser e reiniciar seu aplicativo."},
	{"FRM-92190","O JavaScript não é capaz de avaliar a expressão."},
	{"FRM-92192","O alvo {0} para avaliação de JavaScript não existe."},
	{"FRM-92193", "erro ao ler executar JavaScript durante o encerramento da sessão de sign-on único"},

    {"FRM-92210", "valor inválido {0} para o parâmetro do applet lookAndFeel. " +
            "Definindo padrão como {1}."},
    {"FRM-92211", "valor inválido {0} para o parâmetro do applet colorScheme. " +
            "O Forms usará o colorScheme padrão para o lookAndFeel especificado."},
    {"FRM-92212", "não é possível processar {0} obrigatório para o esquema de cores " +
            "personalizado. O Forms não utilizará o esquema de cores personalizado."},
    {"FRM-92213", "parâmetro {0} de cores não definido em {1}. " +
            "O Forms não utilizará o esquema de cores personalizado."},
    {"FRM-92214", "valor inválido para o parâmetro {0} de cores. " +
            "O Forms não utilizará o esquema de cores personalizado."},
    {"FRM-92215", "valor inválido para o parâmetro de cor {0}. " +
            "O parâmetro será ignorado."},
    {"FRM-92220", "acesso à área de transferência do sistema negado"},

    {"FRM-92290", "Código de resposta de HTTP {0} recebido ao tentar fazer download do arquivo compactado"},
    {"FRM-92291", "Versão Java incompatível detectada. Entre em contato com o administrador do " +
            "sistema ou faça download de uma versão do Java compatível em: {0}"},
    {"FRM-92292", "O parâmetro obrigatório fsalJavaVersion não foi definido ou é inválido."},
    {"FRM-92293", "Versão Java incompatível detectada. Entre em contato com o administrador."},

    {"FRM-92310", "Senha errada; tente novamente"},
    {"FRM-92311", "Senha errada; limite de tentativas excedido"},
    {"FRM-92312", "A senha não pode estar em branco"},
    {"FRM-92313", "Alterações de senha permitidas apenas durante a execução em uma janela de terminal"},
    {"FRM-92314", "Não é possível carregar os detalhes do certificado"},

    {"FRM-92410","Falha na inicialização de EndUserMonitoring.\n" +
            "Verifique se {0} (especificado pelo parâmetro {1} do applet) é um URL válido."},
    {"FRM-92411","O EndUserMonitoring falhou e será desativado."},
    {"FRM-92412","falha ao enviar os dados de EndUserMonitoring"},
    {"FRM-92413","É necessário atualizar, mas a atualização automática foi desativada pelo administrador."},

    {"FRM-92420","não foi possível encontrar a classe de listener {0}"},
    {"FRM-92421","não foi possível instanciar a classe de listener {0}"},
    {"FRM-92422","não foi possível inicializar a classe do listener {0}"},

    {"FRM-92430","advertência: valor inválido {0} ignorado para o parâmetro {1} - usando como padrão {2}"},
    {"FRM-92431","advertência: o valor do parâmetro heartbeat ou maxeventwait é inferior a 250 ms"},

    {"FRM-92440", "O thread {0} foi interrompido enquanto estava aguardando uma mensagem do servidor."},
    {"FRM-92450", "O thread {0} foi interrompido enquanto esperava uma caixa de diálogo aparecer."},
    {"FRM-92460", "O thread {0} foi interrompido enquanto aguardava o thread de extração de dados de LOV apresentar falha."},

    {"FRM-92470","não é possível carregar a imagem {0} do item de imagem"},
    {"FRM-92471","não é possível carregar a imagem {0} do item de botão de imagem"},
    {"FRM-92472","não é possível carregar a imagem {0} para o item da caixa de seleção"},
    {"FRM-92473","não é possível carregar a imagem {0} para o item do botão de opção"},
    {"FRM-92474","não é possível carregar a imagem {0} para alerta"},

    {"FRM-92480","Propriedade {0}: o valor especificado causou {1}."},
    {"FRM-92491", "Não é possível extrair o archive do servidor."},
    {"FRM-92492", "Uma definição de applet incorreta contendo <html> ou <jnlp>, ou sem parâmetros de configuração, foi recebida do servidor. Seu conteúdo foi mostrado abaixo para fins de diagnóstico:"},
    {"FRM-92493", "Não é possível abrir o URL. O java.awt.Desktop não é suportado nesta plataforma."},
    {"FRM-92494", "Advertência: valor de timeout inválido. Continuando com o valor de timeout padrão de {0} milissegundos."},
    {"FRM-92495", "Advertência: Ignorando URL do arquivo compactado {0} inválido."},
    {"FRM-92496", "erro ao gerar a checksum do arquivo acionador do aplicativo stand-alone do Oracle Forms."},
    {"FRM-92497", "O servidor retornou o código de resposta HTTP {0}"},
    { "FRM-92498", "Advertência: Valor showDetails inválido. Continuando com o valor padrão 0." },
    { "FRM-92499", "Advertência: Ignorando o parâmetro de linha de comando ''{0}'' não reconhecido." },

    { "FRM-92501", "Não há sessão de\u00a0WebSocket ativa" },
    { "FRM-92502", "Uma instância do WebSocket já está em execução" },
    { "FRM-92503", "A porta com o número {0}\u00a0está em uso. Tente outro número de porta." },
    { "FRM-92504", "Já existe uma sessão do WebSocket" },
    { "FRM-92505", "Não é possível iniciar uma sessão de cliente\u00a0WebSocket" },
    { "FRM-92506", "O número de porta fornecido {0} é inválido. Usando o número de porta padrão {1}" },
    { "FRM-92507", "O servidor do WebSocket não está em execução." },
    { "FRM-92508", "Não é possível fazer download do novo arquivo do Oracle Forms Standalone Launcher." },
    { "FRM-92509", "Não é possível iniciar o processo do Oracle Forms Standalone Launcher." },
    { "FRM-92510", "Não foi possível inserir o texto inicial." },
    { "FRM-92511", "Erro inesperado: {0}" },
    { "FRM-92512", "Não foi possível carregar o TrustStore" },
    { "FRM-92513", "Acesso negado " },
    { "FRM-92514", "O diretório de cache {0} não foi encontrado ou não está acessível" },
    { "FRM-92518", "Advertência: Ignorando o parâmetro de linha de comando ''-useNewNetApi true'': não há suporte no JDK 8." },
    { "FRM-92519", "Advertência: Ignorando o parâmetro de linha de comando ''-useHttp2 true'': não há suporte no JDK 8." },
    { "FRM-92522", "forçando o uso da implementação HTTP nativa" },
    { "FRM-92523", "forçando o uso da implementação HTTP(S) dos Forms" },
    { "FRM-92530", "Erro ao fechar o soquete: {0}" },

    { "FRM-92540", "realocando buffer de saída para implementação HTTP nativa" },

    { "FRM-92550", "tamanho de conteúdo negativo em uma resposta para GET para URL {0}" },
    { "FRM-92551", "resposta negativa ({0}) para ler em nome de um GET para URL {1}" },
    { "FRM-92572", "Falha na conexão HTTP dos Forms - desistindo após {0} tentativas." },
    { "FRM-92574", "Falha de leitura de HTTP dos Forms: {0}" },

    { "FRM-92575", "Falha na verificação de {0} do nome do host SSL/TLS. Continuando a pedido do usuário." },
    { "FRM-92576", "A verificação do nome do host SSL/TLS foi desativada a pedido do usuário." },

    { "FRM-92700", "Advertência: A utilização de % para ver todos os valores pode levar muito tempo. Se você utilizar critérios que reduzam a lista, a operação poderá ser significativamente mais rápida." },

    {"FRM-92710", "Certificado SSL/TLS desconhecido detectado"},
    {"FRM-92711", "Importar novo(s) certificado(s) e executar?"},
    {"FRM-92712", "Publicador: "},
    {"FRM-92713", "OK"},
    {"FRM-92714", "Cancelar"},
    {"FRM-92715", "Aceitar"},
    {"FRM-92716", "Localização: "},
    {"FRM-92717", "Senha: "},
    {"FRM-92718", "Senha do TrustStore"},
    {"FRM-92719", "Exceção"},
    {"FRM-92720", "Mais Informações"},
    {"FRM-92721", "[De: "},
    {"FRM-92722", " Até: "},
    {"FRM-92723", "Versão"},
    {"FRM-92724", "Número de Série"},
    {"FRM-92725", "Algoritmo de Assinatura"},
    {"FRM-92726", "Emissor"},
    {"FRM-92727", "Validade"},
    {"FRM-92728", "Assunto"},
    {"FRM-92729", "Assinatura"},
    {"FRM-92730", "Impressão Digital MD5"},
    {"FRM-92731", "Impressão Digital SHA1"},
    {"FRM-92732", "Campo"},
    {"FRM-92733", "Valor"},
    {"FRM-92734", "Detalhes - Certificado"},
    {"FRM-92735", "Fechar"},
    {"FRM-92736", "UNKNOWN"},
    {"FRM-92737",  "Clique para exibir os detalhes do certificado"},
    {"FRM-92738",  "Deseja continuar?"},
    {"FRM-92739",  "Falha na verificação do nome do host. O certificado não é válido e não pode ser usado para verificar a identidade deste site."},
    {"FRM-92740",  "A conexão com este site não é confiável."},
    {"FRM-92741",  "Advertência de Segurança"},
    {"FRM-92742",  "Atualização obrigatória do Forms Standalone Launcher"},
    {"FRM-92743",  "O Forms Standalone Launcher não é compatível com o servidor."},
    {"FRM-92744",  "Faça download da atualização obrigatória para continuar."},
    {"FRM-92745",  "O download da atualização e a reinicialização podem demorar algum tempo."},
    {"FRM-92746",  "Deseja continuar?"},

    // APPLET INFORMATION MESSAGES
    { "FRM-92802", "Reconectando (tentativa {0} de {1})..." },
    {"FRM-92804", "Migrando a sessão (tentativa {0} de {1})..."},
    { "FRM-92810", "O ID da Sessão de Forms é {0}" },
    { "FRM-92812", "Versão do Forms Applet é {0}" },
    { "FRM-92816", "O modo de conexão é {0}." },
    { "FRM-92818", "O host de proxy é {0} e a porta de proxy é {1}." },
    {"FRM-92820", "A implementação HTTP nativa está sendo usada para a conexão."},

    // STANDALONEAPP INFORMATION MESSAGES
    { "FRM-92850", "Atualização iniciada."},
    { "FRM-92851", "Iniciando o processo do Oracle Forms Standalone Launcher."},
    { "FRM-92852", "Iniciando o processo de atualização do Oracle Forms Standalone Launcher."},
    { "FRM-92853", "Prosseguindo com o download do novo arquivo do Oracle Forms Standalone Launcher."},
    { "FRM-92854", "Fazendo download do novo jar para {0}"},
    { "FRM-92860", "Versão do Java detectada: {0}"},
    { "FRM-92861", "Iniciando conexão segura com {0}"},
    { "FRM-92862", "Abrindo conexão com {0}:{1}"},
    { "FRM-92863", "Iniciando handshake SSL..."},
    { "FRM-92864", "Handshake SSL concluído com sucesso"},
    { "FRM-92865", "Certificado(s) adicionado(s) ao TrustStore usando o alias {0}"},
    { "FRM-92866", "Usando o TrustStore: {0}"},
    { "FRM-92867", "O servidor enviou {0} certificado(s)"},
    { "FRM-92868", "Senha alterada com sucesso para o TrustStore {0}"},
    { "FRM-92869", "Criando novo TrustStore como {0}"},
    {"FRM-92870", "Conexão de HTTP dos Forms com sucesso após {0} tentativas com sucesso."},
    { "FRM-92871", "Digite a senha antiga do TrustStore: " },
    { "FRM-92872", "Informe a nova senha do TrustStore: " },
    { "FRM-92873", "Informe novamente a nova senha do TrustStore: " },
    { "FRM-92874", "Host: {0}" },
    { "FRM-92875", "Porta: {0}" },
    { "FRM-92876", "Usando o TrustStore padrão" },
    { "FRM-92877", "Protocolo solicitado: FSAL" },
    { "FRM-92878", "Protocolo solicitado: FSALS" },
    { "FRM-92880", "O servidor do WebSocket foi iniciado em {0}:{1}" },
    { "FRM-92881", "O servidor do WebSocket foi interrompido." },
    { "FRM-92883", "O cliente WebSocket está estabelecendo conexão com\u00a0{0}:{1}." },
    { "FRM-92884", "Sessão do\u00a0WebSocket fechada com sucesso." },
    { "FRM-92885", "O ID da sessão do Forms WebSocket é {0}" },
    { "FRM-92886", "O bean do Forms WebSocketJSI foi inicializado." },
    { "FRM-92887", "Timeout da sessão WebSocketJSI dos Forms às {0}" },
    { "FRM-92888", "Timeout do servidor da sessão WebSocketJSI dos Forms às {0}" },
    { "FRM-92889", "O cache {0} foi limpo" },
    { "FRM-92890", "\nUso: java -jar {0}.jar -url <Forms url> -t <timeout in milliseconds> "+
            "-showConfig <boolean> -showDetails <integer> -changeFSALStorePass <boolean> -autoImportCert <boolean> -cert_truststore <string> "+
            "-clearcache <boolean>\n\n"+
            "    -url é um parâmetro obrigatório e usa " +
            "um URL do Forms totalmente qualificado. " +
            "No cenário em que -changeFSALStorePass é usado, -url não é necessário.\n"+
            "    -t é um parâmetro opcional e usa o valor do timeout de conexão em milissegundos. O valor de timeout padrão é 60.000 milissegundos.\n"+
            "    -showConfig é um parâmetro opcional (o padrão é falso) que determina se os parâmetros de " +
            "configuração recebidos do servidor devem ser exibidos na console.\n"+
            "    -showDetails é um parâmetro opcional (o padrão é 0) para ativar " +
            "informações de depuração adicionais. 0 não mostra informações extras, 1 mostra " +
            "detalhes sobre o local de onde os recursos são carregados, 2 mostra detalhes sobre " +
            "informações relacionadas a SSL/TLS quando as informações do certificado não estão no " +
            "TrustStore FSAL, 99 mostra todos os detalhes; outros valores são reservados para uso futuro.\n"+
            "    -changeFSALStorePass é um parâmetro opcional (o padrão é falso) que é usado " +
            "para alterar a senha do TrustStore FSAL personalizado. Essa opção só se aplica quando " +
            "usada em conjunto com forms -cert_truststore (ou não é definida).\n"+
            "    -autoImportCert é um parâmetro opcional (o padrão é falso). Se definido como verdadeiro, " +
            "os certificados SSL/TLS serão importados silenciosamente. Essa opção só se aplica quando " +
            "usada em conjunto com forms -cert_truststore (ou não é definida).\n"+
            "    -cert_truststore é um parâmetro opcional (o valor padrão é forms). Se definido como " +
            "java, o Java TrustStore padrão será usado para obter os certificados SSL/TLS necessários.\n"+
            "    -bypassHostnameVerification é um parâmetro opcional (o valor padrão é falso). " +
            "Se for definido como verdadeiro, as falhas de verificação do nome do host ao validar certificados SSL/TLS " +
            "serão ignoradas, permitindo que o aplicativo seja executado mesmo que a conexão não possa ser verificada. " +
            "Essa opção é inerentemente insegura e é expressamente não recomendada.\n"+
            "    -clearcache é um parâmetro opcional (o padrão é falso). Esta opção é usada para " +
            "especificar se todos os diretórios de cache FSAL devem ser limpos. O argumento -url será ignorado se usado com -clearcache true.  \n\n" +
            "Por exemplo: java -jar {0}.jar -url \"http://www.example.com:9001/forms/frmservlet?form=example&config=standaloneapp\" -t 10000 -showConfig true -showDetails 1 -autoImportCert true" },

    { "FRM-92891", "Inspecionando arquivos compactados no diretório de cache {0}" },
    { "FRM-92892", "Versão {0} do Acionador do Aplicativo Stand-alone de Oracle Forms" },
    {"FRM-92893", "Copyright(c) 2014, 2024, Oracle e/ou suas empresas afiliadas."},
    { "FRM-92894", "Os parâmetros de configuração do servidor são:" },
    { "FRM-92895", "Fazendo download dos arquivos compactados para o diretório de cache {0}" },
    { "FRM-92896", "Usando o arquivo compactado {0} armazenado no cache do subdiretório {1} do cache" },
    { "FRM-92897", "Fazendo download do arquivo compactado {0} armazenado no cache para o subdiretório {1} do cache" },
    {"FRM-92898", "Nenhuma definição de applet recebida do servidor" },
    {"FRM-92899", "Carregando imagem: {0}" },
    {"FRM-99999",
            "Ocorreu o erro {0}. Consulte o arquivo de notas da release (relnotes) para obter informações sobre este erro."}
  };

  /**
   * ListResourceBundle calls this method when it first needs a value and caches the result.
   * Changes to the table after that first lookup are not seen by that bundle instance. Callers are
   * expected to go through getString or getObject with an FRM key rather than scanning this array
   * themselves.
   */
  @Override
  protected Object[][] getContents()
  {
    // Returns the shared static array itself, so every instance of this bundle exposes one and the
    // same table. Any change made to the returned array alters it for all of them.
    return sMessageStrings;
  }
}
