/*
 * Translates an Oracle character set name into the name of a matching Java charset by looking it
 * up in two parallel tables. javaFromOracle upper-cases the name and binary-searches the sorted
 * Oracle table. It then returns the Java name stored at the same index, or null when the name is
 * absent. The tables are static and are never changed, and the private constructor leaves the
 * class with static use only.
 */
package oracle.forms.common;

import java.util.Arrays;
import java.util.Locale;

/**
 * This class provides mapping from Oracle charsets to Java charsets
 */
public class CharsetMapper
{
  /**
   * Arrays.binarySearch compares with String.compareTo, so this table must stay in that order.
   * Every entry is upper-case letters and digits, and for such entries that order matches the
   * case-insensitive one named below. For example, WE8ISO8859P1 comes before WE8ISO8859P15, which
   * comes before WE8ISO8859P9, and US8PC437 comes before UTF8 because S sorts before T. An entry
   * out of order can make lookups miss. Adding a name means inserting it at its sorted position
   * here and its Java name at the same index in mJavaCharsets.
   */
  private static final String[] mOracleCharsets = new String[]
    {
      // Sorted according to case-insensitive sort.
      "AL16UTF16",
      "AL32UTF8",
      "AR8ARABICMAC",
      "AR8ARABICMACS",
      "AR8EBCDIC420S",
      "AR8EBCDICX",
      "AR8ISO8859P6",
      "AR8MSWIN1256",
      "BLT8CP921",
      "BLT8EBCDIC1112",
      "BLT8EBCDIC1112S",
      "BLT8ISO8859P13",
      "BLT8MSWIN1257",
      "BLT8PC775",
      "CDN8PC863",
      "CL8EBCDIC1025",
      "CL8EBCDIC1025C",
      "CL8EBCDIC1025R",
      "CL8EBCDIC1025S",
      "CL8EBCDIC1025X",
      "CL8ISO8859P5",
      "CL8KOI8R",
      "CL8MACCYRILLIC",
      "CL8MACCYRILLICS",
      "CL8MSWIN1251",
      "D8EBCDIC1141",
      "D8EBCDIC273",
      "DK8EBCDIC1142",
      "DK8EBCDIC277",
      "EE8EBCDIC870",
      "EE8EBCDIC870C",
      "EE8EBCDIC870S",
      "EE8ISO8859P2",
      "EE8MACCE",
      "EE8MACCES",
      "EE8MACCROATIAN",
      "EE8MACCROATIANS",
      "EE8MSWIN1250",
      "EE8PC852",
      "EL8EBCDIC875",
      "EL8EBCDIC875R",
      "EL8ISO8859P7",
      "EL8MSWIN1253",
      "EL8PC737",
      "EL8PC869",
      "F8EBCDIC1147",
      "F8EBCDIC297",
      "I8EBCDIC1144",
      "I8EBCDIC280",
      "IS8MACICELANDIC",
      "IS8MACICELANDICS",
      "IS8PC861",
      "IW8EBCDIC424",
      "IW8EBCDIC424S",
      "IW8ISO8859P8",
      "IW8MACHEBREW",
      "IW8MACHEBREWS",
      "IW8MSWIN1255",
      "IW8PC1507",
      "JA16EBCDIC930",
      "JA16EUC",
      "JA16EUCTILDE",
      "JA16EUCYEN",
      "JA16SJIS",
      "JA16SJISTILDE",
      "JA16SJISYEN",
      "JA16VMS",
      "KO16KSC5601",
      "KO16MSWIN949",
      "LT8MSWIN921",
      "N8PC865",
      "NEE8ISO8859P4",
      "RU8PC855",
      "RU8PC866",
      "S8EBCDIC1143",
      "S8EBCDIC278",
      "SE8ISO8859P3",
      "TH8MACTHAI",
      "TH8MACTHAIS",
      "TH8TISASCII",
      "TH8TISEBCDIC",
      "TH8TISEBCDICS",
      "TR8EBCDIC1026",
      "TR8EBCDIC1026S",
      "TR8MACTURKISH",
      "TR8MACTURKISHS",
      "TR8MSWIN1254",
      "TR8PC857",
      "US7ASCII",
      "US8PC437",
      "UTF8",
      "VN8MSWIN1258",
      "WE8EBCDIC1047",
      "WE8EBCDIC1047E",
      "WE8EBCDIC1140",
      "WE8EBCDIC1140C",
      "WE8EBCDIC1145",
      "WE8EBCDIC1146",
      "WE8EBCDIC1148",
      "WE8EBCDIC1148C",
      "WE8EBCDIC284",
      "WE8EBCDIC285",
      "WE8EBCDIC37",
      "WE8EBCDIC37C",
      "WE8EBCDIC500",
      "WE8EBCDIC500C",
      "WE8EBCDIC871",
      "WE8ISO8859P1",
      "WE8ISO8859P15",
      "WE8ISO8859P9",
      "WE8MACROMAN8",
      "WE8MACROMAN8S",
      "WE8MSWIN1252",
      "WE8PC850",
      "WE8PC858",
      "WE8PC860",
      "ZHS16CGB231280",
      "ZHS16GBK",
      "ZHS32GB18030",
      "ZHT16BIG5",
      "ZHT16HKSCS",
      "ZHT16MSWIN950",
      "ZHT32EUC",
    };

