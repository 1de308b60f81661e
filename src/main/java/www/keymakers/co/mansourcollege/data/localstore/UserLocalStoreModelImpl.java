/*
 * Keeps the login flag and user id in the app's shared preferences. Each setter writes one key
 * through an editor and apply(). The getters read the same keys, returning false and "" when
 * nothing has been stored.
 */
package www.keymakers.co.mansourcollege.data.localstore;

import android.content.SharedPreferences;

import www.keymakers.co.mansourcollege.app.KeyMakersApp;

public class UserLocalStoreModelImpl implements UserLocalStoreModel {

    private SharedPreferences mPreferences;

    /**
     * Depends on KeyMakersApp.onCreate having run first. Otherwise getInstance returns null and
     * this line throws a NullPointerException.
     */
    public UserLocalStoreModelImpl() {
        mPreferences = KeyMakersApp.getInstance().getPreferences();
    }

    @Override
    public void setLoginState(boolean state) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(LocalStatics.IS_USER_LOGGED_IN, state);
        // apply() updates the in-memory values at once and writes to disk in the background, so an
        // immediate isUserLoggedIn already sees the new state.
        editor.apply();
    }

    @Override
    public boolean isUserLoggedIn() {
        // Defaults to false, so a fresh install reads as logged out.
        return mPreferences.getBoolean(LocalStatics.IS_USER_LOGGED_IN, false);
    }

    @Override
    public void storeUserId(String userId) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(LocalStatics.USER_ID, userId);
        editor.apply();
    }

    @Override
    public String getUserId() {
        // Returns "" when no id has been stored yet.
        return mPreferences.getString(LocalStatics.USER_ID, "");
    }
}
