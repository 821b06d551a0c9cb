/*
 * Plain mutable holder: a PDF path plus preview and master flags.
 */
package jp.co.velralio.advop.mediaapp.appfw.printmanager;

public class PdfPassParameter {

    public String mPdfFilePath = null;
    public boolean mIsPreview = false;
    public boolean mIsMaster = false;

}
