/*
 * Receives the outcome of the send-code request. On success it opens ForgetPwVerifyActivity with
 * the address in the "email" extra and finishes the email screen. On failure it shows the message
 * ErrorMapper derives from the error, and the user stays on the email screen to try again.
 * onAction only dismisses the progress dialog that submitEmail opened.
 */
package password.recovery;

import android.content.Intent;
import android.widget.Toast;

import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.password.view.ForgetPwActivity;
import com.ixtania.gamesdk.ui.password.view.ForgetPwVerifyActivity;
import app.deviceinfo.ErrorMapper;

public final class OpenVerifyCallback implements ActionListener {
    public final ForgetPasswordPresenter presenter;
    public final String email;

    public OpenVerifyCallback(ForgetPasswordPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public final void onEvent(Object result, Object[] args) {
        Intent intent = new Intent(presenter.activity, ForgetPwVerifyActivity.class);
        intent.putExtra("email", email);
        presenter.activity.startActivity(intent);
        ForgetPwActivity view = (ForgetPwActivity) ForgetPasswordPresenter.viewForSendCodeFinish(this.presenter);
        // Finishing after startActivity removes the email screen, so pressing back on the verify
        // screen does not return here.
        view.finish();
    }

    @Override
    public final void onError(SDKError error) {
        ForgetPwActivity view = (ForgetPwActivity) ForgetPasswordPresenter.viewForSendCodeError(this.presenter);
        Toast.makeText(view, ErrorMapper.getMessage(view, error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAction() {
        this.presenter.activity.dismissProgressDialog();
    }
}
