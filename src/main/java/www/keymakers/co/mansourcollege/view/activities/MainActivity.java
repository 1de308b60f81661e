/*
 * Home screen that shows the app's sections in a three-column grid and sends users who are not
 * logged in to LoginActivity. loadSections fetches the section list, moves sections with ids 49 to
 * 58 into the departments list and shows the rest. A tap is routed by section id to search,
 * announcements, departments or a generic section screen, passing the chosen data as Gson JSON in
 * intent extras. Logout clears the stored login flag and returns to the login screen.
 */
package www.keymakers.co.mansourcollege.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import www.keymakers.co.communicationmodule.callbacks.GenericCallback;
import www.keymakers.co.communicationmodule.endpoints.ClientServiceHelper;
import www.keymakers.co.communicationmodule.exceptions.ErrorMessage;
import www.keymakers.co.communicationmodule.models.SectionModel;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.app.KeyMakersApp;
import www.keymakers.co.mansourcollege.data.localstore.UserLocalStoreModel;
import www.keymakers.co.mansourcollege.data.localstore.UserLocalStoreModelImpl;
import www.keymakers.co.mansourcollege.utils.AppUtils;
import www.keymakers.co.mansourcollege.view.adapters.SectionsRecycleViewAdapter;

public class MainActivity extends AppCompatActivity {

    /**
     * Read in onCreate for the login flag and written again by the logout button.
     */
    private UserLocalStoreModel mUserLocalStoreModel;
    private ClientServiceHelper mHelper = ClientServiceHelper.initializeService();

    private TextView tv_loading;
    private RecyclerView rv_sections;
    private ImageView iv_logout;

    /**
     * The sections left after departments are removed; grid positions index into this list.
     */
    private List<SectionModel> sectionsList;
    /**
     * Sections with ids 49 to 58, taken out of the grid and passed together to
     * DepartmentsActivity.
     */
    private List<SectionModel> departments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mUserLocalStoreModel = new UserLocalStoreModelImpl();

        // Views are bound only on this branch; when the user is not logged in, the activity
        // finishes before any of them are touched.
        if (mUserLocalStoreModel.isUserLoggedIn()) {

            tv_loading = findViewById(R.id.tv_loading);
            rv_sections = findViewById(R.id.rv_sections);
            iv_logout = findViewById(R.id.iv_logout);

            rv_sections.setLayoutManager(new GridLayoutManager(this, 3));

            // The loading text shows and the grid stays hidden until loadSections gets a reply.
            tv_loading.setVisibility(View.VISIBLE);
            rv_sections.setVisibility(View.GONE);

            iv_logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the flag before starting LoginActivity makes the next MainActivity
                    // launch go back to login. finish() removes this screen from the stack.
                    mUserLocalStoreModel.setLoginState(false);
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finish();
                }
            });

            loadSections();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    private void loadSections() {
        mHelper.getSections(new GenericCallback<List<SectionModel>>() {
            @Override
            public void onResponseResult(List<SectionModel> sectionsList) {

                KeyMakersApp.log(sectionsList.toString());

                // Removing item i shifts the next item into slot i, so i is decreased to check
                // that slot again. For example, ids 24, 50, 51, 59 leave 24 and 59 in the list and
                // put 50 and 51 in departments.
                for (int i = 0; i < sectionsList.size(); i++) {
                    // The range check includes both ends, 49 and 58.
                    if (sectionsList.get(i).getSectionId() >= 49 && sectionsList.get(i).getSectionId() <= 58) {
                        KeyMakersApp.log("removed: " + sectionsList.get(i).toString());
                        departments.add(sectionsList.get(i));
                        sectionsList.remove(i);
                        i--;
                    } else
                        KeyMakersApp.log("not removed: " + sectionsList.get(i).toString());
                }

                // The filtered list is kept in a field so the click listener reads the same list
                // the adapter shows.
                MainActivity.this.sectionsList = sectionsList;

                tv_loading.setVisibility(View.GONE);
                rv_sections.setVisibility(View.VISIBLE);

                final SectionsRecycleViewAdapter adapter = new SectionsRecycleViewAdapter(sectionsList);
                rv_sections.setAdapter(adapter);

                adapter.setOnItemClickListener(new SectionsRecycleViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // getSectionId is cast to int for the switch. Ids 47, 59 and 24 open
                        // dedicated screens, and any other id opens SectionDetails with that
                        // section as JSON.
                        switch ((int) MainActivity.this.sectionsList.get(position).getSectionId()) {
                            case 47: // Searching
                                startActivity(new Intent(MainActivity.this, Search.class));
                                break;
                            case 59: // Announcements
                                Intent announcements_intent = new Intent(MainActivity.this, AnnouncementsDetails.class);
                                announcements_intent.putExtra("section_data", new Gson().toJson(MainActivity.this.sectionsList.get(position)));
                                startActivity(announcements_intent);
                                break;
                            case 24: // Departments
                                Intent dept_intent = new Intent(MainActivity.this, DepartmentsActivity.class);
                                // The whole departments list is sent, not the tapped section.
                                dept_intent.putExtra("data", new Gson().toJson(departments));
                                startActivity(dept_intent);
                                break;
                            default:
                                Intent intent = new Intent(MainActivity.this, SectionDetails.class);
                                intent.putExtra("section_data", new Gson().toJson(MainActivity.this.sectionsList.get(position)));
                                startActivity(intent);
                                break;

                        }
                    }
                });
            }

            @Override
            public void onInternetConnectionFailure() {
                // On a failure the loading text tells the user to check the connection and the
                // grid stays hidden.
                KeyMakersApp.log("internet ");
                tv_loading.setText(getString(R.string.check_internet_connection));
            }

            @Override
            public void onGenericError(ErrorMessage e) {
                KeyMakersApp.log("error: " + e.toString());
                tv_loading.setText(getString(R.string.check_internet_connection));
            }
        });
    }

    /**
     * Back from this screen calls AppUtils.exitApp instead of the default back handling.
     */
    @Override
    public void onBackPressed() {
        AppUtils.exitApp();
    }

}
