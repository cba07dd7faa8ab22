package oracle.forms.common;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

//
// This class contains various static methods for handling Strings and/or byte arrays.
//
public class Utils
{
    //
    // No instances of this class....
    //
    private Utils() {}

    //
    // URL-encode a sequence of bytes. If any byte needs escaping a new array is returned and, when
    // requested, the input and the work buffer are wiped; otherwise the input array is returned.
    //
    public static final byte[] urlEncode(byte[] bytes, boolean spaceToPlus, boolean wipe)
    {
        for (int i = 0; i != bytes.length; ++i)
        {
            if (!IS_UNRESERVED[bytes[i] & 0xFF])
            {
                // The worst case is three bytes per remaining input byte. The prefix up to i needs
                // no escaping and is already in place from the copy.
                byte[] wbytes = Arrays.copyOf(bytes, i + (bytes.length - i) * 3);

                int o = i;
                while (i != bytes.length)
                {
                    int b = bytes[i++] & 0xFF;
                    if (IS_UNRESERVED[b]) wbytes[o++] = (byte) b;
                    else
                    {
                        // A space becomes '+' only when asked; otherwise it is escaped as %20.
                        if (b == 0x20 && spaceToPlus) wbytes[o++] = (byte) '+';
                        else
                        {
                            wbytes[o++] = (byte) '%';
                            wbytes[o++] = (byte) BINARY_TO_HEX_DIGIT[b >>> 4];
                            wbytes[o++] = (byte) BINARY_TO_HEX_DIGIT[b & 0xF];
                        }
                    }
                }

                var res = Arrays.copyOf(wbytes, o);
                if (wipe)
                {
                    Arrays.fill(bytes, (byte) 0);
                    // o is at least bytes.length, since every input byte yields one or more output
                    // bytes, so this covers all the input copied into wbytes.
                    Arrays.fill(wbytes, 0, o, (byte) 0);
                }
                return res;
            }
        }

        // No byte needed escaping, so the same array is returned and wipe has no effect.
        return bytes;
    }

    //
    // URL-encode a String, converting spaces to '+'.
    //
    public static final String urlEncode(String str)
    {
        return urlEncode(str, true);
    }

    //
    // URL-encode a String (optionally without converting spaces to '+').
    //
    public static final String urlEncode(String str, boolean spaceToPlus)
    {
        byte[] input = str.getBytes(StandardCharsets.UTF_8);
        // Three chars per byte is the worst case, when every byte is escaped.
        char[] wbuf = new char[input.length * 3];
        boolean hasPlus = false;

        int o = 0;
        for (byte b : input)
        {
            // Masking keeps the table index in the range 0 to 255.
            char c = (char) (b & 0xFF);
            if (IS_UNRESERVED[c]) wbuf[o++] = c;
            else
            {
                if (c == 0x20 && spaceToPlus)
                {
                    hasPlus = true;
                    wbuf[o++] = '+';
                }
                else
                {
                    wbuf[o++] = '%';
                    wbuf[o++] = BINARY_TO_HEX_DIGIT[c >>> 4];
                    wbuf[o++] = BINARY_TO_HEX_DIGIT[c & 0xF];
                }
            }
        }

        // Every escape makes the output longer than the String, and '+' keeps the length but sets
        // hasPlus. Equal length without '+' therefore means nothing changed, and the original
        // String is returned.
        return o == str.length() && !hasPlus?str:new String(wbuf, 0, o);
    }

