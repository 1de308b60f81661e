/*
 * An article found by a search, giving its text and image from the article_text and article_image
 * keys.
 */
package www.keymakers.co.communicationmodule.responses;

import com.google.gson.annotations.SerializedName;

public class SearchArticleResponse {

    @SerializedName("article_text")
    private String articleText;

    @SerializedName("article_image")
    private String articleImage;

    public String getArticleText() {
        return articleText;
    }

    public String getArticleImage() {
        return articleImage;
    }
}
