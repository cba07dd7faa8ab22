/*
 * Serves a 5000-byte body from a JDK HttpServer on the loopback address, downloads it with
 * URLDownload and compares the file byte for byte. It then asks for a path the server has no
 * handler for, expecting false and no file left behind.
 */
package oracle.forms.webutil.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * URLDownload called as its code offers: a URL served on this machine is downloaded to a file;
 * a URL that is not there gives false.
 */
public class URLDownloadTest
{
  @Test
  public void downloadsAServedUrlToAFile(@TempDir Path dir) throws Exception
  {
    final byte[] body = new byte[5000];
    for (int i = 0; i < body.length; i++)
      body[i] = (byte)(i * 7);
    // Port 0 lets the system choose a free port, which is read back through getAddress() to build
    // the URL.
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/data.bin", exchange -> {
      // With a fixed length in sendResponseHeaders, exactly that many bytes must follow, here all
      // 5000 of the body.
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    try
    {
      String base = "http://127.0.0.1:" + server.getAddress().getPort();
      File to = dir.resolve("data.bin").toFile();
      LoggingEngine logger = new LoggingEngine("WUF");

      assertTrue(new URLDownload(base + "/data.bin", to.getPath(), 0, logger).pullFile(false));
      assertArrayEquals(body, Files.readAllBytes(to.toPath()));

      File missing = dir.resolve("missing.bin").toFile();
      // No context matches this path, so the server answers 404 and pullFile must report failure.
      assertFalse(new URLDownload(base + "/missing.bin", missing.getPath(), 0, logger).pullFile(false));
      assertFalse(missing.exists());
    }
    finally
    {
      server.stop(0);
    }
  }
}
