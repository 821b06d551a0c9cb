/*
 * Holds the remaining scan memory the device reports as a scan service attribute whose category is
 * this class and whose name is the class's simple name.
 */
package jp.co.velralio.advop.mediaapp.common.scan;

import jp.co.velralio.advop.mediaapp.appfw.scanmanager.ScanServiceAttribute;

/**
 * Memory left for scanning, as the device reports it ("remainingMemory").
 */
public final class ScannerRemainingMemory implements ScanServiceAttribute {

	private final int remainingMemory;

	public ScannerRemainingMemory(Integer remainingMemory) {
		// The Integer is unboxed here, so a null argument throws NullPointerException.
		this.remainingMemory = remainingMemory;
	}

	public int getRemainingMemory() {
		return remainingMemory;
	}

	@Override
	public Class<?> getCategory() {
		return ScannerRemainingMemory.class;
	}

	@Override
	public String getName() {
		return ScannerRemainingMemory.class.getSimpleName();
	}
}
