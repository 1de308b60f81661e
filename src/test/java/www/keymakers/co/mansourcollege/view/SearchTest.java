/*
 * Follows one search from query to article. Submitting the query fills the results list with a
 * single match, and clicking that match opens SearchArticleDetails. The title and date are shown
 * at once, while the body text, its first link and the cover image are filled in later, so the
 * test waits for each of them.
 */
package www.keymakers.co.mansourcollege.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;

import www.keymakers.co.mansourcollege.AppTestBase;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.view.activities.Search;
import www.keymakers.co.mansourcollege.view.activities.SearchArticleDetails;

import static org.junit.Assert.assertEquals;

public class SearchTest extends AppTestBase {

    @Test
    public void aSearchResultOpensItsArticle() {
        Search search = open(Search.class, new Intent());
        ((SearchView) search.findViewById(R.id.sv_search)).setQuery("Robotics", true);
        RecyclerView results = search.findViewById(R.id.rv_results);
        // The adapter can be set before its rows are laid out, so the test checks both; exactly
        // one child means the query matched a single article.
        waitFor(() -> results.getAdapter() != null && results.getChildCount() == 1);
        assertEquals("افتتاح مختبر الروبوتات", SectionsTest.text(results.getChildAt(0), R.id.tv_title));

        clickItem(results, 0, R.id.ll_container);
        SearchArticleDetails article = next(search, SearchArticleDetails.class);
        // The article's title is shown as the activity title, not in a view of its own.
        assertEquals("افتتاح مختبر الروبوتات", article.getTitle().toString());
        assertEquals("2026-03-01", ((TextView) article.findViewById(R.id.tv_date)).getText().toString());
        TextView content = article.findViewById(R.id.tv_content);
        // The body text loads after the screen opens, and its link exists only once that text is
        // set, so the test waits for the text before it reads the link.
        waitFor(() -> content.getText().toString().contains("robotics"));
        assertEquals("https://example.edu/news", firstLink(content));
        // The cover image arrives last, so it is only waited for, and no other check depends on
        // it.
        waitFor(() -> ((ImageView) article.findViewById(R.id.iv_cover)).getDrawable() != null);
    }
}
