/*
 * Builds the screen where the user enters a verification code and a password for an email passed
 * in the "email" extra. initPresenter reads that extra into the presenter, and sendCode later
 * reads it back from presenter.email. The resend button calls sendCode, which shows a progress
 * dialog and enqueues the send-code request, with the outcome wrapped in a ResendCallback built
 * around the presenter. The eye icon and submit button hand off to the presenter. onDestroy
 * cancels the presenter's resend timer if one exists.
 */
package com.ixtania.gamesdk.ui.bind_email.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import api.ApiClient;

import app.auth.callbacks.DismissCallback;
import app.bindemail.base.BindEmailVerifyView;
import app.bindemail.presenter.BindEmailVerifyPresenter;
import app.bindemail.presenter.ResendCallback;
import app.deviceinfo.ErrorMapper;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BaseActivity;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;

import databinding.BindEmailVerifyBinding;

public class BindEmailVerifyActivity extends BaseActivity implements BindEmailVerifyView {

    public BindEmailVerifyPresenter presenter;
    public BindEmailVerifyBinding binding;
    /**
     * Two drawable ids for the password visibility icon: the open eye and the closed eye.
     */
    public final int[] eyeIcons = new int[]{R.drawable.gamesdk_ic_eye, R.drawable.gamesdk_ic_eye_close};

    @Override
    public final BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public final void init() {
        View view = getLayoutInflater().inflate(R.layout.gamesdk_activity_bind_email_verify, null, false);
        // 依序取得版面中的 view，缺少時拋出例外
        int id = R.id.et_code;
        EditText codeInput = ViewBindings.findChildViewById(view, id);
        if (codeInput != null) {
            id = R.id.et_password;
            EditText passwordInput = ViewBindings.findChildViewById(view, id);
            if (passwordInput != null) {
                id = R.id.img_back;
                ImageView backButton = ViewBindings.findChildViewById(view, id);
                if (backButton != null) {
                    id = R.id.iv_pw_eye;
                    ImageView passwordEyeIcon = ViewBindings.findChildViewById(view, id);
                    if (passwordEyeIcon != null) {
                        id = R.id.tv_info;
                        TextView infoText = ViewBindings.findChildViewById(view, id);
                        if (infoText != null) {
                            id = R.id.tv_login;
                            TextView submitButton = ViewBindings.findChildViewById(view, id);
                            if (submitButton != null) {
                                id = R.id.tv_resend;
                                TextView resendButton = ViewBindings.findChildViewById(view, id);
                                if (resendButton != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    binding = new BindEmailVerifyBinding(root, codeInput, passwordInput, backButton,
                                            passwordEyeIcon, infoText, submitButton, resendButton);
                                    setContentView(root);

                                    // The method reference passes the clicked view as sendCode's
                                    // parameter, and sendCode does not use it.
                                    binding.resendButton.setOnClickListener(this::sendCode);
                                    binding.passwordEyeIcon.setOnClickListener(v -> presenter.togglePasswordVisibility());
                                    binding.submitButton.setOnClickListener(v -> {
                                        String code = binding.codeInput.getText().toString();
                                        String password = binding.passwordInput.getText().toString();
                                        // Code and password are passed as typed, untrimmed, so
                                        // empty fields reach the presenter as empty strings.
                                        presenter.submit(code, password);
                                    });

                                    binding.backButton.setOnClickListener(v -> {
                                        presenter.close();
                                    });
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initPresenter() {
        // getStringExtra gives null when the extra is absent, and that null is passed to the
        // presenter as is.
        String email = getIntent().getStringExtra("email");
        presenter = new BindEmailVerifyPresenter(this, email);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer is only cancelled if one was created, which stops it from ticking after the
        // screen is destroyed.
        if (presenter.resendTimer != null) {
            presenter.resendTimer.cancel();
        }
    }

    public final void sendCode(View view) {
        // The dialog is shown through the presenter's activity reference rather than through this.
        BindEmailVerifyActivity activity = presenter.verifyActivity;
        activity.showProgressDialog(activity.getText(R.string.gamesdk_progress_info).toString());
        ResendCallback callback = new ResendCallback(presenter);
        // Sends presenter.email with the fixed argument 1; the request runs once it is enqueued,
        // and its result goes to the DismissCallback that wraps the callback.
        ApiClient.getInstance().service.requestSystemEmailSendCode(presenter.email, 1)
                .enqueue(new DismissCallback(callback));
    }

    @Override
    public final void finishView() {
        finish();
    }

    @Override
    public final void showErrorMsg(SDKError error) {
        Toast.makeText(this, ErrorMapper.getMessage(this, error), Toast.LENGTH_SHORT).show();
    }
}