    //
    // Decode a URL-encoded String.
    //
    public static final String urlDecode(String enc)
    {
        char[] rbuf = enc.toCharArray();
        // Three bytes per char is the worst case, for a non-ASCII char outside any escape.
        byte[] bytes = new byte[rbuf.length * 3];
        boolean hasPlus = false;
        boolean hasEscape = false;

        int o = 0;
        for (int i = 0; i != rbuf.length; )
        {
            char c = rbuf[i++];
            if (c == '%')
            {
                // i already points past '%', so two more chars must remain.
                if (i + 1 >= rbuf.length) throw new IllegalArgumentException(
                    "oracle.forms.common.Utils.urlDecode: Incomplete trailing escape (%) pattern");

                // An invalid digit maps to -1. Both -1 << 4 and an OR with -1 are negative, so one
                // sign test catches either digit.
                int b = HEX_DIGIT_TO_BINARY[rbuf[i]] << 4 | HEX_DIGIT_TO_BINARY[rbuf[i + 1]];
                if (b < 0) throw new IllegalArgumentException(
                    "oracle.forms.common.Utils.urlDecode: Illegal hex characters in escape (%) pattern");
                bytes[o++] = (byte) b;
                hasEscape = true;
                i += 2;
            }
            else
            {
                if (c == '+')
                {
                    hasPlus = true;
                    c = ' ';
                }
                if (c < 0x80) bytes[o++] = (byte) c;
                else
                {
                    // A non-ASCII char, or a surrogate pair, is stored as its UTF-8 bytes.
                    int n = Character.isHighSurrogate(c) && i != rbuf.length &&
                        Character.isLowSurrogate(rbuf[i]) ? 2 : 1;
                    byte[] mb = new String(rbuf, i - 1, n).getBytes(StandardCharsets.UTF_8);
                    System.arraycopy(mb, 0, bytes, o, mb.length);
                    o += mb.length;
                    i += n - 1;
                }
            }
        }

        // With neither an escape nor a '+' there is nothing to decode, and enc is returned as is.
        return !hasEscape && !hasPlus ?
            enc:new String(bytes, 0, o, StandardCharsets.UTF_8);
    }

    //
    // Convert a sequence of Java-compatible chars into a sequence of UTF-8 bytes.
    //
    public static byte[] charsToUtf8Bytes(char[] chars, boolean wipe)
    {
        // Sized for all-ASCII input; in that case this array is returned without the final copy.
        byte[] bytes = new byte[chars.length];

        boolean hasMulti = false;
        int o = 0;
        for (int i = 0; i != chars.length; )
        {
            char c = chars[i++];
            if (c < 0x80) bytes[o++] = (byte) c;
            else
            {
                if (!hasMulti)
                {
                    hasMulti = true;
                    // On the first non-ASCII char, the buffer grows to three bytes per remaining
                    // char. That is enough because a surrogate pair needs only four bytes for two
                    // chars.
                    var wbytes = Arrays.copyOf(bytes, o + (chars.length - o) * 3);
                    if (wipe) Arrays.fill(bytes, 0, o, (byte) 0);
                    bytes = wbytes;
                }

                if (c < 0x800)
                {
                    bytes[o++] = (byte) ((c >>> 6 & 0x1F) | 0xC0);
                    bytes[o++] = (byte) ((c & 0x3F) | 0x80);
                }
                else
                {
                    if ((c & 0xF800) == 0xD800)
                    {
                        // A low surrogate first, or a high surrogate not followed by a low one,
                        // becomes U+FFFD, which then falls through to the three-byte form.
                        if ((c & 0x400) != 0 || i == chars.length ||
                            (chars[i] & 0xFC00) != 0xDC00) c = '\uFFFD';
                        else
                        {
                            // Combines a high and a low surrogate. For example, D83D DE00 gives
                            // 0x10000 + (0x3D << 10 | 0x200) = 0x1F600, which is written as F0 9F
                            // 98 80.
                            int cp = (0x10000 +
                                ((c & 0x3FF) << 10 | (chars[i++] & 0x3FF)));

                            bytes[o++] = (byte) ((cp >>> 18 & 0x07) | 0xF0);
                            bytes[o++] = (byte) ((cp >>> 12 & 0x3F) | 0x80);
                            bytes[o++] = (byte) ((cp >>> 6 & 0x3F) | 0x80);
                            bytes[o++] = (byte) ((cp & 0x3F) | 0x80);
                            continue;
                        }
                    }

                    bytes[o++] = (byte) ((c >>> 12 & 0x0F) | 0xE0);
                    bytes[o++] = (byte) ((c >>> 6 & 0x3F) | 0x80);
                    bytes[o++] = (byte) ((c & 0x3F) | 0x80);
                }
            }
        }

        // Shrinks only when the buffer grew. The wipe then clears the oversized work array, never
        // the input chars.
        if (hasMulti)
        {
            byte[] wbytes = Arrays.copyOf(bytes, o);
            if (wipe) Arrays.fill(bytes, 0, o, (byte) 0);
            bytes = wbytes;
        }

        return bytes;
    }