  /**
   * Entry i is the Java name for mOracleCharsets[i]. Several Oracle names share one Java name,
   * such as AR8ARABICMAC and AR8ARABICMACS both giving MacArabic, so this table is not sorted and
   * is only read by index. It needs at least as many entries as mOracleCharsets, or a lookup of a
   * late name fails with ArrayIndexOutOfBoundsException. It must also keep the same order, or
   * names map to the wrong charset.
   */
  private static final String[] mJavaCharsets = new String[]
    {
      // Matched by index with mOracleCharsets.
      "UTF-16BE",             // AL16UTF16
      "UTF-8",                // AL32UTF8
      "MacArabic",            // AR8ARABICMAC
      "MacArabic",            // AR8ARABICMACS
      "CP420",                // AR8EBCDIC420S
      "CP420",                // AR8EBCDICX
      "ISO-8859-6",           // AR8ISO8859P6
      "WINDOWS-1256",         // AR8MSWIN1256
      "CP921",                // BLT8CP921
      "CP1112",               // BLT8EBCDIC1112
      "CP1112",               // BLT8EBCDIC1112S
      "ISO-8859-13",          // BLT8ISO8859P13
      "WINDOWS-1257",         // BLT8MSWIN1257
      "CP775",                // BLT8PC775
      "CP863",                // CDN8PC863
      "CP1025",               // CL8EBCDIC1025
      "CP1025",               // CL8EBCDIC1025C
      "CP1025",               // CL8EBCDIC1025R
      "CP1025",               // CL8EBCDIC1025S
      "CP1025",               // CL8EBCDIC1025X
      "ISO-8859-5",           // CL8ISO8859P5
      "KOI8-R",               // CL8KOI8R
      "MacCyrillic",          // CL8MACCYRILLIC
      "MacCyrillic",          // CL8MACCYRILLICS
      "WINDOWS-1251",         // CL8MSWIN1251
      "Cp1141",               // D8EBCDIC1141
      "CP273",                // D8EBCDIC273
      "Cp1142",               // DK8EBCDIC1142
      "IBM277",               // DK8EBCDIC277
      "CP870",                // EE8EBCDIC870
      "CP870",                // EE8EBCDIC870C
      "CP870",                // EE8EBCDIC870S
      "ISO-8859-2",           // EE8ISO8859P2
      "MacCentralEurope",     // EE8MACCE
      "MacCentralEurope",     // EE8MACCES
      "MacCroatian",          // EE8MACCROATIAN
      "MacCroatian",          // EE8MACCROATIANS
      "WINDOWS-1250",         // EE8MSWIN1250
      "CP852",                // EE8PC852
      "CP875",                // EL8EBCDIC875
      "CP875",                // EL8EBCDIC875R
      "ISO-8859-7",           // EL8ISO8859P7
      "WINDOWS-1253",         // EL8MSWIN1253
      "CP737",                // EL8PC737
      "CP869",                // EL8PC869
      "Cp1147",               // F8EBCDIC1147
      "CP297",                // F8EBCDIC297
      "Cp1144",               // I8EBCDIC1144
      "CP280",                // I8EBCDIC280
      "MacIceland",           // IS8MACICELANDIC
      "MacIceland",           // IS8MACICELANDICS
      "CP861",                // IS8PC861
      "CP424",                // IW8EBCDIC424
      "CP424",                // IW8EBCDIC424S
      "ISO-8859-8",           // IW8ISO8859P8
      "MacHebrew",            // IW8MACHEBREW
      "MacHebrew",            // IW8MACHEBREWS
      "WINDOWS-1255",         // IW8MSWIN1255
      "CP862",                // IW8PC1507
      "CP930",                // JA16EBCDIC930
      "EUC-JP",               // JA16EUC
      "EUC-JP",               // JA16EUCTILDE
      "EUC-JP",               // JA16EUCYEN
      "MS932",                // JA16SJIS
      "MS932",                // JA16SJISTILDE
      "MS932",                // JA16SJISYEN
      "EUC-JP",               // JA16VMS
      "MS949",                // KO16KSC5601
      "MS949",                // KO16MSWIN949
      "CP921",                // LT8MSWIN921
      "CP865",                // N8PC865
      "ISO-8859-4",           // NEE8ISO8859P4
      "CP855",                // RU8PC855
      "CP866",                // RU8PC866
      "Cp1143",               // S8EBCDIC1143
      "CP278",                // S8EBCDIC278
      "ISO-8859-3",           // SE8ISO8859P3
      "MacThai",              // TH8MACTHAI
      "MacThai",              // TH8MACTHAIS
      "MS874",                // TH8TISASCII
      "CP838",                // TH8TISEBCDIC
      "CP838",                // TH8TISEBCDICS
      "CP1026",               // TR8EBCDIC1026
      "CP1026",               // TR8EBCDIC1026S
      "MacTurkish",           // TR8MACTURKISH
      "MacTurkish",           // TR8MACTURKISHS
      "WINDOWS-1254",         // TR8MSWIN1254
      "CP857",                // TR8PC857
      "US-ASCII",             // US7ASCII
      "CP437",                // US8PC437
      "UTF-8",                // UTF8
      "WINDOWS-1258",         // VN8MSWIN1258
      "Cp1047",               // WE8EBCDIC1047
      "Cp1047",               // WE8EBCDIC1047E
      "Cp1140",               // WE8EBCDIC1140
      "Cp1140",               // WE8EBCDIC1140C
      "Cp1145",               // WE8EBCDIC1145
      "Cp1146",               // WE8EBCDIC1146
      "Cp1148",               // WE8EBCDIC1148
      "Cp1148",               // WE8EBCDIC1148C
      "CP284",                // WE8EBCDIC284
      "CP285",                // WE8EBCDIC285
      "CP037",                // WE8EBCDIC37
      "CP037",                // WE8EBCDIC37C
      "CP500",                // WE8EBCDIC500
      "CP500",                // WE8EBCDIC500C
      "CP871",                // WE8EBCDIC871
      "ISO-8859-1",           // WE8ISO8859P1
      "ISO-8859-15",          // WE8ISO8859P15
      "ISO-8859-9",           // WE8ISO8859P9
      "MacRoman",             // WE8MACROMAN8
      "MacRoman",             // WE8MACROMAN8S
      "WINDOWS-1252",         // WE8MSWIN1252
      "CP850",                // WE8PC850
      "Cp858",                // WE8PC858
      "CP860",                // WE8PC860
      "MS936",                // ZHS16CGB231280
      "MS936",                // ZHS16GBK
      "GB18030",              // ZHS32GB18030
      "MS950",                // ZHT16BIG5
      "MS950_HKSCS",          // ZHT16HKSCS
      "MS950",                // ZHT16MSWIN950
      "EUC-TW",               // ZHT32EUC
    };

  /**
   * Never instantiated; the mapping is reached only through the static method.
   */
  private CharsetMapper()
  {
  }

  /**
   * Looks the name up case-insensitively: "we8mswin1252" becomes "WE8MSWIN1252", is found, and
   * gives "WINDOWS-1252", while an unknown name gives null. A null argument throws
   * NullPointerException from toUpperCase. The returned name is not checked here against the
   * charsets the running JVM supports.
   */
  public static String javaFromOracle(String oracleCs)
  {
    int i = Arrays.binarySearch(mOracleCharsets, oracleCs.toUpperCase(Locale.ROOT));
    // binarySearch returns a negative insertion point when the key is absent, so any negative
    // value means there is no mapping.
    if (i < 0)
      return null;
    // The same index in the parallel table gives the Java name, so "AL32UTF8", found at index 1,
    // returns "UTF-8".
    return mJavaCharsets[i];
  }
}
