/*
 * JSON body for one answer, filled field by field through setters rather than a constructor.
 * question_id names the question, and letter or text holds either a chosen option or a typed
 * answer.
 */
package www.keymakers.co.communicationmodule.requests;

import com.google.gson.annotations.SerializedName;

public class ResultRequest {

    @SerializedName("question_id")
    private long questionId;

    private String operation;

    private String token;

    private String letter;

    private String text;

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The token is left out of this text, so printing a request never shows it.
     */
    @Override
    public String toString() {
        return "ResultRequest{" +
                "questionId=" + questionId +
                ", operation='" + operation + '\'' +
                ", letter='" + letter + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