    //
    // Convert a sequence of UTF-8 bytes into a sequence of Java-compatible chars.
    //
    public static char[] utf8BytesToChars(byte[] bytes, boolean wipe)
    {
        // A UTF-8 sequence never yields more chars than bytes (four bytes give a surrogate pair),
        // so this size is an upper bound.
        char[] chars = new char[bytes.length];

        int o = 0;
        outer:
        for (int i = 0; i != bytes.length; )
        {
            byte b = bytes[i++];
            if (b >= 0) chars[o++] = (char) b;
            else
            {
                // Bytes 0x80 to 0xBF are continuation bytes with no lead; each one becomes a
                // single U+FFFD.
                if (b < -0x40)
                {
                    chars[o++] = '\uFFFD';
                    continue;
                }
                
                int j = i + 1;
                byte m = (byte) 0b1110_0000;

                // Finds the sequence length from the lead byte. m steps through 0xE0, 0xF0 and
                // 0xF8 by arithmetic shift, and j advances once per step, so j ends at i plus the
                // number of continuation bytes. Leads from 0xF8 to 0xFF give U+FFFD.
                while (true)
                {
                    if (b < m) break;
                    else
                    {
                        if (m == (byte) 0b1111_1000)
                        {
                            chars[o++] = '\uFFFD';
                            continue outer;
                        }
                    }

                    m = (byte) (m >> 1);
                    ++j;
                }

                // A sequence cut off by the end of input gives one U+FFFD and ends decoding,
                // dropping its remaining bytes.
                if (j > bytes.length)
                {
                    chars[o++] = '\uFFFD';
                    break;
                }

                // The final m is the lead's prefix mask, so ~m keeps its payload bits: 0x1F for a
                // two-byte lead, 0x0F for three and 0x07 for four.
                int cp = b & ~(int) m;
                while (i < j)
                {
                    b = bytes[i++];
                    if ((b & (byte) 0b1100_0000) != (byte) 0b1000_0000)
                    {
                        // Steps back so that the byte which broke the sequence is decoded again as
                        // the start of the next char.
                        --i;
                        chars[o++] = '\uFFFD';
                        continue outer;
                    }

                    cp = (cp << 6 | (b & 0b00_111111));
                }

                if (cp <= 0xFFFF)
                {
                    // Surrogate code points encoded directly in UTF-8 are not passed through; they
                    // become U+FFFD.
                    if ((cp & 0xF800) == 0xD800) cp = 0xFFFD;
                    chars[o++] = (char) cp;
                }
                else
                {
                    if (cp > 0x10FFFF) chars[o++] = '\uFFFD';
                    else
                    {
                        final int ucp = cp - 0x10000;
                        // Splits into a surrogate pair. For example, 0x1F600 gives ucp 0xF600, so
                        // D83D then DE00.
                        chars[o++] = (char) (0xD800 | (ucp >>> 10));
                        chars[o++] = (char) (0xDC00 | (ucp & 0x3FF));
                    }
                }
            }
        }

        if (o == chars.length) return chars;

        char[] wchars = Arrays.copyOf(chars, o);
        // The wipe flag only clears the discarded work array; the input bytes are never cleared
        // here.
        if (wipe) Arrays.fill(chars, 0, o, '\0');
        return wchars;
    }

