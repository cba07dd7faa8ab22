/*
 * Supplies Simplified Chinese text for the Forms client's FRM-92xxx codes and for FRM-99999, as a
 * Java ListResourceBundle keyed by code string. One static two-column table holds every code
 * paired with its localized pattern, and getContents hands that table to the ResourceBundle
 * machinery, which indexes it on first lookup. Entries include fatal and warning messages,
 * progress and diagnostic lines, certificate-dialog labels and the standalone launcher's usage
 * text. Patterns with {n} placeholders follow MessageFormat syntax, so a caller must format them
 * with arguments before showing them. Entries without placeholders can be shown as they are.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class by its _zh_CN suffix when the requested locale is
 * Chinese (China). Lookups go through the inherited getString or getObject with a key such as
 * "FRM-92050". A key not found here continues up whatever parent bundle chain ResourceBundle has
 * linked, and a MissingResourceException is thrown only when no bundle in that chain has the key.
 * The class keeps no per-instance state, so every instance serves the same static table.
 */
public class ErrorMessageBundle_zh_CN extends ListResourceBundle {
  /**
   * Each row must be a pair: a String key at index 0 and its value at index 1, because
   * ListResourceBundle reads exactly those two slots. A null key or value makes indexing fail with
   * a NullPointerException, so every row needs both. Keys should be unique. Numeric arguments are
   * formatted by their subpattern: with {1,number,#######}, a port of 9001 prints as 9001 with no
   * grouping comma. In FRM-92499 and others, '' is the MessageFormat escape for one literal
   * apostrophe around the argument. In FRM-92890 the single {0} appears twice, so one argument
   * fills both places. Each \n is a real line break in the shown text.
   */
  private static final Object[][] sMessageStrings = { 
      { "FRM-92000",
          "内部错误: 无法访问 Java 类" },
      {
          "FRM-92020",
          "无效 URL {0} 已随目标 {1} 发送到浏览器。\n完整的详细资料: {2}" },
      {
          "FRM-92022",
          "无法随目标{1}启动 URL {0}。\n完整详细信息: {2}" },
      { "FRM-92030",
          "内部错误: 没有 handleClassId={0} 的注册表项" },
      { "FRM-92040",
          "内部错误: 找不到 Java 类" },
      {
          "FRM-92050",
          "致命错误: 无法连接到服务器: {0}:{1,number,#######}" },
      {
          "FRM-92052",
          "致命错误: 无法连接到位于 URL {0} 的服务器" },
      {
          "FRM-92054",
          "终止 URL 为 {0} 的一次登入会话时出错" },
      {
          "FRM-92055",
          "在终止一次登入会话期间读取 cookie 时出错" },
      {
          "FRM-92056",
          "在检查一次登入会话的寿命期间读取 cookie 时出错" },
      {
          "FRM-92060",
          "致命错误: 无法连接到服务器:\n计算机规范错误: {0}:{1,number,#######}" },
      { "FRM-92062",
          "致命错误: 无法连接到服务器:\nURL 规范错误: {0}" },
      {
          "FRM-92070",
          "内部错误: 无法实例化 Java 类" },
      {
          "FRM-92080",
          "致命错误: 无法执行命令: {0} {1}。\n完整的详细资料: {2}" },
      {
          "FRM-92089",
          "初始化小程序的用户界面时出现意外致命错误" },
      {
          "FRM-92090",
          "启动期间客户机端 Java 代码出现意外致命错误" },
      {
          "FRM-92091",
          "客户机端 Java 代码中出现意外致命错误" },
      {
          "FRM-92095",
          "无法获取服务器证书链" },
      {
          "FRM-92102",
          "出现网络错误或服务器故障。\nForms 客户机尝试重建与服务器之间的连接 {0} 次均告失败。\n必须重新启动应用程序。" },
      {
          "FRM-92103",
          "出现网络错误或服务器故障。\n必须重新启动应用程序。" },
      {
          "FRM-92104",
          "出现网络错误或服务器故障。\n请求已发送到错误的应用程序服务器 (并非创建会话的服务器)。\nForms 客户机尝试移植会话 {0} 次均告失败。\n必须重新启动应用程序。" },
      {
          "FRM-92110",
          "新口令不匹配。两次输入必须相同。口令更改失败。" },
      { "FRM-92120",
          "致命错误: 缺少注册表文件 {0}。" },
      {
          "FRM-92130",
          "Oracle Forms 独立应用程序中禁止执行 JavaScript。" },
      { "FRM-92134",
          "未找到 JavaFX，禁用音频支持。" },
      { "FRM-92135",
          "没有为 Play_Audio 指定源文件。" },
      {
          "FRM-92136",
          "在媒体文件名{0}中使用的 URL 格式非法。" },
      {
          "FRM-92137",
          "为 Play_Audio {0}指定的协议不受支持。" },
      {
          "FRM-92138",
          "在 Play_Audio {0}中使用的 URL 格式错误。" },
      { "FRM-92140",
          "媒体错误 - {0} MEDIA_CORRUPTED" },
      { "FRM-92141",
          "媒体错误 - {0} MEDIA_INACCESSIBLE" },
      { "FRM-92142",
          "媒体错误 - {0} MEDIA_UNAVAILABLE" },
      {
          "FRM-92143",
          "媒体错误 - MEDIA_UNSPECIFIED" },
      { "FRM-92144",
          "媒体错误 - {0} MEDIA_UNSUPPORTED" },
      {
          "FRM-92145",
          "媒体错误 - OPERATION_UNSUPPORTED" },
      {
          "FRM-92146",
          "媒体错误 - PLAYBACK_ERROR" },
      {
          "FRM-92147",
          "媒体错误 - PLAYBACK_HALTED" },
      { "FRM-92148",
          "媒体错误 - {0} UNKNOWN" },
      { "FRM-92150",
          "致命错误: Web 客户机版本太新。" },
      { "FRM-92160",
          "致命错误: Web 客户机版本太旧。" },
      {
          "FRM-92170",
          "Java Web Start 会话期间禁止执行 JavaScript。" },
      {
          "FRM-92180",
          "致命错误: JavaScript 无法获取服务器 URL。\n如果 legacy_lifecycle=true 并且 JavaScript 已禁用时会出现此情况。\n如果出现此情况, 则需要重新启用 JavaScript, 重新启动浏览器并且重新启动应用程序。" },
      {
          "FRM-92190",
          "JavaScript 无法对表达式求值。" },
      { "FRM-92192",
          "JavaScript 求值的目标 {0} 不存在。" },
      {
          "FRM-92193",
          "在终止一次登入会话期间执行 JavaScript 时出错" },
      {
          "FRM-92210",
          "lookAndFeel 小程序参数的值 {0} 无效。默认为 {1}。" },
      {
          "FRM-92211",
          "colorScheme 小程序参数的值 {0} 无效。Forms 将对指定的 lookAndFeel 使用默认 colorScheme。" },
      {
          "FRM-92212",
          "无法处理定制颜色方案所需的{0}。Forms 将不使用定制颜色方案。" },
      {
          "FRM-92213",
          "{1}中未定义颜色参数{0}。Forms 将不使用定制颜色方案。" },
      {
          "FRM-92214",
          "颜色参数{0}的值无效。Forms 将不使用定制颜色方案。" },
      {
          "FRM-92215",
          "颜色参数 {0} 的值无效。将忽略此参数。" },
      {
          "FRM-92220",
          "对系统剪贴板的访问被拒绝" },
      {
          "FRM-92290",
          "尝试下载档案文件时收到 HTTP 响应代码 {0}" },
      {
          "FRM-92291",
          "检测到不支持的 Java 版本。请与系统管理员联系，或从 {0} 下载支持的 Java 版本" },
      {
          "FRM-92292",
          "未设置必需的参数 fsalJavaVersion，或该参数无效。" },
      {
          "FRM-92293",
          "检测到不支持的 Java 版本。请与系统管理员联系。" },
      {
          "FRM-92310",
          "密码错误，请重试" },
      {
          "FRM-92311",
          "密码错误，超过重试次数限制" },
      {
          "FRM-92312",
          "密码不能为空" },
      {
          "FRM-92313",
          "仅当在终端窗口中运行时，才允许更改密码" },
      {
          "FRM-92314",
          "无法加载证书详细信息" },
      {
          "FRM-92410",
          "EndUserMonitoring 初始化已失败。\n请确保 {0} (由小程序参数 {1} 指定) 是有效的 URL。" },
      {
          "FRM-92411",
          "EndUserMonitoring 已失败, 将被禁用。" },
      {
          "FRM-92412",
          "发送 EndUserMonitoring 数据失败" },
      {
          "FRM-92413",
          "需要更新，但管理员已禁用自动更新。" },
      {
          "FRM-92420",
          "找不到监听程序类 {0}" },
      {
          "FRM-92421",
          "无法实例化监听程序类 {0}" },
      {
          "FRM-92422",
          "无法初始化监听程序类 {0}" },
      {
          "FRM-92430",
          "警告: 参数 {1} 的无效值 {0} 已被忽略 - 默认为 {2}" },
      {
          "FRM-92431",
          "警告: heartbeat 或 maxeventwait 参数值小于 250 毫秒" },
      { "FRM-92440",
          "等待来自服务器的消息时线程 {0} 已中断。" },
      {
          "FRM-92450",
          "等待对话框出现时线程 {0} 已中断。" },
      { "FRM-92460",
          "等待 LOV 数据提取线程终止时线程 {0} 已中断。" },
      { "FRM-92470",
          "无法加载图像项的图像 {0}" },
      {
          "FRM-92471",
          "无法加载图标化按钮项的图像 {0}" },
      { "FRM-92472",
          "无法加载复选框项的图像 {0}" },
      {
          "FRM-92473",
          "无法加载单选按钮项的图像 {0}" },
      { "FRM-92474",
          "无法加载预警的图像 {0}" },
      {
          "FRM-92480",
          "属性 {0}: 指定的值导致了 {1}。" },
      {
          "FRM-92491",
          "无法从服务器提取档案文件。" },
      {
          "FRM-92492",
          "从服务器收到错误的小程序定义，定义包含 <html> 或 <jnlp>，或者定义没有配置参数。下面显示了该定义的内容以供诊断：" },
      {
          "FRM-92493",
          "无法打开 URL, 此平台上不支持 java.awt.Desktop。" },
      { "FRM-92494",
          "警告: 超时值无效。使用默认超时值 {0} 毫秒继续。" },
      { "FRM-92495",
          "警告：正在忽略无效档案 URL {0}。" },
      {
          "FRM-92496",
          "生成 Oracle Forms 独立启动程序文件的校验和时出错" },
      {
          "FRM-92497",
          "服务器返回了 HTTP 响应代码 {0}" },
      {
          "FRM-92498",
          "警告：showDetails 值无效。将使用默认值 0 继续。" },
      {
          "FRM-92499",
          "警告：正在忽略无法识别的命令行参数 ''{0}''。" },
      {
          "FRM-92501",
          "没有活动的 WebSocket 会话" },
      {
          "FRM-92502",
          "已有 WebSocket 服务器的实例正在运行" },
      { "FRM-92503",
          "端口号 {0} 正在使用。请尝试其他端口号。" },
      {
          "FRM-92504",
          "WebSocket 会话已存在" },
      {
          "FRM-92505",
          "无法启动 WebSocket 客户机会话" },
      { "FRM-92506",
          "指定端口号 {0} 无效。正在使用默认端口号 {1}" },
      {
          "FRM-92507",
          "WebSocket 服务器未运行。" },
      {
          "FRM-92508",
          "无法下载新的 Oracle Forms 独立启动程序文件。" },
      {
          "FRM-92509",
          "无法启动 Oracle Forms 独立启动程序进程。" },
      {
          "FRM-92510",
          "无法插入初始文本。" },
      {
          "FRM-92511",
          "意外错误：{0}" },
      {
          "FRM-92512",
          "无法加载信任库" },
      {
          "FRM-92513",
          "访问被拒绝" },
      {
          "FRM-92514",
          "找不到或无法访问高速缓存目录 {0}" },
      {
          "FRM-92518",
          "警告：正在忽略命令行参数 ''-useNewNetApi true''：在 JDK 8 中不受支持。" },
      {
          "FRM-92519",
          "警告：正在忽略命令行参数 ''-useHttp2 true''：在 JDK 8 中不受支持。" },
      {
          "FRM-92522",
          "强制使用本机 HTTP 实施" },
      {
          "FRM-92523",
          "强制使用 Forms HTTP(S) 实施" },
      {
          "FRM-92530",
          "关闭套接字时出错: {0}" },
      {
          "FRM-92540",
          "重新为本机 HTTP 实施分配输出缓冲区" },
      {
          "FRM-92550",
          "对 GET 操作 (发送至 URL {0}) 的响应的内容长度为负数" },
      {
          "FRM-92551",
          "代表 GET 操作 (发送至 URL {1}) 的对读取操作的响应 ({0}) 为负数" },
      {
          "FRM-92572",
          "Forms HTTP 连接失败 - 在 {0} 次尝试后放弃。" },
      {
          "FRM-92574",
          "Forms HTTP 读取已失败: {0}" },
      {
          "FRM-92575",
          "{0} 的 SSL/TLS 主机名验证失败。根据用户请求继续。" },
      {
          "FRM-92576",
          "已根据用户的请求禁用 SSL/TLS 主机名验证。" },
      {
          "FRM-92700",
          "警告: 输入 % 以查看所有值可能需要较长时间。输入减少列表大小的标准可以有效地提高速度。" },
      {
          "FRM-92710",
          "检测到未知的 SSL/TLS 证书" },
      {
          "FRM-92711",
          "导入新证书并运行？" },
      { "FRM-92712",
          "发布方：" },
      { "FRM-92713", "确定" },
      { "FRM-92714",
          "取消" },
      { "FRM-92715", "接受" },
      { "FRM-92716",
          "位置：" },
      { "FRM-92717", "密码：" },
      { "FRM-92718",
          "信任库密码" },
      {
          "FRM-92719",
          "异常错误" },
      {
          "FRM-92720",
          "更多信息" },
      {
          "FRM-92721",
          "[自：" },
      {
          "FRM-92722",
          " 至：" },
      {
          "FRM-92723",
          "版本" },
      {
          "FRM-92724",
          "序列号" },
      {
          "FRM-92725",
          "签名算法" },
      {
          "FRM-92726",
          "发布者" },
      {
          "FRM-92727",
          "有效期" },
      {
          "FRM-92728",
          "主题" },
      {
          "FRM-92729",
          "签名" },
      {
          "FRM-92730",
          "MD5 指纹" },
      {
          "FRM-92731",
          "SHA1 指纹" },
      {
          "FRM-92732",
          "字段" },
      {
          "FRM-92733",
          "值" },
      {
          "FRM-92734",
          "详细信息 - 证书" },
      {
          "FRM-92735",
          "关闭" },
      { "FRM-92736",
          "UNKNOWN" },
      {
          "FRM-92737",
          "单击以查看证书详细信息" },
      {
          "FRM-92738",
          "是否继续？" },
      {
          "FRM-92739",
          "主机名验证失败。该证书无效，不能用于验证此 Web 站点的身份。" },
      { "FRM-92740",
          "与此 Web 站点的连接不可信。" },
      {
          "FRM-92741",
          "安全警告" },
      { "FRM-92742",
          "需要 Forms 独立启动程序更新" },
      {
          "FRM-92743",
          "Forms 独立启动程序与服务器不兼容。" },
      {
          "FRM-92744",
          "下载所需更新以继续。" },
      {
          "FRM-92745",
          "下载更新并重新启动可能需要一些时间。" },
      {
          "FRM-92746",
          "是否要继续？" },
      {
          "FRM-92802",
          "正在重新连接 (尝试第 {0} 次, 共 {1} 次)..." },
      {
          "FRM-92804",
          "正在移植会话 (尝试第 {0} 次, 共 {1} 次)..." },
      { "FRM-92810",
          "Forms 会话 ID 为 {0}" },
      { "FRM-92812",
          "Forms Applet 版本为 {0}" },
      { "FRM-92816",
          "连接模式为 {0}。" },
      {
          "FRM-92818",
          "代理主机为 {0}, 代理端口为 {1}。" },
      {
          "FRM-92820",
          "本机 HTTP 实施正用于连接。" },
      {
          "FRM-92850",
          "已开始更新。" },
      {
          "FRM-92851",
          "正在启动 Oracle Forms 独立启动程序进程。" },
      {
          "FRM-92852",
          "正在启动 Oracle Forms 独立启动程序更新程序进程。" },
      {
          "FRM-92853",
          "继续下载新的 Oracle Forms 独立启动程序文件。" },
      {
          "FRM-92854",
          "正在将新的 jar 下载到 {0}" },
      {
          "FRM-92860",
          "检测到的 Java 版本：{0}" },
      {
          "FRM-92861",
          "正在启动与 {0} 的安全连接" },
      { "FRM-92862",
          "正在打开与 {0}:{1} 的连接" },
      {
          "FRM-92863",
          "正在启动 SSL 握手..." },
      {
          "FRM-92864",
          "已成功完成 SSL 握手" },
      {
          "FRM-92865",
          "已使用别名 {0} 将证书添加到信任库" },
      {
          "FRM-92866",
          "使用信任库：{0}" },
      {
          "FRM-92867",
          "服务器已发送 {0} 证书" },
      {
          "FRM-92868",
          "已成功更改信任库 {0} 的密码" },
      {
          "FRM-92869",
          "正在创建新的信任库 {0}" },
      {
          "FRM-92870",
          "在 {0} 次尝试失败后 Forms HTTP 连接成功。" },
      {
          "FRM-92871",
          "输入信任库的旧密码：" },
      {
          "FRM-92872",
          "输入信任库的新密码：" },
      {
          "FRM-92873",
          "再次输入信任库的新密码：" },
      { "FRM-92874",
          "主机：{0}" },
      {
          "FRM-92875",
          "端口：{0}" },
      {
          "FRM-92876",
          "使用默认信任库" },
      {
          "FRM-92877",
          "请求的协议：FSAL" },
      {
          "FRM-92878",
          "请求的协议：FSALS" },
      {
          "FRM-92880",
          "WebSocket 服务器已在 {0}:{1} 启动" },
      { "FRM-92881",
          "WebSocket 服务器已停止。" },
      { "FRM-92883",
          "WebSocket 客户机正在连接到 {0}:{1}。" },
      {
          "FRM-92884",
          "已成功关闭 WebSocket 会话。" },
      {
          "FRM-92885",
          "Forms WebSocket 会话 ID 为 {0}" },
      {
          "FRM-92886",
          "Forms WebSocketJSI bean 已初始化。" },
      {
          "FRM-92887",
          "Forms WebSocketJSI 会话超时发生于 {0}" },
      {
          "FRM-92888",
          "Forms WebSocketJSI 服务器超时发生于 {0}" },
      {
          "FRM-92889",
          "高速缓存 {0} 已清除" },
      {
          "FRM-92890",
          "\n用法：java -jar {0}.jar -url <Forms url> -t <timeout in milliseconds> -showConfig <boolean> -showDetails <integer> -changeFSALStorePass <boolean> -autoImportCert <boolean> -cert_truststore <string> -clearcache <boolean>\n\n    -url 是必需参数，用于获取全限定的 Forms URL。在使用了 -changeFSALStorePass 的情况中，-url 不是必需的。\n    -t 是可选参数，用于获取以毫秒为单位的连接超时值。默认超时值为 60000 毫秒。\n    -showConfig 是可选参数（默认值为 false），用于确定从服务器接收的配置参数是否应显示在控制台中。\n    -showDetails 是可选参数（默认值为 0），用于启用附加的调试信息。0 不显示额外信息，1 显示关于资源从何处加载的详细信息，2 显示与 SSL/TLS 相关的详细信息（如果 FSAL 信任库中没有证书信息），99 显示所有详细信息，其他值保留供将来使用。\n    -changeFSALStorePass 是可选参数（默认值为 false），用于更改 FSAL 定制信任库的密码。仅在与 -cert_truststore forms 结合使用（或未设置此项）时，此选项才适用。\n    -autoImportCert 是可选参数（默认值为 false）。如果设置为 true，将以静默方式导入 SSL/TLS 证书。仅在与 -cert_truststore forms 结合使用（或未设置此项）时，此选项才适用。\n    -cert_truststore 是可选参数（默认值为 forms），如果设置为 java，将使用默认的 Java 信任库来获取必需的 SSL/TLS 证书。\n    -bypassHostnameVerification 是可选参数（默认值为 false）。如果设置为 true，将忽略验证 SSL/TLS 证书时发生的主机名验证失败。即使无法验证连接，也允许应用程序运行。这本质上不安全，强烈建议不要这样设置。\n    -clearcache 是可选参数（默认值为 false）。此选项用于指定是否清除所有 FSAL 高速缓存目录。如果 -url 参数与 -clearcache true 一起使用，将忽略 -url 参数。  \n\n示例：java -jar {0}.jar -url \"http://www.example.com:9001/forms/frmservlet?form=example&config=standaloneapp\" -t 10000 -showConfig true -showDetails 1 -autoImportCert true" },
      {
          "FRM-92891",
          "正在检查高速缓存目录 {0} 中的档案文件" },
      {
          "FRM-92892",
          "Oracle Forms 独立应用程序启动程序版本{0}" },
      {
          "FRM-92893",
          "版权所有 (c) 2014，2024，Oracle 和/或其关联公司。" },
      {
          "FRM-92894",
          "来自服务器的配置参数为：" },
      {
          "FRM-92895",
          "正在将档案文件下载到高速缓存目录 {0}" },
      {
          "FRM-92896",
          "正在使用来自高速缓存子目录 {1} 的高速缓存的档案文件 {0}" },
      {
          "FRM-92897",
          "正在将档案文件 {0} 下载到高速缓存子目录 {1}" },
      {
          "FRM-92898",
          "未从服务器收到任何小程序定义" },
      { "FRM-92899",
          "正在加载图像：{0}" },
      {
          "FRM-99999",
          "出现错误 {0}。有关该错误的信息, 请参阅发行说明文件 (relnotes)。" } };

  /**
   * ListResourceBundle calls this once, on the first lookup, and copies the pairs into its own
   * key-to-value map, so later lookups do not read the array again. Order does not matter for
   * lookup. Because the table is static and final, every instance and every call sees the same
   * content without rebuilding it.
   */
  protected Object[][] getContents() {
    // Returns the shared static array itself rather than a copy. Any caller that wrote into the
    // returned rows would change the text seen by every other user of this bundle.
    // ListResourceBundle only reads the array, so its lookups leave the table as it is.
    return sMessageStrings;
  }
}
