/*
 * Preference keys under which the user id and the login flag are saved.
 */
package www.keymakers.co.mansourcollege.data.localstore;

public class LocalStatics {
    public static final String USER_ID = "user_id";
    public static final String IS_USER_LOGGED_IN = "login_status";
}
