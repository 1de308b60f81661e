/*
 * Searches articles by a query typed into a SearchView and lists the results. Submitting a query
 * shows the loading text, sends a search request and, when its reply arrives, fills the
 * RecyclerView with a new adapter. Tapping a result opens SearchArticleDetails with that result's
 * title, date and id as extras. lastQuery ties successful replies to the latest submit, so results
 * from an earlier query don't replace a later one's.
 */
package www.keymakers.co.mansourcollege.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.List;

import www.keymakers.co.communicationmodule.callbacks.GenericCallback;
import www.keymakers.co.communicationmodule.endpoints.ClientServiceHelper;
import www.keymakers.co.communicationmodule.exceptions.ErrorMessage;
import www.keymakers.co.communicationmodule.responses.SearchResponse;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.app.KeyMakersApp;
import www.keymakers.co.mansourcollege.view.adapters.SearchResultRecycleViewAdapter;

public class Search extends AppCompatActivity {

    private SearchView sv_search;
    private TextView tv_loading;
    private RecyclerView rv_results;
    /** The query submitted last; only its reply is shown. */
    private String lastQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        sv_search = findViewById(R.id.sv_search);
        tv_loading = findViewById(R.id.tv_loading);
        rv_results = findViewById(R.id.rv_results);

        sv_search.setQueryHint(getString(R.string.search));

        rv_results.setLayoutManager(new LinearLayoutManager(this));

        // Before any search the loading text is shown and the result list is hidden.
        tv_loading.setVisibility(View.VISIBLE);
        rv_results.setVisibility(View.GONE);

        sv_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                KeyMakersApp.log("Query: " + query);

                // Each submit resets the screen to the loading state and hides the previous
                // query's results.
                tv_loading.setText(getString(R.string.loading));
                tv_loading.setVisibility(View.VISIBLE);
                rv_results.setVisibility(View.GONE);

                // Each submit sends a new request without cancelling earlier ones; a reply to an
                // earlier query than the last one submitted is dropped.
                lastQuery = query;
                ClientServiceHelper.initializeService().search(query, new GenericCallback<List<SearchResponse>>() {
                    @Override
                    public void onResponseResult(final List<SearchResponse> result) {
                        // Example: submit "a", then "b"; if the reply to "a" arrives afterwards,
                        // lastQuery is "b" and that reply is ignored.
                        if (!query.equals(lastQuery))
                            return;
                        // A new adapter is built for every accepted reply, and the click listener
                        // reads the same result list the adapter was given.
                        final SearchResultRecycleViewAdapter adapter = new SearchResultRecycleViewAdapter(Search.this, result);
                        rv_results.setAdapter(adapter);

                        tv_loading.setVisibility(View.GONE);
                        rv_results.setVisibility(View.VISIBLE);

                        adapter.setOnItemClickListener(new SearchResultRecycleViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(Search.this, SearchArticleDetails.class);
                                // The three extras use SearchArticleDetails' own key constants,
                                // which that screen reads back in getExtras.
                                intent.putExtra(SearchArticleDetails.ARTICLE_TITLE, result.get(position).getArticleName());
                                intent.putExtra(SearchArticleDetails.ARTICLE_DATE, result.get(position).getArticleDate());
                                intent.putExtra(SearchArticleDetails.ARTICLE_ID, result.get(position).getArticleId());
                                startActivity(intent);
                            }
                        });

                        KeyMakersApp.log("Result: " + result.toString());
                    }

                    @Override
                    public void onInternetConnectionFailure() {
                        // On a failure the loading text tells the user to check the connection
                        // and the result list stays hidden.
                        KeyMakersApp.log("internet connection");
                        tv_loading.setText(getString(R.string.check_internet_connection));
                    }

                    @Override
                    public void onGenericError(ErrorMessage e) {
                        KeyMakersApp.log("error");
                        tv_loading.setText(getString(R.string.check_internet_connection));
                    }
                });

                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone does nothing; a search runs only on submit.
                return false;
            }
        });
    }
}
