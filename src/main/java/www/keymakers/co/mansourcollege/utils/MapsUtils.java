/*
 * Opens a maps web URL with an empty start address and the given coordinates as the destination.
 */
package www.keymakers.co.mansourcollege.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

public class MapsUtils {
    public static void openGoogleMaps(Context context, LatLng destinationCoordinates) {
        String address = "http://maps.google.com/maps?saddr=&daddr=" + destinationCoordinates.latitude + "," + destinationCoordinates.longitude;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
        // No new-task flag is set, so the context should be an Activity.
        context.startActivity(intent);
    }
}
