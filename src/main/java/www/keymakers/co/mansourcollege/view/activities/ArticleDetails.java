/*
 * Shows one article, passed in as JSON together with its section id and name. It offers two
 * follow-ups. The images button opens ArticleImages with the section and article ids as strings.
 * The questions button, shown only for event sections, asks for a password and exchanges it with
 * the service for a token, then opens EventQuestions with that token. Both click listeners read
 * articleModel and sectionId, which getExtras sets at the end of onCreate; if there are no extras,
 * those fields stay unset.
 */
package www.keymakers.co.mansourcollege.view.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import www.keymakers.co.communicationmodule.callbacks.GenericCallback;
import www.keymakers.co.communicationmodule.endpoints.ClientServiceHelper;
import www.keymakers.co.communicationmodule.exceptions.ErrorMessage;
import www.keymakers.co.communicationmodule.interfaces.ClientApiInterface;
import www.keymakers.co.communicationmodule.models.ArticleModel;
import www.keymakers.co.mansourcollege.R;

public class ArticleDetails extends AppCompatActivity {
    public static final String ARTICLE_DATA = "article_data";
    public static final String SECTION_NAME = "section_name";
    /**
     * Key for a section id sent as a string; getExtras parses it with Long.valueOf, so it must
     * hold a decimal number.
     */
    public static final String SECTION_ID = "section_id";
    private long sectionId;
    private String sectionName;
    private ArticleModel articleModel;
    private TextView tv_date, tv_content;
    private ImageView iv_cover;
    private Button btn_images, btn_questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Enables the toolbar's up arrow, which onOptionsItemSelected handles by closing the
        // screen.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        iv_cover = findViewById(R.id.iv_cover);
        tv_date = findViewById(R.id.tv_date);
        tv_content = findViewById(R.id.tv_content);
        btn_images = findViewById(R.id.btn_images);
        btn_questions = findViewById(R.id.btn_questions);
        btn_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ArticleDetails.this, ArticleImages.class);
                // The ids go as strings because ArticleImages reads them with getString and
                // Long.valueOf; for example, section 7 is sent as "7".
                intent.putExtra(ArticleImages.SECTION_ID, sectionId + "");
                intent.putExtra(ArticleImages.ARTICLE_ID, articleModel.getId() + "");
                startActivity(intent);
            }
        });
        btn_questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password field is built in code as the dialog's content view and is final so
                // the positive-button callback can read it.
                final EditText mInputText = new EditText(ArticleDetails.this);
                mInputText.setHint(getString(R.string.type_the_password));
                new AlertDialog.Builder(ArticleDetails.this).setTitle(getString(R.string.auth)).
                        setView(mInputText).setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String password = mInputText.getText().toString();
                        // The progress dialog covers the token request and is dismissed in each of
                        // the three callbacks, whichever one runs.
                        ProgressDialog mProgressDialog = new ProgressDialog(ArticleDetails.this);
                        mProgressDialog.setMessage(getString(R.string.loading));
                        mProgressDialog.show();
                        // Sends the article id and the typed password; the reply is a token
                        // string, or "-1" if the password is rejected.
                        ClientServiceHelper.initializeService().getUserToken(articleModel.getId(), password, new GenericCallback<String>() {
                            @Override
                            public void onResponseResult(String result) {
                                mProgressDialog.dismiss();
                                // Only "-1" counts as a wrong password; any other string is passed
                                // on as the token.
                                if (result.equals("-1"))
                                    Toast.makeText(ArticleDetails.this, R.string.wrong_pass, Toast.LENGTH_SHORT).show();
                                else {
                                    Intent intent = new Intent(ArticleDetails.this, EventQuestions.class);
                                    // EventQuestions receives the token and the article id, both
                                    // as strings under literal keys.
                                    intent.putExtra("token", result);
                                    intent.putExtra("article_id", articleModel.getId() + "");
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onInternetConnectionFailure() {
                                mProgressDialog.dismiss();
                                Toast.makeText(ArticleDetails.this, R.string.check_internet_connection, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onGenericError(ErrorMessage errorMessage) {
                                mProgressDialog.dismiss();
                                Toast.makeText(ArticleDetails.this, "Error", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    // The cancel button does nothing beyond the dialog's own dismissal.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });
        getExtras();
    }

    private void getExtras() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // For example, "12" gives 12; a missing or non-numeric value makes Long.valueOf throw.
            sectionId = Long.valueOf(mBundle.getString(SECTION_ID));
            sectionName = mBundle.getString(SECTION_NAME);
            Gson gson = new Gson();
            articleModel = gson.fromJson(mBundle.getString(ARTICLE_DATA), ArticleModel.class);
            setTitle(articleModel.getTitle());
            tv_date.setText(articleModel.getDate());
            tv_content.setText(articleModel.getArticleText());
            // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in
            // the content into tappable links.
            Linkify.addLinks(tv_content, Linkify.ALL);
            // The name is lowercased before comparing, so "Event" or "EVENT" shows the questions
            // button, while "Events" hides it.
            btn_questions.setVisibility(sectionName.toLowerCase().equals("event") ? View.VISIBLE : View.GONE);
            // The article's media name is appended to the photos path. fit() waits until the
            // ImageView has been laid out, then scales the image to its size.
            Picasso.with(getApplicationContext()).load(ClientApiInterface.PHOTOS_BASE_URL + articleModel.getMediaName())
                    .fit().into(iv_cover);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, closes the screen with its exit transition, and
        // returning true marks the selection as handled.
        finishAfterTransition();
        return true;
    }
}
