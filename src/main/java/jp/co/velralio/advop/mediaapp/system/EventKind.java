/*
 * Numbers the event kinds so they can travel as Message.what; getEventKind maps an id back and
 * throws IllegalStateException for an unknown id.
 */
package jp.co.velralio.advop.mediaapp.system;

public enum EventKind {
	EVENT_KIND_PRINTREQUEST(1),
	EVENT_KIND_SCANREQUEST(2);

	
    private int mEventKindId;
    
    EventKind(int event_kindid) {
    	mEventKindId = event_kindid;
    }

    public int getId() {
        return mEventKindId;
    }

	public static EventKind getEventKind(int id) {
		EventKind result = null;
		for (EventKind e : EventKind.values()) {
			if (id == e.getId()) {
				result = e;
				break;
			}
		}
		if (result == null) {
			throw new IllegalStateException("id=" + id);
		}
		return result;
	}

}
