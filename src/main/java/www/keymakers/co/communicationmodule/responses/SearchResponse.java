/*
 * One search hit giving an article's id, name and date. All three are strings, so the id must be
 * parsed before it can be used as a number.
 */
package www.keymakers.co.communicationmodule.responses;

import com.google.gson.annotations.SerializedName;

public class SearchResponse {

    @SerializedName("article_id")
    private String articleId;

    @SerializedName("article_name")
    private String articleName;

    @SerializedName("article_date")
    private String articleDate;

    public String getArticleId() {
        return articleId;
    }

    public String getArticleName() {
        return articleName;
    }

    public String getArticleDate() {
        return articleDate;
    }
}
