/*
 * Checks the communication module against the test backend. It covers MainTest's printed sections
 * and how GenericCallback routes four cases to its outcomes: a parsed error reply, an unparseable
 * error body, an empty body and a transport failure.
 */
package www.keymakers.co.mansourcollege;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import www.keymakers.co.communicationmodule.callbacks.GenericCallback;
import www.keymakers.co.communicationmodule.endpoints.ClientServiceHelper;
import www.keymakers.co.communicationmodule.exceptions.ErrorMessage;
import www.keymakers.co.communicationmodule.responses.QuestionResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommunicationTest extends AppTestBase {

    @Test
    public void mainTestPrintsTheSections() throws Exception {
        // System.out is swapped for a buffer so that MainTest's printing can be read. It is
        // restored in finally so that later tests print normally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            MainTest.main(new String[0]);
            // The sections are printed later from another thread, so the test waits until section
            // 59 appears before checking its name.
            waitFor(() -> printed.toString(StandardCharsets.UTF_8).contains("SectionModel{sectionId=59"));
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(StandardCharsets.UTF_8).contains("sectionName='قسم القانون'"));
    }

    /** Records which of GenericCallback's outcomes it was handed. */
    static class Outcome extends GenericCallback<List<QuestionResponse>> {
        String result;

        @Override public void onInternetConnectionFailure() {
            result = "connection";
        }

        @Override public void onResponseResult(List<QuestionResponse> response) {
            result = "rows " + response.size();
        }

        @Override public void onGenericError(ErrorMessage errorMessage) {
            result = errorMessage.toString();
        }
    }

    @Test
    public void genericCallbackSortsRepliesErrorsAndFailures() {
        Outcome parsed = new Outcome();
        // With a token the backend never issued, the reply is a 401 JSON error, which arrives
        // through onGenericError.
        ClientServiceHelper.initializeService().getQuestions(40, "not-issued", parsed);
        waitFor(() -> parsed.result != null);
        assertTrue(parsed.result, parsed.result.contains("code=401") && parsed.result.contains("token not issued"));

        Outcome unparsed = new Outcome();
        // Calling onResponse directly shows that a 502 HTML body, which is no JSON error, becomes
        // code -1 with Server not found. An empty 500 body gives exactly the same result.
        unparsed.onResponse(null, Response.error(502, ResponseBody.create(MediaType.parse("text/html"), "<html>")));
        assertEquals("ErrorMessage{code=-1, message='Server not found'}", unparsed.result);
        Outcome empty = new Outcome();
        empty.onResponse(null, Response.error(500, ResponseBody.create(null, "")));
        assertEquals(unparsed.result, empty.result);

        Outcome failed = new Outcome();
        // An IOException passed to onFailure is reported as a lost connection, not as an error
        // message.
        failed.onFailure(null, new IOException("refused"));
        assertEquals("connection", failed.result);
    }
}
