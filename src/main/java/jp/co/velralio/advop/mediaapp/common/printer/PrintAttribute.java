package jp.co.velralio.advop.mediaapp.common.printer;

/**
 * 印刷属性として使用するEnumが実装する空のインターフェースです。
 */
public interface PrintAttribute {

}
