/*
 * Application subclass that stores itself in a static field during onCreate. Code without a
 * Context, such as UserLocalStoreModelImpl, can then reach the app's private preferences file. It
 * also offers an info-level logger under a fixed tag.
 */
package www.keymakers.co.mansourcollege.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class KeyMakersApp extends Application {

    private static String TAG = "KeyMakers";
    /**
     * This is null until Android calls onCreate, so getInstance returns null if called earlier.
     */
    private static KeyMakersApp mInstance;

    private static final String SHARED_PREFERENCES_FILE_NAME = "app_data";

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static KeyMakersApp getInstance() {
        return mInstance;
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public SharedPreferences getPreferences(){
        // MODE_PRIVATE keeps the file readable only by this app. The fixed file name means every
        // caller shares one store.
        return getSharedPreferences(SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    }
}
