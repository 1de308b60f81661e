/*
 * Callback that receives a request's result text once the request completes.
 */
package www.keymakers.co.mansourcollege.services;

public interface ServerResponse {
    void getServerResponse(String response);
}