    //
    // Return an array with the locations of all the specified delimiters in the input array.
    //
    public static int[] delimitPieces(byte[] in, int delim)
    {
        int[] delimPositions = new int[in.length + 1];
        // The -1 sentinel and the trailing in.length let piece n run from delimPositions[n] + 1 up
        // to delimPositions[n + 1]. For "a,b" with ',' the result is [-1, 1, 3].
        delimPositions[0] = -1;
        int k = 1;

        for (int i = 0; i != in.length; ++i)
        {
            if (in[i] == delim)
            {
                delimPositions[k++] = i;
            }
        }

        delimPositions[k++] = in.length;
        return Arrays.copyOf(delimPositions, k);
    }

    //
    // Return a piece of data isolated by several specified delimiters.
    //
    public static String delimitedPiece(byte[] in, int[] delimPositions, int n)
    {
        // n must be in the range 0 to delimPositions.length - 2.
        return new String(in, delimPositions[n] + 1,
            (delimPositions[n + 1] - (delimPositions[n] + 1)), StandardCharsets.UTF_8);
    }

    //
    // Return a piece of data isolated by several specified delimiters (optionally blanking it in the
    // source).
    //
    public static byte[] delimitedPieceBytes(byte[] in, int[] delimPositions, int n, boolean wipe)
    {
        var res = Arrays.copyOfRange(in, delimPositions[n] + 1, delimPositions[n + 1]);
        // The piece is filled with spaces (0x20), not zeros; its length and the delimiter
        // positions are unchanged.
        if (wipe) Arrays.fill(in, delimPositions[n] + 1,
            delimPositions[n + 1], (byte) 0x20);
        return res;
    }

    //
    // Find first occurrence of given target in given bytes, beginning at given indexFrom.
    //
    public static int indexOf(byte[] bytes, int target, int indexFrom)
    {
        for (int i = indexFrom; i < bytes.length; ++i)
        {
            if (bytes[i] == target) return i;
        }
        return -1;
    }

    //
    // Return a sequence of bytes consisting of the concatenation of the specified arrays.
    //
    public static byte[] concat(byte[] ... inArrays)
    {
        int copyFrom = 0;
        int resIndex = 0;
        int resSize = 0;

        for (var in: inArrays) resSize += in.length;
        
        byte[] res = new byte[resSize];

        for (var in: inArrays)
        {
            int n = in.length;
            System.arraycopy(in, copyFrom, res, resIndex, n);
            
            resIndex += n;
        }

        return res;
    }

    //
    // Return a sequence of bytes consisting of the concatenation of the specified arrays, with
    // the provided character inserted as a separator.
    //
    public static byte[] join(int sep, byte[] ... inArrays)
    {
        int resIndex = 0;
        // Starting at -1 gives one separator fewer than arrays: three arrays of 2 bytes give 2*3 +
        // 2 = 8.
        int resSize = -1;

        for (var in: inArrays) resSize += in.length + 1;

        byte[] res = new byte[resSize];

        for (var in: inArrays)
        {
            int n = in.length;
            System.arraycopy(in, 0, res, resIndex, n);
            resIndex += n;
            // resIndex reaches the end only after the last array, so no separator trails it.
            if (resIndex == res.length) break;
            res[resIndex++] = (byte) sep;
        }

        return res;
    }

    //
    // Return a sequence of bytes from the provided hex string.
    //
    public static byte[] hexStringToBytes(String hexStr)
    {
        if ((hexStr.length() & 1) != 0)
        {
            throw new IllegalArgumentException("odd number of hex digits");
        }

        int errPos = 0;
        int posOff = 0;

        byte[] hexBytes = hexStr.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[hexBytes.length / 2];

        for (int b = 0, o = 0; o != bytes.length; ++o)
        {
            b = HEX_DIGIT_TO_BINARY[hexBytes[posOff]] << 4 | HEX_DIGIT_TO_BINARY[hexBytes[posOff + 1]];
            if (b < 0)
            {
                throw new IllegalArgumentException("illegal hex digit at offset " + posOff);
            }

            bytes[o] = (byte) b;

            posOff += 2;
        }

        return bytes;
    }

