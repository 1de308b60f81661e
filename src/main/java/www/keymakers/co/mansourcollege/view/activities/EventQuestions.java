/*
 * Runs a questionnaire for one article, one question per screen, and submits each answer before
 * moving to the next. getExtras reads the article id and token from the launching intent and
 * starts getQuestionnaire, whose reply is grouped into fullQuestionnaire, one inner list per
 * question. updateQuestion draws the question at currentIndex and then advances currentIndex, so
 * between draws the index points one past the question on screen. The Next button sends that
 * question's answer through sendQuestionnaireAnswer. Only a server reply of "Operation" leads to
 * the next updateQuestion call or, after the last question, to finishing the activity.
 */
package www.keymakers.co.mansourcollege.view.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import www.keymakers.co.communicationmodule.callbacks.GenericCallback;
import www.keymakers.co.communicationmodule.endpoints.ClientServiceHelper;
import www.keymakers.co.communicationmodule.exceptions.ErrorMessage;
import www.keymakers.co.communicationmodule.models.QuestionType;
import www.keymakers.co.communicationmodule.requests.ResultRequest;
import www.keymakers.co.communicationmodule.responses.QuestionResponse;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.app.KeyMakersApp;

public class EventQuestions extends AppCompatActivity {

    /**
     * Intent extra keys. The article id is read as a String and parsed with Long.valueOf, so the
     * caller must put it as a decimal string or getExtras throws NumberFormatException.
     */
    public static final String ARTICLE_ID = "article_id";
    public static final String TOKEN = "token";

    private long articleId;
    private String token;

    /**
     * One service helper serves both the question fetch and every answer submission on this
     * screen.
     */
    private ClientServiceHelper mHelper = ClientServiceHelper.initializeService();

    private TextView tv_loading, tv_question, tv_paging;
    private EditText et_input;
    private Button btn_next;
    private RadioGroup rg_options;
    /**
     * One inner list per question, in reply order. Each inner list holds that question's rows: its
     * first row supplies the question id, text and type, and for MCQ each row is one option.
     */
    private List<List<QuestionResponse>> fullQuestionnaire = new ArrayList<>();
    private RadioButton rb_option_1;

