/*
 * Lists sections received as a JSON array in the DATA extra. Tapping a row serializes that section
 * back to JSON and opens SectionDetails with it under "section_data". The parsed list is kept in a
 * field so the click listener can look up the tapped position.
 */
package www.keymakers.co.mansourcollege.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import www.keymakers.co.communicationmodule.models.SectionModel;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.view.adapters.DepsSectionsRecycleViewAdapter;

public class DepartmentsActivity extends AppCompatActivity {
    public static final String DATA = "data";
    private RecyclerView rv_deps;
    private List<SectionModel> deps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_departments);
        rv_deps = findViewById(R.id.rv_deps);
        rv_deps.setLayoutManager(new LinearLayoutManager(this));
        getExtras();
    }

    private void getExtras() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // The TypeToken keeps the generic element type, so Gson builds a list of SectionModel
            // objects rather than generic maps.
            Type type = new TypeToken<ArrayList<SectionModel>>() {
            }.getType();
            deps = new Gson().fromJson(mBundle.getString(DATA), type);
            DepsSectionsRecycleViewAdapter adapter = new DepsSectionsRecycleViewAdapter(deps);
            rv_deps.setAdapter(adapter);
            adapter.setOnItemClickListener(new DepsSectionsRecycleViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(DepartmentsActivity.this, SectionDetails.class);
                    // The position comes from the adapter built on this same list, so it indexes
                    // the section shown in the tapped row.
                    intent.putExtra("section_data", new Gson().toJson(deps.get(position)));
                    startActivity(intent);
                }
            });
        }
    }
}
