/*
 * Contract for keeping the login flag and user id on the device between runs.
 */
package www.keymakers.co.mansourcollege.data.localstore;

public interface UserLocalStoreModel {
    void setLoginState(boolean state);

    boolean isUserLoggedIn();

    void storeUserId(String userId);

    String getUserId();
}
