/*
 * Covers the section screens: the departments list and the section it opens, a section's articles
 * and the article screen they lead to, the location article that opens a map, the empty and
 * offline messages, and announcements. The static helpers are shared with other tests. section
 * builds the intent that SectionDetails and AnnouncementsDetails read, and text reads a TextView
 * inside a list cell; SearchTest uses text too. Only the first test logs in and goes through the
 * home grid; the others open their screen straight from a built intent.
 */
package www.keymakers.co.mansourcollege.view;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import www.keymakers.co.mansourcollege.AppTestBase;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.view.activities.AnnouncementsDetails;
import www.keymakers.co.mansourcollege.view.activities.ArticleDetails;
import www.keymakers.co.mansourcollege.view.activities.DepartmentsActivity;
import www.keymakers.co.mansourcollege.view.activities.MainActivity;
import www.keymakers.co.mansourcollege.view.activities.SectionDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SectionsTest extends AppTestBase {

    static Intent section(long id, String name) {
        // The name goes into the JSON as it is, so it must contain no quote or backslash. For id 5
        // and name x the extra is {"section_id":5,"section_name":"x"}.
        return new Intent().putExtra("section_data", "{\"section_id\":" + id + ",\"section_name\":\"" + name + "\"}");
    }

    static String text(View cell, int id) {
        // The view found under id must be a TextView, or the cast throws ClassCastException.
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void departmentsListTheirNamesAndOpenTheirSection() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent());
        RecyclerView grid = main.findViewById(R.id.rv_sections);
        waitFor(() -> grid.getAdapter() != null);
        // Position 1 of the home grid is the departments cell, the same one HomeTest checks.
        clickItem(grid, 1, R.id.iv_container);
        DepartmentsActivity departments = next(main, DepartmentsActivity.class);
        RecyclerView list = departments.findViewById(R.id.rv_deps);
        // One row for each of the three departments.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("قسم المحاسبة", text(list.getChildAt(1), R.id.tv_title));

        clickItem(list, 1, R.id.ll_container);
        SectionDetails section = next(departments, SectionDetails.class);
        // The department's name becomes the title of the SectionDetails screen it opens.
        assertEquals("قسم المحاسبة", ((TextView) section.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView articles = section.findViewById(R.id.rv_articles);
        waitFor(() -> articles.getChildCount() == 1);
        assertEquals("ورشة المحاسبة الرقمية", text(articles.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void sectionShowsItsArticlesAndOpensOne() {
        SectionDetails section = open(SectionDetails.class, section(1, "اخبار الكلية"));
        RecyclerView articles = section.findViewById(R.id.rv_articles);
        // Two rows means both of this section's articles have been bound before the first cell is
        // read.
        waitFor(() -> articles.getChildCount() == 2);
        View cell = articles.getChildAt(0);
        assertEquals("افتتاح مختبر الروبوتات", text(cell, R.id.tv_title));
        assertEquals("2026-03-01", text(cell, R.id.tv_date));
        // The cover image loads separately from the row's text, so it is waited for on its own.
        waitFor(() -> ((ImageView) cell.findViewById(R.id.iv_cover)).getDrawable() != null);
        // The loading text is hidden once the articles are shown.
        assertEquals(View.GONE, section.findViewById(R.id.tv_loading).getVisibility());

        clickItem(articles, 0, R.id.ll_container);
        Intent article = shadowOf(section).getNextStartedActivity();
        assertEquals(ArticleDetails.class.getName(), article.getComponent().getClassName());
        // The section id travels as the string "1", so whatever reads it must use getStringExtra,
        // not a numeric getter.
        assertEquals("1", article.getStringExtra(ArticleDetails.SECTION_ID));
        // The clicked article goes along as JSON text; the match on "id":12 picks out the first
        // row's article.
        assertTrue(article.getStringExtra(ArticleDetails.ARTICLE_DATA).contains("\"id\":12"));
    }

    @Test
    public void theLocationArticleOpensTheMap() {
        SectionDetails section = open(SectionDetails.class, section(3, "الموقع الجغرافي"));
        clickItem(section.findViewById(R.id.rv_articles), 0, R.id.ll_container);
        // In this section the first article starts a map intent instead of ArticleDetails. The
        // next assertion compares the whole Uri, coordinates included.
        Intent map = shadowOf(section).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals(Uri.parse("http://maps.google.com/maps?saddr=&daddr=33.314671,44.428451"), map.getData());
    }

    @Test
    public void emptySectionsSayNoArticles() {
        // Both screens read the same section_data extra, so one loop checks both with section 5,
        // which has no articles.
        for (Class<?> screen : new Class<?>[]{SectionDetails.class, AnnouncementsDetails.class}) {
            // asSubclass turns the Class<?> back into a Class of Activity for open(), and throws
            // if a screen is not an Activity.
            loadingSays(open(screen.asSubclass(android.app.Activity.class), section(5, "x")), R.string.no_articles_found);
        }
    }

    @Test
    public void offlineTheAnnouncementsSayToCheckTheConnection() throws Exception {
        // This is the announcements version of the offline check in HomeTest, using section 59 as
        // in the test below.
        offline(() -> loadingSays(open(AnnouncementsDetails.class, section(59, "تبليغات")), R.string.check_internet_connection));
    }

    @Test
    public void announcementsShowTitleDateAndLinkifiedText() {
        AnnouncementsDetails announcements = open(AnnouncementsDetails.class, section(59, "تبليغات"));
        RecyclerView list = announcements.findViewById(R.id.rv_articles);
        // Two rows must be bound before the first cell is read.
        waitFor(() -> list.getChildCount() == 2);
        View cell = list.getChildAt(0);
        assertEquals("تأجيل الامتحانات", text(cell, R.id.tv_title));
        assertEquals("2026-03-05", text(cell, R.id.tv_date));
        // Announcement text is linkified, so the content must contain a link that can be read back
        // from the view.
        assertEquals("https://example.edu/exams", firstLink(cell.findViewById(R.id.tv_content)));
    }
}
