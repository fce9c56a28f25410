/*
 * Shows the code-entry step of password recovery, where the user types the emailed verification
 * code and a new password, and submit sends both to VerifyCodePresenter.submitVerifyCode. The
 * email comes from the "email" Intent extra: initPresenter hands it to the presenter, and
 * resendCode reads it back as presenter.email. resendCode shows a progress dialog and asks
 * ApiClient to send a new code, routing the reply through ResendCodeCallback and ResendCodeListener
 * to the presenter. The eye icon asks the presenter to toggle password visibility, back asks it to
 * close the page, and onDestroy cancels the presenter's resend timer.
 */
package com.ixtania.gamesdk.ui.password.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import api.ApiClient;

import app.deviceinfo.ErrorMapper;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BaseActivity;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;

import databinding.ForgetPwVerifyBinding;

import account.contract.LoginListener;

import passwordflow.ResendCodeCallback;

import password.recovery.ResendCodeListener;
import password.recovery.VerifyCodePresenter;

/**
 * 忘記密碼頁面 - 驗證碼輸入
 */
public class ForgetPwVerifyActivity extends BaseActivity implements LoginListener {

    public ForgetPwVerifyBinding binding;
    public VerifyCodePresenter presenter;
    /**
     * Two drawables in a fixed order: index 0 is gamesdk_ic_eye and index 1 is
     * gamesdk_ic_eye_close.
     */
    public final int[] eyeIcons = {R.drawable.gamesdk_ic_eye, R.drawable.gamesdk_ic_eye_close};

    @Override
    public final BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public final void init() {
        View view = getLayoutInflater().inflate(R.layout.gamesdk_activity_forget_pw_verify, null, false);
        // Each lookup first stores its id, so when one returns null the fall-through code names
        // that id; one ordered chain covers all seven views.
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
                    ImageView eyeButton = ViewBindings.findChildViewById(view, id);
                    if (eyeButton != null) {
                        id = R.id.tv_info;
                        TextView infoText = ViewBindings.findChildViewById(view, id);
                        if (infoText != null) {
                            id = R.id.tv_resend;
                            TextView resendButton = ViewBindings.findChildViewById(view, id);
                            if (resendButton != null) {
                                id = R.id.tv_submit;
                                TextView submitButton = ViewBindings.findChildViewById(view, id);
                                if (submitButton != null) {
                                    LinearLayout rootView = (LinearLayout) view;
                                    // The constructor takes views by position, and several share a
                                    // type (two EditTexts, two ImageViews, three TextViews), so
                                    // swapping arguments here compiles but wires the wrong views.
                                    binding = new ForgetPwVerifyBinding(rootView, codeInput, passwordInput, backButton,
                                            eyeButton, infoText, resendButton, submitButton);
                                    setContentView(rootView);

                                    // The method reference fits View.OnClickListener because
                                    // resendCode takes the clicked View.
                                    binding.resendButton.setOnClickListener(this::resendCode);

                                    binding.eyeButton.setOnClickListener(v -> {
                                                // 密碼顯示切換
                                                presenter.togglePasswordVisibility();
                                            }
                                    );

                                    binding.submitButton.setOnClickListener(v -> {
                                                // 取得使用者 Input
                                                String code = binding.codeInput.getText().toString();
                                                // Both fields are read as typed, without trimming,
                                                // so empty strings reach the presenter unchanged.
                                                String password = binding.passwordInput.getText().toString();

                                                // 執行確認修改密碼
                                                presenter.submitVerifyCode(code, password);
                                            }
                                    );

                                    // 返回按鈕邏輯
                                    binding.backButton.setOnClickListener(v -> {
                                                presenter.closePage();
                                            }
                                    );
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. For example, a layout without tv_resend
        // stops at that check, and the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initPresenter() {
        // 取得 Intent 傳入的 email
        String emailFromIntent = getIntent().getStringExtra("email");
        // getStringExtra returns null when no "email" extra was set, and that null goes to the
        // presenter as is.
        presenter = new VerifyCodePresenter(this, emailFromIntent);
    }

    @Override
    public final void onDestroy() {
        // presenter itself is not null-checked, so this assumes initPresenter has run; only the
        // timer may be absent.
        super.onDestroy();

        // 停止 countDownTimer
        if (presenter.resendTimer != null) {
            presenter.resendTimer.cancel();
        }
    }

    /**
     * 重新發送驗證碼
     *
     * @param v 當前按鈕 View
     */
    public final void resendCode(View v) {
        // 顯示 ProgressDialog
        ForgetPwVerifyActivity activity = presenter.activity;
        // Shows the dialog with the gamesdk_progress_info text through the activity stored in the
        // presenter, not through this.
        activity.showProgressDialog(activity.getText(R.string.gamesdk_progress_info).toString());

        // The request carries the presenter's email and a fixed 2. enqueue starts it, and
        // ResendCodeListener receives the presenter so the reply can act on it.
        ApiClient.getInstance().service.requestSystemEmailSendCode(presenter.email, 2)
                .enqueue(new ResendCodeCallback(new ResendCodeListener(presenter)));
    }

    @Override
    public final void finishView() {
        finish();
    }

    @Override
    public final void showErrorMsg(SDKError sdkError) {
        Toast.makeText(this, ErrorMapper.getMessage(this, sdkError), Toast.LENGTH_SHORT).show();
    }
}
