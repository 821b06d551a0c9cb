/*
 * Callback that takes one typed argument, wrapped by Runner.
 */
package jp.co.velralio.advop.mediaapp.system;

public interface RunnableEx<Args> {
	void run(final Args args);

}
