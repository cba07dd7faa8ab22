/*
 * Adapts the URLConnection-style API of FURLConnection onto java.net.http.HttpClient. Setters
 * store request settings and headers in fields and a request builder, and most of them throw
 * IllegalStateException once connected. connect() reuses or builds an HttpClient, may send an
 * OPTIONS probe, then sends the request once and keeps the response. Shared state is a static list
 * of cached clients keyed by connect timeout and redirect policy. The header, body and status
 * getters each call connect() first, so whichever is called first sends the request. The request
 * body comes from the one write made to the stream returned by getOutputStream.
 */
package oracle.forms.net2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLContext;

import oracle.forms.net.FURLConnection;

// Implementation of URLConnection based on java.net.http.HttpClient (via FURLConnection)
public class F2URLConnection extends FURLConnection {
    /**
     * Set only after a send succeeds; it makes connect() run once and locks the setters that call
     * checkNotConnected().
     */
    private boolean mConnected = false;
    private boolean mDoOutput = false;
    private boolean mUseCaches = true;
    private boolean mIsSSL = false;
    private URI mURI = null;
    /**
     * Milliseconds since the epoch; 0 or less means no If-Modified-Since header is sent.
     */
    private long mIfModifiedSince = 0;
    /**
     * Milliseconds; 0 leaves the request with no timeout.
     */
    private int mReadTimeout = 0;
    private String mRequestMethod = "GET";
    private HttpRequest.Builder mRequestBuilder = HttpRequest.newBuilder();
    /**
     * Holds the caller's own array, not a copy, so the caller must not change it before connect()
     * sends it.
     */
    private byte[] mRequestBody = null;
    private int mRequestBodyOff = 0;
    private int mRequestBodyLen = 0;
    private HttpResponse<InputStream> mResponse = null;
    /**
     * Milliseconds; 0 is turned into a one-day timeout when the client is built.
     */
    private int mConnectTimeout = 0;
    private boolean mInstanceFollowRedirects = true;
    private SSLContext mSSLContext = null;

    /**
     * A cached client plus the two settings it was built with, which connect() compares to find a
     * reusable client.
     */
    private static class Connection {
        private int mConnectTimeout = 0;
        private boolean mInstanceFollowRedirects = true;
        private HttpClient mClient = null;
    }

    /**
     * Read and changed only under sConnectionLock; new clients go to the front and no entries are
     * removed here.
     */
    private static List<Connection> sConnections = new LinkedList<Connection>();
    private static final Object sConnectionLock = new Object();

    public F2URLConnection(URL url) throws IOException {
        super(url);

        try {
            // toURI rejects URLs that are not valid URIs, and uri() rejects schemes HttpClient
            // does not support; both become MalformedURLException.
            mRequestBuilder.uri(mURI = url.toURI());
        } catch (URISyntaxException | IllegalArgumentException  e) {
            throw new MalformedURLException();
        }

        mIsSSL = isSSL(url);
    }

    private static boolean isSSL(URL url) {
        // Locale.ROOT keeps lower-casing independent of the default locale; "HTTPS" becomes
        // "https" and counts as SSL, "http" does not.
        String protocol = url.getProtocol().toLowerCase(Locale.ROOT);

        return "https".equals(protocol) || "wss".equals(protocol);
    }

    private void checkNotConnected() {
        if (mConnected)
            throw new IllegalStateException("Already connected");
    }

    @Override
    public void applySslContext(SSLContext context) {
        // Checked before the connected state, so a plain-http connection throws this even after
        // connect().
        if (!mIsSSL)
            throw new UnsupportedOperationException();

        checkNotConnected();
        mSSLContext = context;
    }

    @Override
    public void setConnectTimeout(int timeout) {
        checkNotConnected();
        mConnectTimeout = timeout;
    }

    @Override
    public void setReadTimeout(int timeout) {
        checkNotConnected();
        mReadTimeout = timeout;
    }

