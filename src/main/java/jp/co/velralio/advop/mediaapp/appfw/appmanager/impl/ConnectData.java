package jp.co.velralio.advop.mediaapp.appfw.appmanager.impl;

/**
 * 本体接続状態の格納データクラス
 */
public class ConnectData {
}
