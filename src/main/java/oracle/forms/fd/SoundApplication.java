/*
 * Forms bean with the same SET_FILE and PLAY protocol as Sound, and it also prints PLAY on each
 * play request. SET_FILE splits "directory,file", makes a file: base URL for the directory, and
 * starts a SoundList loading that file. PLAY fetches the clip and plays it, or reports that it is
 * not loaded. Other properties are passed to VBean. PLAY depends on a prior SET_FILE, because that
 * is where soundList is created.
 */
package oracle.forms.fd;

import java.applet.AudioClip;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

import oracle.forms.properties.ID;
import oracle.forms.ui.VBean;

public class SoundApplication extends VBean 
{
  public static final ID setFile =
    ID.registerProperty("SET_FILE");
  public static final ID play =
    ID.registerProperty("PLAY");
  SoundList soundList;
  String soundFile;
  AudioClip Clip;
  URL codeBase;


    public boolean setProperty( ID property, Object value )
    {
  
       String sValue = "";
       String sDir = "";
       String sFile = "";
       if (property == setFile)
       {
          sValue = value.toString();
          // Only the first two comma-separated tokens are used. For example, "/tmp/s,ding.wav"
          // gives directory "/tmp/s" and file "ding.wav".
          StringTokenizer st = new StringTokenizer(sValue, ",");
          if (st.hasMoreTokens())
             sDir = st.nextToken();
          if (st.hasMoreTokens())
             sFile = st.nextToken();

         System.out.println( "dir=" + sDir + "  file=" + sFile );

         try
         {
           // The directory is taken as is after "file:". The trailing slash lets the file name
           // resolve as a child of it.
           codeBase = new URL("file:" + sDir + "/");
         }
         catch (MalformedURLException mue )
         { 
           System.err.println(mue.getMessage());
         }

         // A malformed directory still reaches this point, with codeBase unchanged from before.
         soundList = new SoundList( codeBase );
         soundFile = sFile;
         soundList.startLoading(soundFile);
         return true;
       }
       else if (property == play)
       {
         System.out.println( "PLAY" );
         // The clip is looked up again on every PLAY rather than kept from SET_FILE.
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
