package oracle.forms.net;

/**
 * Class to implement a bounded Queue that should only be accessed by
 * a single reader and a single writer.
 */
public class SingleAccessorQueue {

  private Object[] mQueue;
  private int      mQueueHead;
  private int      mNumEntries;

  // keeps track of whether this object has been destroyed
  private boolean  mDestroyed;

  private Object   mLock; // Used for place to sync on.

  // Constructor - takes the maximum size of the Queue
  public SingleAccessorQueue(int maxSize)
  {
    mQueueHead = 0;
    mNumEntries = 0;
    mDestroyed = false;

    mLock = new Object();

    mQueue = new Object[maxSize];
  }

  // Method to add an element to the Queue
  public void put(Object entry) throws InterruptedException
  {
    synchronized(mLock) {
      // Wait if full
      while (mNumEntries == mQueue.length) {
        mLock.wait();
        // If we wake up and the queue's been destroyed, give up
        if(mDestroyed)
          return;
      }

      mQueue[(mQueueHead + mNumEntries) % mQueue.length] = entry;
      mNumEntries++;

      mLock.notify();
    }
  }

  // Method to get an element to the Queue
  public Object get() throws InterruptedException
  {

    synchronized (mLock){

      // Wait while empty
      while(mNumEntries == 0) {
        mLock.wait();
        // If we wake up and the queue's been destroyed, give up
        if(mDestroyed)
          return null;
      }

      Object ret = mQueue[mQueueHead];

      // Remove reference just in case the queue doesn't get destroyed at any point
      mQueue[mQueueHead] = null;

      mQueueHead = (mQueueHead + 1) % mQueue.length;
      mNumEntries--;

      mLock.notify();

      return ret;
    }

  }

  /**
   * Clean up as much as possible when called
   */
  public void destroy()
  {
    synchronized (mLock){
      // For the sake of GC, remove references to the messages in the queue
      for(int i=0; i<mQueue.length; i++)
        mQueue[i] = null;

      mQueue = null;

      mDestroyed = true;
      mLock.notifyAll();
    }
  }

}
