/*
 * Carries one media-state reply as four values fixed at construction: an int state, an int target,
 * a path and a storage-state string. With no setters, every getter returns exactly what the
 * constructor received.
 */
package jp.co.velralio.advop.mediaapp.common.cheetah;

public class GetMediaStateResponse {
    private int mState;
    private int mTarget;
    private String mPath;
    private String mStorageState;
    public GetMediaStateResponse(int state, int target, String path, String storageState) {
        mState = state;
        mTarget = target;
        mPath = path;
        mStorageState = storageState;
    }
    
    public int getState() {
        return mState;
    }
    
    public int getTarget() {
        return mTarget;
    }
    
    public String getPath() {
        return mPath;
    }
    
    public String getStorageState() {
        return mStorageState;
    }
}
