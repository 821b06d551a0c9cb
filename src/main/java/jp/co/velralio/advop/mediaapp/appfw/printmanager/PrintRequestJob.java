/*
 * Handle returned by the create methods; it can only set a user code.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager;

public interface PrintRequestJob {

    // PrintRequestJobへのユーザコード設定を行う
    void setUserCode(String userCode);
}
