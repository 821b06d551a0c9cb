/*
 * Carries the file list that onCanceled and onAborted receive, as a read-only view.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager;

import java.util.Collections;
import java.util.List;

public class PrintJobAbortInfo {
    private final List<String> mAbortFileList;

    public PrintJobAbortInfo(List<String> abortFileList) {
        // The list is wrapped, not copied, so later changes to the caller's list show through; a
        // null argument throws.
        mAbortFileList = Collections.unmodifiableList(abortFileList);
    }

    public List<String> getAbortFileList() {
        return mAbortFileList;
    }
}