    //
    // Return a String from the provided hex string (decoded as UTF-8).
    //
    public static String hexStringToString(String hexStr)
    {
        byte[] bytes = hexStringToBytes(hexStr);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    //
    // Return a hex string from the provided array of bytes.
    //
    public static String bytesToHexString(byte[] bytes)
    {
        char[] hexChars = new char[bytes.length * 2];
        
        int o = 0;
        for (byte b : bytes)
        {
            char c = (char) (b & 0xFF);
            hexChars[o++] = BINARY_TO_HEX_DIGIT[c >>> 4];
            hexChars[o++] = BINARY_TO_HEX_DIGIT[c & 0xF];
        }

        return new String(hexChars);
    }

    //
    // Return the hex string of the UTF-8 bytes of the provided String.
    //
    public static String stringToHexString(String str)
    {
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        return bytesToHexString(bytes);
    }

    //
    // Interpret an environment value as a boolean; an empty value yields the given default, and
    // only the recognised 'false'/'no'/'0' forms yield false.
    //
    public static boolean getBoolEnvValue(String envValue, boolean defaultValue)
    {
        // envValue must not be null. Any value not listed is true, including mixed case such as
        // "fAlse" and words such as "off".
        switch (envValue.length())
        {
        case 0:
            return defaultValue;
            
        case 1:
            switch (envValue.charAt(0))
            {
            case 'f':
            case 'F':
            case 'n':
            case 'N':
            case '0':
                return false;

            default:
                return true;
            }

        case 2:
            switch (envValue)
            {
            case "no":
            case "No":
            case "NO":
                return false;

            default:
                return true;
            }

        case 5:
            switch (envValue)
            {
            case "false":
            case "False":
            case "FALSE":
                return false;

            default:
                return true;
            }

        default:
            return true;
        }
    }

    //
    // Convert a String to lowercase in a way that is guaranteed to return the same result in all
    // locales.
    //
    public static final String canonicalLowerCase(String str)
    {
        int size = str.length();
        char[] chars = new char[size];

        str.getChars(0, size, chars, 0);

        for (int i = 0; i < size; ++i)
        {
            // Going through upper case first folds chars that share an upper-case form, such as
            // dotless 'ı' to 'i' and final 'ς' to 'σ'. The char methods ignore the locale, and the
            // length never changes.
            chars[i] = Character.toLowerCase(Character.toUpperCase(chars[i]));
        }

        return new String(chars);
    }

    //
    // Obfuscate the contents of the specified char array (intended principally for obfuscating
    // concealed heap contents).
    //
    public static final void obfuscateConcealedData(char[] cArray)
    {
        for (int i = 0; i < cArray.length; ++i)
        {
            char c = cArray[i];
            // Shifts 0x0000 to 0x14FF up by 0xE400 into 0xE400 to 0xF8FF (0x14FF + 0xE400 =
            // 0xF8FF); other chars stay as they are.
            if (c <= '\u14FF') cArray[i] = (char) (c + '\uE400');
        }
    }

    //
    // Deobfuscate the contents of the specified char array (intended principally for deobfuscating
    // concealed heap contents that were previously obfuscated using 'obfuscateConcealedData'.
    //
    public static final void deobfuscateConcealedData(char[] cArray)
    {
        for (int i = 0; i < cArray.length; ++i)
        {
            char c = cArray[i];
            if (c >= '\uE400' && c <= '\uF8FF') cArray[i] = (char) (c - '\uE400');
        }
    }

    //
    // Determine whether the specified HTTP header field contains the specified cookie.
    //
    public static final boolean containsCookie(String hdrVal, String cookie,
        boolean appendEquals)
    {
        if (hdrVal == null) return false;
        // Without the '=', "id" would also match a cookie named "idx".
        if (appendEquals) cookie += '=';
        // A cookie counts only at the start of the header or after "; ".
        return hdrVal.startsWith(cookie) || hdrVal.contains("; " + cookie);
    }

    //
    // Append query string to URL string.
    //
    public static String appendQueryString(String url, String qs)
    {
        // The fragment is split off first so that the query lands before '#': "p?x=1#f" plus "y=2"
        // gives "p?x=1&y=2#f".
        int hsh = url.indexOf('#');
        String frag = "";
        if (hsh >= 0)
        {
            frag = url.substring(hsh);
            url = url.substring(0, hsh);
        }

        StringBuilder sb = new StringBuilder(url);
        sb.append(url.indexOf('?') >= 0 ? '&' + qs + frag: '?' + qs + frag);
        return sb.toString();
    }

    //
    // Long 4-byte unsigned integer conversions for big-endian network order.
    //
    public static final long ub4FromNetworkBytes(byte[] bArray, int off)
    {
        // Computed in long so that values up to 0xFFFFFFFF stay non-negative.
        return (((long) bArray[off] & 0xFFL) << 24 |
                ((long) bArray[off + 1] & 0xFFL) << 16 |
                ((long) bArray[off + 2] & 0xFFL) << 8 |
                ((long) bArray[off + 3] & 0xFFL));
    }

    public static final void ub4ToNetworkBytes(long val, byte[] bArray, int off)
    {
        // Only the low 32 bits of val are written; higher bits are dropped.
        bArray[off] = (byte) (val >>> 24);
        bArray[off + 1] = (byte) (val >>> 16);
        bArray[off + 2] = (byte) (val >>> 8);
        bArray[off + 3] = (byte) val;
    }

    //
    // Long 8-byte unsigned integer conversions for big-endian network order.
    //
    public static final long ub8FromNetworkBytes(byte[] bArray, int off)
    {
        // All 64 bits are used, so values of 2^63 and above come back negative.
        return (((long) bArray[off] & 0xFFL) << 56 |
                ((long) bArray[off + 1] & 0xFFL) << 48 |
                ((long) bArray[off + 2] & 0xFFL) << 40 |
                ((long) bArray[off + 3] & 0xFFL) << 32 |
                ((long) bArray[off + 4] & 0xFFL) << 24 |
                ((long) bArray[off + 5] & 0xFFL) << 16 |
                ((long) bArray[off + 6] & 0xFFL) << 8 |
                ((long) bArray[off + 7] & 0xFFL));
    }
    
    public static final void ub8ToNetworkBytes(long val, byte[] bArray, int off)
    {
        bArray[off] = (byte) (val >>> 56);
        bArray[off + 1] = (byte) (val >>> 48);
        bArray[off + 2] = (byte) (val >>> 40);
        bArray[off + 3] = (byte) (val >>> 32);
        bArray[off + 4] = (byte) (val >>> 24);
        bArray[off + 5] = (byte) (val >>> 16);
        bArray[off + 6] = (byte) (val >>> 8);
        bArray[off + 7] = (byte) val;
    }

    //
    // Given a specified maximum length, find the maximum sub-length of the specified UTF-8 encoded
    // bytes string that does not split any multi-byte character, and return that result.
    //
    public static int truncateUtf8(byte[] str, int len)
    {
        if (str.length <= len) return str.length;
        if (len == 0) return 0;
        
        int pos = len;
        char c = (char) (str[--pos] & 0xFF);

        if (c < 0x80) return len;
        // A lead byte in last place has lost its continuation bytes, so the cut goes before it.
        if (c >= 0xC0) return pos;
        // At the start of the array there is nothing before it to check, so len is kept.
        if (pos == 0) return len;

        c = (char) (str[--pos] & 0xFF);

        // A lead of 0xE0 or above with only one continuation kept is incomplete. For E2 82 AC with
        // len 2, the result is 0.
        if (c >= 0xE0) return pos;
        // A two-byte lead followed by its one continuation is complete.
        if (c >= 0xC0) return len;
        if (c < 0x80) return len;
        if (pos == 0) return len;

        c = (char) (str[--pos] & 0xFF);

        // A four-byte lead with only two continuations kept is cut; otherwise len stands.
        if (c >= 0xF0) return pos;

        return len;
    }
    
    //
    // Lookup tables for hex digits to/from binary.
    //
    private static final char[] BINARY_TO_HEX_DIGIT =
    {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'A', 'B', 'C', 'D', 'E', 'F'
    };
    
    private static final int[] HEX_DIGIT_TO_BINARY = new int[256];
    static
    {
        // -1 marks non-hex entries, so any combined value built from one of them is negative.
        for (int i = 0; i <= 255; ++i) HEX_DIGIT_TO_BINARY[i] = -1;
        for (int i = '0'; i <= '9'; ++i) HEX_DIGIT_TO_BINARY[i] = i - '0';
        for (int i = 'A'; i <= 'F'; ++i) HEX_DIGIT_TO_BINARY[i] = i - 'A' + 10;
        for (int i = 'a'; i <= 'f'; ++i) HEX_DIGIT_TO_BINARY[i] = i - 'a' + 10;
    }

    //
    // Lookup table for unreserved characters.
    //
    private static final boolean[] IS_UNRESERVED = new boolean[256];
    static
    {
        // Only letters, digits and -._~ pass unescaped; every other byte is escaped.
        for (int i = '0'; i <= '9'; ++i) IS_UNRESERVED[i] = true;
        for (int i = 'A'; i <= 'Z'; ++i) IS_UNRESERVED[i] = true;
        for (int i = 'a'; i <= 'z'; ++i) IS_UNRESERVED[i] = true;
        IS_UNRESERVED['-'] = true;
        IS_UNRESERVED['.'] = true;
        IS_UNRESERVED['_'] = true;
        IS_UNRESERVED['~'] = true;
    }

    //
    // Determine whether the host matches any of the '|'-separated patterns, where '*' is a
    // wildcard.
    //
    public static boolean hostMatches(String uriHost, String hostsPat)
    {
        // Without this check, splitting "" gives one empty pattern that would match an empty host.
        if (hostsPat.length() == 0) return false;
        // Host and patterns are folded the same way, so matching ignores case in every locale.
        uriHost = canonicalLowerCase(uriHost);
        String[] pats = canonicalLowerCase(hostsPat).split("\\|");

        for (String pat: pats)
        {
            // Limit -1 keeps trailing empty pieces, so "a*" gives ["a", ""] and acts as a
            // wildcard, not an exact match for "a".
            String[] pieces = pat.split("\\*", -1);
            int plen = pieces.length - 1;
            
            // A pattern with no '*' must equal the host exactly. An empty pattern, as from "a||b",
            // matches only an empty host.
            if (plen == 0) { if (uriHost.equals(pieces[0])) return true; }
            else
            {
                int pos = pieces[0].length();
                // The suffix is tested only after the prefix, so the two cannot overlap: "ab*ba"
                // does not match "aba".
                if (uriHost.startsWith(pieces[0]) &&
                    uriHost.substring(pos).endsWith(pieces[plen]))
                {
                    if (plen == 1) return true;
                    int limit = uriHost.length() - pieces[plen].length();

                    // Middle pieces must occur in order after the prefix and end no later than
                    // where the suffix starts.
                    for (int i = 1; i < plen; ++i)
                    {
                        pos = uriHost.indexOf(pieces[i], pos);
                        if (pos < 0) break;
                        pos += pieces[i].length();
                        if (pos > limit) break;
                        if (i == plen - 1) return true;
                    }
                }
            }
        }

        return false;
    }
}
