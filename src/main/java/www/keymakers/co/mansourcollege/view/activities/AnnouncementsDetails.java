/*
 * Shows the articles of one section. The section arrives as JSON in an extra; its name becomes the
 * title, and its id is used to request its articles from the service. onCreate puts the screen
 * into a loading state before getExtraData, because the asynchronous callbacks switch between the
 * loading label and the list, or write an error message into the label.
 */
package www.keymakers.co.mansourcollege.view.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

import www.keymakers.co.communicationmodule.callbacks.GenericCallback;
import www.keymakers.co.communicationmodule.endpoints.ClientServiceHelper;
import www.keymakers.co.communicationmodule.exceptions.ErrorMessage;
import www.keymakers.co.communicationmodule.models.ArticleModel;
import www.keymakers.co.communicationmodule.models.SectionModel;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.app.KeyMakersApp;
import www.keymakers.co.mansourcollege.view.adapters.AnnouncementsRecycleViewAdapter;

public class AnnouncementsDetails extends AppCompatActivity {
    /**
     * Extra key whose value must be a SectionModel serialized as JSON.
     */
    public static final String SECTION_DATA = "section_data";
    private SectionModel section;
    private TextView tv_loading, tv_title;
    private RecyclerView rv_articles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_details);
        tv_title = findViewById(R.id.tv_title);
        tv_loading = findViewById(R.id.tv_loading);
        rv_articles = findViewById(R.id.rv_articles);
        rv_articles.setLayoutManager(new LinearLayoutManager(this));
        // The label stays visible and the list hidden until a non-empty result arrives.
        tv_loading.setVisibility(View.VISIBLE);
        rv_articles.setVisibility(View.GONE);
        getExtraData();
    }

    private void getExtraData() {
        Bundle mBundle = getIntent().getExtras();
        // Without extras no request is made and the screen stays in its loading state.
        if (mBundle != null) {
            String sectionData = mBundle.getString(SECTION_DATA);
            Gson gson = new Gson();
            // Gson builds the SectionModel from the JSON string; its id and name drive the rest of
            // the method.
            section = gson.fromJson(sectionData, SectionModel.class);
            KeyMakersApp.log(section.toString());
            tv_title.setText(section.getSectionName());
            // The request runs asynchronously, and one of the three callbacks below updates the
            // views when it completes.
            ClientServiceHelper.initializeService().getSectionArticles(section.getSectionId(), new GenericCallback<List<ArticleModel>>() {
                @Override
                public void onResponseResult(List<ArticleModel> result) {
                    // An empty list keeps the list hidden and reuses the loading label to say that
                    // no articles were found.
                    if (result.size() > 0) {
                        KeyMakersApp.log(result.toString());
                        tv_loading.setVisibility(View.GONE);
                        rv_articles.setVisibility(View.VISIBLE);
                        AnnouncementsRecycleViewAdapter adapter = new AnnouncementsRecycleViewAdapter(AnnouncementsDetails.this, result);
                        rv_articles.setAdapter(adapter);
                    } else {
                        tv_loading.setText(R.string.no_articles_found);
                    }
                }

                @Override
                public void onInternetConnectionFailure() {
                    // A connection failure and a generic error (below) both show the same
                    // check-your-connection text in the loading label.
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
