/*
 * Signs the user in from a username and password form. The button handler checks that both trimmed
 * fields are filled, shows a progress dialog and sends a LoginRequest through ClientServiceHelper.
 * On a positive auth reply it records the login state and user id locally, refreshes the
 * notification token and opens MainActivity. Every other outcome shows a toast.
 */
package www.keymakers.co.mansourcollege.view.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import www.keymakers.co.communicationmodule.callbacks.GenericCallback;
import www.keymakers.co.communicationmodule.endpoints.ClientServiceHelper;
import www.keymakers.co.communicationmodule.exceptions.ErrorMessage;
import www.keymakers.co.communicationmodule.requests.LoginRequest;
import www.keymakers.co.communicationmodule.responses.LoginResponse;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.data.localstore.UserLocalStoreModel;
import www.keymakers.co.mansourcollege.data.localstore.UserLocalStoreModelImpl;
import www.keymakers.co.mansourcollege.services.FirebaseMessagingService;

public class LoginActivity extends AppCompatActivity {

    private EditText et_username, et_password;
    private Button btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        et_username = findViewById(R.id.et_username);
        et_password = findViewById(R.id.et_password);
        btn_login = findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both fields are trimmed before the check and before the request, so leading and
                // trailing spaces, even in the password, are never sent.
                String username = et_username.getText().toString().trim();
                String password = et_password.getText().toString().trim();

                // A blank field stops here with a toast and no request.
                if (!username.isEmpty() && !password.isEmpty()) {

                    // Each of the three callbacks dismisses this dialog first, so it closes
                    // however the request ends.
                    final ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
                    progressDialog.setMessage(getString(R.string.loading));
                    progressDialog.show();

                    ClientServiceHelper
                            .initializeService()
                            .loginUser(new LoginRequest(username, password), new GenericCallback<LoginResponse>() {
                                @Override
                                public void onResponseResult(LoginResponse result) {
                                    progressDialog.dismiss();
                                    // isAuth alone decides the outcome; a false reply shows the
                                    // wrong-credentials toast.
                                    if (result.isAuth()) {
                                        // The login flag written here is what
                                        // MainActivity.onCreate reads to decide whether to stay or
                                        // send the user back to this screen.
                                        UserLocalStoreModel mUserLocalStoreModel = new UserLocalStoreModelImpl();
                                        mUserLocalStoreModel.setLoginState(true);
                                        // Stores the trimmed username that logged in.
                                        mUserLocalStoreModel.storeUserId(username);
                                        // The notification token is refreshed only after a
                                        // successful login, once the user id is stored.
                                        FirebaseMessagingService.UpdateNotificationsToken();
                                        // This activity is not finished, so it stays below
                                        // MainActivity on the back stack.
                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    } else
                                        Toast.makeText(LoginActivity.this, R.string.wrong_credentials, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onInternetConnectionFailure() {
                                    // Connection failures and generic errors show the same
                                    // wrong-credentials message as a rejected login.
                                    progressDialog.dismiss();
                                    Toast.makeText(LoginActivity.this, R.string.wrong_credentials, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onGenericError(ErrorMessage e) {
                                    progressDialog.dismiss();
                                    Toast.makeText(LoginActivity.this, R.string.wrong_credentials, Toast.LENGTH_SHORT).show();
                                }
                            });
                } else
                    Toast.makeText(LoginActivity.this, R.string.all_fields_r_required, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
