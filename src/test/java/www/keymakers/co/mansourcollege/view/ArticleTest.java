/*
 * Walks the article screens against the test backend. A section list leads to ArticleDetails,
 * which shows the title, date, linked text and cover, and offers the article's images in
 * ArticleImages. For an event article it also offers a password dialog that leads to
 * EventQuestions. EventQuestionsTest reuses openArticle and signIn to reach the questions the same
 * way.
 */
package www.keymakers.co.mansourcollege.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.keymakers.co.mansourcollege.AppTestBase;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.view.activities.ArticleDetails;
import www.keymakers.co.mansourcollege.view.activities.ArticleImages;
import www.keymakers.co.mansourcollege.view.activities.EventQuestions;
import www.keymakers.co.mansourcollege.view.activities.SectionDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ArticleTest extends AppTestBase {

    /** Opens the first article of a section the way its list does. */
    static ArticleDetails openArticle(long sectionId, String sectionName) {
        // SectionsTest.section builds the section's intent, and clicking the first cell's
        // container is what starts ArticleDetails.
        SectionDetails section = open(SectionDetails.class, SectionsTest.section(sectionId, sectionName));
        clickItem(section.findViewById(R.id.rv_articles), 0, R.id.ll_container);
        return next(section, ArticleDetails.class);
    }

    static void signIn(ArticleDetails article, String password) {
        article.findViewById(R.id.btn_questions).performClick();
        // The questions button opens an alert dialog. Its EditText is found by walking the
        // window's views, and the positive button then submits the typed password.
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(password);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void articleShowsItsDetailsWithoutQuestionsOutsideEvents() {
        ArticleDetails article = openArticle(1, "اخبار الكلية");
        assertEquals("افتتاح مختبر الروبوتات", article.getTitle().toString());
        assertEquals("2026-03-01", ((TextView) article.findViewById(R.id.tv_date)).getText().toString());
        // firstLink reads the link span made in the content, so the article text must contain a
        // recognisable address.
        assertEquals("https://example.edu/news", firstLink(article.findViewById(R.id.tv_content)));
        // The cover loads in the background, so the test waits for a drawable instead of asserting
        // at once.
        waitFor(() -> ((ImageView) article.findViewById(R.id.iv_cover)).getDrawable() != null);
        assertEquals(View.GONE, article.findViewById(R.id.btn_questions).getVisibility());
    }

    @Test
    public void imagesAreThoseOfTheArticle() {
        ArticleDetails article = openArticle(1, "اخبار الكلية");
        article.findViewById(R.id.btn_images).performClick();
        ArticleImages images = next(article, ArticleImages.class);
        RecyclerView list = images.findViewById(R.id.rv_images);
        // Article 12 has two images; section 1 is no article of the stand-in's.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        waitFor(() -> list.getChildCount() == 2
                && ((ImageView) list.getChildAt(1).findViewById(R.id.iv_image)).getDrawable() != null);
    }

    @Test
    public void offlineTheImagesSayToCheckTheConnection() throws Exception {
        Intent intent = new Intent().putExtra(ArticleImages.SECTION_ID, "1").putExtra(ArticleImages.ARTICLE_ID, "12");
        // The ids travel as strings in the intent. With the backend stopped, the loading view must
        // show the connection message instead of its loading text.
        offline(() -> loadingSays(open(ArticleImages.class, intent), R.string.check_internet_connection));
    }

    @Test
    public void eventSignInWithThePassword() {
        ArticleDetails article = openArticle(7, "Event");
        assertEquals(View.VISIBLE, article.findViewById(R.id.btn_questions).getVisibility());

        // A wrong password must show the wrong_pass toast and start nothing. The right one must
        // start EventQuestions with a non-empty token and the event's article id 40.
        signIn(article, "guess");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(article.getString(R.string.wrong_pass), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(article).getNextStartedActivity());

        signIn(article, "event2026");
        waitFor(() -> shadowOf(article).peekNextStartedActivity() != null);
        EventQuestions questions = next(article, EventQuestions.class);
        String token = questions.getIntent().getStringExtra(EventQuestions.TOKEN);
        assertNotEquals("-1", token);
        assertEquals("40", questions.getIntent().getStringExtra(EventQuestions.ARTICLE_ID));
        assertFalse(token.isEmpty());
    }
}
