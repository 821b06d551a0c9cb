/*
 * Adapts a RunnableEx and its stored argument into a postable Runnable.
 */
package jp.co.velralio.advop.mediaapp.system;

public class Runner<Args> implements Runnable {
	private RunnableEx<Args> r;

	private Args args;

	public Runner(RunnableEx<Args> r, Args args) {
		this.r = r;
		this.args = args;
	}

	@Override
	public void run() {
		r.run(args);
	}
}
