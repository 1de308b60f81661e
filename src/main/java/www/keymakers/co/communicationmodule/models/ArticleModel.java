/*
 * Holds one article as Gson reads it from a JSON reply. The article_text and media_name keys map
 * onto camel-case fields, and the date is kept as the plain string that was sent.
 */
package www.keymakers.co.communicationmodule.models;

import com.google.gson.annotations.SerializedName;

public class ArticleModel {

    private long id;

    private String title;

    private String date;

    @SerializedName("article_text")
    private String articleText;

    @SerializedName("media_name")
    private String mediaName;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getArticleText() {
        return articleText;
    }

    public String getMediaName() {
        return mediaName;
    }
}
