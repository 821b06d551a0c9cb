/*
 * Holds a log tag and does nothing else: its constructor and init are empty.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

public class Scanner {

	static final String CNAME = Scanner.class.getSimpleName();

	public Scanner(){

	}

	public void init() {

    }

}