    @Override
    public void setDoOutput(boolean flag) {
        checkNotConnected();
        mDoOutput = flag;
    }

    @Override
    public void setAllowUserInteraction(boolean flag) {
        // Ignore
    }

    @Override
    public void setUseCaches(boolean flag) {
        checkNotConnected();
        mUseCaches = flag;
    }

    @Override
    public void setIfModifiedSince(long timeMillis) {
        checkNotConnected();
        mIfModifiedSince = timeMillis;
    }

    @Override
    public void setRequestProperty(String key, String value) {
        checkNotConnected();
        // Replaces any earlier values for the key, whereas addRequestProperty appends another
        // value.
        mRequestBuilder.setHeader(key, value);
    }

    @Override
    public void addRequestProperty(String key, String value) {
        checkNotConnected();
        mRequestBuilder.header(key, value);
    }

    @Override
    public void setInstanceFollowRedirects(boolean flag) {
        checkNotConnected();
        mInstanceFollowRedirects = flag;
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return mInstanceFollowRedirects;
    }

    @Override
    public void setRequestMethod(String method) {
        // Not guarded by checkNotConnected(); the value is only read inside connect(), and a true
        // doOutput flag replaces it with POST there.
        mRequestMethod = method;
    }

    @Override
    public OutputStream getOutputStream () throws IOException {
        checkNotConnected();

        // Only the bulk write is supported, and it keeps a reference to the array instead of
        // copying bytes.
        return new OutputStream() {
            @Override
            public void write(int b) {
                throw new UnsupportedOperationException(); // Shouldn't be called
            }

            @Override
            public void write(byte[] b, int off, int len) {
                // The whole body must come in a single write call; a second call throws.
                if (mRequestBody != null) {
                    throw new IllegalStateException("multiple writes not allowed"); // Shouldn't have happened
                } else {
                    mRequestBody = b;
                    mRequestBodyOff = off;
                    mRequestBodyLen = len;
                }
            }
        };
    }

