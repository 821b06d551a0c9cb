package jp.co.velralio.advop.mediaapp.common;

import android.os.Build;
import android.text.InputType;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.common.cheetah.MachineStateManager;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

/**
 * A class that manages the soft keyboard.
 */
public class SkbManager {

    private static final String CNAME = "SkbManager";

    private MainActivity mMainActivity;

    private boolean isSkbOpening = false;
    private View targetView = null;
    private EditText editText = null;
    /**
     * Screen position of targetView, captured when the keyboard is opened. isInsideTargetView
     * compares taps against this stored value, not the view's current position.
     */
    int[] location = new int[2];

    /** InputMethodManager */
	private InputMethodManager mInputMethodManager = null;

	/**
	 * Class Constructor
	 * @param objectInputManager InputMethodManager system service object
	 */
	public SkbManager(Object objectInputManager) {
	    // Any object that is not an InputMethodManager throws ClassCastException here.
	    mInputMethodManager = (InputMethodManager) objectInputManager;
    }

	/**
     * Requests to open the soft keyboard.For TarGet View version.
     * @param editText TextView that takes input of the soft keyboard
     * @param targetView target view
     * @param input_type Soft keyboard input mode type, If there is a need to set up.
     */
    public synchronized void askOpenSkb(
            EditText editText, View targetView, Integer input_type){

        Logger.d(CNAME, "[askOpenSkb] editText: "+editText);
        Logger.d(CNAME, "[askOpenSkb] targetView: "+targetView);
        Logger.d(CNAME, "[askOpenSkb] input_type: "+input_type);

        // targetView must be non-null. The fields are assigned only after the private open runs,
        // because it compares the view with the previous editText to detect a repeat open.
        targetView.getLocationOnScreen(location);
        askOpenSkb(editText, input_type, false);
        this.targetView = targetView;
        this.editText = editText;
    }

    /**
     * Requests to open the soft keyboard.for TargetView with reset inputType option.
     * @param editText TextView that takes input of the soft keyboard
     * @param targetView target view
     * @param input_type Soft keyboard input mode type, If there is a need to set up.
     * @param resetInputType Keyboard input reset type `true`:must be displayed after once closed, `false`:no need to reset
     */
    public synchronized void askOpenSkb(
            EditText editText, View targetView, Integer input_type, boolean resetInputType){

        Logger.d(CNAME, "[askOpenSkb] editText: "+editText);
        Logger.d(CNAME, "[askOpenSkb] targetView: "+targetView);
        Logger.d(CNAME, "[askOpenSkb] input_type: "+input_type);
        Logger.d(CNAME, "[askOpenSkb] resetInputType: "+resetInputType);

        targetView.getLocationOnScreen(location);
        askOpenSkb(editText, input_type, resetInputType);
        this.targetView = targetView;
        this.editText = editText;
    }

    /**
     * Whether soft keyboard is currently opened
     * @return soft keyboard opened or not
     */
    public synchronized boolean isOpenSkb(){
        return isSkbOpening;
    }

    /**
     * Notification that the Done button is pressed.
     */
    public synchronized void notifyEditorActionDone(){
        // Releases the reset lock but neither hides the keyboard nor clears isSkbOpening.
        if( isOpenSkb() && editText!=null ) {
            editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            MachineStateManager.SUPPRESS_APP_RESET_LOCK.unlock(MachineStateManager.LockReason.OPEN_SKB,
                    MachineStateManager.DEFAULT_ID);
        }
    }

    /**
     * Notification that the Send button is pressed.
     */
    public synchronized void notifyEditorActionSend(){
        if( isOpenSkb() && editText!=null ) {
            editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
            MachineStateManager.SUPPRESS_APP_RESET_LOCK.unlock(MachineStateManager.LockReason.OPEN_SKB,
                    MachineStateManager.DEFAULT_ID);
        }
    }

	/**
     * Requests to close the soft keyboard.
     */
    public synchronized void askCloseSkb(){
        // When no keyboard is open, nothing happens and no unlock is made.
        if(isOpenSkb()){
            Logger.d(CNAME, "[askCloseSkb] editText: "+editText);
            Logger.d(CNAME, "[askCloseSkb] targetView: "+targetView);
            askCloseSkb(editText);
        }
    }

    /**
     * Whether it was tapped inside the target view.
     *
     * @param event
     * @return inside or not
     */
    public synchronized boolean isInsideTargetView(MotionEvent event) {
        // Returns false after a close, because askCloseSkb clears targetView.
        if (targetView != null) {
            int height = targetView.getHeight();
            int width = targetView.getWidth();
            float ex = event.getX();
            float ey = event.getY();

            boolean isInside = isInside(ex, ey, location[0], location[1], width, height);

            return isInside;

        } else {
            return false;
        }
    }

