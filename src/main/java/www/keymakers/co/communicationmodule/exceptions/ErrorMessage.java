/*
 * Holds an error's numeric code and message, both set through chained withCode and withMessage
 * calls. Its toString text is compared exactly by tests, for example ErrorMessage{code=-1,
 * message='Server not found'}.
 */
package www.keymakers.co.communicationmodule.exceptions;

public class ErrorMessage {

    private int code;

    private String message;

    public ErrorMessage withCode(int code) {
        this.code = code;
        return this;
    }

    public ErrorMessage withMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorMessage{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
