package oracle.forms.net;

import java.io.PrintStream;

import oracle.forms.engine.TerminalMessage;

/**
 *  FIFO Queue of Message Objects
 */
public class MessageQueue  {

     // head of queue
     private MessageNode mHead = null;
     // tail of queue
     private MessageNode mTail = null;
     // number of items in queue
     private int mCount = 0;
 
     // Number of pending terminals
     private int mTerminalCount = 0;
     // true if MessageQueue has been destroyed
     private boolean mDestroyed = false;
     
     private static final boolean DEBUG = false;

     /**
      * Add at end of queue
      */
     public synchronized void add(Object message) {

          // don't add null messages
          if (message==null)
              return;

          // increment terminal count if this is terminal message
          updateTerminalCount(message, true);
          // increment message count
          mCount++;

          // add at end of queue
          if (this.mTail == null) {
               mHead = (mTail = new MessageNode(message));
          } 
          else {
               MessageNode  messNew = new MessageNode(message);
               mTail.setNext (messNew);
               mTail = messNew;
          }

     }

     /**
      * addAt()
      * used to add an element at the given position of the queue
      */
     public synchronized void addAt(Object message, int indx) throws IndexOutOfBoundsException {

          // if message at end then just invoke add
          if (this.mCount == indx) {
               this.add(message);
               return;
          }

          MessageNode messNew = new MessageNode(message);
          if (indx == 0) {
               messNew.setNext(this.mHead);
               this.mHead = messNew;
          } else {
               MessageNode prev;
               prev = getNodeAt(indx-1);
               messNew.setNext(prev.getNext());
               prev.setNext (messNew);
          }

          // increment message count
          this.mCount++;

          updateTerminalCount(message, true);
     }

    /**
     *  destroy()
     *  clean up MesageQueue data structure
     */
     public synchronized void destroy() {

        // notify any waiting threads as a fail-safe
        this.notifyAll();

        while (this.mCount > 0) {
           this.removeAt(0);
        }

        mDestroyed = true;

        // cleanup
        mHead = null;
        mTail = null;
     }
     
     
     /**
      * isDestroyed()
      * Indicates whether MessageQueue has been successfully destroyed
      */
     public boolean isDestroyed() {
     
          return mDestroyed;
     }

     /**
      * remove()
      * Remove top element from the queue
      */
     public synchronized Object remove() throws IndexOutOfBoundsException  {
          // cannot remove from a destroyed queue
          if (isDestroyed())
               return null;

          if (this.mCount == 0 || this.mHead == null) {
               throw new IndexOutOfBoundsException("Deleting from an empty MessageQueue");
          }
          Object data = this.mHead.getData();
          this.mCount--; // decrement message count
          if (this.mHead == this.mTail) { // single node in list...
               this.mTail = null;
               this.mHead = null;
          } else {
               this.mHead = this.mHead.getNext();
          }
          // update terminals count
          updateTerminalCount(data, false);
          return data;
     }

     /**
      * removeAt()
      * Remove an indexed element from MessageQueue
      * Note indxed of first item in MessageQueue is index==0
      */
     public synchronized Object removeAt(int indx) throws IndexOutOfBoundsException {

          if (indx == 0)
               return this.remove();

          if (this.mCount == 0 || indx >= this.mCount || indx < 0 || this.mHead == null) {
               throw new IndexOutOfBoundsException(Integer.valueOf(indx).toString() + " Index out of bounds in Message Queue");
          }

          MessageNode prev = getNodeAt(indx-1);
          MessageNode cur = prev.getNext();
          prev.setNext (cur.getNext());
          if (cur == this.mTail)
               mTail = prev;
          // decrement message count
          mCount--;
          
          if (mCount == 0) {
             mTail = null;
             mHead = null;
          }
          
          // update terminals count
          updateTerminalCount(cur.getData(), false);
          return cur.getData();

     }

     /**
      * get()
      * Retrieve, but do not delete top element off the queue.
      */
     public synchronized Object get()  throws IndexOutOfBoundsException  {

          return getNodeAt(0).getData();

     }

     /**
      * getAt()
      * Get an arbitrary element of MessageQueue
      */
     public synchronized Object getAt(int indx) throws IndexOutOfBoundsException  {
          return getNodeAt(indx).getData();
     }

     /**
      * size()
      * Get number of items currently in MessageQueue
      */
     public synchronized int size() {
          return mCount;
     }

     /**
      * hasTerminal()
      * return true if there is a pending terminal request in the 
      * message queue. Nonzero terminal count means so.
      */
     public synchronized boolean hasTerminal() {
          return (mTerminalCount != 0);
     }

     /**
      * syncCheck()
      * return true if the number of pending terminals equals nterms
      */
     public synchronized boolean syncCheck(int nterms) {
          return (mTerminalCount == nterms);
     }

     // -------------------------------------------------------
     // PRIVATE METHODS
     // -------------------------------------------------------

     private MessageNode getNodeAt(int indx) throws IndexOutOfBoundsException {

          if (this.mCount == 0 || indx >= this.mCount || indx < 0 || this.mHead == null) {
                throw new IndexOutOfBoundsException(Integer.valueOf(indx).toString() + " Index out of bounds in Message Queue");
          }

          MessageNode cur = this.mHead;

          for (int i=0;i<indx; i++) {
               cur = cur.getNext();
          }

          return cur;
     }


     /**
      * updateTerminalCount()
      * If this is a terminal message of the correct sub type then
      * update the number of pending terminals
      */
     private void updateTerminalCount(Object message, boolean increment) {
          // update TerminalCount
          if (message != null && message instanceof TerminalMessage) {
               if (((TerminalMessage)message).getResponseCode() != 2) {
                    if (increment)
                         mTerminalCount++;
                    else
                         mTerminalCount--;
               }
          }
     }


    public void listProperties (PrintStream out, String space) {
    }

}
