/*
 * JSON body that asks for a token, carrying the user id as user_id together with the password.
 */
package www.keymakers.co.communicationmodule.requests;

import com.google.gson.annotations.SerializedName;

public class GetTokenRequest {

    @SerializedName("user_id")
    private long userId;

    private String password;

    public GetTokenRequest(long userId, String password) {
        this.userId = userId;
        this.password = password;
    }
}
