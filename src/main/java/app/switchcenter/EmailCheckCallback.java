/*
 * Handles the result of an account-switch lookup for an email on the switch-center screen. A true
 * result moves the screen into its login step. A false result either offers to bind an email or
 * reports that no account was found, and errors become a short toast. onAction only dismisses the
 * progress dialog, and every view touched is reached through the presenter's activity and its view
 * accessors.
 */
package app.switchcenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.deviceinfo.ErrorMapper;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailActivity;
import com.ixtania.gamesdk.ui.switch_center.view.SwitchCenterActivity;

public final class EmailCheckCallback implements ActionListener {
    public final SwitchCenterPresenter presenter;

    public final String email;

    public EmailCheckCallback(SwitchCenterPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public void onEvent(Object data, Object[] args) {
        // data must be a Boolean; a null passes this cast but throws when showSwitchResult unboxes
        // it in its if test.
        showSwitchResult((Boolean) data);
    }

    @Override
    public void onError(SDKError sdkError) {
        SwitchCenterActivity activity = presenter.switchView();
        Toast.makeText(activity, ErrorMapper.getMessage(activity, sdkError), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAction() {
        presenter.activity.dismissProgressDialog();
    }

    /**
     * 根据查询结果进入登录步骤、提示绑定邮箱或提示未找到账号
     */
    public void showSwitchResult(Boolean data) {
        // True means the account exists: passwordStep is set on the presenter, the modification
        // layout and tip are shown, the step button reads login, and the email input is disabled
        // so the checked email can no longer change.
        if (data) {
            // 进入登录步骤
            presenter.passwordStep = true;
            presenter.switchView().binding.layoutPassword
                    .setVisibility(View.VISIBLE);
            presenter.switchView().binding.tvForgetPw
                    .setVisibility(View.VISIBLE);
            presenter.switchView().binding.tvLogin
                    .setText(R.string.gamesdk_login);
            presenter.switchView().binding.etMail
                    .setEnabled(false);
        } else if (SdkState.userBindInfo != null && TextUtils.isEmpty(SdkState.userBindInfo.getEmail())) {
            // The bind prompt appears only when bind info is loaded and has no email; with bind
            // info null the flow falls through to the not-found toast.
            // The lambda captures the email so the Yes button can pass it on to the bind screen;
            // No only closes the dialog.
            DialogInterface.OnClickListener bindEmail = (dialog, which) -> startBindEmail(email, dialog, which);
            new AlertDialog.Builder(presenter.activity)
                    .setMessage(R.string.gamesdk_alert_message_to_bind)
                    .setPositiveButton(R.string.gamesdk_yes, bindEmail)
                    .setNegativeButton(R.string.gamesdk_no, null)
                    .setCancelable(true)
                    .show();
        } else {
            // Reached when the lookup was false and either no bind info is loaded or an email is
            // already bound.
            Toast.makeText(presenter.switchView(),
                    R.string.gamesdk_switch_account_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens BindEmailActivity with the email under the "email" extra, then closes the switch
     * center with RESULT_FIRST_USER so its caller can tell it was left to bind an email; dialog
     * and which are not used.
     */
    public void startBindEmail(String email, DialogInterface dialog, int which) {
        Intent intent = new Intent(presenter.activity, BindEmailActivity.class);
        intent.putExtra("email", email);
        presenter.activity.startActivity(intent);
        // The result must be set before finish() for the caller to receive it.
        presenter.activity.setResult(Activity.RESULT_FIRST_USER);
        presenter.switchView().finish();
    }
}
