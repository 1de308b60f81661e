/*
 * Builds an announcement notification from a title and a text. The constructor fills the base
 * fields, and a tap is pointed at the announcements details screen with this notification's id and
 * a fixed section attached.
 */
package www.keymakers.co.mansourcollege.notification;

import android.content.Intent;

import com.google.gson.Gson;

import www.keymakers.co.communicationmodule.models.SectionModel;
import www.keymakers.co.mansourcollege.app.KeyMakersApp;
import www.keymakers.co.mansourcollege.view.activities.AnnouncementsDetails;

public class SimpleNotificationRecord extends GenericNotificationMessage {
    private String text;
    /**
     * Shadows the inherited title; setTitle copies this value into the base field that getTitle
     * returns.
     */
    private String title;

    public SimpleNotificationRecord(String title, String text) {
        this.text = text;
        this.title = title;
        // The fields must be assigned before these calls, since each setter reads them. The base
        // id was made by the super constructor, so setDestinationIntent can already read it.
        setContent();
        setTitle();
        setDestinationIntent();
    }

    @Override
    public void setTitle() {
        super.title = this.title;
    }

    @Override
    public void setContent() {
        this.content = text;
    }

    @Override
    public void setDestinationIntent() {
        SectionModel model = new SectionModel(59L, "اعلانات");
        Intent intent = new Intent(KeyMakersApp.getInstance(), AnnouncementsDetails.class);
        intent.putExtra(NOTIFICATION_ID, getNotificationId());
        intent.putExtra("section_data", new Gson().toJson(model));
        // A unique action keeps this intent distinct under Intent.filterEquals, which ignores
        // extras, so PendingIntents made from different records are not treated as the same one.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        this.destinationIntent = intent;
    }
}
