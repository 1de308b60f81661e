/*
 * Request body for searchOps.php that fetches one search result. Gson sends the id as article_id
 * and the operation as "searchid".
 */
package www.keymakers.co.communicationmodule.requests;

import com.google.gson.annotations.SerializedName;

public class SearchArticleRequest {

    @SerializedName("article_id")
    private String articleId;

    private String operation;

    public SearchArticleRequest(String id) {
        this.articleId = id;
        this.operation = "searchid";
    }
}
