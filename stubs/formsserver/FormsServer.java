/*
 * Stand-in for the forms server, a server that commands this client and that this machine lacks.
 * It plays a form script that its user writes and prints what the client sends; it encodes and
 * decodes with the client's own Message, TerminalMessage and stream classes.
 *
 * Usage: java formsserver.FormsServer <port> <script>
 * It listens on 127.0.0.1:<port> and serves both modes on that port: socket mode (the handshake of
 * SocketConnection, then encrypted messages) and HTTP mode (see HttpMode).
 *
 * The script holds one message a line, round trips separated by a line "--":
 *   create|update|destroy|get <handlerId> <classId> [property=value ...]
 * (a get asks the client for the values of the properties: a round trip with one ends with a
 * terminal message that asks the client to answer at once). A separator
 * "-- when <text>" holds the round trip after it until a client message that contains the text
 * has come since the round trip before it was sent.
 * A property is a number or an oracle.forms.properties.ID name. A value is: 12 (Integer),
 * "text" (String, \n \" \\ escapes), true/false (Boolean), null, b:1 (Byte), s:1 (Short), l:1 (Long),
 * f:1.5 (Float), ch:x (Character), p(x,y) (Point), dim(w,h) (Dimension), r(x,y,w,h) (Rectangle),
 * c(r,g,b) (Color), x:0a1b (byte[] in hex), strs("a","b") (String[]), msg(property=value ...) (a
 * nested Message, e.g. a bean area's custom properties 403/404). '#' starts a comment line.
 * After each terminal message from the client it sends the next round trip and a terminal message;
 * when the script is used up it answers with empty round trips.
 */
package formsserver;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import oracle.forms.common.Utils;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.net.EncryptedInputStream;
import oracle.forms.net.EncryptedOutputStream;
import oracle.forms.properties.ID;

/**
 * The server: the script, the listening socket and the socket mode.
 */
public class FormsServer
{
  static final int NEG_SEND = 0x47446179;
  static final int NEG_RESPONSE = 0x4D617465;

  private final List<List<Message>> mRoundTrips;

  /**
   * A server that plays the given round trips.
   */
  public FormsServer(List<List<Message>> roundTrips)
  {
    mRoundTrips = roundTrips;
  }

  public static void main(String[] args) throws Exception
  {
    FormsServer server = new FormsServer(parseScript(Files.readAllLines(Paths.get(args[1]),
                                                                        StandardCharsets.UTF_8)));
    ServerSocket listener = new ServerSocket(Integer.parseInt(args[0]), 50,
                                             InetAddress.getLoopbackAddress());
    System.out.println("forms server stand-in listening on " + listener.getLocalSocketAddress());
    HttpMode http = new HttpMode(server);
    while (true)
    {
      final Socket socket = listener.accept();
      new Thread(() -> server.serve(socket, http)).start();
    }
  }

  /**
   * Serves one connection: socket mode when it starts with the handshake, HTTP otherwise.
   */
  private void serve(Socket socket, HttpMode http)
  {
    try
    {
      BufferedInputStream in = new BufferedInputStream(socket.getInputStream());
      in.mark(4);
      int first = new DataInputStream(in).readInt();
      in.reset();
      if (first == NEG_SEND)
        serveSocket(in, socket);
      else
        http.serve(in, socket);
    }
    catch (IOException e)
    {
      System.out.println("connection ended: " + e);
    }
    finally
    {
      try
      {
        socket.close();
      }
      catch (IOException e)
      {
      }
    }
  }

