package oracle.forms.engine;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The client in stand-alone mode, started as the README starts it, with the launcher stand-in's jar
 * first on the class path: the first message says so (565), and over HTTP the client sends the
 * checksum of that jar, for Main and for its subclass main.
 */
public class StandAloneSessionTest
{
  @ParameterizedTest
  @ValueSource(strings = { "oracle.forms.engine.Main", "oracle.forms.engine.main" })
  public void standAloneStartSendsTheLauncherJarsChecksum(final String applet) throws Exception
  {
    final File jar = new File("target/applethost.jar");
    final Process[] client = new Process[1];
    // a JVM of its own: the stand-alone client ends its JVM when it is destroyed
    ClientSession session = new ClientSession("demo-form.txt", "connectMode=http", "standaloneapp=true",
        "codebase=http://127.0.0.1:{port}/forms/java/", "serverURL=/forms/lservlet")
    {
      protected void startClient(String[] args) throws Exception
      {
        List<String> command = new ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/java",
            "--add-exports", "java.base/sun.security.util=ALL-UNNAMED", "-cp",
            jar + File.pathSeparator + System.getProperty("java.class.path"), "applethost.AppletHost", applet));
        command.addAll(List.of(args));
        client[0] = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
      }
    };
    try
    {
      String sum = HexFormat.of().withUpperCase()
          .formatHex(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(jar.toPath())));
      assertTrue(session.waitFor("fsalchecksum=" + sum, 20000), session.serverOutput());
      assertTrue(session.waitFor("565=true", 5000), session.serverOutput());
    }
    finally
    {
      client[0].destroyForcibly();
    }
  }
}
