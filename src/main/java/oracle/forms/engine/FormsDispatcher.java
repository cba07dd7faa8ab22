/*
 * Connects a Forms client to its server and relays messages in both directions. init must run
 * first: it records the connection settings and fills in a default environment and error message
 * generator when none is given. It also resolves an iserver URL to the real servlet address and
 * then opens a socket or HTTP connection. Outgoing messages go through dispatch, putMessage or
 * putTerminal, while incoming ones arrive through messageDelivered and terminalDelivered, and each
 * direction is also reported to an optional FormsMessageListener. A terminal message sent through
 * dispatch blocks the caller until terminalDelivered signals that its reply has arrived.
 */
package oracle.forms.engine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import oracle.forms.net.Connection;
import oracle.forms.net.ConnectionException;
import oracle.forms.net.FURLConnection;
import oracle.forms.net.HTTPConnection;
import oracle.forms.net.MessageQueue;
import oracle.forms.net.SocketConnection;
import oracle.forms.registry.MessageGenerator;

public class FormsDispatcher implements FormsDispatcherInterface
{

    /**
     * 1 selects a socket connection and 2 an HTTP connection; initConnection rejects any other
     * value.
     */
    protected int mConnectionType = 2; // HTTP connection

    protected String mServerHost = null;

    protected int mServerPort = 0;

    protected boolean mSrvDetails = true;

    protected String mServerURL = null;

    protected String mPageURL = null;

    /**
     * Set only by initConnection, so the listener, queue and send methods need init to have
     * completed.
     */
    private Connection mServerConnection;

    private boolean mDispatcherRunning = false;

    private boolean mIsReaderActive = true;

    private DispatcherEnvironment mEnvironment;

    private MessageGenerator mEMG;

    private FormsMessageListener mMessageListener;

    /**
     * Monitor for the terminal handshake between dispatch and terminalDelivered; it guards
     * mTerminalDelivered.
     */
    private Object mBlock = new Object();

    private boolean mTerminalDelivered = false;

    private static final String ISERVER_CMD = "frmservlet/iserver";

    public FormsDispatcher()
    {
    }

    public void addMessageListener(Object listener)
    {
        mServerConnection.addMessageListener(listener);
    }

    public void addTerminalListener(Object listener)
    {
        mServerConnection.addTerminalListener(listener);
    }

    public void dispatch(FormsMessage fm) throws Exception
    {
        // Null messages and type 10 are dropped without being sent or reported to the listener.
        if (fm == null || fm.getMessageType() == 10)
            return;

        if (fm.getMessageType() == 7)
        {
            TerminalMessage msg = TerminalMessage.convertToTerminal(fm);
            synchronized (mBlock)
            {
                // The flag is cleared before sending so that a delivery left over from an earlier
                // terminal cannot release this wait, while a reply that arrives before wait is
                // reached is still seen.
                mTerminalDelivered = false;
            }
            mServerConnection.putTerminal(msg);

            // Wait until the read is initiated
            synchronized (mBlock)
            {
                // Looping on the flag covers wakeups that arrive without a delivery.
                while (!mTerminalDelivered)
                    mBlock.wait();
            }
        }
        else
        {
            Message msg = Message.convertToMessage(fm);
            mServerConnection.putMessage(msg);
        }

        // For a terminal message, this runs only after terminalDelivered has already reported the
        // reply, so the listener sees fromServer before toServer.
        if (mMessageListener != null)
            mMessageListener.toServer(fm);
    }

    public final URL getCodeBase()
    {
        return mEnvironment.getCodeBase();
    }

    /**
     * Gives direct access to the underlying connection. This method is not
     * part of the FormsDispatcherInterface.
     */
    public final Connection getConnection()
    {
        return mServerConnection;
    }

    public final MessageHandler getHandler(int messageCode)
    {
        return mEnvironment.getHandler(messageCode);
    }

    public MessageQueue getInputMessageQueue()
    {
        return mServerConnection.getInputMessageQueue();
    }

    public final Locale getLocale()
    {
        return mEnvironment.getLocale();
    }

    public MessageQueue getOutputMessageQueue()
    {
        return mServerConnection.getOutputMessageQueue();
    }

    public final String getParameter(String name)
    {
        return mEnvironment.getParameter(name);
    }

