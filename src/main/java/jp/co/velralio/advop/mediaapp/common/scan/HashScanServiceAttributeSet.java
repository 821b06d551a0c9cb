/*
 * Collects scan service attributes in a hash-based set typed to ScanServiceAttribute, usable
 * wherever a ScanServiceAttributeSet is expected; it adds no members beyond the empty constructor.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttribute;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttributeSet;
import jp.co.velralio.advop.mediaapp.common.HashAttributeSet;

/**
 * ScanServiceAttributeSet kept in a HashAttributeSet: one attribute per class.
 */
public class HashScanServiceAttributeSet extends HashAttributeSet<ScanServiceAttribute> implements ScanServiceAttributeSet {

	public HashScanServiceAttributeSet() {
		super();
	}
}
