package oracle.forms.engine;

/**
 * Implements Oracle Forms request-tracking facilities. Monitor messages
 * from the server are turned into Chronos messages, and a timestamp
 * for a block can be provided to the server.
 */
public class Monitor {

    private ChronosWriter mChronosWriter;
    private String mChronosURL;
    private Runform mDispatcher;
    
  /** End of timed block. */
  private long mBlockEnd = 0;

  /** Performance event codes **/
  private static final int COMMIT_EVENT   = 1;
  /**
   * The codes are distinct bits, but the switch matches exact values, so a combined code such as 3
   * is named "UNKNOWN(3)".
   */
  private static final int QUERY_EVENT    = 2;
  private static final int RUNFORM_EVENT  = 4;
  private static final int CALLFORM_EVENT = 8;
  private static final int NEWFORM_EVENT  = 16;
  private static final int OPENFORM_EVENT = 32;


  public Monitor(Runform dispatcher, String pChrsonoURL, ChronosWriter pChronosWriter) throws Exception {
      mDispatcher = dispatcher;
      mChronosURL = pChrsonoURL;
      mChronosWriter = pChronosWriter;
  }

  /**
   * make a chronos message out of the current message and the timing data
   */
  public void updateMonitor(Message msg) throws Exception {
    String eventName = null;
    // Element 0 is the event code, 1 and 2 are strings, 3 and 4 are Integers, and 5 is the 8-byte
    // start time.
    int perfEvent = ((Integer) msg.getValueAt(0)).intValue();

    // The end time is taken at the first update after clearBlockEnd, and later updates reuse it
    // until it is cleared again.
    if (mBlockEnd == 0)
        mBlockEnd = System.currentTimeMillis();

    switch (perfEvent) {
      case  COMMIT_EVENT:
        eventName = "COMMIT";
        break;
      case  QUERY_EVENT:
        eventName = "QUERY";
        break;
      case  RUNFORM_EVENT:
        eventName = "RUNFORM";
        break;
      case  CALLFORM_EVENT:
        eventName = "CALLFORM";
        break;
      case  NEWFORM_EVENT:
        eventName = "NEWFORM";
        break;
      case  OPENFORM_EVENT:
        eventName = "OPENFORM";
        break;
      default:
        eventName = "UNKNOWN("+perfEvent+")";
    }

    // block start time: 8 bytes, low order byte first, read as unsigned
    long blockStart = 0;
    byte[] bBlocStart = (byte[]) msg.getValueAt(5);
    // Reading from byte 7 down puts the high-order byte first. Adding 256 reads a negative byte as
    // unsigned. For example, {-24, 3, 0, 0, 0, 0, 0, 0} gives 3*256 + 232 = 1000.
    for (int i = 7; i >= 0; i--) {
        if (bBlocStart[i] < 0)
            blockStart = blockStart * 256 + 256 + bBlocStart[i];
        else
            blockStart = blockStart * 256 + bBlocStart[i];
    }
    // The elapsed millis are cast to int and wrap beyond about 24.8 days.
    ChronosMessage anEvent = new ChronosMessage(mDispatcher, mChronosURL, eventName, (String) msg.getValueAt(1), (String) msg.getValueAt(2),
                                                (int) (mBlockEnd-blockStart), (Integer) msg.getValueAt(3),
                                                (Integer)msg.getValueAt(4));
    mChronosWriter.put(anEvent);
  }

  /**
   * Makes the next updateMonitor take a fresh end time.
   */
  protected void clearBlockEnd() {
    mBlockEnd = 0;
  }

  /**
   * Communicate the number of milliseconds since the epoch date;
   * the server may keep track of how long a block takes to run.
   * @return an 8-element byte array holding the current time,
   * low order byte first.
   */
  protected byte[] getBlockStart() {
    long curTime   = System.currentTimeMillis();  // in millis since 1970

    byte[] returnMe = new byte[8];

    // Low-order byte first, the inverse of the loop in updateMonitor. For example, 1000 gives
    // {-24, 3, 0, 0, 0, 0, 0, 0}, because (byte) 232 is -24.
    for (int i = 0; i < 8; i++) {
        returnMe[i] = (byte) (curTime % 256);
        curTime /= 256;
    }


    return returnMe;

  }

}
