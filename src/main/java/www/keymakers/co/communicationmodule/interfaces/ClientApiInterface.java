/*
 * Declares the server's endpoints for Retrofit. Every method is a POST whose request object is
 * serialized as the body, and relative paths resolve against BASE_URL. Some scripts serve several
 * methods: articleOps.php and searchOps.php each back two calls, told apart by fields in the
 * request body.
 */
package www.keymakers.co.communicationmodule.interfaces;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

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

public interface ClientApiInterface {

    // The server's address can be set with -Dmansourcollege.server=http://host:port/
    String SERVER = System.getProperty("mansourcollege.server", "http://203.0.113.10/");
    String BASE_URL = SERVER + "BackEndMuc/mobile/";
    /**
     * Built from the same SERVER prefix but points at the photos directory instead of the mobile
     * scripts.
     */
    String PHOTOS_BASE_URL = SERVER + "BackEndMuc/photos/";

    @POST("getHashes.php")
    Call<List<SectionModel>> getSections(@Body GetSectionsRequest request);

    /**
     * Shares its path with getArticleImages. For this call the body's operation field is
     * "section_articles".
     */
    @POST("articleOps.php")
    Call<List<ArticleModel>> getSectionArticles(@Body GetSectionArticlesRequest request);

    @POST("articleOps.php")
    Call<List<ImageResponse>> getArticleImages(@Body GetArticleImagesRequest request);

    @POST("getJWT.php")
    Call<String> getUserToken(@Body GetTokenRequest request);

    @POST("getEventQuestions.php")
    Call<List<QuestionResponse>> getQuestions(@Body GetQuestionsRequest request);

    @POST("submitResults.php")
    Call<String> submitAnswer(@Body ResultRequest request);

    @POST("mobile_login.php")
    Call<LoginResponse> loginUser(@Body LoginRequest request);

    /**
     * Shares its path with searchResultArticle, whose body carries operation "searchid".
     */
    @POST("searchOps.php")
    Call<List<SearchResponse>> search(@Body SearchRequest request);

    @POST("searchOps.php")
    Call<List<SearchArticleResponse>> searchResultArticle(@Body SearchArticleRequest request);
}
