package oracle.forms.webutil.common;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Portuguese locale because of the _pt suffix on
 * the base name WebUtilBundle. Any key not held in this table is then looked up in the parent
 * bundles of that locale chain, not here. getBundle creates the bundle by reflection, so the class
 * must stay public with a public no-argument constructor. Here the compiler's implicit default
 * constructor provides it, so adding a constructor that takes arguments without also keeping a
 * no-argument one would stop the bundle from loading.
 */
public class WebUtilBundle_pt extends ListResourceBundle
{
    /**
     * Each inner array is one pair: the key String at index 0 and its text at index 1.
     * ListResourceBundle throws NullPointerException while building its lookup if any key or value
     * is null, so every entry must keep both set. If a key appears twice, the later pair
     * overwrites the earlier one in that lookup, so check that a new key is unused. Placeholder
     * numbers match argument positions: ERROR125 takes the file name as {0}, the expected size as
     * {1} and the transferred size as {2}. If the text is passed through java.text.MessageFormat,
     * a literal single quote must be written twice. The HOST_VER value is built with + from
     * constant strings, so the compiler folds it into one literal with exactly the same text.
     */
    private static final Object[][] sMessageStrings =
    {
//ERROR msgs
        { "ERROR001", "O componente n\u00e3o tem moldura pai" },
        { "ERROR002", "Foi fornecido o LogMode {0} inv\u00e1lido" },
        { "ERROR003", "Foi fornecido o N\u00edvel de Detalhe {0} inv\u00e1lido" },
        { "ERROR004", "Foi fornecido o ErrorMode {0} inv\u00e1lido" },
        { "ERROR005", "N\u00e3o foi especificado nenhum ficheiro de configura\u00e7\u00e3o do WebUtil" },
        { "ERROR006", "Incapaz de ler o ficheiro de configura\u00e7\u00e3o do WebUtil {0}" },
        { "ERROR007", "Incapaz de escrever no ficheiro de di\u00e1rio do WebUtil {0}" },
        { "ERROR008", "Foi pedido o registo no di\u00e1rio do servidor, mas n\u00e3o foi especificado nenhum ficheiro de di\u00e1rio; o registo no di\u00e1rio est\u00e1 desativado" },
        { "ERROR009", "Incapaz de obter as informa\u00e7\u00f5es do LocalHost a partir do InetAddress\n{0}" },
        { "ERROR010", "N\u00e3o foi poss\u00edvel obter o Endere\u00e7o IP" },
        { "ERROR011", "\u00c9 necess\u00e1rio que o WebUtil esteja em sess\u00e3o para funcionar" },

        { "ERROR012", "Erro da Cache de Objetos: O objeto n\u00e3o \u00e9 do tipo esperado {0}" },
        { "ERROR013", "Erro da Cache de Objetos: N\u00e3o est\u00e1 presente nenhuma Cache de objetos" },
        { "ERROR014", "Erro da Cache de Objetos: O par\u00e2metro identificador do objeto especificado {0} n\u00e3o foi encontrado na cache" },
        { "ERROR015", "Erro inesperado. Exce\u00e7\u00e3o: {0}" },
        { "ERROR016", "Foi fornecido um valor nulo durante a defini\u00e7\u00e3o de uma propriedade do cliente" },

        { "ERROR017", "Faltam informa\u00e7\u00f5es no pedido de descarregamento de ficheiros fornecido {0}" },
        { "ERROR018", "URL inv\u00e1lido {0}" },
        { "ERROR019", "Incapaz de escrever no ficheiro local {0}. Falha no descarregamento do URL {1}" },
        { "ERROR020", "O URL {0} foi descarregado. Contudo, o ficheiro local descarregado {1} n\u00e3o corresponde \u00e0 dimens\u00e3o indicada" },
        { "ERROR021", "A biblioteca do sistema {0} tem uma dimens\u00e3o incorreta na configura\u00e7\u00e3o do WebUtil. O descarregamento ser\u00e1 cancelado" },
        { "ERROR022", "A refer\u00eancia do objeto global est\u00e1 incorreta ({0})" },
        { "ERROR023", "Falha no descarregamento da biblioteca do sistema {0}" },
        { "ERROR024", "Erro na leitura do URL {0}" },

        { "ERROR025", "N\u00e3o \u00e9 poss\u00edvel que o URL seja nulo" },
        { "ERROR026", "O comprimento do conte\u00fado do URL {0} \u00e9 zero. O descarregamento ser\u00e1 cancelado" },
        { "ERROR027", "O URL {0} n\u00e3o \u00e9 um site fidedigno a partir do qual seja poss\u00edvel descarregar a funcionalidade do WebUtil" },
        { "ERROR028", "Erro na leitura da lista de dom\u00ednios fidedignos a partir do arquivo do WebUtil" },
        { "ERROR029", "ClassLoader.sys_paths n\u00e3o est\u00e1 acess\u00edvel. \u00c9 poss\u00edvel que isto cause a falha no carregamento das bibliotecas do WebUtil obrigat\u00f3rias" },
        { "ERROR030", "A classe ClassLoader n\u00e3o tem o campo sys_paths. \u00c9 poss\u00edvel que isto cause a falha no carregamento das bibliotecas do WebUtil obrigat\u00f3rias" },
        { "ERROR031", "As defini\u00e7\u00f5es do servidor do WebUtil foram alteradas. Feche este browser e inicie uma nova sess\u00e3o" },


        { "ERROR100", "Cadeia de caracteres de informa\u00e7\u00f5es do ficheiro incorreta: {0}" },
        { "ERROR101", "O ficheiro para descarregamento tem um tamanho inv\u00e1lido: {0}" },
        { "ERROR102", "Buffer de Entrada de Dados Vazio" },
        { "ERROR103", "A Transfer\u00eancia de Ficheiros j\u00e1 est\u00e1 a decorrer; n\u00e3o \u00e9 poss\u00edvel carregar {0}" },
        { "ERROR104", "A Transfer\u00eancia de Ficheiros j\u00e1 est\u00e1 a decorrer; n\u00e3o \u00e9 poss\u00edvel descarregar {0}" },
        { "ERROR105", "Incapaz de abrir o ficheiro {0} para escrita" },
        { "ERROR106", "Incapaz de abrir o ficheiro {0} para leitura" },
        { "ERROR107", "O buffer de descodifica\u00e7\u00e3o est\u00e1 vazio" },
        { "ERROR108", "Erro na escrita no ficheiro {0}. Exce\u00e7\u00e3o: {1}" },
        { "ERROR109", "Erro na leitura a partir do ficheiro {0}. Exce\u00e7\u00e3o: {1}" },
        { "ERROR110", "O LOB da base de dados tem comprimento zero" },
        { "ERROR111", "O LOB da base de dados n\u00e3o foi inicializado" },
        { "ERROR112", "Modo de abertura inv\u00e1lido para o BLOB. O valor deve ser W ou R" },
        { "ERROR113", "Demasiadas linhas correspondem \u00e0 cl\u00e1usula WHERE fornecida" },
        { "ERROR114", "Erro de SQL" },
        { "ERROR115", "Falha na Soma de Verifica\u00e7\u00e3o" },
        { "ERROR116", "A transfer\u00eancia j\u00e1 est\u00e1 a decorrer" },
        { "ERROR117", "N\u00e3o \u00e9 poss\u00edvel que o nome do ficheiro do servidor da aplica\u00e7\u00e3o seja nulo" },
        { "ERROR118", "O ficheiro do servidor da aplica\u00e7\u00e3o {0} n\u00e3o existe ou tem comprimento zero" },
        { "ERROR119", "Erro na leitura de dados a partir do ficheiro do servidor da aplica\u00e7\u00e3o {0}" },
        { "ERROR120", "Zero bytes lidos a partir do ficheiro do servidor da aplica\u00e7\u00e3o {0}" },
        { "ERROR121", "A transfer\u00eancia de ficheiros foi proibida pelo Administrador" },
        { "ERROR122", "As Fun\u00e7\u00f5es de Java n\u00e3o est\u00e3o dispon\u00edveis no servidor da aplica\u00e7\u00e3o" },
        { "ERROR123", "Incapaz de abrir o ficheiro do servidor da aplica\u00e7\u00e3o {0} para escrita" },
        { "ERROR124", "Incapaz de escrever dados no ficheiro do servidor da aplica\u00e7\u00e3o {0}" },
        { "ERROR125", "Erro da soma de verifica\u00e7\u00e3o no fecho do ficheiro do servidor da aplica\u00e7\u00e3o {0}. Dimens\u00e3o esperada {1}. Dimens\u00e3o transferida {2}" },
        { "ERROR126", "Erro no fecho do ficheiro do servidor da aplica\u00e7\u00e3o {0}" },
        { "ERROR127", "Incapaz de criar a \u00e1rea de trabalho" },
        { "ERROR128", "Exce\u00e7\u00e3o na cria\u00e7\u00e3o da \u00e1rea de trabalho" },
        { "ERROR129", "Erro na leitura do ficheiro do cliente {0}" },
        { "ERROR130", "N\u00e3o \u00e9 poss\u00edvel que o nome do ficheiro do cliente seja nulo" },
        { "ERROR131", "O nome do ficheiro do cliente {0} \u00e9 inv\u00e1lido. N\u00e3o \u00e9 poss\u00edvel criar o ficheiro do cliente" },
        { "ERROR132", "O nome do ficheiro do servidor da aplica\u00e7\u00e3o {0} \u00e9 inv\u00e1lido. N\u00e3o \u00e9 poss\u00edvel criar o ficheiro do servidor da aplica\u00e7\u00e3o" },
        { "ERROR133", "O ficheiro do cliente {0} tem comprimento zero. N\u00e3o \u00e9 poss\u00edvel efetuar o carregamento" },
        { "ERROR134", "{0} n\u00e3o est\u00e1 no Classpath do servidor da aplica\u00e7\u00e3o" },
        { "ERROR135", "O classpath do servidor da aplica\u00e7\u00e3o tem {0}, o qual n\u00e3o existe" },

        { "ERROR200", "Incapaz de abrir o ficheiro {0} para leitura" },
        { "ERROR201", "Incapaz de abrir o ficheiro {0} para escrita (modo={1}). Exce\u00e7\u00e3o: {2}" },
        { "ERROR202", "Incapaz de escrever no ficheiro. Exce\u00e7\u00e3o: {0}" },
        { "ERROR203", "Incapaz de ler a partir do ficheiro. Exce\u00e7\u00e3o: {0}" },
        { "ERROR204", "Incapaz de fechar o ficheiro. Exce\u00e7\u00e3o: {0}" },
        { "ERROR205", "Foi fornecido um valor inv\u00e1lido ({0}) para o n\u00famero de linhas novas" },
        { "ERROR206", "Foi fornecido um valor inv\u00e1lido ({0}) como Par\u00e2metro Identificador de Ficheiro" },
        { "ERROR207", "Foi fornecido um valor nulo como Par\u00e2metro Identificador de Ficheiro" },
        { "ERROR208", "Foram fornecidos demasiados argumentos para a chamada de CLIENT_TEXT_IO.PUTF" },
        { "ERROR209", "Falha na c\u00f3pia do ficheiro" },
        { "ERROR210", "O diret\u00f3rio do cliente {0} \u00e9 inv\u00e1lido ou n\u00e3o existe. Erro na leitura do diret\u00f3rio do cliente" },
        { "ERROR211", "Os ficheiros de origem e destino s\u00e3o iguais. N\u00e3o \u00e9 poss\u00edvel copiar o ficheiro do cliente {0}" },
        { "ERROR212", "N\u00e3o \u00e9 poss\u00edvel que o nome do diret\u00f3rio do cliente para apresenta\u00e7\u00e3o seja nulo" },


        { "ERROR303", "Foi fornecido um valor nulo ou inv\u00e1lido como nome da propriedade do sistema" },
        { "ERROR304", "Foi fornecido um nome de Propriedade inv\u00e1lido {0}" },
        { "ERROR306", "Viola\u00e7\u00e3o da permiss\u00e3o de acesso na obten\u00e7\u00e3o da propriedade" },

        { "ERROR400", "Erro na leitura do InputStream da consola. Exce\u00e7\u00e3o: {0}" },
        { "ERROR401", "Foi fornecido um valor inv\u00e1lido ({0}) como ID do Processo" },
        { "ERROR402", "Foi fornecido um valor nulo como ID do Processo" },
        { "ERROR403", "Foi fornecido um valor inv\u00e1lido ({0}) como modo de execu\u00e7\u00e3o" },
        { "ERROR404", "Foi fornecido um valor nulo para o modo de execu\u00e7\u00e3o" },
        { "ERROR405", "Foi fornecido um comando nulo" },
        { "ERROR406", "Erro na jun\u00e7\u00e3o do thread de HostCommand. Exce\u00e7\u00e3o\n{0}" },
        { "ERROR407", "OutputSink \u00e9 nulo" },
        { "ERROR408", "O c\u00f3digo do Cliente do WebUtil devolveu uma ID do Processo incorreta. Comunique este erro" },

        { "ERROR500", "Foi fornecido um URL inv\u00e1lido para o redirecionamento ap\u00f3s o limite de tempo da sess\u00e3o ser esgotado {0}. Exce\u00e7\u00e3o: {1}" },

        { "ERROR600", "Valor incorreto de CODEBASE" },
        { "ERROR601", "Valor incorreto de DOCUMENTBASE" },
        { "ERROR602", "\u00c9 necess\u00e1rio fornecer o nome do \u00edcone da janela de MDI" },
        { "ERROR603", "Incapaz de carregar a imagem do \u00edcone {0}" },

        { "ERROR700", "Incapaz de criar o Servidor de OLE {0}. Exce\u00e7\u00e3o\n{1}" },
        { "ERROR701", "Incapaz de libertar o Par\u00e2metro Identificador do Objeto de OLE. Exce\u00e7\u00e3o\n{0}" },
        { "ERROR702", "Incapaz de destruir a Lista de Argumentos. Exce\u00e7\u00e3o\n{0}" },
        { "ERROR703", "Incapaz de acrescentar o Argumento. Exce\u00e7\u00e3o\n{0}" },
        { "ERROR704", "Incapaz de acrescentar o Argumento. Exce\u00e7\u00e3o\n{0}" },
        { "ERROR705", "Incapaz de invocar o M\u00e9todo: {0}. Exce\u00e7\u00e3o\n{1}" },
        { "ERROR706", "Incapaz de invocar o M\u00e9todo: {0}. Exce\u00e7\u00e3o\n{1}" },
        { "ERROR707", "Incapaz de invocar o M\u00e9todo: {0}. Exce\u00e7\u00e3o\n{1}" },
        { "ERROR708", "Incapaz de obter a Propriedade: {0}. Exce\u00e7\u00e3o\n{1}" },
        { "ERROR709", "Incapaz de obter a Propriedade: {0}. Exce\u00e7\u00e3o\n{1}" },
        { "ERROR710", "Incapaz de obter a Propriedade: {0}. Exce\u00e7\u00e3o\n{1}" },
        { "ERROR711", "Incapaz de obter a Propriedade: {0}. Exce\u00e7\u00e3o\n{1}" },
        { "ERROR712", "Incapaz de definir a Propriedade: {0}. Exce\u00e7\u00e3o\n{1}" },
        { "ERROR713", "Incapaz de definir a Propriedade: {0}. Exce\u00e7\u00e3o\n{1}" },
        { "ERROR714", "Incapaz de obter os detalhes do \u00faltimo Erro de OLE. Exce\u00e7\u00e3o\n{1}" },
        { "ERROR715", "Foi especificado o valor inv\u00e1lido {0} para o Objeto de OLE ou para o Par\u00e2metro Identificador da Lista de Argumentos" },
        { "ERROR716", "Foi especificado um valor nulo para o Objeto de OLE ou para o Par\u00e2metro Identificador da Lista de Argumentos" },



        { "ERROR901", "N\u00e3o foi poss\u00edvel criar a lista de argumentos na Cache de Objetos" },
        { "ERROR902", "N\u00e3o foi poss\u00edvel retirar a lista de argumentos da Cache de Objetos" },
        { "ERROR903", "N\u00e3o foi poss\u00edvel acrescentar o argumento \u00e0 lista de argumentos" },
        { "ERROR904", "O par\u00e2metro identificador fornecido n\u00e3o \u00e9 num\u00e9rico" },
        { "ERROR905", "O par\u00e2metro identificador fornecido \u00e9 NULL" },

        { "ERROR906", "" },
        { "ERROR907", "Falha na extra\u00e7\u00e3o do valor do argumento a partir da lista de argumentos" },
        { "ERROR908", "N\u00e3o foi poss\u00edvel registar a fun\u00e7\u00e3o: {0}" },
        { "ERROR909", "N\u00e3o foi poss\u00edvel anular o registo da fun\u00e7\u00e3o: {0}" },
        { "ERROR910", "Falha na invoca\u00e7\u00e3o da fun\u00e7\u00e3o: {0}" },
        { "ERROR911", "Tipo de retorno n\u00e3o suportado {0} da fun\u00e7\u00e3o de DLL de C" },
        { "ERROR912", "c_char_ptr devia ter a inst\u00e2ncia de Java subjacente de CMalloc" },
        { "ERROR913", "A fun\u00e7\u00e3o de DLL de C subjacente substituiu o delimitador do objeto de CMalloc de Java" },
        { "ERROR914", "Tentativa de leitura do par\u00e2metro de tipo IN/INOUT n\u00e3o suportado" },
        { "ERROR915", "O valor fornecido da vari\u00e1vel associada excede o comprimento m\u00e1ximo fornecido" },
        { "ERROR916", "Tipo de par\u00e2metro n\u00e3o suportado [{0}] para a fun\u00e7\u00e3o de DLL de C" },
        { "ERROR917", "N\u00e3o \u00e9 poss\u00edvel utilizar c_ptr gen\u00e9rico como par\u00e2metro OUT ou INOUT. Apenas como par\u00e2metro IN ou valor de retorno" },
        { "ERROR918", "Erro de portabilidade na utiliza\u00e7\u00e3o de JNI: C_PTR_LEN n\u00e3o corresponde ao tipo integral de C do host subjacente" },
        { "ERROR919", "O comprimento do par\u00e2metro da cadeia de caracteres PARAM_IN ou PARAM_INOUT \u00e9 inv\u00e1lido" },

        { "ERROR922", "Falha na defini\u00e7\u00e3o das propriedades do par\u00e2metro de associa\u00e7\u00e3o/reassocia\u00e7\u00e3o ou extra\u00e7\u00e3o" },
        { "ERROR923", "Falta o valor do par\u00e2metro PARAM_IN ou PARAM_INOUT ou \u00e9 inv\u00e1lido" },
        { "ERROR924", "Era esperado libName|funcName para an\u00e1lise" },
        { "ERROR925", "O objeto devolvido a partir da cache de objetos n\u00e3o \u00e9 do tipo {0}" },
        { "ERROR926", "O par\u00e2metro identificador [{0}] n\u00e3o foi encontrado na cache de objetos e n\u00e3o foi poss\u00edvel obt\u00ea-lo" },
        { "ERROR927", "Era esperado {0} para an\u00e1lise a partir da cadeia de caracteres da mensagem" },
        { "ERROR928", "A biblioteca {0} n\u00e3o est\u00e1 acess\u00edvel ou n\u00e3o cont\u00e9m a fun\u00e7\u00e3o {1}" },
        { "ERROR929", "Foi especificada uma a\u00e7\u00e3o inv\u00e1lida [{0}] na agrega\u00e7\u00e3o de mensagens para as propriedades do par\u00e2metro" },
        { "ERROR930", "N\u00e3o foi poss\u00edvel selecionar o par\u00e2metro [{1}] da lista de par\u00e2metros [{0}]" },
        { "ERROR931", "N\u00e3o foi poss\u00edvel selecionar a lista de par\u00e2metros [{0}]" },
        { "ERROR932", "Exce\u00e7\u00e3o: {0}" },
        { "ERROR933", "N\u00e3o \u00e9 poss\u00edvel acrescentar o par\u00e2metro NULL \u00e0 lista de par\u00e2metros" },
        { "ERROR934", "N\u00e3o \u00e9 poss\u00edvel obter o valor a partir do par\u00e2metro NULL" },
        { "ERROR935", "N\u00e3o foi poss\u00edvel selecionar o par\u00e2metro a partir da lista de par\u00e2metros. A lista \u00e9 NULL ou o par\u00e2metro identificador do par\u00e2metro est\u00e1 fora do intervalo" },
        { "ERROR936", "N\u00e3o \u00e9 poss\u00edvel registar a fun\u00e7\u00e3o, se libName ou funcName for NULL [lib:{0},func:{1}]" },
        { "ERROR937", "Especificador inv\u00e1lido para o qualificador InOut: [{0}]" },
        { "ERROR938", "Especificador de comprimento m\u00e1ximo inv\u00e1lido: [{0}]" },
        { "ERROR939", "N\u00e3o foi poss\u00edvel acrescentar o par\u00e2metro" },
        { "ERROR940", "O n\u00famero de par\u00e2metros n\u00e3o coincide entre paramList e Array" },

        { "ERROR941", "O valor devolvido \u00e9 demasiado extenso. O comprimento m\u00e1ximo permitido para a vari\u00e1vel \u00e9 {0}, mas o comprimento devolvido \u00e9 {1}" },
        {"INST_PGRS_SUBTITLE", "A descarregar as bibliotecas necess\u00e1rias. Aguarde..."},
        {"INST_PGRS_TITLE", "Instala\u00e7\u00e3o do WebUtil"},
        {"OK", "OK"},
        {"OK_MNEMONIC", "O"},
        {"OPEN_TITLE", "Abrir Ficheiro"},
        {"SAVE_TITLE", "Gravar Ficheiro"},
        {"SELDIR_TITLE", "Selecionar Diret\u00f3rio"},
        {"ZZ", "ZZ"},
        {"HOST_VER", "Falha na verifica\u00e7\u00e3o do nome do host de SSL/TLS de " + "{0}" + ". A continuar o pedido do utilizador."}
    };

    /**
     * ListResourceBundle calls this method when it needs its table, on the first lookup, and then
     * serves every getString or getObject call from the map it builds. An override must therefore
     * return the whole key and text array in the pair shape described above. Returning anything
     * else, such as a row that lacks its second element, breaks loading of the bundle instead of
     * failing a single lookup.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the same static array on every call, never a copy. A caller that writes into it,
        // for example by replacing one row's text, changes the shared table for every user of this
        // class in the same class loader.
        return sMessageStrings;
    }
}
