/*
 * Kinds of setting item; PrintSettingInfo branches on them.
 */
package jp.co.velralio.advop.mediaapp.common.printer.ui;

public enum  PrintSettingType {
        TYPE_SELECT,     //選択型
        TYPE_NUMBER,       //数値設定型
        TYPE_PAPERSIZE;  //用紙サイズ選択用
}
