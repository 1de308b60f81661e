/*
 * JSON body that asks for an article's images. The operation is always article_images, and the
 * article and section ids go under snake-case keys.
 */
package www.keymakers.co.communicationmodule.requests;

import com.google.gson.annotations.SerializedName;

public class GetArticleImagesRequest {

    private String operation;

    @SerializedName("article_id")
    private long articleId;

    @SerializedName("section_id")
    private long sectionId;

    public GetArticleImagesRequest(long articleId, long sectionId) {
        this.operation = "article_images";
        this.articleId = articleId;
        this.sectionId = sectionId;
    }
}
