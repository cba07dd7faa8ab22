package oracle.forms.common;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.forms.net.FURLConnection;

/**
 * Issues an HTTP GET request and packs the outcome into a byte array.
 */
public class IssueHttpGetRequest {
  /**
   * Equal to 1 << 24. Statuses below 200 or at or above this are reported as 500, and shifted left
   * by 4 it limits the stack-trace length.
   */
  private static final int HTTP_INTERNAL = 16777216;

  /**
   * Larger than HTTP_INTERNAL, so it never collides with a status code passed through unchanged.
   */
  private static final int HTTP_BAD_URL = 16777223;

  private IssueHttpGetRequest()
  {
  }

  /**
   * Issue a GET request to a given URL and return the response.
   *
   * The byte array returned begins with four bytes in network order holding a code:
   *   - If bit 0x80000000 is set, the lower bits are the length of the response data,
   *     which follows the code (and is followed by four further bytes).
   *   - If bit 0x40000000 is set, the lower bits are the length of a UTF-8 encoded
   *     stack trace, which follows the code.
   *   - Otherwise the code is the HTTP status code, 500 for an unexpected status,
   *     or HTTP_BAD_URL if the URL could not be used.
   *
   *  @param  pUrl                    URL from which to request data
   *  @param  pAccept                 "Accept:" header value, or null if none is to be specified
   *  @param  pConnectTimeoutMillis   connect timeout in milliseconds
   *  @param  pReadTimeoutMillis      read timeout in milliseconds
   *  @return                         the array described above, or null on irrecoverable error
   */
  public static byte[] get(String pUrl,
                           String pAccept,
  	                   int pConnectTimeoutMillis,
       	                   int pReadTimeoutMillis
  	                  )
  {
    InputStream stream = null;
    long respcode = 500;
    byte[] resp = new byte[4];
    try
    {
      try {
        FURLConnection connection = FURLConnection.create(new URL(pUrl));

        connection.setConnectTimeout(pConnectTimeoutMillis);
        connection.setReadTimeout(pReadTimeoutMillis);

        if (pAccept != null)
          connection.setRequestProperty("accept", pAccept);

  	respcode = connection.getResponseCode();
        if (respcode == 200)
        {
          stream = connection.getInputStream();
          // readAll reserves four bytes before the body for the code and four after it. A 100-byte
          // body gives a 108-byte array and code 0x80000064.
          resp = FInputStream.readAll(stream, 4, 4);
          respcode = (resp.length - 8) | 0x80000000L;
        }
        else
        {
          if (respcode < 200 || respcode >= HTTP_INTERNAL)
          {
            respcode = 500;
          }
        }
      } catch (MalformedURLException ex)
      {
  	respcode = HTTP_BAD_URL;
      } catch (ClassCastException ex)
      {
  	respcode = HTTP_BAD_URL;
      } catch (Throwable ex)
      {
  	StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        String msg = sw.toString();
        // At most 1 << 28 UTF-16 units, each at most 3 UTF-8 bytes, gives about 805 million bytes.
        // That stays below 1 << 30, so the length never reaches the 0x40000000 flag bit.
        if (msg.length() > HTTP_INTERNAL << 4)
        {
      	  msg = msg.substring(0, HTTP_INTERNAL << 4);
        }
        byte[] bmsg = msg.getBytes(Charsets.UTF_8);
        resp = new byte[4 + 1 + bmsg.length];
        System.arraycopy(bmsg, 0, resp, 4, bmsg.length);
        respcode = bmsg.length | 0x40000000L;
      }

      // For a status code, resp is still the initial four-byte array. Any failure here makes the
      // method return null.
      Utils.ub4ToNetworkBytes(respcode, resp, 0);
    } catch (Throwable ex)
    {
      resp = null;
    } finally
    {
      if (stream != null)
        try { stream.close(); } catch (Exception ex) {}
    }

    return resp;
  }
}
