/*
 * Builds the email entry screen by inflating its layout, checking the input, close and submit
 * views, and wiring submit and close to the presenter. Submit passes the field's raw text to
 * presenter.submitEmail, so any checks on the address happen there. If the starting intent carries
 * a non-empty "email" extra, the field is prefilled and locked.
 */
package com.ixtania.gamesdk.ui.bind_email.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import app.bindemail.base.BindEmailView;
import app.bindemail.presenter.BindEmailPresenter;

import app.deviceinfo.ErrorMapper;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BaseActivity;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;

import databinding.BindEmailBinding;

public class BindEmailActivity extends BaseActivity implements BindEmailView {

    public BindEmailPresenter presenter;
    public BindEmailBinding binding;

    @Override
    public final BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public final void init() {
        View view = getLayoutInflater().inflate(R.layout.gamesdk_activity_bind_email, null, false);
        // 依序取得版面中的 view，缺少時拋出例外
        int id = R.id.et_mail;
        EditText emailInput = ViewBindings.findChildViewById(view, id);
        if (emailInput != null) {
            id = R.id.img_back;
            ImageView closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton != null) {
                id = R.id.tv_login;
                TextView submitButton = ViewBindings.findChildViewById(view, id);
                if (submitButton != null) {
                    LinearLayout root = (LinearLayout) view;
                    binding = new BindEmailBinding(root, emailInput, closeButton, submitButton);
                    setContentView(root);

                    binding.submitButton.setOnClickListener(v -> {
                        // The text is passed untrimmed, so an empty field still reaches the
                        // presenter as an empty string.
                        String inputMail = binding.emailInput.getText().toString();
                        presenter.submitEmail(inputMail);
                    });

                    binding.closeButton.setOnClickListener(v -> {
                        presenter.close();
                    });

                    // AccountInfoActivity starts this screen with no extras, so the field stays
                    // editable when opened from there.
                    String email = getIntent().getStringExtra("email");
                    // TextUtils.isEmpty treats a missing extra (null) and an empty string alike,
                    // and both leave the field editable.
                    if (!TextUtils.isEmpty(email)) {
                        // 將 email 顯示在編輯欄位中
                        binding.emailInput.setText(email);
                        // A disabled EditText still holds its text, so submitting sends the
                        // prefilled address unchanged.
                        binding.emailInput.setEnabled(false); // 禁用編輯
                    }
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initPresenter() {
        presenter = new BindEmailPresenter(this);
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
