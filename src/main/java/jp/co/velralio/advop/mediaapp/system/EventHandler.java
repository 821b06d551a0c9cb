/*
 * Runs a named HandlerThread whose Looper handles events and Runnables. After start(),
 * onLooperPrepared creates the Handler and releases the latch. getHandler, putEvent and
 * putFunction block on that latch, so before start() they wait forever. putEvent stores the
 * EventKind id in Message.what and the Event in obj. handleMessage reverses this and calls the
 * Dispatcher registered for that kind.
 */
package jp.co.velralio.advop.mediaapp.system;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class EventHandler extends HandlerThread implements Handler.Callback {

    private static final String CNAME = "EventHandler";
    private static final String THREAD_NAME = "CoreThread";
    private volatile Handler mReceiver;
    /**
     * Released once, when the Handler exists; until then callers of getHandler wait.
     */
    final CountDownLatch latch = new CountDownLatch(1);

    private Map<EventKind, Dispatcher> mDispatchers;

    private HandlerID mHID;

    public EventHandler(HandlerID hid) {
        super("THREAD_" + hid.name());
        Logger.i(CNAME, hid.name());
        // Concurrent map, because dispatchers are added from other threads while this thread reads
        // them.
        mDispatchers = new ConcurrentHashMap<EventKind, Dispatcher>();
    }

    @Override
    protected void onLooperPrepared() {

        Logger.i(CNAME, "onLooperPrepared tid=" + getThreadId());

        // Must be assigned before the countDown below, so a released waiter never sees a null
        // Handler.
        mReceiver = new Handler(getLooper(), this);

        latch.countDown();
    }

    @Override
    public boolean handleMessage(Message msg) {
        int ev_kind = msg.what;
        Event ev = (Event) msg.obj;
        Dispatcher dispatcher;
        // getEventKind throws IllegalStateException for an id with no EventKind, and that
        // exception is raised on this thread.
        EventKind ekd = EventKind.getEventKind(ev_kind);
        dispatcher = mDispatchers.get(ekd);
        if (dispatcher != null) {
            dispatcher.doDispatch(ev);
        } else {
            Logger.e(CNAME, "err no dispatcher");
        }

        // Returning true marks the message as handled, even when no dispatcher was found.
        return true;
    }

    public void addDispatcher(EventKind event_kind, Dispatcher dispatcher) {
        Logger.i(CNAME, "addDispatcher");
        // Replaces any dispatcher already registered for the same kind.
        mDispatchers.put(event_kind, dispatcher);
        Logger.i(CNAME, "MAP=" + mDispatchers);

    }

    public void putEvent(EventKind event_kind, Event event) {
        // Posting blocks here until the looper is ready.
        Message msg = Message.obtain(null, event_kind.getId(), event);
        Handler h = getHandler();
        h.sendMessage(msg);
    }

    public void putFunction(Runnable r) {
        Handler h = getHandler();
        h.post(r);
    }

    public Handler getHandler() {
        boolean interrupted = false;
        while (true) {
            try {
                // Blocks until start() has run and the looper is prepared. If the wait is interrupted,
                // the stack trace is printed, the wait goes on and the interrupt flag is restored after.
                latch.await();
                break;
            } catch (InterruptedException e) {
                e.printStackTrace();
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return mReceiver;
    }
}