  /**
   * Socket mode: the handshake, then one round trip of the script for each terminal message.
   */
  private void serveSocket(InputStream rawIn, Socket socket) throws IOException
  {
    EncryptedInputStream eis = new EncryptedInputStream(rawIn, 4096);
    EncryptedOutputStream eos = new EncryptedOutputStream(socket.getOutputStream(), 4096);
    DataInputStream in = new DataInputStream(eis);
    DataOutputStream out = new DataOutputStream(eos);
    in.readInt();
    int clientNonce = in.readInt();
    int serverNonce = new SecureRandom().nextInt();
    out.writeInt(NEG_RESPONSE);
    out.writeInt(serverNonce);
    out.flush();
    byte[] key = sharedKey(clientNonce, serverNonce);
    eis.setEncryptKey(key);
    eos.setEncryptKey(key);
    System.out.println("socket client connected");
    Session session = newSession();
    while (true)
    {
      if (session.receive(Message.read(in, null)))
      {
        session.writeReply(out);
        out.flush();
      }
    }
  }

  /**
   * The 5-byte key that both sides make from the two nonces.
   */
  static byte[] sharedKey(int clientNonce, int serverNonce)
  {
    return new byte[] { (byte)((clientNonce >> 8) & 0xFF), (byte)((serverNonce >> 4) & 0xFF),
                        (byte)0xAE, (byte)((clientNonce >> 16) & 0xFF),
                        (byte)((serverNonce >> 12) & 0xFF) };
  }

  /**
   * A new session that plays the script from its start.
   */
  Session newSession()
  {
    return new Session();
  }

  /**
   * One client's place in the script.
   */
  class Session
  {
    private int mNext = 0;
    private final StringBuilder mHeard = new StringBuilder();

    /**
     * Prints a message from the client; true when it ends the client's round trip.
     */
    boolean receive(Object msg)
    {
      if (msg instanceof TerminalMessage)
      {
        System.out.println("client: terminal " + ((TerminalMessage)msg).getResponseCode());
        return true;
      }
      System.out.println("client: " + msg);
      mHeard.append(msg).append('\n');
      return false;
    }

    /**
     * Writes the next round trip of the script and a terminal message.
     */
    void writeReply(DataOutputStream out) throws IOException
    {
      if (mNext < mRoundTrips.size())
      {
        List<Message> trip = mRoundTrips.get(mNext);
        String when = (trip instanceof RoundTrip) ? ((RoundTrip)trip).mWhen : null;
        if ((when != null) && (mHeard.indexOf(when) < 0))
        {
          new TerminalMessage(TerminalMessage.MSG_ACTION_SET).writeDetails(out);
          return;
        }
        int action = TerminalMessage.MSG_ACTION_SET;
        for (Message m : trip)
        {
          m.writeDetails(out);
          if (m.getActionCode() == 4)
            action = TerminalMessage.MSG_ACTION_GET;
        }
        mHeard.setLength(0);
        mNext++;
        new TerminalMessage(action).writeDetails(out);
        return;
      }
      mNext++;
      new TerminalMessage(TerminalMessage.MSG_ACTION_SET).writeDetails(out);
    }
  }

  //***************************************************************************
  // The script
  //***************************************************************************

  /**
   * A round trip of the script, held until a client message contains mWhen when that is given.
   */
  static class RoundTrip extends ArrayList<Message>
  {
    String mWhen;
  }

  /**
   * Parses the script's lines into round trips of messages.
   */
  public static List<List<Message>> parseScript(List<String> lines)
  {
    List<List<Message>> trips = new ArrayList<List<Message>>();
    RoundTrip trip = new RoundTrip();
    for (String raw : lines)
    {
      String line = raw.trim();
      if (line.isEmpty() || line.startsWith("#"))
        continue;
      if (line.equals("--") || line.startsWith("-- when "))
      {
        trips.add(trip);
        trip = new RoundTrip();
        if (line.length() > 2)
          trip.mWhen = line.substring(8).trim();
        continue;
      }
      trip.add(parseMessage(line));
    }
    if (!trip.isEmpty())
      trips.add(trip);
    return trips;
  }

