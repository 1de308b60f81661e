/*
 * Wraps the Retrofit proxy for ClientApiInterface behind simple methods. Each method packs its
 * arguments into the matching request object, gets a Call from the proxy and enqueues it with the
 * caller's GenericCallback. It then returns at once, and results arrive only through that
 * callback. The proxy is built in the private constructor from ClientApiInterface.BASE_URL. Every
 * instance gets it through initializeService.
 */
package www.keymakers.co.communicationmodule.endpoints;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

import www.keymakers.co.communicationmodule.callbacks.GenericCallback;
import www.keymakers.co.communicationmodule.http.HttpClientHelper;
import www.keymakers.co.communicationmodule.interfaces.ClientApiInterface;
import www.keymakers.co.communicationmodule.models.ArticleModel;
import www.keymakers.co.communicationmodule.models.SectionModel;
import www.keymakers.co.communicationmodule.requests.GetArticleImagesRequest;
import www.keymakers.co.communicationmodule.requests.GetQuestionsRequest;
import www.keymakers.co.communicationmodule.requests.GetSectionArticlesRequest;
import www.keymakers.co.communicationmodule.requests.GetSectionsRequest;
import www.keymakers.co.communicationmodule.requests.GetTokenRequest;
import www.keymakers.co.communicationmodule.requests.LoginRequest;
import www.keymakers.co.communicationmodule.requests.ResultRequest;
import www.keymakers.co.communicationmodule.requests.SearchArticleRequest;
import www.keymakers.co.communicationmodule.requests.SearchRequest;
import www.keymakers.co.communicationmodule.responses.ImageResponse;
import www.keymakers.co.communicationmodule.responses.LoginResponse;
import www.keymakers.co.communicationmodule.responses.QuestionResponse;
import www.keymakers.co.communicationmodule.responses.SearchArticleResponse;
import www.keymakers.co.communicationmodule.responses.SearchResponse;

public class ClientServiceHelper {
    /**
     * Retrofit-generated implementation of the endpoint interface. It is assigned once in the
     * constructor and shared by every API method.
     */
    private ClientApiInterface mApiInterface;

    private ClientServiceHelper() {
        Retrofit retrofit = HttpClientHelper.buildUserEndpointRetrofit(ClientApiInterface.BASE_URL);
        mApiInterface = retrofit.create(ClientApiInterface.class);
    }

    /**
     * Each call builds a new Retrofit and proxy, so callers that make many requests should keep
     * and reuse the returned helper.
     */
    public static ClientServiceHelper initializeService() {
        return new ClientServiceHelper();
    }

    //    API Methods

    public void getSections(GenericCallback<List<SectionModel>> callback) {
        Call<List<SectionModel>> call = mApiInterface.getSections(new GetSectionsRequest());
        // enqueue sends the request asynchronously and later calls the callback's onResponse or
        // onFailure. GenericCallback then routes that call to one of its three hooks.
        call.enqueue(callback);
    }

    /**
     * Sends operation "section_articles", section_id set to sectionId and article_id 0 to
     * articleOps.php.
     */
    public void getSectionArticles(long sectionId, GenericCallback<List<ArticleModel>> callback) {
        Call<List<ArticleModel>> call = mApiInterface.getSectionArticles(
                new GetSectionArticlesRequest(sectionId));
        call.enqueue(callback);
    }

    /**
     * Uses the same articleOps.php script as getSectionArticles. The request object, not the path,
     * is what distinguishes the two calls.
     */
    public void getArticleImages(long articleId, long sectionId, GenericCallback<List<ImageResponse>> callback) {
        Call<List<ImageResponse>> call = mApiInterface.getArticleImages(
                new GetArticleImagesRequest(articleId, sectionId));
        call.enqueue(callback);
    }

    /**
     * The server's reply is delivered to the callback as a single String body.
     */
    public void getUserToken(long userId, String password, GenericCallback<String> callback) {
        Call<String> call = mApiInterface.getUserToken(
                new GetTokenRequest(userId, password));
        call.enqueue(callback);
    }

    public void getQuestions(long eventId, String token, GenericCallback<List<QuestionResponse>> callback) {
        Call<List<QuestionResponse>> call = mApiInterface.getQuestions(new GetQuestionsRequest(eventId, token));
        call.enqueue(callback);
    }

    /**
     * Unlike most methods here, the caller builds the request object itself and it is sent
     * unchanged.
     */
    public void submitAnswer(ResultRequest request, GenericCallback<String> callback) {
        Call<String> call = mApiInterface.submitAnswer(request);
        call.enqueue(callback);
    }

    public void loginUser(LoginRequest request, GenericCallback<LoginResponse> callback) {
        Call<LoginResponse> call = mApiInterface.loginUser(request);
        call.enqueue(callback);
    }

    /**
     * Both search methods post to searchOps.php; this one sends a free-text query, while
     * searchResultArticle sends an id.
     */
    public void search(String query, GenericCallback<List<SearchResponse>> callback) {
        Call<List<SearchResponse>> call = mApiInterface.search(new SearchRequest(query));
        call.enqueue(callback);
    }

    public void searchResultArticle(String id,
                                    GenericCallback<List<SearchArticleResponse>> callback) {
        // The id stays a String and is sent as article_id with operation "searchid".
        Call<List<SearchArticleResponse>> call = mApiInterface.searchResultArticle(new SearchArticleRequest(id));
        call.enqueue(callback);
    }
}
