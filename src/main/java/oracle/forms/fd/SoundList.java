package oracle.forms.fd;

import java.applet.AudioClip;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * The sound clips of one directory (a base URL), loaded in the background by name. A clip is
 * returned by getClip once its loading has finished; until then, or when it could not be
 * loaded, getClip returns null.
 */
public class SoundList
{
  private URL mBaseURL;
  private Hashtable mClips = new Hashtable();

  /**
   * Creates an empty list whose clip names are relative to the given base URL.
   */
  public SoundList(URL baseURL)
  {
    mBaseURL = baseURL;
  }

  /**
   * Starts loading the clip of the given name (relative to the base URL) on a thread of its
   * own. A clip that fails to load is reported on System.err and stays absent.
   */
  public void startLoading(final String relativeURL)
  {
    Thread loader = new Thread("SoundList loader - " + relativeURL)
    {
      public void run()
      {
        try
        {
          URL url = new URL(mBaseURL, relativeURL);
          mClips.put(relativeURL, loadClip(url));
        }
        catch (Exception e)
        {
          System.err.println("Sound " + relativeURL + " could not be loaded: " + e);
        }
      }
    };
    loader.setDaemon(true);
    loader.start();
  }

  /**
   * Returns the loaded clip of the given name, or null while it is loading or when it could
   * not be loaded.
   */
  public AudioClip getClip(String relativeURL)
  {
    return (AudioClip)mClips.get(relativeURL);
  }

  /**
   * Reads the whole sound file at the URL into memory in a format the sampled audio system
   * can play.
   */
  private static AudioClip loadClip(URL url)
    throws Exception
  {
    AudioInputStream in = AudioSystem.getAudioInputStream(url);
    try
    {
      AudioFormat format = in.getFormat();
      // Compressed encodings (e.g. u-law) are decoded to 16-bit signed PCM first.
      if (format.getEncoding() != AudioFormat.Encoding.PCM_SIGNED
          && format.getEncoding() != AudioFormat.Encoding.PCM_UNSIGNED)
      {
        format = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, format.getSampleRate(), 16,
                                 format.getChannels(), format.getChannels() * 2,
                                 format.getSampleRate(), false);
        in = AudioSystem.getAudioInputStream(format, in);
      }
      return new SampledClip(format, readAll(in));
    }
    finally
    {
      in.close();
    }
  }

  private static byte[] readAll(InputStream in)
    throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int count;
    while ((count = in.read(buffer)) != -1)
      out.write(buffer, 0, count);
    return out.toByteArray();
  }

  /**
   * A loaded clip: its sound data in memory, played through a line of the sampled audio
   * system. Where no line can be opened (no sound device), play and loop report that on
   * System.err and do nothing else.
   */
  private static class SampledClip
    implements AudioClip, LineListener
  {
    private AudioFormat mFormat;
    private byte[] mData;
    private Clip mLine;

    SampledClip(AudioFormat format, byte[] data)
    {
      mFormat = format;
      mData = data;
    }

    /**
     * Plays the clip once from its start; returns at once.
     */
    public void play()
    {
      start(0);
    }

    /**
     * Plays the clip over and over until stop is called.
     */
    public void loop()
    {
      start(Clip.LOOP_CONTINUOUSLY);
    }

    /**
     * Stops the clip if it is playing.
     */
    public synchronized void stop()
    {
      if (mLine != null)
      {
        mLine.stop();
        mLine.close();
        mLine = null;
      }
    }

    /**
     * Closes a line once it has stopped by itself.
     */
    public synchronized void update(LineEvent event)
    {
      if (event.getType() == LineEvent.Type.STOP)
      {
        Clip line = (Clip)event.getLine();
        line.close();
        if (line == mLine)
          mLine = null;
      }
    }

    private synchronized void start(int loopCount)
    {
      stop();
      try
      {
        Clip line = AudioSystem.getClip();
        line.addLineListener(this);
        line.open(mFormat, mData, 0, mData.length);
        mLine = line;
        if (loopCount == 0)
          line.start();
        else
          line.loop(loopCount);
      }
      catch (Exception e)
      {
        // LineUnavailableException, or IllegalArgumentException where the system has no
        // mixer that supports a clip line.
        System.err.println("Sound cannot be played: " + e);
      }
    }
  }
}
