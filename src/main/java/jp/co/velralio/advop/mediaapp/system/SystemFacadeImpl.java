/*
 * Owns the app's handler threads. The constructor creates a main-looper Handler and six
 * EventHandler threads (CORE, SDKSERVICE_RECEIVER, BROADCAST_RECEIVER, WORKER, STARTUP_PRINT,
 * STARTUP_SCAN), then sets state to PROCESSING. Callers then post events or Runnables by
 * HandlerID: UI goes to the main-looper Handler, and every other id goes to the matching
 * EventHandler in mEventHanlders. While state is not PROCESSING, registering and posting only log
 * "not init". Once it is, posting to an id with no thread throws IllegalArgumentException. Threads
 * made later through createThread join the same map.
 */
package jp.co.velralio.advop.mediaapp.system;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.velralio.advop.mediaapp.FacadeSet;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class SystemFacadeImpl implements SystemFacade {
    static final String CNAME = "SystemFacade";
    private Handler mUiHandler;
    private Map<HandlerID, EventHandler> mEventHanlders;
    /**
     * Moves from IDLE to PROCESSING once, at the end of ready(); nothing sets it back.
     */
    private STATE state = STATE.IDLE;
    private enum STATE {
        IDLE,
        PROCESSING
    }

    public SystemFacadeImpl() {
        Logger.i(CNAME, "SystemFacade");
        ready();
    }

    @Override
    public void init(FacadeSet facadeSet) {
    }

    @Override
    public void prepare() {
    }

    private void ready() {
        switch (state) {
            case IDLE:
                // The map must exist before the createThread calls, because createThread reads and
                // fills it.
                mUiHandler = new Handler(Looper.getMainLooper());
                mEventHanlders = new ConcurrentHashMap<HandlerID, EventHandler>();
                createThread(HandlerID.CORE);
                createThread(HandlerID.SDKSERVICE_RECEIVER);
                createThread(HandlerID.BROADCAST_RECEIVER);
                createThread(HandlerID.WORKER);
                createThread(HandlerID.STARTUP_PRINT);
                createThread(HandlerID.STARTUP_SCAN);
                // Set only after all six threads are started, so no event is accepted before they
                // exist.
                state = STATE.PROCESSING;
                break;
            default:
                Logger.i(CNAME, "already init");
        }
    }

    @Override
    public synchronized EventHandler createThread(HandlerID handler_id) {
        EventHandler handler = mEventHanlders.get(handler_id);
        if (handler == null) {
            handler = new EventHandler(handler_id);
            // Started before it is published in the map, so its getHandler returns once the looper
            // is ready.
            handler.start();
            mEventHanlders.put(handler_id, handler);
        } else {
            Logger.i(CNAME, "already exist id=" + handler_id);
        }
        return handler;
    }

    @Override
    public void registDispatcher(HandlerID handler_id, EventKind event_kind, Dispatcher dispatcher) {
        switch (state) {
            case PROCESSING:
                // A missing thread is ignored here without a log; in contrast, putEvent throws for
                // one. UI has no EventHandler unless createThread(UI) made one.
                EventHandler handler = mEventHanlders.get(handler_id);
                if (handler != null) {
                    handler.addDispatcher(event_kind, dispatcher);
                }
                break;
            default:
                Logger.e(CNAME, "not init");
        }
    }

    @Override
    public void putEvent(HandlerID handler_id, EventKind event_kind, Event event) {
        switch (state) {
            case PROCESSING:
                Logger.d(CNAME, "putEvent() handlerid=" + handler_id);
                // UI is not special-cased here, so UI throws unless a thread was created for it.
                EventHandler handler = mEventHanlders.get(handler_id);
                if (handler != null) {
                    handler.putEvent(event_kind, event);
                } else {
                    throw new IllegalArgumentException("This hadler_id doesn't exist.");
                }
                break;
            default:
                Logger.e(CNAME, "not init");
        }
    }

    @Override
    public void putFunction(HandlerID handler_id, Runnable r) {
        switch (state) {
            case PROCESSING:
                // UI runs on the main looper, not through the map.
                if (handler_id == HandlerID.UI) {
                    putUiFunction(r);
                } else {
                    EventHandler handler = mEventHanlders.get(handler_id);
                    if (handler != null) {
                        handler.putFunction(r);
                    } else {
                        throw new IllegalArgumentException("This hadler_id doesn't exist.");
                    }
                }
                break;
            default:
                Logger.e(CNAME, "not init");
        }
    }

    @Override
    public <Args> void putFunction(HandlerID handler_id, RunnableEx<Args> r, final Args args) {

        // Binds the argument now; the Runner passes it when the target thread runs it.
        Runnable runner = new Runner<Args>(r, args);
        putFunction(handler_id, runner);
    }

    @Override
    public void putUiFunction(Runnable r) {
        switch (state) {
            case PROCESSING:
                mUiHandler.post(r);
                break;
            default:
                Logger.e(CNAME, "not init");
        }
    }

    @Override
    public void putUiFunction(Runnable r, int delayTime) {
        switch (state) {
            case PROCESSING:
                // delayTime is in milliseconds from the time of posting.
                mUiHandler.postDelayed(r, delayTime);
                break;
            default:
                Logger.e(CNAME, "not init");
        }
    }

    @Override
    public <Args> void putUiFunction(RunnableEx<Args> r, final Args args) {
        switch (state) {
            case PROCESSING:
                Runner<Args> runner = new Runner<Args>(r, args);
                mUiHandler.post(runner);
                break;
            default:
                Logger.e(CNAME, "not init");
        }
    }

    @Override
    public Handler getHandler(HandlerID handlerID) {
        Handler handler = null;
        if (handlerID != null && handlerID.equals(HandlerID.UI)) {
            handler = mUiHandler;
        } else {
            EventHandler event_handler = mEventHanlders.get(handlerID);
            if (event_handler != null) {
                // May block until that thread's looper is prepared.
                handler = event_handler.getHandler();
            }
        }
        // Null when no thread exists for the id.
        return handler;
    }

}
