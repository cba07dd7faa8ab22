package oracle.forms.net;

// MessageNode ------------------------------------------------------
// 	Class to build new MessageNodes for MessageQueue implementation.
//------------------------------------------------------------------

class MessageNode {

	private Object			mData;
	private MessageNode mNext;

	// ---------------------------------------------------
	// MessageNode() - Build a new MessageNode object.
	// ---------------------------------------------------
	public MessageNode(Object data) {
		mData = data;
		mNext = null;
	}

	// ---------------------------------------------------
	// MessageNode() - Build a new MessageNode object and
 	// 		point to the next MessageNode in the chain.
	// ---------------------------------------------------
	public MessageNode(Object data, MessageNode next) {
		mData = data;
		mNext = next;
	}

	// ---------------------------------------------------
	// getData() - Get the data stored in this node.
	// ---------------------------------------------------
	public Object getData() {
		return mData;
	}

	// ---------------------------------------------------
	// setData() - Set the data stored in this node.
	// ---------------------------------------------------
	public void setData(Object data) {
		mData = data;
	}

	// ---------------------------------------------------
	// getNext() - Return the next MessageNode in the chain.
	// ---------------------------------------------------
	public MessageNode getNext() {
		return mNext;
	}

	// ---------------------------------------------------
	// setNext() - Set the next MessageNode in the chain
	// 		to the input MessageNode.
	// ---------------------------------------------------
	public void setNext(MessageNode next) {
		mNext = next;
	}
}
