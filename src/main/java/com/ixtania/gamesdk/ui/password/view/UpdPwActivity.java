/*
 * Shows the change-password screen, which has old, new and confirm password fields, each with its
 * own eye icon. init checks that all ten views exist, builds an UpdPwBinding and sends every tap
 * to UpdatePwPresenter. The eye icons each call one toggle method per field, submit passes the
 * three typed passwords to submitNewPassword, back calls onBackClicked, and the forgot-password
 * text calls goToForgetPassword. initPresenter creates the presenter, and the click handlers read
 * that field each time they fire.
 */
package com.ixtania.gamesdk.ui.password.view;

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

import databinding.UpdPwBinding;

import account.contract.BindingListener;

import password.recovery.UpdatePwPresenter;

/**
 * 修改密碼頁面
 */
public class UpdPwActivity extends BaseActivity implements BindingListener {

    public UpdPwBinding binding;
    public UpdatePwPresenter presenter;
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
        View view = getLayoutInflater().inflate(R.layout.gamesdk_activity_upd_pw, null, false);
        // The lookups run in a fixed order: new, confirm, old, back, the three eyes, the forgot
        // text, then submit. id is updated before each one, so a failure leaves it pointing at the
        // missing view.
        int id = R.id.et_new_pw;
        EditText newPwInput = ViewBindings.findChildViewById(view, id);
        if (newPwInput != null) {
            id = R.id.et_new_pw_again;
            EditText confirmPwInput = ViewBindings.findChildViewById(view, id);
            if (confirmPwInput != null) {
                id = R.id.et_old_pw;
                EditText oldPwInput = ViewBindings.findChildViewById(view, id);
                if (oldPwInput != null) {
                    id = R.id.img_back;
                    ImageView backButton = ViewBindings.findChildViewById(view, id);
                    if (backButton != null) {
                        id = R.id.iv_pw_eye_new;
                        ImageView eyeNewButton = ViewBindings.findChildViewById(view, id);
                        if (eyeNewButton != null) {
                            id = R.id.iv_pw_eye_new_again;
                            ImageView eyeConfirmButton = ViewBindings.findChildViewById(view, id);
                            if (eyeConfirmButton != null) {
                                id = R.id.iv_pw_eye_old;
                                ImageView eyeOldButton = ViewBindings.findChildViewById(view, id);
                                if (eyeOldButton != null) {
                                    id = R.id.tv_forget_pw;
                                    TextView forgetPwText = ViewBindings.findChildViewById(view, id);
                                    if (forgetPwText != null) {
                                        id = R.id.tv_submit;
                                        TextView submitButton = ViewBindings.findChildViewById(view, id);
                                        if (submitButton != null) {
                                            // The cast assumes the layout root is a LinearLayout;
                                            // a different root throws a ClassCastException before
                                            // setContentView.
                                            LinearLayout rootView = (LinearLayout) view;
                                            // Arguments are positional and follow the binding
                                            // constructor's order: the new, confirm and old
                                            // inputs, then back, then the eye icons in that same
                                            // order. Three EditTexts and three eye ImageViews
                                            // share types, so a swap compiles but crosses the
                                            // wiring.
                                            binding = new UpdPwBinding(rootView, newPwInput, confirmPwInput,
                                                    oldPwInput, backButton, eyeNewButton, eyeConfirmButton,
                                                    eyeOldButton, forgetPwText, submitButton);
                                            setContentView(rootView);

                                            // 新密碼眼睛按鈕邏輯
                                            binding.eyeNewButton.setOnClickListener(v -> {
                                                        // Each eye icon calls a different presenter method,
                                                        // one per password field.
                                                        presenter.toggleNewPwVisibility();
                                                    }
                                            );

                                            // 確認密碼眼睛按鈕邏輯
                                            binding.eyeConfirmButton.setOnClickListener(v -> {
                                                        presenter.toggleConfirmPwVisibility();
                                                    }
                                            );

                                            // 舊密碼眼睛按鈕邏輯
                                            binding.eyeOldButton.setOnClickListener(v -> {
                                                        presenter.toggleOldPwVisibility();
                                                    }
                                            );

                                            // 修改密碼按鈕邏輯
                                            binding.submitButton.setOnClickListener(v -> {
                                                        // 取得使用者輸入的密碼
                                                        String oldPw = binding.oldPwInput.getText().toString();
                                                        // Values are read at tap time exactly as typed; no
                                                        // trimming happens and no comparison of new and
                                                        // confirm is made in this class.
                                                        String newPw = binding.newPwInput.getText().toString();
                                                        String confirmPw = binding.confirmPwInput.getText().toString();

                                                        // 執行修改密碼
                                                        presenter.submitNewPassword(oldPw, newPw, confirmPw);

                                                    }
                                            );

                                            // 返回按鈕邏輯
                                            binding.backButton.setOnClickListener(v -> {
                                                        // Back calls onBackClicked rather than the closePage
                                                        // used by the two recovery screens.
                                                        presenter.onBackClicked();
                                                    }
                                            );

                                            // 忘記密碼按鈕邏輯
                                            binding.forgetPwText.setOnClickListener(v -> {
                                                // The forgot-password text hands navigation to the
                                                // presenter; nothing from the fields is passed
                                                // along.
                                                presenter.goToForgetPassword();
                                            });
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup returned null. For example, a missing tv_forget_pw leaves id at
        // R.id.tv_forget_pw and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initPresenter() {
        // The presenter is built with this activity as its only argument; unlike the verification
        // screen, no Intent data is read here.
        presenter = new UpdatePwPresenter(this);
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
