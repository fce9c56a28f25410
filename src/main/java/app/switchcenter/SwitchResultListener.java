/*
 * Handles the server's reply to an account-switch request from the switch center for account type
 * 6 or 7. On success it moves the new session id and user id onto the locally stored user,
 * publishes and saves that user, fires the matching switch event and closes the activity with
 * RESULT_OK. On error code 10001, if SdkState.userBindInfo shows no binding for that type, it asks
 * whether to bind instead. A yes starts a bind request whose reply goes to BindResultListener. Any
 * other failure shows a short toast.
 */
package app.switchcenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.entity.UserBindInfo;
import com.ixtania.gamesdk.ui.switch_center.view.SwitchCenterActivity;

import app.deviceinfo.CacheHolder;
import app.deviceinfo.DevicePrefs;
import app.deviceinfo.ErrorMapper;
import api.ApiClient;
import app.user.parse.ProgressDismissCallback;

public final class SwitchResultListener implements ActionListener {

    /**
     * Supplies the activity used for progress dialogs, prompts and results, and the view that is
     * finished at the end.
     */
    public final SwitchCenterPresenter presenter;
    // 6: Facebook, 7: Google
    public final int accountType;
    /**
     * Token of the target account; it is reused unchanged as the bind token if the player agrees
     * to bind.
     */
    public final String accountToken;
    
    @Override
    public final void onEvent(Object result, Object[] args) {
        // Only the session id and user id of the returned user are kept; all other fields come
        // from the stored user.
        User switchedUser = (User) result;
        presenter.activity.dismissProgressDialog();
        // Prefers the user saved in DevicePrefs. It falls back to the disk cache under SdkState.appId only
        // when no user is saved and the app id is non-empty, and to the switched user when neither
        // store has one.
        User user = DevicePrefs.loadUser();
        if (user == null && !TextUtils.isEmpty(SdkState.appId)) {
            user = CacheHolder.loadUser(SdkState.appId);
        }
        if (user == null) {
            user = switchedUser;
        }
        user.setSessionId(switchedUser.getSessionId());
        user.setUserid(switchedUser.getUserid());
        // Set both in memory and on disk, so later requests that read SdkState.user, such as the
        // bind path, use the new session.
        SdkState.user = user;
        DevicePrefs.saveUser(user);

        if (SdkState.accountCenterCallback != null) {
            // Types other than 6 and 7 fire no event but still finish the activity.
            switch (accountType) {
                case 6:
                    SdkState.accountCenterCallback.onEvent("EVENT_SWITCH_FACEBOOK");
                    break;
                case 7:
                    SdkState.accountCenterCallback.onEvent("EVENT_SWITCH_GOOGLE");
                    break;
            }
        }

        presenter.activity.setResult(Activity.RESULT_OK, new Intent());
        presenter.switchView().finish();

    }

    @Override
    public final void onAction() {
    }

    @Override
    public final void onError(SDKError error) {
        // Hidden first so that neither the bind prompt nor the toast appears under a running
        // progress dialog.
        presenter.activity.dismissProgressDialog();

        // Account not bound yet: offer to bind it instead of switching
        if (error.getCode() == 10001) {
            switch (accountType) {
                case 6:
                    UserBindInfo facebookBindInfo = SdkState.userBindInfo;
                    // Prompts only when bind info is loaded and the field for this type is empty.
                    // A null info object or a filled field falls through to the toast.
                    if (facebookBindInfo != null && TextUtils.isEmpty(facebookBindInfo.getFacebook())) {
                        final DialogInterface.OnClickListener facebookListener = (dialog, which) -> bindAccount(accountToken
                                , accountType
                                , dialog
                                ,
                                which);
                        // The No button has a null listener, so declining or cancelling just
                        // closes the prompt and shows no toast.
                        new AlertDialog.Builder(presenter.activity)
                                .setMessage(R.string.gamesdk_alert_message_to_bind)
                                .setPositiveButton(R.string.gamesdk_yes, facebookListener)
                                .setNegativeButton(R.string.gamesdk_no, null)
                                .setCancelable(true)
                                .show();
                        // Returns so the error toast is not shown alongside the prompt.
                        return;
                    }
                    break;
                case 7:
                    UserBindInfo googleBindInfo = SdkState.userBindInfo;
                    if (googleBindInfo != null && TextUtils.isEmpty(googleBindInfo.getGoogle())) {
                        final DialogInterface.OnClickListener googleListener = (dialog, which) -> bindAccountOnYes(accountToken
                                ,
                                accountType,
                                dialog,
                                which);
                        new AlertDialog.Builder(presenter.activity)
                                .setMessage(R.string.gamesdk_alert_message_to_bind)
                                .setPositiveButton(R.string.gamesdk_yes, googleListener)
                                .setNegativeButton(R.string.gamesdk_no, null)
                                .setCancelable(true)
                                .show();
                        return;
                    }
                    break;
            }
        }
        SwitchCenterActivity activity = presenter.switchView();
        Toast.makeText(activity, ErrorMapper.getMessage(activity, error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a progress dialog, then asks the server to bind the token of the given type to the
     * current session. The dialog and which arguments come from the click callback and are not
     * read.
     */
    public final void bindAccountOnYes(String token, int type, DialogInterface dialog, int which) {
        presenter.activity.showProgressDialog(presenter.activity.getText(R.string.gamesdk_progress_info).toString());
        // Reads the session from SdkState.user, which must be non-null when the player taps yes.
        String sessionId = SdkState.user.getSessionId();
        BindResultListener listener = new BindResultListener(presenter, type);
        ApiClient.getInstance().service.requestUserAccountBind(sessionId, token, type)
                .enqueue(new ProgressDismissCallback(listener));
    }

    public SwitchResultListener(SwitchCenterPresenter presenter
            , int accountType, String accountToken) {

        this.presenter = presenter;
        this.accountType = accountType;
        this.accountToken = accountToken;
    }

    /**
     * Sends the same request as bindAccountOnYes; the type 6 prompt calls this method and the type
     * 7 prompt calls that one.
     */
    public final void bindAccount(String token, int type, DialogInterface dialog
            , int which) {
        presenter.activity.showProgressDialog(presenter.activity.getText(R.string.gamesdk_progress_info)
                .toString());
        String sessionId = SdkState.user.getSessionId();
        BindResultListener listener = new BindResultListener(presenter, type);
        ApiClient.getInstance().service.requestUserAccountBind(sessionId, token, type)
                .enqueue(new ProgressDismissCallback(listener));
    }
}
