/*
 * Lists the images of one article. The section and article ids arrive as decimal strings in extras
 * and are passed to the service's image request. onCreate starts in a loading state, with the
 * label visible and the list hidden. The success callback reverses that state and fills the list
 * through an adapter, while the failure callbacks write an error into the label.
 */
package www.keymakers.co.mansourcollege.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import www.keymakers.co.communicationmodule.callbacks.GenericCallback;
import www.keymakers.co.communicationmodule.endpoints.ClientServiceHelper;
import www.keymakers.co.communicationmodule.exceptions.ErrorMessage;
import www.keymakers.co.communicationmodule.responses.ImageResponse;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.app.KeyMakersApp;
import www.keymakers.co.mansourcollege.view.adapters.ImagesRecycleViewAdapter;

public class ArticleImages extends AppCompatActivity {
    public static final String SECTION_ID = "section_id";
    /**
     * Both id extras are strings, not longs, and are parsed in getExtras.
     */
    public static final String ARTICLE_ID = "article_id";
    private long sectionId, articleId;
    private RecyclerView rv_images;
    private TextView tv_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_images);
        tv_loading = findViewById(R.id.tv_loading);
        rv_images = findViewById(R.id.rv_images);
        rv_images.setLayoutManager(new LinearLayoutManager(this));
        // The list stays hidden until the service responds successfully.
        tv_loading.setVisibility(View.VISIBLE);
        rv_images.setVisibility(View.GONE);
        getExtras();
    }

    private void getExtras() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // For example, "7" becomes 7; a missing or non-numeric value makes Long.valueOf throw.
            sectionId = Long.valueOf(mBundle.getString(SECTION_ID));
            articleId = Long.valueOf(mBundle.getString(ARTICLE_ID));
            // The article id is passed before the section id.
            ClientServiceHelper.initializeService().getArticleImages(articleId, sectionId, new GenericCallback<List<ImageResponse>>() {
                @Override
                public void onResponseResult(List<ImageResponse> result) {
                    KeyMakersApp.log(result.toString());
                    // Any successful result, even an empty list, hides the label and shows the
                    // list.
                    ImagesRecycleViewAdapter adapter = new ImagesRecycleViewAdapter(ArticleImages.this, result);
                    rv_images.setAdapter(adapter);
                    tv_loading.setVisibility(View.GONE);
                    rv_images.setVisibility(View.VISIBLE);
                }

                @Override
                public void onInternetConnectionFailure() {
                    // A connection failure and a generic error (below) both show the same
                    // check-your-connection text.
                    tv_loading.setText(getString(R.string.check_internet_connection));
                }

                @Override
                public void onGenericError(ErrorMessage errorMessage) {
                    tv_loading.setText(getString(R.string.check_internet_connection));
                }
            });
        }
    }
}
