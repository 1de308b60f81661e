/*
 * Command-line check that requests the sections list and prints whichever of the three callback
 * outcomes occurs.
 */
package www.keymakers.co.mansourcollege;

import java.util.List;

import www.keymakers.co.communicationmodule.callbacks.GenericCallback;
import www.keymakers.co.communicationmodule.endpoints.ClientServiceHelper;
import www.keymakers.co.communicationmodule.exceptions.ErrorMessage;
import www.keymakers.co.communicationmodule.models.SectionModel;

public class MainTest {
    public static void main(String[] args) {
        System.out.println("getting sections");
        // main returns right after enqueueing the request. The printout comes later, from the
        // callback running on a background thread.
        ClientServiceHelper.initializeService().getSections(new GenericCallback<List<SectionModel>>() {
            @Override
            public void onResponseResult(List<SectionModel> response) {
                System.out.println(response.toString());
            }

            @Override
            public void onInternetConnectionFailure() {
                System.out.println("internet");
            }

            @Override
            public void onGenericError(ErrorMessage errorMessage) {
                System.out.println("error: " + errorMessage.toString());
            }
        });
    }
}
