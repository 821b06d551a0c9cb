/*
 * ListFragment base that slides in and out on open and close transitions and blocks touches on
 * MainActivity while an entering list animates, mirroring BaseSettingFragment. The block is raised
 * before the entering animation is loaded and lifted when any of its animations ends. It is lifted
 * again on pause, stop and destroy. touchSuppress forwards only changes of its per-fragment flag,
 * so these repeated releases cost nothing.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.printer;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.appui.activity.MainActivity;
import jp.co.velralio.advop.mediaapp.common.log.Logger;

public class BaseSettingListFragment extends ListFragment {

	/**
	 * クラス名
	 */
	static final String CNAME = "BaseSettingListFragment";
	/**
	 * 画面遷移時のタッチ抑止用フラグ
	 */
	boolean mSuppressFlag = false;

	/**
	 * Edge-triggered: the activity hears of a change only when the requested value differs from
	 * mSuppressFlag. The flag changes even if the host is not a MainActivity.
	 */
	protected void touchSuppress(boolean suppression){

		// LOGGING ONLY
		Logger.i(CNAME, getClass().getSimpleName().toString() + " touchSuppress mSuppressFlag:"+ mSuppressFlag + " flag:" + suppression);

		if (mSuppressFlag == false) {
			if (suppression == true) {
				// 非抑止状態から抑止状態にする場合のみ、タッチ抑止を実行
				mSuppressFlag = true;
				Activity act = getActivity();
				if (act instanceof MainActivity) {
					((MainActivity) act).touchSuppress(true);
				}
			}
		} else {
			if (suppression == false) {
				// 抑止状態から非抑止状態にする場合のみタッチ抑止解除
				mSuppressFlag = false;
				Activity act = getActivity();
				if (act instanceof MainActivity) {
					((MainActivity) act).touchSuppress(false);
				}
			}
		}
	}


	/**
	 * アニメーション再生
	 */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

		// LOGGING ONLY
		Logger.i(CNAME, getClass().getSimpleName().toString() + " onCreateAnimation tran:" + transit + " enter:" + enter + " nextAnim:" + nextAnim);

        //現在のアクティビティ
		getActivity();

		//Fragmentアニメーション
		Animation animation = null;

    	// 右のフラグメントが現れる時。右から左に移動するアニメーション
    	if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
    		//アニメーション前に現在のアクティビティにて画面遷移時のタッチ抑止を行う
    		if (enter) {
				// Raised before the animation is loaded, so touches are blocked from the moment
				// the transition is prepared.
				touchSuppress(true);
				animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_open_enter);
    		} else {
				//Fragmentをリストからはずすときのアニメーション
				animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_open_exit);
    		}
    	}// 右のフラグメントが消える時のアニメーション(Back Stackへの退避)
        else if (transit==FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
        	if (enter) {
				// アニメーション開始時に画面遷移時のタッチ抑止フラグをTrue(=抑止)に
				touchSuppress(true);
				animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_close_enter);
        	} else {
				// 右のフラグメントが画面上から消える時のアニメーション
				animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_close_exit);
        	}
        }
        // Every loaded animation gets the end listener. On an exiting fragment whose flag is
        // false, its release changes nothing.
        if(animation != null) {
        	animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					// アニメーション開始時

					// LOGGING ONLY
					Logger.i(CNAME, "onCreateAnimation onAnimationStart");

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
					// アニメーション繰り返し(未使用)

					// LOGGING ONLY
					Logger.i(CNAME, "onCreateAnimation onAnimationRepeat");

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// アニメーション終了時

					// LOGGING ONLY
					Logger.i(CNAME, "onCreateAnimation onAnimationEnd");

					// 画面遷移時にアニメーション表示している間のタッチを禁止する仕組みのため
					// ここでタッチ抑止解除を行う
					// アニメーション終了時に画面遷移時のタッチ抑止フラグをFalse(=非抑止)に
					touchSuppress(false);

				}
			});
        }
        /**
         * アニメーションがあればそれを返し、なければ親クラスの結果を返す
         */
        if(animation != null) {
        	return animation;
        } else {
        	// Transitions other than open and close, such as none or fade, get the superclass
        	// animation and raise no touch block.
        	return super.onCreateAnimation(transit, enter, nextAnim);
        }
    }

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {

		// LOGGING ONLY
		Logger.i(CNAME, getClass().getSimpleName().toString() + " onPause");

		super.onPause();
		// Releasing on pause covers a transition interrupted before onAnimationEnd fires.
		touchSuppress(false);
	}

	@Override
	public void onStop() {

		// LOGGING ONLY
		Logger.i(CNAME, getClass().getSimpleName().toString() + " onStop");

		super.onStop();
		touchSuppress(false);

	}

	@Override
	public void onDestroy() {

		/// LOGGING ONLY
		Logger.i(CNAME, getClass().getSimpleName().toString() + " onStop");

    	super.onDestroy();
    	touchSuppress(false);

	}
}
