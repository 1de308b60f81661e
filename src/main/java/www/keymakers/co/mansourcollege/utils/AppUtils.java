/*
 * Sends the user to the launcher's home screen with a home intent started from the application
 * context. That context has no activity of its own, so it needs FLAG_ACTIVITY_NEW_TASK.
 */
package www.keymakers.co.mansourcollege.utils;

import android.content.Intent;

import www.keymakers.co.mansourcollege.app.KeyMakersApp;

public class AppUtils {

    /**
     * Leaves the app for the phone's home screen, as the home button does; the process is kept.
     */
    public static void exitApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        KeyMakersApp.getInstance().startActivity(intent);
    }
}
