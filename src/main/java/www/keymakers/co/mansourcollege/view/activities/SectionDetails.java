/*
 * Shows the articles of one section. It reads the section as a JSON string from the launching
 * intent, shows its name, asks the client service for that section's articles, and fills a list
 * with them when they arrive. The loading text stays visible and the list stays hidden until the
 * callback gets a non-empty list. On an empty result or a failure, that same text is changed to a
 * message instead. Tapping an article either opens a map at fixed coordinates for one article id,
 * or starts the article details screen with a shared cover-image transition.
 */
package www.keymakers.co.mansourcollege.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.List;

import www.keymakers.co.communicationmodule.callbacks.GenericCallback;
import www.keymakers.co.communicationmodule.endpoints.ClientServiceHelper;
import www.keymakers.co.communicationmodule.exceptions.ErrorMessage;
import www.keymakers.co.communicationmodule.models.ArticleModel;
import www.keymakers.co.communicationmodule.models.SectionModel;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.app.KeyMakersApp;
import www.keymakers.co.mansourcollege.utils.MapsUtils;
import www.keymakers.co.mansourcollege.view.adapters.ArticlesRecycleViewAdapter;

/**
 * Section Details activity
 */
public class SectionDetails extends AppCompatActivity {
    /**
     * Extra key under which callers must put the section as a JSON string that Gson can read back
     * into a SectionModel.
     */
    public static final  String                      SECTION_DATA = "section_data";
    /**
     * The decoded section. Its id and name are reused when an article is opened, so it must be set
     * before any item click can happen.
     */
    private              SectionModel                section;
    private              TextView                    tv_title;
    private              TextView                    tv_loading;
    private              RecyclerView                rv_articles;
    /**
     * Set from the callback's list. The click listener reads it to find the tapped article by
     * adapter position.
     */
    private              List<ArticleModel> articleDetailsList;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_details);

        tv_title = findViewById(R.id.tv_title);
        tv_loading = findViewById(R.id.tv_loading);
        rv_articles = findViewById(R.id.rv_articles);
        rv_articles.setLayoutManager(new LinearLayoutManager(this));
        // Starts in the loading state; the list is shown only after a non-empty response.
        tv_loading.setVisibility(View.VISIBLE);
        rv_articles.setVisibility(View.GONE);
        // Called last so that every view it writes to has already been found.
        getExtraData();
    }

    /**
     * When the intent carries no extras, nothing is requested and the screen stays on its loading
     * text.
     */
    private void getExtraData() {
        Bundle extra = getIntent().getExtras();

        if (extra != null) {
            section = new Gson().fromJson(extra.getString(SECTION_DATA), SectionModel.class);
            KeyMakersApp.log(section.toString());
            tv_title.setText(section.getSectionName());

            // The callback runs later. Each of its three branches touches only views that were
            // found in onCreate.
            ClientServiceHelper.initializeService().getSectionArticles(section.getSectionId(), new GenericCallback<List<ArticleModel>>() {
                @Override public void onResponseResult(List<ArticleModel> articlesList) {
                    articleDetailsList = articlesList;

                    // An empty list leaves the recycler hidden and changes the loading text to the
                    // no-articles message.
                    if (articlesList.size() > 0) {
                        KeyMakersApp.log(articlesList.toString());
                        tv_loading.setVisibility(View.GONE);
                        rv_articles.setVisibility(View.VISIBLE);
                        // A new adapter is built for every response, with this activity as the
                        // context Picasso uses to load covers.
                        ArticlesRecycleViewAdapter articlesRecycleViewAdapter = new ArticlesRecycleViewAdapter(SectionDetails.this, articlesList);
                        rv_articles.setAdapter(articlesRecycleViewAdapter);
                        articlesRecycleViewAdapter.setOnItemClickListener(new ArticlesRecycleViewAdapter.OnItemClickListener() {
                            @Override public void onItemClick(View view, int position) {
                                // this article is shown as a location on the map
                                if (articleDetailsList.get(position).getId() == 289) {
                                    // No extras and no transition are used on this path; the
                                    // details screen is not opened.
                                    MapsUtils.openGoogleMaps(SectionDetails.this, new LatLng(33.314671, 44.428451));
                                } else {
                                    Intent intent = new Intent(SectionDetails.this, ArticleDetails.class);
                                    // The article is passed as JSON. The section id becomes a
                                    // String by concatenation with "", so the receiver must read
                                    // it as a string extra.
                                    intent.putExtra("article_data", new Gson().toJson(articleDetailsList.get(position)));
                                    intent.putExtra("section_id", "" + section.getSectionId());
                                    intent.putExtra("section_name", section.getSectionName());

                                    // shared element transition on the cover image
                                    Pair<View, String> p1 = Pair.create(view.findViewById(R.id.iv_cover), "iv_cover_transition");
                                    // The cover view inside the tapped row is paired with this
                                    // transition name. The details layout must give its image the
                                    // same name for the shared-element animation to match.
                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(SectionDetails.this, p1);
                                    ActivityCompat.startActivity(SectionDetails.this, intent, options.toBundle());
                                }
                            }
                        });
                    }else{
                        tv_loading.setText(R.string.no_articles_found);
                    }
                }

                // Generic errors and connection failures both show the same message.
                @Override public void onGenericError(ErrorMessage errorMessage) {
                    tv_loading.setText(getString(R.string.check_internet_connection));
                }

                @Override public void onInternetConnectionFailure() {
                    tv_loading.setText(getString(R.string.check_internet_connection));
                }
            });
        }
    }
}
