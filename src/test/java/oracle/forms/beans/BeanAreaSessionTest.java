package oracle.forms.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;

import javax.print.PrintServiceLookup;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JLabel;

import com.sun.net.httpserver.HttpServer;

import oracle.forms.engine.ClientSession;
import oracle.forms.ui.VButton;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The bean areas of a form script, from the program's start against the server stand-in: the
 * class the server names is loaded and shown, its properties are set and read, and what the
 * beans send back reaches the server. Printing needs a default printer (CUPS with its PDF
 * printer, set up by .ci/run): the printed PDF is the cups-pdf output in ~/PDF.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class BeanAreaSessionTest
{
  private static ClientSession sSession;
  private static HttpServer sHttp;
  private static File sPrinted = new File(System.getProperty("user.home"), "PDF");
  private static int sPrintedBefore;

  @BeforeAll
  public static void start() throws Exception
  {
    Path dir = Files.createTempDirectory("bean-area");
    byte[] tone = new byte[8000];
    for (int i = 1; i < tone.length; i += 2)
      tone[i] = (byte)(Math.sin(i / 6.0) * 60);
    AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(tone), format, tone.length / 2),
                      AudioFileFormat.Type.WAVE, dir.resolve("beep.wav").toFile());
    try (PDDocument pdf = new PDDocument())
    {
      pdf.addPage(new PDPage());
      pdf.save(dir.resolve("doc.pdf").toFile());
    }
    sHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    sHttp.createContext("/", exchange -> {
      byte[] body = Files.readAllBytes(dir.resolve(exchange.getRequestURI().getPath().substring(1)));
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    sHttp.start();
    sPrintedBefore = printed().length;
    sSession = new ClientSession(fillIn("bean-area-form.txt", dir.toString(),
                                        "http://127.0.0.1:" + sHttp.getAddress().getPort()),
                                 "connectMode=socket");
  }

  @AfterAll
  public static void stop() throws Exception
  {
    sSession.close();
    sHttp.stop(0);
  }

  @Test
  @Order(1)
  public void plainJavaBeanIsShownAndItsPropertiesSetAndRead() throws Exception
  {
    next();
    assertTrue(sSession.waitFor("handler=23 402=Hello bean 402=255,0,0", 5000), sSession.serverOutput());
    JLabel label = (JLabel)sSession.find(c -> c instanceof JLabel);
    assertNotNull(label);
    assertEquals("Hello bean", sSession.onEdt(() -> label.getText()));
  }

  @Test
  @Order(2)
  public void soundIsLoadedAndPlayedAndAMissingOneIsReported() throws Exception
  {
    next();
    assertTrue(sSession.waitFor("Playing sound beep.wav", 5000), sSession.serverOutput());
    assertTrue(sSession.waitFor("Sound missing.wav not loaded", 5000), sSession.serverOutput());
  }

  @Test
  @Order(3)
  public void dispatcherWatchStartsAndABadUrlComesBackAsAnError() throws Exception
  {
    assertTrue(sSession.waitFor("Dispatcher monitor started", 5000), sSession.serverOutput());
    assertTrue(sSession.waitFor("399=WEBUTIL_ERROR", 10000), sSession.serverOutput());
    assertTrue(sSession.serverOutput().contains("401=WUS-500"), sSession.serverOutput());
  }

  @Test
  @Order(4)
  public void servedPdfIsPrintedOnTheDefaultPrinter() throws Exception
  {
    String printer = PrintServiceLookup.lookupDefaultPrintService().getName();
    assertTrue(sSession.waitFor("handler=22 402=" + printer, 10000), sSession.serverOutput());
    long end = System.currentTimeMillis() + 30000;
    while ((printed().length < sPrintedBefore + 2) && (System.currentTimeMillis() < end))
      Thread.sleep(200);
    assertEquals(sPrintedBefore + 2, printed().length, sSession.serverOutput());
    // the last print, on the custom paper of 8.27 by 11.69 inches, is A4: 595 by 842 points
    File custom = Arrays.stream(printed()).max(Comparator.comparingLong(File::lastModified)).get();
    // cups-pdf has written it once no job is left in the queue
    while ((new ProcessBuilder("lpstat", "-o").start().getInputStream().read() != -1)
           && (System.currentTimeMillis() < end))
      Thread.sleep(200);
    try (PDDocument pdf = PDDocument.load(custom))
    {
      assertEquals(595, pdf.getPage(0).getMediaBox().getWidth(), 1);
      assertEquals(842, pdf.getPage(0).getMediaBox().getHeight(), 1);
    }
  }

  /**
   * Clicks "Next", which lets the server send the next round trip.
   */
  private static void next() throws Exception
  {
    sSession.click(sSession.find(c -> c instanceof VButton));
  }

  /**
   * The PDF files that cups-pdf has written for this user.
   */
  private static File[] printed()
  {
    File[] files = sPrinted.listFiles((d, name) -> name.startsWith("tmpFileToPrint"));
    return (files == null) ? new File[0] : files;
  }

  /**
   * Writes the script resource with {dir} and {url} filled in beside it; returns its name.
   */
  private static String fillIn(String script, String dir, String url) throws Exception
  {
    File source = new File(BeanAreaSessionTest.class.getResource("/" + script).toURI());
    String text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
    File filled = new File(source.getParentFile(), "filled-" + script);
    Files.write(filled.toPath(), text.replace("{dir}", dir).replace("{url}", url)
                                     .getBytes(StandardCharsets.UTF_8));
    return filled.getName();
  }
}
