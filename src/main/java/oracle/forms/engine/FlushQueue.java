/*
 * Runs as a timer thread that calls the parent Runform's onMessage(null, 0) one second after
 * setFlush arms it; clearFlush disarms it and clearLooper ends run.
 */
package oracle.forms.engine;

public class FlushQueue implements Runnable {

	private Runform mParent = null;
	private long mFlushTime = 0;
	
	public FlushQueue(Runform parent) {
		mParent = parent;
	}
	
	public synchronized void run() {
		// mFlushTime is -1 to stop, 0 when idle, and otherwise a deadline in milliseconds; wait
		// releases the monitor so the setters can run meanwhile.
		while( mFlushTime >= 0 ) {
			try {
				if( mFlushTime > 0 ) {
					long delay = mFlushTime - System.currentTimeMillis();
					if( delay > 0 ) {
						wait( delay );
					}
					else {
						mFlushTime = 0;
						mParent.onMessage( null, 0 );
					}
				}
				else {
					wait();
				}
			}
			catch( Exception e ){}
		}
	}
  
	public synchronized void clearLooper() {
		mFlushTime = -1;
		notify();
	}
  
	public synchronized void setFlush() {
		if( mFlushTime == 0 ) {
			mFlushTime = 1000 + System.currentTimeMillis();
			notify();
		}
	}

	public synchronized void clearFlush() {
		mFlushTime = 0;
	}

}
