/*
 * Shared helpers for the Robolectric tests. One static BackendServer serves files from
 * stubs/backend. The static helpers open activities, follow the activity each screen starts, pump
 * the main looper while waiting on a condition, and search view trees. Tests chain them: open a
 * screen, clickItem on its list, then call next to open what the click started.
 */
package www.keymakers.co.mansourcollege;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import www.keymakers.co.mansourcollege.data.localstore.UserLocalStoreModelImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app on Robolectric against the backend stand-in, started once per test JVM on a free
 * port with the server setting pointed at it before the app's endpoints are read.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static so that one server lives for the whole test JVM; offline replaces it with a new
     * instance on the same port.
     */
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Starting only when the field is null keeps every later test class on the first server.
        // That keeps the URL in mansourcollege.server valid, and port 0 lets the system pick a
        // free port.
        if (backend == null) {
            backend = BackendServer.start(0, new File("stubs/backend"));
            System.setProperty("mansourcollege.server", backend.getBaseUrl());
        }
    }

    /** Runs the steps with the backend stopped, as on a phone that is offline, then starts it again. */
    public static void offline(Runnable steps) throws IOException {
        // The port is read before stopping so that the restarted server keeps the address the app
        // already uses. Restarting in finally brings the server back even when the steps fail.
        int port = URI.create(backend.getBaseUrl()).getPort();
        backend.stop();
        try {
            steps.run();
        } finally {
            backend = BackendServer.start(port, new File("stubs/backend"));
        }
    }

    /** Waits until the screen's loading view shows that text in place of its loading text. */
    public static void loadingSays(Activity screen, int text) {
        TextView loading = screen.findViewById(R.id.tv_loading);
        waitFor(() -> loading.getText().toString().equals(screen.getString(text)));
        assertEquals(View.VISIBLE, loading.getVisibility());
    }

    /** Lets the main looper and its clock run in small steps until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 seconds of wall-clock time, while each idleFor call advances the
        // looper's clock by 50 ms. Posted delays therefore pass much faster than real time, and
        // the 5 ms sleep gives background threads time to post their results.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T open(Class<T> activity, Intent intent) {
        // setup runs the activity through create, start and resume before it is returned, so its
        // views exist on return.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Opens the activity that the given one started, as the phone would, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }

    public static void logIn() {
        // Sets the saved login state to true, as a finished login would.
        new UserLocalStoreModelImpl().setLoginState(true);
    }

    /** Clicks the view of that id in the cell at that position of a list once it is laid out. */
    public static void clickItem(ViewGroup list, int position, int viewId) {
        // position counts the list's current child views, so the wait lasts until that many cells
        // have been added.
        waitFor(() -> list.getChildCount() > position);
        list.getChildAt(position).findViewById(viewId).performClick();
    }

    /** The address of the first link that Linkify made in the view's text. */
    public static String firstLink(TextView view) {
        CharSequence text = view.getText();
        // The cast and the [0] throw when the text holds no link, and that failure fails the
        // calling test.
        return ((Spanned) text).getSpans(0, text.length(), URLSpan.class)[0].getURL();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        // The search is depth first with parents before children, so the first match in layout
        // order wins; it returns null when nothing matches.
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
