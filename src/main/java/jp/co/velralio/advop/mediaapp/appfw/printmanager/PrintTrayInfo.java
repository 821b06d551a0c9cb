/*
 * Read-only description of one paper tray: its paper size and kind, custom dimensions and name,
 * and remaining amounts and display levels, with separate left and right values for Tandem. It
 * also reports the tray kind, flags that forbid switching or duplex or mark an invalid Tandem
 * setting, a movement option, availability and status.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager;

import jp.co.velralio.advop.mediaapp.common.printer.PaperKind;
import jp.co.velralio.advop.mediaapp.common.printer.PaperSize;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTray;
import jp.co.velralio.advop.mediaapp.common.printer.PaperTrayStatus;
import jp.co.velralio.advop.mediaapp.common.printer.TrayKind;
import jp.co.velralio.advop.mediaapp.common.printer.TrayMove;

/**
 * PrintFacade returns these from getTrayInfoList and as the values of getCurrentTrayInfoMap, which
 * is keyed by PaperTray.
 */
public interface PrintTrayInfo {
    // トレイ
    PaperTray getTray();

    // 用紙サイズ
    PaperSize getSize();

    // 用紙種別
    PaperKind getKind();

    // Customの場合のhorizontalサイズ
    double getCustomHorizeon();

    // Customの場合のverticalサイズ
    double getCustomVertical();

    // カスタム紙名称
    String getCustomKind();

    // 用紙残量(各)
    int getRemain();

    // Tandemの場合の左トレイ残量
    int getRemainTandemLeft();

    // Tandemの場合の右トレイ残量
    int getRemainTandemRight();

    // 残量レベル(左トレイの場合も含む)
    int getRemainDispLevel();

    // Tandemの場合の右トレイ残量レベル
    int getRightRemainDispLevel();

    // Tandemの場合の左トレイ残量レベル
    int getLeftRemainDispLevel();

    // トレイ種別
    TrayKind getTrayKind();

    // Tray切替不可
    boolean getSwitchForbidden();

    // 両面不可
    boolean getDpxForbidden();

    // Tandem設定不正
    boolean getTandemInvalid();

    // トレイ/センタ移動(Optinal)
    TrayMove getTrayMove();

    // 使用可能トレイ
    boolean getAvailable();

    // トレイ状態
    PaperTrayStatus getStatus();
}
