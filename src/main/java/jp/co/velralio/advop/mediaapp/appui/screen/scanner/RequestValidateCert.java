/*
 * Checks the certificate needed by the selected PDF type away from the UI thread, then applies the
 * result on it. reqValidateCertAct disables the scan screen's start key and queues
 * runReqValidateCert on the CORE handler. That runnable maps the selected PDF type to a
 * certification kind, sends the validation request, and posts the response to runCheckValidateCert
 * on the UI thread.
 */
package jp.co.velralio.advop.mediaapp.appui.screen.scanner;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.appui.fragment.scanner.ScanSetPdfTypeFragment;
import jp.co.velralio.advop.mediaapp.common.Message;
import jp.co.velralio.advop.mediaapp.common.define.CertificationKind;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.PostValidateCertificationResponseBody;
import jp.co.velralio.advop.mediaapp.system.HandlerID;
import jp.co.velralio.advop.mediaapp.system.RunnableEx;

public class RequestValidateCert {
    private MainActivity mMainActivity;
    /**
     * Screen captured when the request starts; the result handler re-enables its start key.
     */
    private ScanScreen mScreen;
    private ScanSettingDataHolder mScanSettingDataHolder;
    public RequestValidateCert(MainActivity activity) {
        mMainActivity = activity;
    }
    public void reqValidateCertAct() {
        // Nothing is requested unless the current screen is a ScanScreen.
        if(mMainActivity.getCurScreen() instanceof ScanScreen ) {
            mScreen = (ScanScreen) mMainActivity.getCurScreen();
            mScreen.disableStartKey();
            MediaAppApplication.getIns().getSystemFacade().putFunction(HandlerID.CORE,runReqValidateCert);
        }
    }

    private Runnable runReqValidateCert = new Runnable() {
        @Override
        public void run() {
            // The holder is fetched on the first run and reused after that; the UI callback
            // depends on it being set here.
            if (mScanSettingDataHolder == null) {
                mScanSettingDataHolder = mMainActivity.getScanFacade().getScanSettingDataHolder();
            }
            ScanSettingData pdfType = mScanSettingDataHolder.getSelectedPdfType();
            CertificationKind kind = CertificationKind.getCertificationKind(pdfType);
            PostValidateCertificationResponseBody ret = mMainActivity.getScanFacade().getScanValidateCert().reqValidateCert(kind);
            MediaAppApplication.getIns().getSystemFacade().putUiFunction(runCheckValidateCert,ret);

        }
    };

    private RunnableEx<PostValidateCertificationResponseBody> runCheckValidateCert = new RunnableEx<PostValidateCertificationResponseBody>() {
        @Override
        public void run(PostValidateCertificationResponseBody ret) {
            // A null response shows the retry error dialog. A message with an id means validation
            // failed: signed PDF is turned off and the message is shown. Only the success branch
            // turns signed PDF on, enables the signing view when the PDF-type fragment is current,
            // and re-enables the start key.
            if (ret == null) {
                mMainActivity.retryErrorDialog();
            } else {
                Message msg = mMainActivity.getScanFacade().getScanValidateCert().getMessage(ret);
                if (msg != null && msg.getMessageId() != null) {
                    mScanSettingDataHolder.setIsDigitalSignaturePdf(false);
                    mMainActivity.startDialog(msg);
                } else {
                    mScanSettingDataHolder.setIsDigitalSignaturePdf(true);
                    if (mScreen != null) {
                        android.support.v4.app.Fragment frg = mScreen.getCurrentFragment();
                        if (frg instanceof ScanSetPdfTypeFragment) {
                            ((ScanSetPdfTypeFragment)frg).enableDigSignPdfView(true);
                        }
                        mScreen.enableStartKey();
                    }
                }
            }
        }
    };
}
