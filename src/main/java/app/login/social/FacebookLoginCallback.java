/*
 * Sends the outcome of a Facebook login to the listener held by its helper: the access token
 * string on success, -107 on cancel, and -116 with the exception message on error.
 */
package app.login.social;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.ixtania.gamesdk.entity.SDKError;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    public final FacebookLoginHelper helper;

    public FacebookLoginCallback(FacebookLoginHelper helper) {

        this.helper = helper;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {

        // helper.callback must already be set when Facebook delivers the result.
        helper.callback.onEvent((loginResult.getAccessToken().getToken()));
    }

    @Override
    public void onCancel() {

        helper.callback.onError(new SDKError(-107, "Cancel"));
    }

    @Override
    public void onError(FacebookException e) {

        helper.callback.onError(new SDKError(-116, e.getMessage()));
    }
}
