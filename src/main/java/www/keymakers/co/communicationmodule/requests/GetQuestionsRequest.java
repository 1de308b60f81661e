/*
 * JSON body that asks for an event's questions, carrying the event id as event_id together with
 * the token.
 */
package www.keymakers.co.communicationmodule.requests;

import com.google.gson.annotations.SerializedName;

public class GetQuestionsRequest {

    @SerializedName("event_id")
    private long eventId;

    private String token;

    public GetQuestionsRequest(long eventId, String token) {
        this.eventId = eventId;
        this.token = token;
    }
}
