/*
 * Stand-in for the forms server's HTTP side: what HTTPConnection and its streams (HTTPStream over a
 * raw socket, HTTPNStream through F1URLConnection / F2URLConnection) send and expect, and the
 * registry file for an http code base. FormsServer hands it every connection that does not start
 * with the socket handshake.
 *
 * The exchange, as the client does it:
 * - GET /forms/registry/<name> or GET <serverURL>?ifcmd=regFile=<name>: the registry file, taken
 *   from the class path (404 when it is not there).
 * - With a serverURL (HTTPNStream): GET <serverURL>?ifcmd=getinfo&... answers "TRUE\n" (encrypt
 *   the messages) and the URL to post to, <path>;jsessionid=<n>. With the ifcfs= form of the
 *   serverURL, GET <ifcfs URL>&ifcmd=startsession answers /forms/lservlet;jsessionid=<n> first, and
 *   getinfo then only "TRUE\n".
 * - POST (any path): the client's bytes in the body, the server's bytes in the response body, both
 *   through the session's EncryptedInputStream / EncryptedOutputStream. The first POST of a session
 *   is the handshake (NEG_SEND and the client's nonce, answered by NEG_RESPONSE and the server's
 *   nonce, in clear); the 5-byte key of both nonces then encrypts every body after it. A body of
 *   "NULLPOST" (in clear) asks for the rest of a reply; a reply longer than 0xFFF0 bytes goes out
 *   in pieces of 0xFFF0, and when there is nothing to send the answer is "NULLRESP" (encrypted, as
 *   the client decrypts every body). Each response carries "Sessid: <n>", which HTTPStream sends
 *   back, and the cookie JSESSIONID=<n>; a POST with the header "IFSession: close" ends the
 *   session. It prints each getinfo request, the User-Agent of the handshake and each new cookie
 *   that comes back.
 * - A session is found by ;jsessionid=<n> in the path, else by a Sessid header above 0; a handshake
 *   without either starts a new one, and any other POST goes to the newest session (HTTPNStream
 *   without a serverURL always sends Sessid 0).
 *
 * The client in HTTP mode (applet parameters): connectMode=http serverHost=127.0.0.1
 * serverPort=<port> uses HTTPStream (useURLConnection=true: HTTPNStream); or
 * serverURL=http://127.0.0.1:<port>/forms/lservlet uses HTTPNStream (useURLConnection=false:
 * HTTPStream). With codebase=http://127.0.0.1:<port>/forms/java/ the client also takes the registry
 * file from here, and a serverURL may then be given as /forms/lservlet.
 */
package formsserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.forms.engine.Message;
import oracle.forms.net.EncryptedInputStream;
import oracle.forms.net.EncryptedOutputStream;

/**
 * The HTTP mode of the stand-in: a plain HTTP/1.1 server for the client's requests.
 */
class HttpMode
{
  /** The largest body that the client's streams send or take in one exchange. */
  private static final int MAX_BODY = 0xFFF0;
  private static final byte[] NULLPOST = "NULLPOST".getBytes(StandardCharsets.US_ASCII);
  private static final byte[] NULLRESP = "NULLRESP".getBytes(StandardCharsets.US_ASCII);
  private static final String OCTET_STREAM = "application/octet-stream";
  private static final String TEXT = "text/plain";
  private static final Pattern SESSION_IN_PATH = Pattern.compile(";jsessionid=(\\d+)");

  private final FormsServer mServer;
  private final Map<Integer, HttpSession> mSessions = new HashMap<Integer, HttpSession>();
  private int mLastId = 0;
  private HttpSession mNewest;

  /**
   * The HTTP side of the given server.
   */
  HttpMode(FormsServer server)
  {
    mServer = server;
  }

