/*
 * Checks the app's small utilities under Robolectric. It covers how DirectUtils chooses app or
 * browser addresses depending on installed packages, and that AnimUtils' reveal and hide leave the
 * right visibility. It also checks that LocaleUtils reports Arabic as right to left and English as
 * not.
 */
package www.keymakers.co.mansourcollege.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

import www.keymakers.co.mansourcollege.AppTestBase;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.view.activities.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UtilsTest extends AppTestBase {

    /**
     * Registers a bare, enabled package with the shadow package manager, which is enough for code
     * that looks the package up by name.
     */
    private static void install(PackageManager pm, String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.enabled = true;
        shadowOf(pm).installPackage(info);
    }

    @Test
    public void socialLinksOpenTheAppWhenPresentAndTheBrowserOtherwise() {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        String page = "https://www.facebook.com/college";
        String insta = "https://www.instagram.com/college/";
        // With neither app installed, both intents carry the web address unchanged.
        assertEquals(Uri.parse(page), DirectUtils.getFacebookIntent(context, page).getData());
        assertEquals(Uri.parse(insta), DirectUtils.getInstagramIntent(pm, insta).getData());

        install(pm, "com.facebook.katana");
        install(pm, "com.instagram.android");
        assertEquals(Uri.parse("fb://facewebmodal/f?href=" + page), DirectUtils.getFacebookIntent(context, page).getData());
        Intent instagram = DirectUtils.getInstagramIntent(pm, insta);
        assertEquals(Uri.parse("http://instagram.com/_u/college"), instagram.getData());
        assertEquals("com.instagram.android", instagram.getPackage());

        assertEquals(Uri.parse("tel:07701234567"), DirectUtils.getDialIntent("07701234567").getData());
        assertEquals(Intent.ACTION_VIEW, DirectUtils.getBrowserIntent(page).getAction());
    }

    @Test
    public void revealAndHideSetTheViewsVisibility() {
        View view = open(LoginActivity.class, new Intent()).findViewById(R.id.btn_login);
        view.setVisibility(View.INVISIBLE);
        // Reveal makes the view visible at once, while hide turns it invisible only when its
        // animation ends. The looper is therefore idled for 500 ms before the check.
        AnimUtils.circularRevealView(view, 100);
        assertEquals(View.VISIBLE, view.getVisibility());
        AnimUtils.circularHideView(view, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    @Test
    public void arabicIsRightToLeft() {
        Locale locale = Locale.getDefault();
        try {
            // The default locale is global to the JVM, so it is restored in finally for the other
            // tests.
            Locale.setDefault(new Locale("ar"));
            assertTrue(LocaleUtils.isRtlDirection() && LocaleUtils.isArabicLanguage());
            Locale.setDefault(Locale.ENGLISH);
            assertFalse(LocaleUtils.isRtlDirection());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
