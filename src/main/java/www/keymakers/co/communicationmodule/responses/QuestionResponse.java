/*
 * One question row of a reply, as Gson reads it: the id, its type in qtype, the question text, and
 * a letter with an answer.
 */
package www.keymakers.co.communicationmodule.responses;

import com.google.gson.annotations.SerializedName;

import www.keymakers.co.communicationmodule.models.QuestionType;

public class QuestionResponse {

    @SerializedName("question_id")
    private long questionId;

    /**
     * Gson reads this value as a QuestionType constant, and a value that matches none leaves the
     * field null.
     */
    private QuestionType qtype;

    private String question;

    private String letter;

    private String answer;

    public long getQuestionId() {
        return questionId;
    }

    public QuestionType getQtype() {
        return qtype;
    }

    public String getQuestion() {
        return question;
    }

    public String getLetter() {
        return letter;
    }

    public String getAnswer() {
        return answer;
    }
}
