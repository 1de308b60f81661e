/*
 * Runs a subclass's sendRequest off the main thread with an AsyncTask. The string result is handed
 * to serverResponse back on the main thread.
 */
package www.keymakers.co.mansourcollege.services;

import android.os.AsyncTask;
import android.view.View;

public abstract class ServerRequest {
    /**
     * Must be set before the task finishes, or onPostExecute throws NullPointerException.
     */
    protected ServerResponse serverResponse = null;
    protected String link = null;

    abstract String sendRequest(String... params);

    void getRequest() {
        // Executes with no arguments, so sendRequest receives an empty array.
        new ServerTask().execute();
    }

    void postRequest(String... params) {
        new ServerTask().execute(params);
    }

    private class ServerTask extends AsyncTask<String, View, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return sendRequest(params);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            serverResponse.getServerResponse(result);
        }

    }
}
