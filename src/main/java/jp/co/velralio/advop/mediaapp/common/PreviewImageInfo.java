package jp.co.velralio.advop.mediaapp.common;

import android.graphics.Bitmap;

/**
 * Preview image information to be passed to the preview screen or displayed on it.
 *
 */
public class PreviewImageInfo {
    /** Preview image scale value to be set for ImageView */
    public int scale;
    /** Image to be displayed in the preview screen */
    public Bitmap bitmapPreview;
    /** Image rotation angle for rendering */
    public int rotate;
    /** Image contentType */
    public String contentType;
}
