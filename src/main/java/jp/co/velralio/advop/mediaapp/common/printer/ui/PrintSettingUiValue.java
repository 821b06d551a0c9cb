package jp.co.velralio.advop.mediaapp.common.printer.ui;

/**
 * Interface of UIdata
 *
 * @param <Value>
 */
public interface PrintSettingUiValue<Value> extends PrintUiValue {

	/**
	 * The print attribute this UI entry stands for, such as a PrintSide.
	 */
	Value getValue();

}
