/*
 * Wraps Google Sign-In for one Activity: configure builds the client, signIn launches the sign-in
 * screen and keeps the listener, and handleSignInResult turns the finished task into an ID token
 * or an SDKError. The calls must come in that order, because signIn and signOut use the client
 * that configure sets. The listener field is shared across these steps.
 */
package app.login.social;

import android.app.Activity;
import android.content.Intent;

import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class GoogleSignInHelper {
    public final Activity activity;
    public GoogleSignInClient client;

    public ActionListener callback;

    public GoogleSignInHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * If there is no activity, this returns early and leaves client null.
     */
    public void configure(String serverClientId) {
        if (activity == null) {
            return;
        }
        // Asks for the email scope and an ID token for the given server client id, so a successful
        // account carries a token a backend can check.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                     .requestScopes(new Scope("email"))
                                     .requestIdToken(serverClientId)
                                     .build();

        client = GoogleSignIn.getClient(activity, gso);
    }

    public void signIn(int requestCode, ActionListener callback) {
        if (activity == null) {
            // The error goes to the listener passed in, because the callback field is not set on
            // this path.
            callback.onError(new SDKError(-115, "view unattached"));
            return;
        }
        this.callback = callback;
        Intent signInIntent = client.getSignInIntent();
        // The result returns to the activity under requestCode, and it is turned into a Task for
        // handleSignInResult.
        activity.startActivityForResult(signInIntent, requestCode);
    }

    public void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        int code;
        try {
            // getResult throws ApiException when sign-in failed, so the success branch runs only
            // with a real account.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // If no listener was stored, a successful result is dropped.
            if (callback != null) {
                callback.onEvent(account.getIdToken());
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            e.printStackTrace();

            if (callback != null) {
                // A user cancel maps to -107 and every other failure maps to -116. For example,
                // status SIGN_IN_CANCELLED gives SDKError(-107, its status string).
                if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    code = -107;
                } else {
                    code = -116;
                }
                callback.onError(new SDKError(code, GoogleSignInStatusCodes.getStatusCodeString(e.getStatusCode())));

            }
        }
    }

    public void signOut() {
        if (activity == null) {
            return;
        }
        // The completion listener is empty, so sign-out is fire-and-forget.
        client.signOut()
              .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                  @Override
                  public void onComplete(Task<Void> task) {
                  }
              });
    }
}
