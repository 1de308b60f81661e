/*
 * Shows one article found through search: the title in the toolbar, the date, and then the article
 * text and cover image fetched by id. getExtras reads the three extras that Search puts in the
 * intent, fills in the title and date right away and shows the loading text until
 * searchResultArticle answers. Selecting a menu item, such as the toolbar's up arrow, closes the
 * screen.
 */
package www.keymakers.co.mansourcollege.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import www.keymakers.co.communicationmodule.callbacks.GenericCallback;
import www.keymakers.co.communicationmodule.endpoints.ClientServiceHelper;
import www.keymakers.co.communicationmodule.exceptions.ErrorMessage;
import www.keymakers.co.communicationmodule.interfaces.ClientApiInterface;
import www.keymakers.co.communicationmodule.responses.SearchArticleResponse;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.app.KeyMakersApp;

public class SearchArticleDetails extends AppCompatActivity {

    /**
     * Extra keys shared with Search; getExtras reads all three with getString.
     */
    public static final String ARTICLE_ID = "article_id";
    public static final String ARTICLE_DATE = "article_date";
    public static final String ARTICLE_TITLE = "article_title";

    /**
     * Filled from the intent extras in getExtras; articleId is passed unchanged to the article
     * request.
     */
    private String articleTitle, articleDate, articleId;


    private TextView tv_date, tv_content;
    private ImageView iv_cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_article_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The up arrow is enabled only when the toolbar has become the action bar.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        iv_cover = findViewById(R.id.iv_cover);
        tv_date = findViewById(R.id.tv_date);
        tv_content = findViewById(R.id.tv_content);

        // Views are bound before getExtras, which writes to them.
        getExtras();
    }

    private void getExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras, the date and content keep their layout text and no request is made.
        if (extras != null) {
            articleId = extras.getString(ARTICLE_ID);
            articleDate = extras.getString(ARTICLE_DATE);
            articleTitle = extras.getString(ARTICLE_TITLE);

            setTitle(articleTitle);
            tv_date.setText(articleDate);
            // The loading text stays until one of the three callbacks replaces it.
            tv_content.setText(R.string.loading);

            ClientServiceHelper.initializeService().searchResultArticle(articleId, new GenericCallback<List<SearchArticleResponse>>() {
                @Override
                public void onResponseResult(List<SearchArticleResponse> result) {
                    // Only the first article in the reply is shown; an empty reply shows that no
                    // article was found.
                    if (result.isEmpty()) {
                        tv_content.setText(R.string.no_articles_found);
                        return;
                    }
                    tv_content.setText(result.get(0).getArticleText());

                    // Linkify runs after setText because it scans the text currently in the view;
                    // it makes web addresses, emails and phone numbers clickable.
                    Linkify.addLinks(tv_content, Linkify.ALL);

                    // The image name is appended to the photos path, and fit() scales it to
                    // the ImageView's laid-out size.
                    Picasso.with(getApplicationContext())
                            .load(ClientApiInterface.PHOTOS_BASE_URL + result.get(0).getArticleImage())
                            .fit()
                            .into(iv_cover);
                }

                @Override
                public void onInternetConnectionFailure() {
                    KeyMakersApp.log("internet connection");
                    // Both failure kinds show the same check-connection text, and no cover image
                    // is loaded.
                    tv_content.setText(R.string.check_internet_connection);
                }

                @Override
                public void onGenericError(ErrorMessage e) {
                    KeyMakersApp.log("error: " + e.getMessage());
                    tv_content.setText(R.string.check_internet_connection);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item, including the up arrow, closes the screen with
        // finishAfterTransition, so an activity transition, if one was used, is reversed before
        // closing.
        finishAfterTransition();
        return true;
    }

}
