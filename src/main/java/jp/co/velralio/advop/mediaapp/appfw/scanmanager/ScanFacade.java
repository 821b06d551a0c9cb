/*
 * Declares a single entry point for the scan side of the app, extending Facade. It groups job
 * control calls (execJob, stopJob, abortJob, continueJob, finishJob and related), listener
 * registration and the scan condition attribute set. It also provides getters that expose the
 * underlying ScanJob, ScanService, ScanSsdk, ScanAuthRestrict, ScanValidateCert, state machine and
 * data holders.
 */
package jp.co.velralio.advop.mediaapp.appfw.scanmanager;

import jp.co.velralio.advop.mediaapp.Facade;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanConfigDataHolder;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanNotifyForeground;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanStateMachine;
import jp.co.velralio.advop.mediaapp.common.scan.HashScanRequestAttributeSet;

public interface ScanFacade extends Facade{
	
	/**
	 * Same name and parameter as ScanSsdk.requestDispInfo, but this one returns nothing.
	 */
	public void requestDispInfo(boolean debt);
	
	public void initJobSetting();
	
	public void registScanManEventListener(ScanManEventListener listener);
	
	public void removeScanManEventListener(ScanManEventListener listener);
	
	public void execJob(String orgId);
	
	public void execWriteJob();
	
	public void execWriteJobLimitStartNO();
	
	public boolean isScanStateJobStopped();
	
	public void stoppedCountdownJob();
	
	public void stopWaitingJob();
	
	public void stopJob();
	
	public void clearScanConditionAttributeSet();
	
	public void setIsSuppressedRequest(boolean isSuppressedDup);
	
	public void registScanServiceAttributeListener(ScanServiceAttributeListener listener);
	
	/**
	 * Returns a boolean, while removeScanManEventListener above returns void.
	 */
	public boolean removeScanServiceAttributeListener(ScanServiceAttributeListener listener);
	
	/**
	 * Returns only the current ScanStateMachine.State value; getScanStateMachine gives the machine
	 * itself.
	 */
	public ScanStateMachine.State getScanState();
	
	public HashScanRequestAttributeSet getScanConditionAttributeSet(); 
	
	public void reqJobAction();
	
	public void setScanConditionAttributeSet(HashScanRequestAttributeSet eventSet);
	
	public void abortJob();
	
	public ScanConfigDataHolder getScanConfigDataHolder();
	
	public void abortedDialogJob();
	
	public void continueJob();
	
	public void finishJob();
	
	public boolean scanOnLineInit();
	
	public void updateScanServiceAttributes();
	
	public ScanNotifyForeground getScanNotifyForeground();

	public ScanJob getScanJob();
	
	public ScanService getScanService();
	
	public ScanSsdk getScanSsdk();
	
	public ScanSettingDataHolder getScanSettingDataHolder();
	
	public ScanAuthRestrict getScanAuthRestrict();
	
	public ScanValidateCert getScanValidateCert();
	
	public ScanStateMachine getScanStateMachine();
}
