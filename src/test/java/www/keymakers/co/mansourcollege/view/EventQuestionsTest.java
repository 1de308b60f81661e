/*
 * Follows an event questionnaire from sign-in to submission. Questions appear one at a time with a
 * paging label such as 1/3. A text question uses the input and a multiple choice question uses
 * radio options, and the last button submits. The answers the backend records as id:answer strings
 * show both trimming and sending by letter.
 */
package www.keymakers.co.mansourcollege.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.keymakers.co.mansourcollege.AppTestBase;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.view.activities.ArticleDetails;
import www.keymakers.co.mansourcollege.view.activities.EventQuestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventQuestionsTest extends AppTestBase {

    private EventQuestions questions;

    private String paging() {
        return ((TextView) questions.findViewById(R.id.tv_paging)).getText().toString();
    }

    /**
     * Types the text when one is given, presses next, and waits until the paging label reaches the
     * expected page. A null page skips that wait, for steps that must not advance.
     */
    private void answer(String text, String expectedPaging) {
        if (text != null) {
            ((EditText) questions.findViewById(R.id.et_input)).setText(text);
        }
        questions.findViewById(R.id.btn_next).performClick();
        if (expectedPaging != null) {
            waitFor(() -> paging().equals(expectedPaging));
        }
    }

    @Test
    public void nextBeforeAnyQuestionIsShownSendsNothing() {
        questions = open(EventQuestions.class, new Intent());
        questions.findViewById(R.id.btn_next).performClick();
        // Nothing is sent, so the button is not held disabled for a reply.
        assertTrue(questions.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void questionsAreAskedOneByOneAndSubmitted() {
        ArticleDetails article = ArticleTest.openArticle(7, "event");
        ArticleTest.signIn(article, "event2026");
        waitFor(() -> shadowOf(article).peekNextStartedActivity() != null);
        questions = next(article, EventQuestions.class);
        EditText input = questions.findViewById(R.id.et_input);

        // The first question is a text question, so the input is shown and the options are hidden.
        waitFor(() -> paging().equals("1/3"));
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals(View.GONE, questions.findViewById(R.id.rg_options).getVisibility());
        // An answer of spaces is refused before anything is sent.
        answer("   ", null);
        assertEquals(questions.getString(R.string.required), input.getError().toString());
        assertEquals("1/3", paging());
        // The surrounding spaces are trimmed, so the answer is recorded as 1:Dr. Ali.
        answer(" Dr. Ali ", "2/3");

        // The four option rows of question 2 make one multiple choice question.
        assertEquals(View.GONE, input.getVisibility());
        RadioButton second = questions.findViewById(R.id.rb_option_2);
        assertEquals("B) 2000", second.getText().toString());
        assertEquals(View.VISIBLE, questions.findViewById(R.id.rb_option_4).getVisibility());
        assertEquals(View.GONE, questions.findViewById(R.id.rb_option_5).getVisibility());
        second.setChecked(true);
        // A checked option is sent by its letter, so it is recorded as 2:B.
        answer(null, "3/3");

        // On the last question the button reads submit, and answering it finishes the screen with
        // a toast.
        assertEquals(questions.getString(R.string.submit), ((TextView) questions.findViewById(R.id.btn_next)).getText().toString());
        answer("قسم القانون", null);
        waitFor(questions::isFinishing);
        assertEquals(questions.getString(R.string.questionnaire_submitted), ShadowToast.getTextOfLatestToast());
        // containsAll lets the backend's record also hold answers submitted by earlier tests on
        // the same server.
        assertTrue(backend.getSubmittedAnswers().toString(),
                backend.getSubmittedAnswers().containsAll(java.util.List.of("1:Dr. Ali", "2:B", "3:قسم القانون")));
    }
}
