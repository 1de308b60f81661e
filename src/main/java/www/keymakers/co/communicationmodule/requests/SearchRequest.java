/*
 * JSON body for a search; its operation is always search, sent beside the query.
 */
package www.keymakers.co.communicationmodule.requests;

public class SearchRequest {

    private String query;

    private String operation;

    public SearchRequest(String query) {
        this.query = query;
        this.operation = "search";
    }
}