  /**
   * Answers the requests of one connection until the client closes it or asks to.
   */
  void serve(BufferedInputStream in, Socket socket) throws IOException
  {
    OutputStream out = new BufferedOutputStream(socket.getOutputStream());
    while (true)
    {
      String requestLine = readLine(in);
      if (requestLine == null)
        return;
      if (requestLine.isEmpty())
        continue;
      Map<String, String> headers = new HashMap<String, String>();
      for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in))
      {
        int colon = line.indexOf(':');
        if (colon < 0)
          throw new IOException("not an HTTP header: " + line);
        headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT),
                    line.substring(colon + 1).trim());
      }
      String[] parts = requestLine.split(" ");
      if (parts.length != 3)
        throw new IOException("not an HTTP request: " + requestLine);
      String target = parts[1];
      if (!target.startsWith("/"))
        target = new URL(target).getFile(); // the absolute form that HTTPStream sends
      String length = headers.get("content-length");
      byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
      new DataInputStream(in).readFully(body);

      boolean close = "close".equalsIgnoreCase(headers.get("connection"));
      if (parts[0].equals("POST"))
        close |= post(target, headers, body, out);
      else
        get(parts[0], target, out);
      if (close)
        return;
    }
  }

  //***************************************************************************
  // GET: the registry file and the listener's start of a session
  //***************************************************************************

  private void get(String method, String target, OutputStream out) throws IOException
  {
    int q = target.indexOf('?');
    String path = q < 0 ? target : target.substring(0, q);
    String cmd = q < 0 ? null : parameter(target.substring(q + 1), "ifcmd");
    String file = null;
    if (cmd != null && cmd.startsWith("regFile="))
      file = cmd.substring("regFile=".length());
    else if (path.startsWith("/forms/registry/"))
      file = path.substring("/forms/registry/".length());

    if (file != null)
    {
      URL resource = FormsServer.class.getResource("/" + file);
      if (resource == null)
        notFound(method, target, out);
      else
      {
        try (InputStream data = resource.openStream())
        {
          respond(out, 200, TEXT, data.readAllBytes(), null);
        }
        System.out.println("http: sent " + file);
      }
    }
    else if ("startsession".equals(cmd) || "startssosession".equals(cmd))
    {
      respond(out, 200, TEXT, ("/forms/lservlet;jsessionid=" + newSession().mId)
              .getBytes(StandardCharsets.US_ASCII), null);
    }
    else if ("getinfo".equals(cmd))
    {
      System.out.println("http: " + method + " " + target);
      String info = "TRUE\n";
      if (!SESSION_IN_PATH.matcher(path).find())
        info += path + ";jsessionid=" + newSession().mId;
      respond(out, 200, TEXT, info.getBytes(StandardCharsets.US_ASCII), null);
    }
    else
      notFound(method, target, out);
  }

  private static void notFound(String method, String target, OutputStream out) throws IOException
  {
    System.out.println("http: " + method + " " + target + ": not found");
    respond(out, 404, TEXT, new byte[0], null);
  }

  /**
   * The value of a query parameter, or null.
   */
  private static String parameter(String query, String name)
  {
    for (String pair : query.split("&"))
    {
      if (pair.startsWith(name + "="))
        return pair.substring(name.length() + 1);
    }
    return null;
  }

  //***************************************************************************
  // POST: the messages
  //***************************************************************************

  /**
   * Answers a POST; true when it ended the session.
   */
  private boolean post(String target, Map<String, String> headers, byte[] body, OutputStream out)
    throws IOException
  {
    HttpSession session = findSession(target, headers.get("sessid"), body);
    if (session == null)
    {
      notFound("POST", target, out);
      return false;
    }
    if ("close".equalsIgnoreCase(headers.get("ifsession")))
    {
      endSession(session);
      respond(out, 200, OCTET_STREAM, new byte[0], "Connection: close");
      return true;
    }
    String cookie = headers.get("cookie");
    if (cookie != null && !cookie.equals(session.mCookie))
    {
      session.mCookie = cookie;
      System.out.println("http client sent cookie " + cookie + " (session " + session.mId + ")");
    }
    byte[] reply;
    synchronized (session)
    {
      session.mAgent = headers.get("user-agent");
      reply = session.exchange(body);
    }
    respond(out, 200, OCTET_STREAM, reply,
            "Sessid: " + session.mId + "\r\nSet-Cookie: JSESSIONID=" + session.mId + "; Path=/");
    return false;
  }

  private synchronized HttpSession findSession(String target, String sessid, byte[] body)
    throws IOException
  {
    Matcher inPath = SESSION_IN_PATH.matcher(target);
    if (inPath.find())
      return mSessions.get(Integer.valueOf(inPath.group(1)));
    if (sessid != null && Integer.parseInt(sessid) > 0)
      return mSessions.get(Integer.valueOf(sessid));
    if (body.length >= 4 && new DataInputStream(new ByteArrayInputStream(body)).readInt() ==
        FormsServer.NEG_SEND)
      return newSession();
    return mNewest;
  }

  private synchronized HttpSession newSession()
  {
    HttpSession session = new HttpSession(++mLastId);
    mSessions.put(Integer.valueOf(session.mId), session);
    mNewest = session;
    return session;
  }

  private synchronized void endSession(HttpSession session)
  {
    mSessions.remove(Integer.valueOf(session.mId));
    if (mNewest == session)
      mNewest = null;
    System.out.println("http client ended session " + session.mId);
  }

  //***************************************************************************
  // HTTP
  //***************************************************************************

  /**
   * Reads a line up to LF (a CR before it dropped); null at the end of the stream.
   */
  private static String readLine(InputStream in) throws IOException
  {
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    int ch;
    while ((ch = in.read()) != '\n')
    {
      if (ch < 0)
        return line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
      line.write(ch);
    }
    String s = line.toString(StandardCharsets.ISO_8859_1);
    return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
  }

  private static void respond(OutputStream out, int status, String type, byte[] body,
                              String header) throws IOException
  {
    String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                  + "Content-Type: " + type + "\r\n"
                  + "Content-Length: " + body.length + "\r\n"
                  + (header == null ? "" : header + "\r\n") + "\r\n";
    out.write(head.getBytes(StandardCharsets.ISO_8859_1));
    out.write(body);
    out.flush();
  }

  //***************************************************************************
  // Session
  //***************************************************************************

  /**
   * The request body that a session's decrypting stream reads next.
   */
  private static class Feed extends ByteArrayInputStream
  {
    Feed()
    {
      super(new byte[0]);
    }

    synchronized void set(byte[] data)
    {
      buf = data;
      pos = 0;
      count = data.length;
    }
  }

  /**
   * One HTTP client: its place in the script, its two ciphers and the bytes between requests.
   */
  private class HttpSession
  {
    private final int mId;
    private final FormsServer.Session mSession = mServer.newSession();
    private final Feed mFeed = new Feed();
    private final EncryptedInputStream mDecrypt = new EncryptedInputStream(mFeed, MAX_BODY);
    /** The encrypted bytes not sent yet. */
    private final ByteArrayOutputStream mToSend = new ByteArrayOutputStream();
    private final EncryptedOutputStream mEncrypt = new EncryptedOutputStream(mToSend, 4096);
    private final DataOutputStream mOut = new DataOutputStream(mEncrypt);
    /** The received bytes of a message that is not complete yet. */
    private byte[] mPending = new byte[0];
    private boolean mKeySet = false;
    /** The User-Agent of the request in hand, and the last cookie that the client sent. */
    private String mAgent;
    private String mCookie;

    HttpSession(int id)
    {
      mId = id;
    }

    /**
     * Takes a request body and returns the response body.
     */
    byte[] exchange(byte[] body) throws IOException
    {
      if (!Arrays.equals(body, NULLPOST))
      {
        mFeed.set(body);
        byte[] plain = new byte[body.length];
        new DataInputStream(mDecrypt).readFully(plain);
        take(plain);
      }
      if (mToSend.size() == 0)
      {
        mOut.write(NULLRESP);
        mOut.flush();
      }
      byte[] all = mToSend.toByteArray();
      int length = Math.min(all.length, MAX_BODY);
      mToSend.reset();
      mToSend.write(all, length, all.length - length);
      return Arrays.copyOf(all, length);
    }

    /**
     * Reads the handshake or the messages in the received bytes, and writes the answers.
     */
    private void take(byte[] plain) throws IOException
    {
      byte[] all = new byte[mPending.length + plain.length];
      System.arraycopy(mPending, 0, all, 0, mPending.length);
      System.arraycopy(plain, 0, all, mPending.length, plain.length);
      ByteArrayInputStream bytes = new ByteArrayInputStream(all);
      DataInputStream in = new DataInputStream(bytes);
      if (!mKeySet)
        handshake(in);
      int rest = bytes.available();
      try
      {
        while (rest > 0)
        {
          Object msg = Message.read(in, null);
          rest = bytes.available();
          if (mSession.receive(msg))
            mSession.writeReply(mOut);
        }
      }
      catch (EOFException e)
      {
        // the rest of the message comes with the next request
      }
      mPending = Arrays.copyOfRange(all, all.length - rest, all.length);
      mOut.flush();
    }

    private void handshake(DataInputStream in) throws IOException
    {
      in.readInt();
      int clientNonce = in.readInt();
      int serverNonce = new SecureRandom().nextInt();
      mOut.writeInt(FormsServer.NEG_RESPONSE);
      mOut.writeInt(serverNonce);
      mOut.flush();
      byte[] key = FormsServer.sharedKey(clientNonce, serverNonce);
      mDecrypt.setEncryptKey(key);
      mEncrypt.setEncryptKey(key);
      mKeySet = true;
      System.out.println("http client connected (session " + mId + ", " + mAgent + ")");
    }
  }
}
