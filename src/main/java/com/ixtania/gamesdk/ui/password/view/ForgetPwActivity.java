/*
 * Shows the forgot-password screen. init inflates the layout, checks that the email field, back
 * icon and submit text exist, wraps them in a ForgetPwBinding and sends their taps to a
 * ForgetPasswordPresenter. Submit passes the typed email to presenter.submitEmail, and back calls
 * presenter.closePage. When an "email" Intent extra is present, it is filled in and locked.
 * initPresenter creates the presenter, and the click handlers read that field only when tapped, so
 * it must be set by the first tap.
 */
package com.ixtania.gamesdk.ui.password.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import app.deviceinfo.ErrorMapper;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BaseActivity;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;

import databinding.ForgetPwBinding;

import account.contract.BindingCallbackListener;

import password.recovery.ForgetPasswordPresenter;

/**
 * 忘記密碼頁面
 */
public class ForgetPwActivity extends BaseActivity implements BindingCallbackListener {

    public ForgetPwBinding binding;
    public ForgetPasswordPresenter presenter;


    @Override
    public final BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public final void init() {
        View view = getLayoutInflater().inflate(R.layout.gamesdk_activity_forget_pw, null, false);
        // id is reassigned before every lookup. If a lookup returns null and the nested ifs fall
        // through, id still holds the missing view's id for the exception message.
        int id = R.id.et_mail;
        EditText emailInput = ViewBindings.findChildViewById(view, id);
        if (emailInput != null) {
            id = R.id.img_back;
            ImageView backButton = ViewBindings.findChildViewById(view, id);
            if (backButton != null) {
                id = R.id.tv_submit;
                TextView submitButton = ViewBindings.findChildViewById(view, id);
                if (submitButton != null) {
                    // The layout root must be a LinearLayout; any other root fails this cast with
                    // a ClassCastException before setContentView runs.
                    LinearLayout rootView = (LinearLayout) view;
                    binding = new ForgetPwBinding(rootView, emailInput, backButton, submitButton);
                    setContentView(rootView);

                    // 忘記密碼按鈕邏輯
                    binding.submitButton.setOnClickListener(v -> {
                                // 使用者輸入 mail
                                String email = binding.emailInput.getText().toString();

                                // The text is read at tap time and passed exactly as typed, with
                                // no trimming or format check in this class.
                                presenter.submitEmail(email);
                            }
                    );

                    // 返回按鈕邏輯
                    binding.backButton.setOnClickListener(v -> {
                                presenter.closePage();
                            }
                    );

                    // 檢查 Intent 是否有傳入 Email
                    String emailFromIntent = getIntent().getStringExtra("email");
                    // isEmpty is true for both null and "", so a missing extra leaves the field
                    // blank and editable.
                    if (!TextUtils.isEmpty(emailFromIntent)) {
                        binding.emailInput.setText(emailFromIntent);
                        binding.emailInput.setEnabled(false); // 停用 EditText
                    }
                    return;
                }
            }
        }
        // Reached only when a lookup returned null. For example, if tv_submit is absent, id is
        // R.id.tv_submit and the message ends with that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initPresenter() {
        presenter = new ForgetPasswordPresenter(this);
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
