package jp.co.velralio.advop.mediaapp.common.printer.ui;

/**
 * Interface for Title & Icon & String
 *
 */
public interface PrintUiValue {

	public final static int NO_RES_ID = -1;

	/**
	 * Each getter returns a resource id: title text, title icon or value text.
	 */
	int getTitleString();

	int getTitleIcon();

	int getValueString();

}
