/*
 * Plays panel buzzer tones through one shared Buzzer instance, with tone-type constants that
 * callers pass to play(int). The no-argument play sounds the acknowledge tone directly. play(int)
 * first checks the application's foreground state and stays silent, only logging, when neither a
 * foreground activity name is set nor the main activity reports a successful foreground result.
 */
package jp.co.velralio.advop.mediaapp.appfw.appmanager;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.common.define.ForegroundResult;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.isdk.sdkservice.panel.Buzzer;

/**
 * ブザー関連の共通処理を提供する
 */
public class AppBuzzer {

    private static final String CNAME = "AppBuzzer";
    public static final int BUZZER_ACK = 0x0;
    public static final int BUZZER_NACK = 0x1;
    public static final int BUZZER_BASED = 0x2;
    public static final int BUZZER_COMPLETED = 0x3;
    public static final int BUZZER_READY = 0x4;
    public static final int BUZZER_CAUTION_L1 = 0x5;
    public static final int BUZZER_CAUTION_L2 = 0x6;
    public static final int BUZZER_CAUTION_L3 = 0x7;
    public static final int BUZZER_CAUTION_H1 = 0x8;

    private static final Buzzer buzzer = Buzzer.getInstance();

    /**
     * Sounds BUZZER_ACK without the foreground check that play(int) applies.
     */
    public static void play() {
        buzzer.play(BUZZER_ACK);
    }

    public static void play(int toneType) {
        MediaAppApplication mApplication = MediaAppApplication.getIns();
        // Either condition is enough: a non-null foreground activity name, or a main activity
        // whose foreground result is RESULT_SUCCESS; a null main activity with no name set means
        // no tone.
        if ((mApplication.getForegroundActivityName() != null)
                || (mApplication.getMainActivity() != null && mApplication.getMainActivity()
                        .getForegroundResult() == ForegroundResult.RESULT_SUCCESS)) {
            Logger.d(CNAME, "Activity=" + mApplication.getForegroundActivityName());
            Logger.d(CNAME, "on");
            buzzer.play(toneType);
        } else {
            Logger.d(CNAME, "off");
        }
    }
}
