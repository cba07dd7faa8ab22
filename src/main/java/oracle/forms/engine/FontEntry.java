/*
 * Holds a logical font description for a Runform and lazily builds the matching AWT Font,
 * converting the stored size to pixels at the Runform's screen resolution. Optional size mapping
 * through per-OS tables and the forceEvenFontSize applet parameter then adjust that size. The
 * mapping switch and tables are static, so once loaded they are shared by every entry.
 */
package oracle.forms.engine;

import java.awt.Font;

class FontEntry
{
    public final String mName;

    /**
     * Size in hundredths of a point, as the division by 100 in getFont shows.
     */
    public final int mSize;

    public final byte mStyle;

    public final byte mWeight;

    public final byte mWidth;

    public final int mCharset;

    /**
     * volatile so that the double-checked locking in getFont publishes a fully built Font to other
     * threads.
     */
    private volatile Font mFont;

    private Runform mRunform;

    public static Boolean sMapFonts = null;

    public static FontTable sFontTable = null;

    public static int[] sDialog = null;

    public static int[] sDialogInput = null;

    public static int[] sMonoSpaced = null;

    public static int[] sSansSerif = null;

    public static int[] sSerif = null;

    private static final boolean mIsWindows = System.getProperty("os.name").startsWith("Windows");

    public FontEntry(String name, int size, byte style, byte weight, byte width, int charset, Runform runform)
    {
        mName = name;
        mSize = size;
        mStyle = style;
        mWeight = weight;
        mWidth = width;
        mCharset = charset;
        mRunform = runform;
    }

    public Font getFont(boolean mapSizeForWindowsXP)
    {
        // The Font is built once and cached, so mapSizeForWindowsXP only has an effect on the
        // first call.
        if (  mFont == null)
        {

            synchronized (this)
            {
                if (  mFont == null)
                {
                    String fontFamily = (mRunform.getFontMapUsage() == 1) ? mName : mRunform.getJavaFontName( mName );

                    int size = mSize;
                    
                    int fontStyle = 0;

                    if( mStyle == 1 )
                        fontStyle |= Font.ITALIC;
                    // Weights above 5 count as bold; a style of 1 is the only value treated as
                    // italic.
                    if( mWeight > 5 )
                        fontStyle |= Font.BOLD;

                    // Converts points to pixels with rounding: mSize 1000 at 96 dpi gives 96000/72
                    // = 1333, plus 50 = 1383, divided by 100 = 13.
                    size = size * mRunform.getScreenRes();
                    size = size / 72;
                    size = size + 50;
                    size = size / 100;

                    if(mapSizeForWindowsXP)
                        size = mapFontSize(mRunform, fontFamily, size);

					String forceEvenFontSize = mRunform.getDispatcher().getApplet().getParameter("forceEvenFontSize");
					
                    if(forceEvenFontSize != null && forceEvenFontSize.equalsIgnoreCase("true"))
					{
						// Example: mSize 1000 gives an unscaled size of 10; a scaled size of 13
						// moves down to 12, and a scaled 9 would move up to 10.
						int un_mapped_size = mSize / 100;
						
						// Move an odd scaled size one step towards the even unscaled size
						if(size > 2 && size % 2 != 0 && un_mapped_size % 2 == 0 )
							if(size > un_mapped_size)
								size--;
							else
								size++;
					}
                    mFont = new Font(fontFamily, fontStyle, size);
                }
            }
        }

        return mFont;
    }

    private FontTable getMappingTable()
    {
        String fontMapTableName = "FontMapping";

        String osDesc = System.getProperty("os.name").toLowerCase();
        String versionDesc = System.getProperty("os.version").toLowerCase();

        FontTable fontTable = null;
        String osTableName = null;

        // The OS name selects which FontMapping class to load; other systems use the plain
        // FontMapping table.
        if (osDesc.startsWith("windows 2000") || mRunform.isPlatformWindowsXP() || osDesc.equals("windows 7") || osDesc.equals("windows 2003") || osDesc.equals("windows 10"))
        {
            osTableName = "_windows2000";
        }
        else if (osDesc.startsWith("windows nt"))
        {
            if (versionDesc.startsWith("5.0"))
            {
                osTableName = "_windows2000";
            }
            else
            {
                osTableName = "_windowsNT";
            }
        }
        else if (osDesc.startsWith("sunos") || osDesc.startsWith("solaris"))
        {
            osTableName = "_sunos";
        }

        if (osTableName != null)
            fontMapTableName = fontMapTableName + osTableName;

        try
        {
            // Loaded by name through reflection; if the class is missing or cannot be
            // instantiated, the exception is swallowed and null is returned, which leaves sizes
            // unmapped.
            Class fontMapworkTable = Class.forName("oracle.forms.engine." + fontMapTableName);
            if (fontMapworkTable != null)
                fontTable = (FontTable) fontMapworkTable.getDeclaredConstructor().newInstance();
        }
        catch (Exception ex1)
        {
        }

        return fontTable;
    }

    private int mapFontSize(Runform runform, String fontName, int size)
    {
        // The mapFonts decision is made once per JVM and reused by every FontEntry.
        if (  sMapFonts == null)
        {
            String javaVer = System.getProperty("java.version");

            if (javaVer != null && !javaVer.startsWith("1.1"))
            {
                String mapFontsParam = runform.getApplet().getParameter("mapFonts");
                if (  mapFontsParam != null && mapFontsParam.equalsIgnoreCase("yes"))
                    sMapFonts = Boolean.TRUE;
                else
                    sMapFonts = Boolean.FALSE;
            }
            else
            {
                // Don't map fonts for Java 1.1
                sMapFonts = Boolean.FALSE;
            }
        }

        // Only sizes 1 to 72 are mapped, indexing the table at size - 1, so each table array needs
        // at least 72 entries.
        if (  sMapFonts == Boolean.TRUE && size >= 1 && size <= 72)
        {
            if (  sFontTable == null)
                sFontTable = getMappingTable();

            if (sFontTable != null)
            {
                // Each logical family has its own lazily fetched array; names other than these
                // five keep their size.
                if ("Dialog".equals(fontName))
                {
                    if (  sDialog == null)
                        sDialog = sFontTable.getFontArray(fontName);
                    if (sDialog != null)
                        size = sDialog[size - 1];
                }
                if ("DialogInput".equals(fontName))
                {
                    if (  sDialogInput == null)
                        sDialogInput = sFontTable.getFontArray(fontName);
                    if (sDialogInput != null)
                        size = sDialogInput[size - 1];
                }
                if ("MonoSpaced".equals(fontName))
                {
                    if (  sMonoSpaced == null)
                        sMonoSpaced = sFontTable.getFontArray(fontName);
                    if (sMonoSpaced != null)
                        size = sMonoSpaced[size - 1];
                }
                if ("SansSerif".equals(fontName))
                {
                    if (  sSansSerif == null)
                        sSansSerif = sFontTable.getFontArray(fontName);
                    if (sSansSerif != null)
                        size = sSansSerif[size - 1];
                }
                if ("Serif".equals(fontName))
                {
                    if (  sSerif == null)
                        sSerif = sFontTable.getFontArray(fontName);
                    if (sSerif != null)
                        size = sSerif[size - 1];
                }
            }
        }

        return size;
    }    
}
