/*
 * Request body for getHashes.php that Gson sends as a single field, hash, set to "section".
 */
package www.keymakers.co.communicationmodule.requests;

public class GetSectionsRequest {
    private String hash;

    public GetSectionsRequest() {
        this.hash = "section";
    }
}
