/*
 * Drives the home screen of a logged-in user. Each test starts from openHome, which logs in, opens
 * MainActivity and waits until the section grid has an adapter. The tests then check the grid's
 * size, layout and first icon, the screen each cell starts, the offline message, logout, and what
 * back does. Cells are clicked through click(), which reads back the intent that MainActivity
 * started, so each call takes exactly one started intent off the queue.
 */
package www.keymakers.co.mansourcollege.view;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import www.keymakers.co.mansourcollege.AppTestBase;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.data.localstore.UserLocalStoreModelImpl;
import www.keymakers.co.mansourcollege.view.activities.AnnouncementsDetails;
import www.keymakers.co.mansourcollege.view.activities.DepartmentsActivity;
import www.keymakers.co.mansourcollege.view.activities.LoginActivity;
import www.keymakers.co.mansourcollege.view.activities.MainActivity;
import www.keymakers.co.mansourcollege.view.activities.Search;
import www.keymakers.co.mansourcollege.view.activities.SectionDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {
    private MainActivity main;
    private RecyclerView grid;

    @Before
    public void openHome() {
        // Logging in comes first because a MainActivity opened without a login finishes and hands
        // on to LoginActivity, as LoginTest shows, and would then have no grid to test.
        logIn();
        main = open(MainActivity.class, new Intent());
        grid = main.findViewById(R.id.rv_sections);
        // The adapter is set some time after the screen opens, so setup waits for it and every
        // test can read it without a null check.
        waitFor(() -> grid.getAdapter() != null);
    }

    /**
     * Clicks the image view of the cell at the given position and returns the intent MainActivity
     * started, or null if it started none. getNextStartedActivity removes the intent it returns,
     * so the next call sees only the next start.
     */
    private Intent click(int position) {
        clickItem(grid, position, R.id.iv_container);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void gridShowsTheSectionsWithoutTheDepartments() {
        // The stand-in serves 1, 24, 50, 51, 53, 3, 5, 7, 47, 59: three departments side by side.
        assertEquals(7, grid.getAdapter().getItemCount());
        // Three columns, so the seven cells fill two full rows and leave one cell on a third row.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Child views exist only after layout, so the test waits until all seven are attached
        // before it reads cell 0.
        waitFor(() -> grid.getChildCount() == 7);
        ImageView news = grid.getChildAt(0).findViewById(R.id.iv_container);
        // getCreatedFromResId gives the resource the drawable was made from, so this checks for
        // the news icon in particular, not just any image.
        assertEquals(R.drawable.ic_main_news, shadowOf(news.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachSectionOpensItsScreen() {
        // The departments cell is at position 1; it stands in the grid for all three department
        // sections.
        Intent departments = click(1);
        assertEquals(DepartmentsActivity.class.getName(), departments.getComponent().getClassName());
        String data = departments.getStringExtra(DepartmentsActivity.DATA);
        // The first argument is the failure message, so a missing id prints the whole extra.
        assertTrue(data, data.contains("\"section_id\":50") && data.contains("\"section_id\":51")
                && data.contains("\"section_id\":53"));

        assertEquals(Search.class.getName(), click(5).getComponent().getClassName());

        Intent announcements = click(6);
        assertEquals(AnnouncementsDetails.class.getName(), announcements.getComponent().getClassName());
        // Announcements get their section as JSON in the "section_data" extra, the same way
        // SectionDetails does.
        assertTrue(announcements.getStringExtra("section_data").contains("\"section_id\":59"));

        Intent section = click(0);
        assertEquals(SectionDetails.class.getName(), section.getComponent().getClassName());
        // The trailing comma stops "section_id":1 from also matching ids such as 12 or 10.
        assertTrue(section.getStringExtra("section_data").contains("\"section_id\":1,"));
    }

    @Test
    public void offlineTheHomeSaysToCheckTheConnection() throws Exception {
        // This opens a fresh MainActivity inside offline(), not the one from openHome, while
        // openHome's login still holds.
        offline(() -> loadingSays(open(MainActivity.class, new Intent()), R.string.check_internet_connection));
    }

    @Test
    public void logoutClearsTheLoginAndOpensTheLoginScreen() {
        main.findViewById(R.id.iv_logout).performClick();
        // A new store object is read, so the check covers the saved login rather than anything the
        // screen holds in memory.
        assertFalse(new UserLocalStoreModelImpl().isUserLoggedIn());
        // Logout must both finish the home and start LoginActivity; the test checks both.
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);
    }

    @Test
    public void backLeavesTheAppForTheHomeScreen() {
        main.onBackPressed();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An ACTION_MAIN intent with CATEGORY_HOME brings up the device's home screen, so back
        // sends the app to the background instead of returning to an earlier screen.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(Intent.ACTION_MAIN, home.getAction());
    }
}
