/*
 * A login reply whose auth flag Gson fills; the flag stays false when the key is absent.
 */
package www.keymakers.co.communicationmodule.responses;

public class LoginResponse {

    private boolean auth;

    public boolean isAuth() {
        return auth;
    }
}
