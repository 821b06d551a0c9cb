/*
 * Holds one integer event id for a RequestJobEvent; getEvId returns the constructor's value
 * unchanged.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager.impl;

import jp.co.velralio.advop.mediaapp.appfw.printmanager.RequestJobEvent;

public class RequestJobEventImpl implements RequestJobEvent {

    private int mEventId;

    public RequestJobEventImpl(int eventId) {
        this.mEventId = eventId;
    }

    @Override
    public int getEvId() {
        return mEventId;
    }

}
