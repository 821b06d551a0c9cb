/*
 * Dialog base class that pauses the scan screen while the dialog is not focused. When window focus
 * is lost, it tells the soft keyboard manager that editing is done and calls onPause on the
 * current screen if that screen is a ScanScreen. When focus returns, it calls onResume on that
 * screen.
 */
package jp.co.velralio.advop.mediaapp.appui.screen;

import android.app.Dialog;
import android.content.Context;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appui.screen.scanner.ScanScreen;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * pause the scan screen while the dialog has no focus
 *
 */
public class BaseDialog extends Dialog {
    private static final String CNAME = "BaseDialog";

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @SuppressWarnings("hiding")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Logs every focus change before the superclass handles it.
        Logger.i(CNAME, "onWinFocus:" + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        if(!hasFocus){
            MediaAppApplication.getIns().getSkbManager().notifyEditorActionDone(); // close keyboard when new dialog coming
            // The main activity is null-checked first; a null current screen fails the instanceof
            // test, so neither case throws.
            if (MediaAppApplication.getIns().getMainActivity() != null && MediaAppApplication.getIns().getMainActivity().getCurScreen() instanceof ScanScreen) {
                ((ScanScreen) MediaAppApplication.getIns().getMainActivity().getCurScreen()).onPause();
            }
        } else {
            // Mirrors the pause branch, so each focus loss followed by focus gain gives the scan
            // screen one onPause and then one onResume.
            if (MediaAppApplication.getIns().getMainActivity() != null && MediaAppApplication.getIns().getMainActivity().getCurScreen() instanceof ScanScreen) {
                ((ScanScreen) MediaAppApplication.getIns().getMainActivity().getCurScreen()).onResume();
            }
        }
    }
}
