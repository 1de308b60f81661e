/*
 * JSON body for a login, carrying the username and password under those same keys.
 */
package www.keymakers.co.communicationmodule.requests;

public class LoginRequest {

    private String username;

    private String password;

    public LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