  private static Message parseMessage(String line)
  {
    List<String> words = split(line);
    String action = words.get(0);
    byte code = action.equals("create") ? (byte)1 : action.equals("update") ? (byte)2
              : action.equals("destroy") ? (byte)3 : action.equals("get") ? (byte)4 : -1;
    if (code < 0)
      throw new IllegalArgumentException("unknown action: " + line);
    return addPairs(Message.newMessage(code, Integer.parseInt(words.get(2)),
                                       Integer.parseInt(words.get(1))), words.subList(3, words.size()));
  }

  private static Message addPairs(Message msg, List<String> pairs)
  {
    for (String pair : pairs)
    {
      int eq = pair.indexOf('=');
      msg.add(property(pair.substring(0, eq)), value(pair.substring(eq + 1)));
    }
    return msg;
  }

  /**
   * Splits a line at blanks outside quotes and parentheses.
   */
  private static List<String> split(String line)
  {
    List<String> words = new ArrayList<String>();
    StringBuilder word = new StringBuilder();
    boolean quoted = false;
    int depth = 0;
    for (int i = 0; i < line.length(); i++)
    {
      char ch = line.charAt(i);
      if (ch == '\\' && quoted)
      {
        word.append(ch).append(line.charAt(++i));
        continue;
      }
      if (ch == '"')
        quoted = !quoted;
      else if (!quoted && ch == '(')
        depth++;
      else if (!quoted && ch == ')')
        depth--;
      if (Character.isWhitespace(ch) && !quoted && depth == 0)
      {
        if (word.length() > 0)
          words.add(word.toString());
        word.setLength(0);
      }
      else
        word.append(ch);
    }
    if (word.length() > 0)
      words.add(word.toString());
    return words;
  }

  private static int property(String name)
  {
    if (Character.isDigit(name.charAt(0)))
      return Integer.parseInt(name);
    if (!ID.isRegistered(name))
      throw new IllegalArgumentException("unknown property: " + name);
    return ID.registerProperty(name).toID();
  }

  /**
   * A value in the script's notation.
   */
  static Object value(String v)
  {
    if (v.startsWith("\""))
      return unquote(v);
    if (v.equals("true") || v.equals("false"))
      return Boolean.valueOf(v);
    if (v.equals("null"))
      return null;
    if (v.startsWith("b:"))
      return Byte.valueOf(v.substring(2));
    if (v.startsWith("s:"))
      return Short.valueOf(v.substring(2));
    if (v.startsWith("l:"))
      return Long.valueOf(v.substring(2));
    if (v.startsWith("f:"))
      return Float.valueOf(v.substring(2));
    if (v.startsWith("ch:"))
      return Character.valueOf(v.charAt(3));
    if (v.startsWith("x:"))
      return Utils.hexStringToBytes(v.substring(2));
    int open = v.indexOf('(');
    if (open > 0)
    {
      String kind = v.substring(0, open);
      String inner = v.substring(open + 1, v.length() - 1);
      if (kind.equals("msg"))
        return addPairs(Message.newMessage((byte)2, 0, 0), split(inner));
      if (kind.equals("strs"))
      {
        List<String> parts = new ArrayList<String>();
        for (String s : inner.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)"))
          parts.add(unquote(s.trim()));
        return parts.toArray(new String[0]);
      }
      String[] s = inner.split(",");
      int[] n = new int[s.length];
      for (int i = 0; i < s.length; i++)
        n[i] = Integer.parseInt(s[i].trim());
      switch (kind)
      {
        case "p": return new Point(n[0], n[1]);
        case "dim": return new Dimension(n[0], n[1]);
        case "r": return new Rectangle(n[0], n[1], n[2], n[3]);
        case "c": return new Color(n[0], n[1], n[2]);
        default: throw new IllegalArgumentException("unknown value: " + v);
      }
    }
    return Integer.valueOf(v);
  }

  private static String unquote(String q)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 1; i < q.length() - 1; i++)
    {
      char ch = q.charAt(i);
      if (ch == '\\')
      {
        ch = q.charAt(++i);
        sb.append(ch == 'n' ? '\n' : ch);
      }
      else
        sb.append(ch);
    }
    return sb.toString();
  }
}
