/*
 * Turns Retrofit's two callback methods into three outcomes for subclasses. A 2xx response passes
 * its decoded body to onResponseResult. Any other HTTP status has its error body read and parsed
 * by Gson into an ErrorMessage for onGenericError. A transport failure, where no response arrived,
 * goes to onInternetConnectionFailure. The Retrofit methods are final, so subclasses implement
 * only the three hooks and cannot change this routing.
 */
package www.keymakers.co.communicationmodule.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import www.keymakers.co.communicationmodule.exceptions.ErrorMessage;

public abstract class GenericCallback<T> implements Callback<T> {

    @Override
    final public void onResponse(Call<T> call, Response<T> response) {

        // isSuccessful is true only for status codes 200 to 299; every other code, such as 404 or
        // 500, takes the error-body path.
        if (response.isSuccessful()) {
            onResponseResult(response.body());
        } else {
            processErrorBody(response.errorBody());
        }
    }

    @Override
    final public void onFailure(Call<T> call, Throwable t) {
        System.out.println("error: " + t.getMessage());
        onInternetConnectionFailure();
    }

    private void processErrorBody(ResponseBody responseBody) {
        try {
            // string() reads the whole body into memory and consumes it, so the body cannot be
            // read a second time after this.
            String errorBody = responseBody.string();
            System.out.println("Error Body: " + errorBody);
            ErrorMessage errorMessage = new Gson().fromJson(errorBody, ErrorMessage.class);
            if (errorMessage == null) {
                // An empty error body parses to null; it falls back to the message below.
                throw new IllegalStateException("Empty error body");
            }
            this.onGenericError(errorMessage);

        } catch (IllegalStateException | IOException | JsonSyntaxException e) {
            System.out.println("Could not parse error message: " + e.getMessage());
            this.onGenericError(new ErrorMessage()
                    .withCode(-1)
                    .withMessage("Server not found")
            );
            e.printStackTrace();
        }
    }

    public abstract void onInternetConnectionFailure();

    public abstract void onResponseResult(T response);

    public abstract void onGenericError(ErrorMessage errorMessage);

}