    /**
     * Index of the next question to draw. updateQuestion raises it by one on every call, so after
     * the last question is drawn it equals fullQuestionnaire.size().
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_questions);

        tv_loading = findViewById(R.id.tv_loading);
        tv_question = findViewById(R.id.tv_question);
        rg_options = findViewById(R.id.rg_options);
        rb_option_1 = findViewById(R.id.rb_option_1);
        et_input = findViewById(R.id.et_input);
        tv_paging = findViewById(R.id.tv_paging);
        btn_next = findViewById(R.id.btn_next);

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentIndex already points past the question on screen, so the answer belongs
                // to currentIndex - 1. Until a question is on screen there is nothing to answer.
                if (currentIndex > 0 && currentIndex <= fullQuestionnaire.size())
                    sendQuestionnaireAnswer(currentIndex - 1);
            }
        });

        // Loading starts only after the button listener is set, and only if the intent carries
        // extras.
        getExtras();
    }

    /**
     * Without extras no request is made and no question is drawn.
     */
    private void getExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            articleId = Long.valueOf(extras.getString(ARTICLE_ID));
            token = extras.getString(TOKEN);
            getQuestionnaire();
        }
    }

    /**
     * Builds a ResultRequest for the question at index current and submits it; the operation field
     * is the lower-cased string form of the question's type. MCQ answers send the letter of the
     * checked radio button, and text answers send the trimmed text.
     */
    private void sendQuestionnaireAnswer(final int current) {

        ResultRequest request = new ResultRequest();
        request.setQuestionId(fullQuestionnaire.get(current).get(0).getQuestionId());
        request.setOperation(fullQuestionnaire.get(current).get(0).getQtype().toString().toLowerCase());
        request.setToken(token);

        boolean valid = true;

        // For MCQ the letter comes from the button's position via getCheckedLetter, not from the
        // option row's own letter.
        if (fullQuestionnaire.get(current).get(0).getQtype().equals(QuestionType.MCQ)) {
            request.setLetter(getCheckedLetter(rg_options.getCheckedRadioButtonId()));
        } else {
            // The trimmed text is checked, so whitespace-only input is rejected like an empty field.
            if (et_input.getText().toString().trim().isEmpty()) {
                et_input.setError(getString(R.string.required));
                valid = false;
            } else {
                request.setText(et_input.getText().toString().trim());
            }
        }

        if (valid) {

            // Disabling Next while the request is pending keeps a second tap from submitting the
            // same answer again; each of the three callbacks turns it back on.
            btn_next.setEnabled(false);

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();

            mHelper.submitAnswer(request, new GenericCallback<String>() {
                @Override
                public void onResponseResult(String result) {
                    progressDialog.dismiss();
                    btn_next.setEnabled(true);

                    // Any reply other than "Operation" (after trimming) leaves the same question
                    // on screen with no message, so the user can tap again.
                    if (result.trim().equals("Operation")) {
                        // Example with three questions: answering index 2 finishes the activity;
                        // answering index 0 draws index 1, because currentIndex is already 1 at
                        // that point.
                        if (current == (fullQuestionnaire.size() - 1)) {
                            Toast.makeText(EventQuestions.this, R.string.questionnaire_submitted, Toast.LENGTH_SHORT).show();
                            finish();
                        } else
                            updateQuestion(fullQuestionnaire.size());
                    }
                }

                @Override
                public void onInternetConnectionFailure() {
                    progressDialog.dismiss();
                    btn_next.setEnabled(true);
                    Toast.makeText(EventQuestions.this, getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onGenericError(ErrorMessage e) {
                    progressDialog.dismiss();
                    btn_next.setEnabled(true);
                    Toast.makeText(EventQuestions.this, getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
                }
            });
        }

        // The request is logged whether or not it passed validation and was sent.
        KeyMakersApp.log(request.toString());
    }

    /**
     * Advances the same index updateQuestion reads, without drawing anything.
     */
    public void increaseCounter() {
        currentIndex++;
    }

    /**
     * Shows the loading text, fetches all rows for the article and groups them into
     * fullQuestionnaire before drawing the first question.
     */
    private void getQuestionnaire() {

        tv_loading.setVisibility(View.VISIBLE);

        mHelper.getQuestions(articleId, token, new GenericCallback<List<QuestionResponse>>() {
            @Override
            public void onResponseResult(List<QuestionResponse> rows) {
                tv_loading.setVisibility(View.GONE);

                int questionsCounter = 0;
                List<QuestionResponse> subQuest = new ArrayList<>();

                // Consecutive rows with the same question id form one question with its options
                for (int i = 0; i < rows.size(); i++) {
                    if (i > 0) {
                        if (rows.get(i - 1).getQuestionId() != rows.get(i).getQuestionId()) {
                            Collections.reverse(subQuest);
                            // questionsCounter equals the number of groups added so far, so on a
                            // fresh list this add appends.
                            fullQuestionnaire.add(questionsCounter, subQuest);
                            subQuest = new ArrayList<>();
                            questionsCounter += 1;
                        }
                    }
                    // Each row is inserted at the front, and the group is reversed when it closes,
                    // which restores reply order. For example, ids 5, 5, 7 build [row1, row0] for
                    // id 5, reversed to [row0, row1] when id 7 appears, giving [[row0, row1],
                    // [row2]].
                    subQuest.add(0, rows.get(i));
                }

                // The last group is closed here because no later id change triggers it; an empty
                // reply adds nothing.
                if (!subQuest.isEmpty()) {
                    Collections.reverse(subQuest);
                    fullQuestionnaire.add(questionsCounter, subQuest);
                }

                KeyMakersApp.log(rows.toString());
                KeyMakersApp.log(fullQuestionnaire.toString());

                // The size is passed as the total in the paging label; with an empty reply nothing
                // is drawn.
                updateQuestion(fullQuestionnaire.size());
            }

            @Override
            public void onInternetConnectionFailure() {
                tv_loading.setText(getString(R.string.check_internet_connection));
            }

            @Override
            public void onGenericError(ErrorMessage e) {
                tv_loading.setText(getString(R.string.check_internet_connection));
            }
        });
    }

    /**
     * Draws the question at currentIndex, or nothing once currentIndex reaches the end, and then
     * advances currentIndex. size is used only for the "n/size" label.
     */
    private void updateQuestion(int size) {
        KeyMakersApp.log("Displaying Current Index: " + currentIndex);

        // The button reads Submit from the last question on; with 4 questions this happens when
        // currentIndex is 3.
        if (currentIndex == (fullQuestionnaire.size() - 1))
            btn_next.setText(R.string.submit);

        if (currentIndex < fullQuestionnaire.size()) {

            tv_question.setText(fullQuestionnaire.get(currentIndex).get(0).getQuestion());

            tv_paging.setText(String.format("%d/%d", (currentIndex + 1), size));

            // Only one input is visible: the text field for Text questions and the radio group for
            // MCQ.
            et_input.setVisibility(fullQuestionnaire.get(currentIndex).get(0).getQtype().equals(QuestionType.Text) ? View.VISIBLE : View.GONE);
            rg_options.setVisibility(fullQuestionnaire.get(currentIndex).get(0).getQtype().equals(QuestionType.MCQ) ? View.VISIBLE : View.GONE);

            // Clearing the text and error keeps the previous answer and its error message off the
            // next question.
            et_input.setText("");
            et_input.setError(null);

            if (fullQuestionnaire.get(currentIndex).get(0).getQtype().equals(QuestionType.MCQ)) {
                // Checking the first button up front means an MCQ answer starts with option A
                // selected.
                rb_option_1.setChecked(true);

                for (int i = 0; i < fullQuestionnaire.get(currentIndex).size(); i++) {
                    QuestionResponse option = fullQuestionnaire.get(currentIndex).get(i);
                    // Buttons are looked up by the resource names rb_option_1 to rb_option_6, so
                    // the layout ids must follow that pattern; row i fills button i+1.
                    RadioButton optionButton = findViewById(getResources().getIdentifier("rb_option_" + (i + 1), "id", getPackageName()));
                    optionButton.setVisibility(View.VISIBLE);
                    optionButton.setText(String.format("%s) %s", option.getLetter(), option.getAnswer()));
                }

                // Hides the buttons past this question's option count, up to the sixth, so options
                // left from a longer earlier question don't stay visible.
                for (int i = fullQuestionnaire.get(currentIndex).size(); i < 6; i++)
                    findViewById(getResources().getIdentifier("rb_option_" + (i + 1), "id", getPackageName())).setVisibility(View.GONE);
            }
        }
        currentIndex++;
    }

    /**
     * Maps the checked button to a letter by position. The first five buttons give A to E, and any
     * other id, including the sixth button and -1 for no selection, gives F.
     */
    private String getCheckedLetter(int checkedRadioButtonId) {
        switch (checkedRadioButtonId) {
            case R.id.rb_option_1:
                return "A";
            case R.id.rb_option_2:
                return "B";
            case R.id.rb_option_3:
                return "C";
            case R.id.rb_option_4:
                return "D";
            case R.id.rb_option_5:
                return "E";
            default:
                return "F";
        }
    }
}