    public void init(int connectMode, String host, int port, String url, String pageURL, FormsMessageListener listener, DispatcherEnvironment env,
            boolean srvDetails) throws ConnectionException, IOException, Exception
    {
        mConnectionType = connectMode;
        mServerHost = host;
        mServerPort = port;
        mServerURL = url;
        mPageURL = pageURL;
        mMessageListener = listener;
        mSrvDetails = srvDetails;

        // If environment is null, plug in a stubbed out environment
        mEnvironment = env;
        if (mEnvironment == null)
            mEnvironment = new DefaultDispatcherEnvironment();

        Main applet = mEnvironment.getApplet();
        // Without an applet, a generator over ErrorMessageBundle is built here; it takes its
        // locale from the environment and hides keys that Main reports as info messages.
        if (applet == null)
        {
            // If no applet, create a default error generator.
            mEMG = new MessageGenerator("oracle.forms.engine.ErrorMessageBundle")
            {
                protected Locale getLocale()
                {
                    return mEnvironment.getLocale();
                }

                protected boolean showMessageKey(String aKey)
                {
                    return !Main.isInfoMessage(aKey);
                }
            };
        }
        else
        {
            mEMG = applet.getErrorMessageGenerator();
        }

        // translate hrefs of the form "frmservlet/iserver"
        if (mServerURL != null && mServerURL.indexOf(ISERVER_CMD) > 0)
        {
            URL formservlet_url = new URL(mServerURL);
            FURLConnection formservlet_connection = FURLConnection.create(formservlet_url);

            formservlet_connection.setAllowUserInteraction(true);
            formservlet_connection.setUseCaches(false);

            InputStream errorstream = formservlet_connection.getInputStream();
            // getContentLength is negative when the length is unknown; the loop then reads until
            // end of stream.
            int size = formservlet_connection.getContentLength();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];

            try
            {
                // A single read may return only part of the body
                while (size < 0 || body.size() < size)
                {
                    int want = (size < 0) ? chunk.length : Math.min(chunk.length, size - body.size());
                    int bytesread = errorstream.read(chunk, 0, want);
                    if (bytesread < 0)
                        break;
                    body.write(chunk, 0, bytesread);
                }
            }
            finally
            {
                try
                {
                    errorstream.close();
                }
                catch (IOException ignore)
                {
                }
            }

            String formservlet_string = new String(body.toByteArray());
            mServerURL = formservlet_url.getProtocol() + "://" + formservlet_url.getHost()
                    + (formservlet_url.getPort() != -1 ? ":" + formservlet_url.getPort() : "") + formservlet_string;

        }
        // Initialize the correct connection mechanism based on passed in
        // connectMode
        initConnection();
    }

    public boolean isReaderActive()
    {
        return mIsReaderActive;
    }

    public void setReaderActive(boolean active)
    {
        mIsReaderActive = active;
    }

    public void shutdown() throws Exception
    {
        if (mServerConnection != null)
            mServerConnection.disconnect();
    }

    public void messageDelivered(Message msg)
    {
        if (mMessageListener != null && msg != null)
            mMessageListener.fromServer(msg.convertToFormsMessage());
    }

    public void putMessage(Message msg) throws Exception
    {
        mServerConnection.putMessage(msg);

        if (mMessageListener != null)
            mMessageListener.toServer(msg.convertToFormsMessage());
    }

    public void putTerminal(TerminalMessage msg) throws Exception
    {
        // Unlike dispatch, this reports to the listener before sending and does not wait for
        // delivery.
        if (mMessageListener != null)
            mMessageListener.toServer(msg.convertToFormsMessage());

        mServerConnection.putTerminal(msg);
    }

    public void removeMessageListener(Object listener)
    {
        mServerConnection.removeMessageListener(listener);
    }

    public void removeTerminalListener(Object listener)
    {
        mServerConnection.removeTerminalListener(listener);
    }

    public void terminalDelivered(TerminalMessage msg)
    {
        if (mMessageListener != null && msg != null)
            mMessageListener.fromServer(msg.convertToFormsMessage());

        // Let the writer thread know that it can continue.
        synchronized (mBlock)
        {
            mTerminalDelivered = true;
            // notify wakes a single waiting dispatch call.
            mBlock.notify();
        }
    }

    public final DispatcherEnvironment getDispatcherEnvironment()
    {
        return mEnvironment;
    }

    public final MessageGenerator getErrorMessageGenerator()
    {
        return mEMG;
    }

    private void initConnection() throws ConnectionException, IOException, Exception
    {
        try
        {
            switch (mConnectionType)
            {
            case 1:
                mServerConnection = new SocketConnection(this, mServerHost, mServerPort, mSrvDetails);
                break;
            case 2:
                mServerConnection = new HTTPConnection(this, mServerHost, mServerPort, mServerURL, mConnectionType, mSrvDetails);
                break;
            default:
                // Reached for any connectMode other than 1 or 2, and no connection is made.
                throw new IllegalArgumentException("init() was passed invalid connectMode");
            }
            mServerConnection.connect(this);
        }
        catch (Exception ce)
        {
            // Re-throw exception
            throw ce;
        }

    }
}
