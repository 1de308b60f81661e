/*
 * Receives push messages, reads a JSON payload from the "message" entry of the data map, and turns
 * each supported type into a shown notification through NotificationUtils. Anything unreadable is
 * logged and dropped. A static method sends the user id and the current push token to the server's
 * token refresh page.
 */
package www.keymakers.co.mansourcollege.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import www.keymakers.co.mansourcollege.app.KeyMakersApp;
import www.keymakers.co.mansourcollege.data.localstore.UserLocalStoreModelImpl;
import www.keymakers.co.mansourcollege.notification.NotificationType;
import www.keymakers.co.mansourcollege.notification.SimpleNotificationRecord;
import www.keymakers.co.mansourcollege.utils.NotificationUtils;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    @Override
    public void onNewToken(String newToken) {
        // Only passes the token to the parent. A new token is not sent from here, so the server
        // learns it only when UpdateNotificationsToken is called.
        super.onNewToken(newToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        KeyMakersApp.log("Remote data: " + remoteMessage.getData().get("message"));

        try {
            // The payload is a JSON string inside the data map, for example
            // {"notificationType":"1","title":...,"text":...}. getString throws JSONException when
            // a key is missing.
            JSONObject object = new JSONObject(remoteMessage.getData().get("message"));

            // fromString throws IllegalArgumentException for any type other than "1", and the
            // catch below handles it.
            switch (NotificationType.fromString(object.getString(NotificationType.TYPE))) {
                case ANNOUNCEMENT:
                    NotificationUtils.issueNotification(new SimpleNotificationRecord(object.getString("title"), object.getString("text")));
                    break;
                default:
                    throw new IllegalArgumentException("No Such Notification Type!");
            }

        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            // A message without a payload, with corrupted JSON, a missing field or an unknown
            // type is dropped, so that it cannot crash the app.
            KeyMakersApp.log("Json data is corrupted! " + e.getMessage());
        }

    }

    public static void UpdateNotificationsToken() {
        JSONObject requestJson = new JSONObject();
        try {
            // The request body is a JSON object holding the stored user id, the current instance
            // token and device_type 1.
            requestJson.put("login_id", new UserLocalStoreModelImpl().getUserId());
            requestJson.put("token", FirebaseInstanceId.getInstance().getToken());
            requestJson.put("device_type", 1);

            // PostRequest receives the target page, a callback that only logs the reply, and the
            // body as text.
            new PostRequest(ServerConfig.TOKEN_REFRESH_PAGE, new ServerResponse() {
                @Override
                public void getServerResponse(String result) {
                    KeyMakersApp.log("Update token response: " + result);

                }
            }, requestJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            KeyMakersApp.log("Update token error response: " + e.getLocalizedMessage());
        }
    }
}
