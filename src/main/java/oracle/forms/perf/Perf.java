package oracle.forms.perf;

/**
 * Times the network exchanges of a session: each startTimer / stopTimer pair is a lap; laps
 * longer than the threshold are counted as long. elapsedMsg prints the last lap, getFullStatsMsg
 * the totals.
 */
public class Perf
{
  private final String mSessionId;
  private long mLongLapThreshold = Long.MAX_VALUE;
  private long mStart = 0;
  private long mElapsed = 0;
  private long mTotal = 0;
  private long mLongest = 0;
  private int mLaps = 0;
  private int mLongLaps = 0;

  /**
   * Creates the timer for the session of the given id (may be null).
   */
  public Perf(String sessionId)
  {
    mSessionId = sessionId;
  }

  /**
   * Laps longer than this many milliseconds count as long.
   */
  public void setLongLapThreshold(long millis)
  {
    mLongLapThreshold = millis;
  }

  /**
   * Sets the time of the current lap to 0.
   */
  public void resetElapsed()
  {
    mElapsed = 0;
  }

  /**
   * Starts a lap.
   */
  public void startTimer()
  {
    mStart = System.currentTimeMillis();
  }

  /**
   * Ends the lap and adds it to the totals.
   */
  public void stopTimer()
  {
    long lap = System.currentTimeMillis() - mStart;
    mElapsed += lap;
    mTotal += lap;
    mLaps++;
    if (lap > mLongLapThreshold)
    {
      mLongLaps++;
    }
    if (lap > mLongest)
    {
      mLongest = lap;
    }
  }

  /**
   * Prints the time of the lap in seconds followed by the text.
   */
  public void elapsedMsg(String text)
  {
    System.out.println(seconds(mElapsed) + text);
  }

  /**
   * The totals: laps, total and average time, longest lap and the number of long laps.
   */
  public String getFullStatsMsg()
  {
    return "Session " + mSessionId + ": " + mLaps + " exchanges in " + seconds(mTotal)
      + " secs, average " + seconds(mLaps == 0 ? 0 : mTotal / mLaps) + " secs, longest "
      + seconds(mLongest) + " secs, " + mLongLaps + " longer than " + seconds(mLongLapThreshold)
      + " secs.";
  }

  private static String seconds(long millis)
  {
    return String.format("%.3f", millis / 1000.0);
  }
}
