/*
 * Holds a resource id string and a feedback text resource id for a device setting, plus slide and
 * enabled flags that callers can change after construction.
 */
package jp.co.velralio.advop.mediaapp.common;

public class RestrictDeviceSettingData {

    /**
     * Marks a resource id as unset.
     */
    private static final int NO_RES_ID = -1;

    private String mResource;
    /**
     * Stays at NO_RES_ID because nothing in this class assigns it.
     */
    private int mSelectResId = NO_RES_ID;
    private int mFeedbackTextResId = NO_RES_ID;
    private boolean mIsSlide = false;
    /**
     * Starts true, so a new entry counts as enabled until setIsEnable(false).
     */
    private boolean mIsEnabled = true;

    public RestrictDeviceSettingData(String resource_id, int feedback_text_resid) {
        mResource = resource_id;
        mFeedbackTextResId = feedback_text_resid;
    }

    public String getResource() {
        return mResource;
    }

    public int getSelectResId() {
        return mSelectResId;
    }

    public int getFeedbackTextResId() {
        return mFeedbackTextResId;
    }

    public boolean getIsSlide() {
        return mIsSlide;
    }

    public void setIsSlide(boolean slide) {
        mIsSlide = slide;
    }

    public boolean getIsEnable() {
        return mIsEnabled;
    }

    public void setIsEnable(boolean enable) {
        mIsEnabled = enable;
    }
}
