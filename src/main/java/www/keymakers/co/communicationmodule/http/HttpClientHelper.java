/*
 * Builds a Retrofit client for a base URL whose converters turn plain-text replies into strings
 * and JSON replies into the model classes.
 */
package www.keymakers.co.communicationmodule.http;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpClientHelper {

    /**
     * Every call builds its own OkHttpClient rather than sharing one between the instances it
     * returns.
     */
    public static Retrofit buildUserEndpointRetrofit(String baseUrl) {
        // Scalars first, so the plain text replies (getJWT.php, submitResults.php) reach Call<String>.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
