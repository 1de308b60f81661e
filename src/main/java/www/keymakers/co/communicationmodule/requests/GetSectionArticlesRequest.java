/*
 * Request body asking articleOps.php for one section's articles. Gson writes the fields as
 * operation, article_id and section_id.
 */
package www.keymakers.co.communicationmodule.requests;

import com.google.gson.annotations.SerializedName;

public class GetSectionArticlesRequest {

    private String operation;

    @SerializedName("article_id")
    private long articleId;

    @SerializedName("section_id")
    private long sectionId;

    public GetSectionArticlesRequest(long sectionId) {
        // This fixed operation value selects the section-articles action on the shared script. It
        // can later be replaced through setOperation.
        this.operation = "section_articles";
        // article_id has no setter, so it is always sent as 0. toString also leaves it out.
        this.articleId = 0;
        this.sectionId = sectionId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    @Override
    public String toString() {
        return "GetSectionArticlesRequest{" +
                "operation='" + operation + '\'' +
                ", sectionId='" + sectionId + '\'' +
                '}';
    }
}
