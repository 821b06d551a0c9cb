package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttribute;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanRequestAttributeSet;
import jp.co.velralio.advop.mediaapp.common.HashAttributeSet;

/**
 * ScanRequestAttributeSet kept in a HashAttributeSet: one attribute per class.
 */
public class HashScanRequestAttributeSet extends HashAttributeSet<ScanRequestAttribute> implements ScanRequestAttributeSet {

	public HashScanRequestAttributeSet() {
		super();
	}

	/**
	 * Copies the attributes of the given set; later changes to either set do not show in the other.
	 */
	public HashScanRequestAttributeSet(HashScanRequestAttributeSet attributes) {
		super(attributes);
	}
}
