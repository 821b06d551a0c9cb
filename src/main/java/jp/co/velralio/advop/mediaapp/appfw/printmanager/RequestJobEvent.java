/*
 * Event that carries only an integer id, delivered through receiveRequestJobEventListener.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager;

public interface RequestJobEvent {
    int getEvId();
}