    /**
     * Must be called before any open, because opening calls mMainActivity.
     */
    public void registMainActivity(MainActivity mainActivity) {
        mMainActivity = mainActivity;
    }

    /**************************************************************************
     * Private Methods
     **************************************************************************/

	/**
     * Opens the soft keyboard.
     * @param view TextView that takes input of the soft keyboard
     * @param input_type Soft keyboard input mode type, If there is a need to set up.
     * @param resetInputType Keyboard input reset type `true`:must be displayed after once closed, `false`:no need to reset
     */
    private void askOpenSkb(EditText view, Integer input_type, boolean resetInputType){

        // The lock is taken on every call, even when view is null or already open, because it
        // comes before the checks.
        MachineStateManager.SUPPRESS_APP_RESET_LOCK.lock(MachineStateManager.LockReason.OPEN_SKB,
                MachineStateManager.DEFAULT_ID);

		if (view != null){
		    // A repeat request for the same view changes nothing except taking the lock.
		    if(isSkbOpening && view.equals(editText)){
		        Logger.d(CNAME, "Soft keyboard has already opened for the same TextView. Do nothing.");
		    }else{
    	        if(resetInputType){
	    	        //--- (current) -> (NONE), show once with no input type
		            view.setInputType(InputType.TYPE_NULL);
		            view.setFocusable(true);
		            view.setFocusableInTouchMode(true);
		            view.setCursorVisible(true);
		            view.requestFocus();
		            // Puts the cursor at the end of the existing text.
		            view.setSelection(view.getText().toString().length());
		            setEditTextNoEditMenu(view);
		            mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		            if (input_type != null)
		            	view.setInputType(input_type);

		            //(NONE) -> Set to the specified input type, is displayed
		            mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

		        }else{
		            //Set the input type
		        	if (input_type != null)
		        		view.setInputType(input_type);

		            view.setFocusable(true);
		            view.setFocusableInTouchMode(true);
		            view.setCursorVisible(true);
		            view.requestFocus();
		            view.setSelection(view.getText().toString().length());
		            setEditTextNoEditMenu(view);
		            mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		        }
    	        // State is updated only after a real open of a non-null view.
    	        isSkbOpening = true;
    	        editText = view;
    	        mMainActivity.resetOriginalFeedDelay2();
            }
		}
    }

    /**
     * Closes the soft keyboard.
     * @param view Textview that takes input of the soft keyboard
     */
    private void askCloseSkb(TextView view){

        // Unlocks before the null check, so the lock is released even when view is null.
        MachineStateManager.SUPPRESS_APP_RESET_LOCK.unlock(MachineStateManager.LockReason.OPEN_SKB,
                MachineStateManager.DEFAULT_ID);

        // A mismatch only logs. The given view is still closed and all state is cleared.
        if( view!=null && !view.equals(editText) ){
            Logger.w(CNAME, "[askCloseSkb] the Textview to close is different from the opened.");
            Logger.w(CNAME, "[askCloseSkb] the Textview to close = "+view );
            Logger.w(CNAME, "[askCloseSkb] the Textview opened   = "+editText );
        }

        if (view != null){
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            view.setCursorVisible(false);
            view.clearFocus();
            isSkbOpening = false;
            targetView = null;
            editText = null;
        }
    }

    private void setEditTextNoEditMenu(TextView editText){
        // The selection callback API exists from API 11. Returning false from onCreateActionMode
        // stops the cut, copy and paste menu from appearing.
        if (Build.VERSION.SDK_INT > 10) {
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public void onDestroyActionMode(ActionMode mode) {}
                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {return false;}
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {return false;}
                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {return false;}
            });
        }
    }

    /**
     * @param x Tap location.
     * @param y Tap location.
     * @param viewX View location.
     * @param viewY View location.
     * @param viewWidth View size.
     * @param viewHeight View size.
     * @return Is it in the view. (True: inside; False: outside)
     */
    private boolean isInside(float x, float y, int viewX, int viewY, int viewWidth, int viewHeight) {
        // Comparisons are strict, so a tap exactly on an edge counts as outside.
        if (x > viewX && x < viewX + viewWidth && y > viewY
                && y < viewY + viewHeight) {
            Logger.d(CNAME, "@@@@@@@@@@@@@@@@@@@@ INSIDE  TargetView @@@@@@@@@@@@@@@@@@");
            return true;
        } else {
            Logger.d(CNAME, "XXXXXXXXXXXXXXXXXXXX OUTSIDE TargetView XXXXXXXXXXXXXXXXXX");
            return false;
        }
    }

}
