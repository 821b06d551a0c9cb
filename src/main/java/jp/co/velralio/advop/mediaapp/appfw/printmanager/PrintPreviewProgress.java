/*
 * Process-wide broadcaster for preview image results, with one eagerly created instance returned
 * by getInstance. The two on methods pass each result to the registered listeners in the order
 * they were added. Because CopyOnWriteArrayList iterates over a snapshot, a listener added or
 * removed during dispatch only affects later calls.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrintPreviewProgress {
    private static final String CNAME = PrintPreviewProgress.class.getSimpleName();
    // シングルトンとする。
    private static PrintPreviewProgress sInstance = new PrintPreviewProgress();

    public static PrintPreviewProgress getInstance() {
        return sInstance;
    }

    private List<IPrintPreviewProgressListener> mListenerList = new CopyOnWriteArrayList<IPrintPreviewProgressListener>();

    public interface IPrintPreviewProgressListener {
        /**
         * 印刷プレビュー画像が作成された時に実行されます。
         *
         * @param previewFilepath
         *            作成された印刷プレビュー画像パス
         * @param rotate
         *            回転
         */

        void onPreviewImageCreated(String previewFilepath, int rotate);

        /**
         * 印刷プレビュー作成時にエラーした場合実行される。
         *
         * @param isCancel
         *            キャンセルの時True
         */
        void onPreviewImageFailed(boolean isCancel);

    }

    private PrintPreviewProgress() {

    }

    /**
     * 印刷画像が作成された時にリスナーメソッドを呼び出す
     */
    public void onPreviewImageCreated(String filepath, int rotate) {
        // No exception handling here: a listener that throws stops delivery to the listeners after
        // it, and onPreviewImageFailed behaves the same way.
        for (IPrintPreviewProgressListener listener : mListenerList) {
            listener.onPreviewImageCreated(filepath, rotate);
        }
    }

    public void onPreviewImageFailed(boolean isCancel) {
        for (IPrintPreviewProgressListener listener : mListenerList) {
            listener.onPreviewImageFailed(isCancel);
        }
    }

    /**
     * App側のListnerを設定する
     */
    public synchronized void addListener(IPrintPreviewProgressListener lisnetr) {
        // Synchronization keeps the contains check and the add together, so a listener registered
        // twice, as judged by equals, stays in the list only once.
        if (!mListenerList.contains(lisnetr)) {
            mListenerList.add(lisnetr);
        }
    }

    public synchronized void removeListener(IPrintPreviewProgressListener lisnetr) {
        if (mListenerList.contains(lisnetr)) {
            mListenerList.remove(lisnetr);
        }
    }
}
