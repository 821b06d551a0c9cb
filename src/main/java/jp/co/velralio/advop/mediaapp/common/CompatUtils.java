package jp.co.velralio.advop.mediaapp.common;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
* API 11 - API 17
* 呼び出し関数を切り替える
* 
*/
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class CompatUtils 
{
    /**
    * AsyncTaskを実行する。
    * @param <Params> task Params 
    * @param <Progress> progress
    * @param <Result> result
    * @param task AsyncTask
    * @param tps execute params
    * @return executeOnExecutor or execute
    */
   @SuppressWarnings("deprecation")
   public static <Params, Progress, Result> 
       AsyncTask<Params, Progress, Result> executeTask(AsyncTask<Params, Progress, Result> task, Params... tps)
   {
       // From API 11, execute runs tasks one at a time. The thread pool is named explicitly so
       // tasks still run concurrently, as they do on API 10 and below.
       return Build.VERSION.SDK_INT <= 10 ?
               task.execute(tps) :
               task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tps);
   }

   /**
    * view オブジェクトの透明度を設定する。
    * @param v view
    * @param alpha alpha value
    */
   public static void setViewAlpha(View v, float alpha)
   {
       // setAlpha exists only from API 11. Below that, a zero-length AlphaAnimation held with
       // fillAfter gives the same look.
       if (Build.VERSION.SDK_INT <= 10)
       {
           // Alpha of 0 indicates a fully transparent view. 
           // Alpha of 1 means fully opaque.
           AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
           // No time to animate -- we simply want to set the transparency 
           // of the view.
           animation.setDuration(0);

           // Use fillBefore=false to indicate that the View should retain its 
           // new transformation set by the AlphaAnimation after it is done.
           animation.setFillBefore(false);
           // The alpha lives in the view's animation, so AnimationUtility.clearAnimation or
           // another startAnimation removes it.
           animation.setFillAfter(true);

           // Sets up the initial transparency for the view that the animation 
           // is attached to.
           v.startAnimation(animation);
       }else{
           v.setAlpha(alpha);
       }
   }
}
