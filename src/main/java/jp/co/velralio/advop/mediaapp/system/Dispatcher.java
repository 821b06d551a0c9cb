/*
 * Callback that EventHandler runs on its own thread for each event of its registered kind.
 */
package jp.co.velralio.advop.mediaapp.system;

public interface Dispatcher
{
    void doDispatch(Event event);
}
