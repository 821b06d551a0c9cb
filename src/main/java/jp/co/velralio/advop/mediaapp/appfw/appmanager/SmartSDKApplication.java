package jp.co.velralio.advop.mediaapp.appfw.appmanager;

import android.app.Application;
import android.content.Context;

/**
 * Base Application of an app run on the device's SDK service. It keeps the application context and
 * the id the device knows the app by, both static so the receivers and REST requests reach them
 * without an instance.
 */
public class SmartSDKApplication extends Application {

    /**
     * The application id sent to the device as the PRODUCT_ID extra and the X-Application-Id header.
     */
    private static final String PRODUCT_ID = "jp.co.velralio.advop.mediaapp";

    /** Set in onCreate; null until the application is created. */
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /**
     * @return the application context, or null before onCreate
     */
    public static Context getContext() {
        return sContext;
    }

    /**
     * @return the application id the device knows this app by
     */
    public static String getProductId() {
        return PRODUCT_ID;
    }
}
