/*
 * Builds ACTION_VIEW and ACTION_DIAL intents for social pages, web pages and phone numbers. For
 * Facebook and Instagram it checks whether the app is installed; if so it rewrites the link so the
 * app opens it, and otherwise it keeps the web link. Nothing is started here; the caller fires the
 * intent.
 */
package www.keymakers.co.mansourcollege.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class DirectUtils {

    /**
     * THis method validate whether Facebook app exist at the phone to show
     * it or show url on the Browser if not exist
     * @param context   the context of the Activity
     * @param facebookURL   the Facebook link passed
     * @return  the intent written
     */
    public static Intent getFacebookIntent(Context context, String facebookURL) {
        PackageManager pm = context.getPackageManager();
        Uri uri = Uri.parse(facebookURL);
        try {
            // A missing package throws NameNotFoundException, which is ignored so the plain web
            // URI is kept. An app that is installed but disabled also keeps the plain URI.
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                // The whole page URL is appended, unencoded, as the href value of the app's own
                // scheme.
                uri = Uri.parse("fb://facewebmodal/f?href=" + facebookURL);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }


    /**
     * Intent to open Instagram application, if not found will open web interface
     * @param packageManager    the packageManager obtained from the Activity context
     * @param instagramURL  the link passed to the Instagram URL
     * @return  the write intent
     */
    public static Intent getInstagramIntent(PackageManager packageManager, String instagramURL) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // getPackageInfo throws rather than returning null when the app is absent, so in that
            // case the catch leads to the unchanged URL below.
            if (packageManager.getPackageInfo("com.instagram.android", 0) != null) {
                // One trailing slash is removed so the last path segment is the user name. A link
                // ending in /college/ gives the name college, and the data becomes the _u path
                // with that name.
                if (instagramURL.endsWith("/")) {
                    instagramURL = instagramURL.substring(0, instagramURL.length() - 1);
                }
                final String username = instagramURL.substring(instagramURL.lastIndexOf("/") + 1);
                intent.setData(Uri.parse("http://instagram.com/_u/" + username));
                // Restricting the intent to this package makes the app, not a browser, handle it.
                intent.setPackage("com.instagram.android");
                return intent;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        intent.setData(Uri.parse(instagramURL));

        return intent;
    }

    /**
     * Intent to open the web page in the Browser
     * @param url   the url of the web page
     * @return  the Write intent to be fired
     */
    public static Intent getBrowserIntent(String url){
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Intent getDialIntent(String phoneNumber) {
        Intent callIntent=new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place a call.
        callIntent.setData(Uri.parse("tel:"+phoneNumber));
        return callIntent;
    }
}