    @Override
    public void connect() throws IOException {
        // After a successful send, repeated calls do nothing.
        if (!mConnected) {
            // The lock covers only the shared client cache, not the network sends.
            HttpClient client = null;
            boolean newClient = false;

            synchronized (sConnectionLock) {

                // A client built with a custom SSL context is neither looked up nor cached, since
                // the cache key does not include the context.
                if (mSSLContext == null) {
                    // No custom SSL context: reuse a cached client with matching settings
                    for (Connection connection : sConnections) {
                        // For example, a cached client with timeout 0 and redirects on does not
                        // match a request with timeout 5000; the first match from the front, the
                        // newest, is used.
                        if (connection.mConnectTimeout != mConnectTimeout ||
                                connection.mInstanceFollowRedirects != mInstanceFollowRedirects)
                            continue;
                        client = connection.mClient;

                        break;
                    }
                }

                if (client == null) {
                    HttpClient.Builder clientBuilder = HttpClient.newBuilder();
                    CookieHandler cookieHandler;

                    // Connect timeout: 0: Infinite
                    clientBuilder.connectTimeout(mConnectTimeout == 0 ? Duration.ofDays(1) : Duration.ofMillis(mConnectTimeout));
                    // The default cookie handler is read when the client is built, so a cached
                    // client keeps whichever handler existed at that time.
                    if ((cookieHandler = CookieHandler.getDefault()) != null)
                        clientBuilder.cookieHandler(cookieHandler);
                    clientBuilder.followRedirects(mInstanceFollowRedirects ? HttpClient.Redirect.NORMAL : HttpClient.Redirect.NEVER);
                    // When HTTP/2 is not wanted, the client is pinned to HTTP/1.1; otherwise the
                    // builder's default version applies.
                    if (!getUseHttp2())
                        clientBuilder.version(HttpClient.Version.HTTP_1_1);
                    if (mSSLContext != null)
                        clientBuilder.sslContext(mSSLContext);
                    client = clientBuilder.build();
                    if (mSSLContext == null) {
                        final Connection connection = new Connection();
                        connection.mConnectTimeout = mConnectTimeout;
                        connection.mInstanceFollowRedirects = mInstanceFollowRedirects;
                        connection.mClient = client;
                        sConnections.add(0, connection);
                    }
                    // Only a client created by this call triggers the probe below, so reused
                    // clients skip it.
                    newClient = true;
                }
            }

                    // The probe runs only for a new client, plain http, HTTP/2 allowed and a
                    // non-empty body; its response body is discarded.
                    if (newClient && !mIsSSL && getUseHttp2() && (mRequestBodyLen > 0)) {
                        // Non-SSL HTTP2 + outgoing content data: Precede with OPTIONS probe to have client use h2c
                        HttpRequest probe = null;
                        HttpRequest.Builder probeBuilder = HttpRequest.newBuilder();

                        probeBuilder.uri(mURI);
                        if (mReadTimeout != 0)
                            probeBuilder.timeout(Duration.ofMillis(mReadTimeout));
                        probeBuilder.method("OPTIONS", HttpRequest.BodyPublishers.noBody());
                        probe = probeBuilder.build();
                        try {
                            client.send(probe, HttpResponse.BodyHandlers.discarding());
                        } catch (InterruptedException e) {
                            throw new InterruptedIOException();
                        }
                    }

                // Read timeout: 0: infinite
                if (mReadTimeout != 0)
                    mRequestBuilder.timeout(Duration.ofMillis(mReadTimeout));
                HttpRequest.BodyPublisher bodyPublisher;
                // A zero-length write sends no body, the same as no write at all.
                if (mRequestBodyLen > 0)
                    bodyPublisher = HttpRequest.BodyPublishers.ofByteArray(mRequestBody, mRequestBodyOff, mRequestBodyLen);
                else
                    bodyPublisher = HttpRequest.BodyPublishers.noBody();

                // doOutput wins over any method given through setRequestMethod.
                if (mDoOutput)
                    mRequestMethod = "POST";
                mRequestBuilder.method(mRequestMethod, bodyPublisher);
                if (mIfModifiedSince > 0) {
                    // HTTP date, e.g. "Wed, 21 Oct 2015 07:28:00 GMT"
                    DateTimeFormatter dtf = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH).withZone(ZoneId.of("GMT"));
                    // For example, 1000 ms formats as "Thu, 01 Jan 1970 00:00:01 GMT".
                    String ifModifiedSince = dtf.format(Instant.ofEpochMilli(mIfModifiedSince));

                    mRequestBuilder.setHeader("if-modified-since", ifModifiedSince);
                }
                if (!mUseCaches) {
                    // Replaces any cache-control header the caller set earlier.
                    mRequestBuilder.setHeader("cache-control", "no-cache,no-store");
                }

                try {
                    // If the send throws, mConnected stays false, so a later getter call attempts
                    // the whole send again.
                    mResponse = client.send(mRequestBuilder.build(), HttpResponse.BodyHandlers.ofInputStream());
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                // Drops the reference to the caller's buffer once the request is sent.
                mRequestBody = null;
                mConnected = true;
        }
    }

    @Override
    public String getHeaderField(String name) throws IOException {
        connect();

        // If a header has the values "a" then "b", "b" is returned; an absent header gives null.
        List<String> values = mResponse.headers().allValues(name);
        int n = values.size();

        return n == 0 ? null : values.get(n-1);
    }

    @Override
    public Map<String,List<String>> getHeaderFields() throws IOException {
        connect();

        return mResponse.headers().map();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        connect();

        // Each call returns the same response stream, not a new one.
        return mResponse.body();
    }

    @Override
    public int getResponseCode() throws IOException {
        connect();

        return mResponse.statusCode();
    }
}
