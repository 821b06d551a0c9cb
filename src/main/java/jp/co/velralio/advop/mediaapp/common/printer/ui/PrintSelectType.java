/*
 * Selection styles a SelectInfo reports for a print setting.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

public enum PrintSelectType {
	TYPER_WORDONLY,
	TYPER_WORDICON,
	TYPER_WORDICON_NEXT,
	TYPER_WORD_SEPA_WORDICON_NEXT,
	TYPEC_WORDICON,
	TYPE_OTHER;
}
