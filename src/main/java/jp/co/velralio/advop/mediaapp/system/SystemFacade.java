package jp.co.velralio.advop.mediaapp.system;

import android.os.Handler;

import jp.co.velralio.advop.mediaapp.Facade;

/**
 * System service facade.
 * 
 */
public interface SystemFacade extends Facade {
    /**
     * Create Thread
     * 
     * @param handler_id
     * @return EventHandler event handler of newly created thread
     */
    public EventHandler createThread(HandlerID handler_id);

    /**
     * Register dispatcher for certain event kind
     * 
     * @param handler_id handler ID
     * @param event_kind event kind
     * @param dispatcher Dispatcher object, implemented by user
     */
    public void registDispatcher(HandlerID handler_id, EventKind event_kind, Dispatcher dispatcher);

    /**
     * 
     * Push the event
     * 
     * @param handler_id handler ID
     * @param event_kind event kind
     * @param event Event object
     */
    public void putEvent(HandlerID handler_id, EventKind event_kind, Event event);

    /**
     * 
     * Push the function
     * 
     * @param handler_id handler ID
     * @param r runnable
     */
    public void putFunction(HandlerID handler_id, Runnable r);

    /**
     * 
     * Push the function which has arguments
     * 
     * @param handler_id handler ID
     * @param r runnable with arguments
     * @param args
     */
    public <Args> void putFunction(HandlerID handler_id, RunnableEx<Args> r, final Args args);

    /**
     * 
     * Push the function in the UI thread
     * 
     * @param r runnable
     */
    public void putUiFunction(Runnable r);

    /**
     * Push the function in the UI thread after delayTime
     * 
     * @param r runnable
     * @param delayTime (msec)
     */
    public void putUiFunction(Runnable r, int delayTime);

    /**
     * Push the function, which has arguments, in the UI thread
     * 
     * @param r runnable
     * @param args Object
     * @param <Args> arguments type
     */
    public <Args> void putUiFunction(RunnableEx<Args> r, final Args args);

    /**
     * Get handler
     * 
     * @param handlerID handler ID
     * @return handler
     */
    public Handler getHandler(HandlerID handlerID);
}
