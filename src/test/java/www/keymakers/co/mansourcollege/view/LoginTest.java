/*
 * Checks the login screen from a fresh, logged-out start. openLogin launches MainActivity and
 * expects it to finish and hand on to LoginActivity. submit fills both fields and presses the
 * button. One test follows a good login through to the stored user, the home screen and the
 * notification token the backend receives. The other checks that a wrong password and a blank
 * password each show their toast, leave the user logged out and start no screen.
 */
package www.keymakers.co.mansourcollege.view;

import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import www.keymakers.co.mansourcollege.AppTestBase;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.data.localstore.UserLocalStoreModelImpl;
import www.keymakers.co.mansourcollege.view.activities.LoginActivity;
import www.keymakers.co.mansourcollege.view.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    private LoginActivity openLogin() {
        // A fresh install is not logged in: the launcher screen hands on to the login screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() runs create, start and resume, so by this point MainActivity has already decided
        // to leave.
        assertTrue(main.isFinishing());
        return next(main, LoginActivity.class);
    }

    /**
     * Sets both fields and then calls performClick, which runs the same handler a tap would.
     * Nothing here waits, so callers wait for the outcome themselves.
     */
    private void submit(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void goodCredentialsStoreTheUserSendTheTokenAndOpenTheHome() {
        LoginActivity login = openLogin();
        // The username is sent with spaces around it, and the stored id checked below has none, so
        // this also covers trimming of the field.
        submit(login, " alice ", "secret1");
        // The login answer arrives asynchronously, so the test polls. peekNextStartedActivity
        // leaves the intent in place for next() to read.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        UserLocalStoreModelImpl store = new UserLocalStoreModelImpl();
        assertTrue(store.isUserLoggedIn());
        assertEquals("alice", store.getUserId());
        // The token is sent after login and may arrive later, so the test polls for the user's key
        // before it compares the value.
        waitFor(() -> backend.getNotificationTokens().containsKey("alice"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), backend.getNotificationTokens().get("alice"));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        LoginActivity login = openLogin();
        submit(login, "alice", "wrong");
        // The refusal depends on the server's answer, so the test waits for the toast to appear.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.wrong_credentials), ShadowToast.getTextOfLatestToast());

        // Reset clears the earlier toast, so the next assertion cannot pass on the
        // wrong-credentials one.
        ShadowToast.reset();
        // A password made only of spaces counts as empty. The assertion follows with no wait, so
        // this refusal is expected at once, before any reply could come back.
        submit(login, "alice", "   ");
        assertEquals(login.getString(R.string.all_fields_r_required), ShadowToast.getTextOfLatestToast());
        assertFalse(new UserLocalStoreModelImpl().isUserLoggedIn());
        // Null means neither attempt opened the home screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
