/*
 * Collects a scan job's status attributes in a hash-based set typed to ScanJobAttribute, so it can
 * be passed wherever a ScanJobAttributeSet is expected.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttribute;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanJobAttributeSet;
import jp.co.velralio.advop.mediaapp.common.HashAttributeSet;

/**
 * ScanJobAttributeSet kept in a HashAttributeSet: one attribute per class.
 */
public class HashScanJobAttributeSet extends HashAttributeSet<ScanJobAttribute> implements ScanJobAttributeSet {

	/**
	 * Starts with no attributes.
	 */
	public HashScanJobAttributeSet() {
		super();
	}
}
