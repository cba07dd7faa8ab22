/*
 * Carries a numeric error type plus a message, or a message key with parameters, for connection
 * failures. It converts that data to and from the plain-text wire form 'ifError:<type>/<message>'.
 * createConnectionException reads such a body from an error stream and parses it through the
 * String constructor, while getBytes produces it, resolving keys through a MessageGenerator.
 * isFatal and requiresSysadminAction classify the type so callers can decide how to react.
 */
package oracle.forms.net;

import java.io.IOException;
import java.io.InputStream;

import oracle.forms.common.Charsets;
import oracle.forms.registry.MessageGenerator;

public class ConnectionException
    extends IOException
{

    // prefix for byte typed exceptions
    protected static final String CONTENT_PREFIX = "ifError:";

    // for byte typed exceptions
    public static final String CONTENT_TYPE = "text/plain";

    // exception types
    public static final int TYPE_GENERAL             = 0;
    /**
     * Type codes travel as decimal text after the prefix, so both ends of the connection must
     * agree on these values.
     */
    public static final int TYPE_NOSERVLETSESSIONID  = 1;
    public static final int TYPE_MULTIPLE_SESSIONS  = 2;
    public static final int TYPE_PROCESS_CREATE_FAIL = 4;
    public static final int TYPE_PROCESS_STARTUP_FAIL = 5;
    public static final int TYPE_PROCESS_DEAD = 6;
    public static final int TYPE_SESSION_MIGRATION = 7;
    public static final int TYPE_OID_CONN = 8;
    public static final int TYPE_OID_AUTH = 9;
    public static final int TYPE_SSO_AUTH_FAIL = 10;
    public static final int TYPE_RESPONSE_PENDING = 11;
    public static final int TYPE_ERROR_WRITING_RESPONSE = 12;
    public static final int TYPE_SSO_BAD_CFG = 13;
    public static final int TYPE_PROCESS_CREATE_REJECTED = 14;
    public static final int TYPE_USER_ERROR = 15;
    
    /**
     * One of the TYPE_ codes, or whatever integer was parsed from the wire.
     */
    private int       mErrorType;
    /**
     * Parameters for the message key; null unless a constructor taking values was used.
     */
    private Object[]  mValues;

    /**
     * Reads up to length bytes, decodes them as UTF-8 and parses the result; the stream is closed
     * in every case. If the stream ends early, the unread tail stays zero and decodes as NUL
     * characters. A read error returns a TYPE_GENERAL exception with the IOException as cause
     * instead of throwing it.
     */
    public static ConnectionException createConnectionException(InputStream errorStream, int length)
    {
        String errorMessage = null;
        try
        {
            byte[] content = new byte[length];
            int ofs = 0;
            int size = length;
            try
            {
                // the content length is specified by response
                while(size > 0)
                {
                    int read = errorStream.read(content, ofs, size);
                    // A count of zero or less ends the loop, so a stream that ends early cannot
                    // make it spin.
                    if(read <= 0)
                        break;

                    size -= read;
                    ofs += read;
                }
            }
            finally
            {
                try
                {
                    // Close errors are ignored so that they do not replace the outcome of the
                    // read.
                    errorStream.close();
                }
                catch(IOException exception) { }
            }

            errorMessage = new String(content, Charsets.UTF_8);
        }
        catch(IOException exception)
        {
            return new ConnectionException(TYPE_GENERAL, exception.getMessage(), exception);
        }
        return new ConnectionException(errorMessage);
    }

    /**
     * Constructor for exceptions without parameters
     */
    public ConnectionException(int errorType)
    {
        super();
        mErrorType = errorType;
    }

    /**
     * Constructor for exceptions with parameter-list
     */
    public ConnectionException(int errorType, String msg, Object[] values)
    {
        super(msg);
        mErrorType = errorType;
        mValues    = values;
    }

    public ConnectionException(int errorType, String msg)
    {
        // The (Object[]) cast selects the array constructor; a bare null would be ambiguous
        // between the Object[] and Throwable overloads.
        this(errorType, msg, (Object[]) null);
    }

    /**
     * Constructor for exceptions with one parameter
     */
    public ConnectionException(int errorType, String msg, Object param1)
    {
        // Wraps the single parameter in a one-element array, so a null param1 gives {null}, not a
        // null array.
        this(errorType, msg, new Object[]{param1});
    }

    /**
     * Constructor for exceptions with linked exception
     */
    public ConnectionException(int errorType, String msg, Throwable ex)
    {
        this(errorType, msg);
        // initCause succeeds here because the chained constructors never set a cause; a cause can
        // be set only once.
        initCause(ex);
    }

    /**
     * Constructor for byte typed exceptions
     */
    public ConnectionException(String errorMessage)
    {
        // Expects 'prefix:type/message'. Example: 'ifError:5/Startup failed' gives type 5 and
        // message 'Startup failed'. A non-numeric type, as in 'ifError:x/y', falls back to
        // TYPE_GENERAL.
        super(errorMessage.substring(errorMessage.indexOf('/') + 1));
        String errorType = errorMessage.substring(errorMessage.indexOf(':') + 1, errorMessage.indexOf('/'));
        try
        {
            mErrorType = Integer.parseInt(errorType);
        }
        catch(NumberFormatException ex)
        {
            mErrorType = TYPE_GENERAL;
        }
    }

    /**
     * Get parameters if there are parameters
     */
    public Object[] getValues()
    {
        return mValues;
    }

    /**
     * Builds the wire form that the String constructor reads back. Session-migration and
     * response-pending types send getMessage() unchanged. All other types treat getMessage() as a
     * key resolved with getValues(), and they append the warnings text after a blank line unless
     * warnings are cleared below.
     */
    public byte[] getBytes(MessageGenerator messageGenerator, String warnings)
    {
        String message = null;
        switch (mErrorType)
        {
            case ConnectionException.TYPE_SESSION_MIGRATION :
            case ConnectionException.TYPE_RESPONSE_PENDING :
                message = getMessage();
                break;
            case ConnectionException.TYPE_MULTIPLE_SESSIONS:
            case ConnectionException.TYPE_SSO_AUTH_FAIL:
            case ConnectionException.TYPE_PROCESS_CREATE_REJECTED:
            case ConnectionException.TYPE_USER_ERROR:
                // no warnings for these types
                warnings = null;
            // Also reached by fall-through from the four cases above, with warnings already set to
            // null.
            default:
                message = messageGenerator.getMessage(getMessage(), getValues());
                if (warnings != null)
                {
                    message += "\n\n" + messageGenerator.getText(warnings, null);
                }
                break;
        }
        // Example: type 11 with message 'retry' yields the UTF-8 bytes of 'ifError:11/retry'.
        return (CONTENT_PREFIX + Integer.toString(mErrorType) + '/' + message).getBytes(Charsets.UTF_8);
    }

    public boolean isOfType(int type)
    {
        return mErrorType == type;
    }

    public boolean requiresSysadminAction()
    {
        // Only the six listed types return false; every other code, including unknown ones parsed
        // from the wire, returns true.
        switch (mErrorType)
        {
            case ConnectionException.TYPE_MULTIPLE_SESSIONS:
            case ConnectionException.TYPE_SESSION_MIGRATION:
            case ConnectionException.TYPE_SSO_AUTH_FAIL:
            case ConnectionException.TYPE_RESPONSE_PENDING:
            case ConnectionException.TYPE_PROCESS_CREATE_REJECTED:
            case ConnectionException.TYPE_USER_ERROR:
                return false;
            default:
                return true;
        }
    }

    public boolean isFatal()
    {
        // Only session migration and a pending response are non-fatal; every other code, known or
        // unknown, counts as fatal.
        switch (mErrorType)
        {
            case ConnectionException.TYPE_SESSION_MIGRATION:
            case ConnectionException.TYPE_RESPONSE_PENDING:
                return false;
            default:
                return true;
        }
    }

} // class ConnectionException
