/*
 * Forms bean that plays one audio clip, driven by two custom properties. SET_FILE takes a
 * "directory,file" string, builds a file: base URL for the directory, and creates a SoundList that
 * starts loading the named file. PLAY then fetches that clip from the list and plays it if it is
 * available. Any other property goes to VBean. PLAY depends on an earlier SET_FILE, because
 * soundList is assigned only there.
 */
package oracle.forms.fd;

import java.applet.AudioClip;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

import oracle.forms.properties.ID;
import oracle.forms.ui.VBean;

public class Sound extends VBean
{
  public static final ID setFile =
    ID.registerProperty("SET_FILE");
  public static final ID play =
    ID.registerProperty("PLAY");
  SoundList soundList;
  String soundFile;
  AudioClip Clip;
  URL codeBase;

  /**
   * SetProperty method for the java sound bean.
   * 
   * @param property type ID.
   * @param value of type Object 
   * @return status
   */
  public boolean setProperty( ID property, Object value )
  {
  
     String sValue = "";
     String sDir = "";
     String sFile = "";
     if (property == setFile)
     {
        sValue = value.toString();
        // For "c:/snd,bell.au", sDir becomes "c:/snd" and sFile becomes "bell.au". A missing token
        // stays an empty string, and tokens after the second are ignored.
        StringTokenizer st = new StringTokenizer(sValue, ",");
        if (st.hasMoreTokens())
           sDir = st.nextToken();
        if (st.hasMoreTokens())
           sFile = st.nextToken();

        System.out.println( "dir=" + sDir + "  file=" + sFile );

        try
        {
           // The trailing slash makes the URL a directory base, so names are resolved inside that
           // directory.
           codeBase = new URL("file:" + sDir + "/");
        }
        catch (MalformedURLException mue )
        { 
           System.err.println(mue.getMessage());
        }

        // If URL construction failed, codeBase keeps its earlier value (null on the first call),
        // and that value is still passed to SoundList.
        soundList = new SoundList( codeBase );
        soundFile = sFile;
        soundList.startLoading(soundFile);
        return true;
     }
     else if (property == play)
     {
        // Each PLAY asks the list again, so a clip that finishes loading after an earlier PLAY can
        // still be played later.
        Clip = soundList.getClip(soundFile);
        if (Clip != null)
        {
           Clip.play();
           System.out.println( "Playing sound " + soundFile );
        }
        else
           System.out.println( "Sound " + soundFile + " not loaded" );
        return true;
     }
     else
      return super.setProperty(property, value);
  }
}
