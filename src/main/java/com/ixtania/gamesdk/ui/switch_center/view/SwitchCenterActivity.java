/*
 * Builds the account-switch screen by inflating its layout, resolving every required child view
 * into a SwitchCenterBinding, and wiring click handlers that forward to the presenter created in
 * initPresenter. Email and password text is read when the login button is tapped and passed to
 * switchEmailAccount. The forgot-password link opens ForgetPwActivity from the presenter's
 * activity. The Facebook and Google entries, and the divider between them, are shown or hidden
 * from the static SdkState flags, read once in init. Results from external sign-in screens return
 * through onActivityResult and are routed to the presenter's helpers, so presenter must be set
 * before any click or result arrives.
 */
package com.ixtania.gamesdk.ui.switch_center.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.BaseActivity;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.password.view.ForgetPwActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import app.deviceinfo.ErrorMapper;
import binding.SwitchCenterBinding;
import app.presenter.base.SdkPresenter;
import app.switchcenter.SwitchCenterPresenter;

public class SwitchCenterActivity
        extends BaseActivity
        implements SdkPresenter {

    /**
     * Assigned only when init finds every required view; it stays null if init throws.
     */
    public SwitchCenterBinding binding;
    public SwitchCenterPresenter presenter;

    /**
     * Drawable ids for the password-visibility icon: index 0 is the open eye and index 1 the
     * closed eye.
     */
    public final int[] eyeIconIds = {
            R.drawable.gamesdk_ic_eye,
            R.drawable.gamesdk_ic_eye_close
    };

    /**
     * Returns null until initPresenter has run.
     */
    @Override
    public final BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public final void init() {
        // Inflated with a null parent and attachToRoot false, so the view tree is not shown until
        // setContentView below.
        View root = getLayoutInflater().inflate(R.layout.gamesdk_activity_switch_center, null, false);

        // Look up every child view; the first one missing is reported below
        int missingId = R.id.et_mail;
        // missingId is updated before each lookup so that, on failure, it names the view that was
        // null. For example, if et_password is absent, the chain falls through with missingId
        // equal to R.id.et_password.
        EditText etMail = ViewBindings.findChildViewById(root, missingId);
        if (etMail != null) {
            missingId = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(root, missingId);
            if (etPassword != null) {
                missingId = R.id.img_back;
                ImageView imgBack = ViewBindings.findChildViewById(root, missingId);
                if (imgBack != null) {
                    missingId = R.id.iv_pw_eye;
                    ImageView ivPwEye = ViewBindings.findChildViewById(root, missingId);
                    if (ivPwEye != null) {
                        missingId = R.id.layout_login_fb;
                        FrameLayout layoutLoginFb = ViewBindings.findChildViewById(root, missingId);
                        if (layoutLoginFb != null) {
                            missingId = R.id.layout_login_google;
                            FrameLayout layoutLoginGoogle = ViewBindings.findChildViewById(root, missingId);
                            if (layoutLoginGoogle != null) {
                                missingId = R.id.layout_or;
                                LinearLayout layoutOr = ViewBindings.findChildViewById(root, missingId);
                                if (layoutOr != null) {
                                    missingId = R.id.layout_password;
                                    LinearLayout layoutPassword = ViewBindings.findChildViewById(root, missingId);
                                    if (layoutPassword != null) {
                                        missingId = R.id.tv_forget_pw;
                                        TextView tvForgetPw = ViewBindings.findChildViewById(root, missingId);
                                        if (tvForgetPw != null) {
                                            missingId = R.id.tv_login;
                                            TextView tvLogin = ViewBindings.findChildViewById(root, missingId);
                                            if (tvLogin != null) {
                                                // Assumes the layout's root element is a
                                                // LinearLayout; any other root type throws
                                                // ClassCastException here.
                                                LinearLayout rootLayout = (LinearLayout) root;
                                                binding = new SwitchCenterBinding(rootLayout, etMail, etPassword,
                                                        imgBack, ivPwEye, layoutLoginFb, layoutLoginGoogle,
                                                        layoutOr, layoutPassword, tvForgetPw, tvLogin);
                                                setContentView(rootLayout);

                                                // These lambdas read the presenter field when
                                                // clicked, not when registered, so they use whatever
                                                // presenter is assigned at that moment.
                                                binding.imgBack.setOnClickListener(v -> presenter.closeActivity());
                                                binding.ivPwEye.setOnClickListener(v -> presenter.togglePasswordVisibility());
                                                // Both fields are read on every tap, and empty input
                                                // reaches the presenter as empty strings with no
                                                // check here.
                                                binding.tvLogin.setOnClickListener(v -> {
                                                    String account = binding.etMail.getText().toString();
                                                    String password = binding.etPassword.getText().toString();
                                                    presenter.switchEmailAccount(account, password);
                                                });
                                                binding.tvForgetPw.setOnClickListener(this::onForgetPwClick);

                                                // The click listener is attached only in the visible
                                                // branch, so a hidden Facebook entry never has a
                                                // handler.
                                                if (SdkState.facebookLoginOpen) {
                                                    binding.layoutLoginFb.setVisibility(View.VISIBLE);
                                                    binding.layoutLoginFb.setOnClickListener(v -> presenter.startFacebookSwitch());
                                                } else binding.layoutLoginFb.setVisibility(View.GONE);

                                                // The Google entry follows the same pattern, gated
                                                // by googleLoginOpen instead of facebookLoginOpen.
                                                if (SdkState.googleLoginOpen) {
                                                    binding.layoutLoginGoogle.setVisibility(View.VISIBLE);
                                                    binding.layoutLoginGoogle.setOnClickListener(v -> presenter.startSocialSwitch());
                                                } else binding.layoutLoginGoogle.setVisibility(View.GONE);

                                                // 若 facebookLoginOpen googleLoginOpen 都是 false，不顯示切換帳號歸戶的部分
                                                boolean isOrShown = SdkState.facebookLoginOpen || SdkState.googleLoginOpen;
                                                // Example: facebookLoginOpen true and googleLoginOpen false shows
                                                // Facebook, hides Google, and keeps the divider
                                                // visible.
                                                binding.layoutOr.setVisibility((isOrShown) ? View.VISIBLE : View.GONE);
                                                // Returning here skips the throw below, which is
                                                // reached only when some lookup returned null.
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
        }
        // getResourceName turns the numeric id into its resource name, so the message identifies
        // the missing view.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Uses presenter.activity as the Intent context, so presenter must already be set when the
     * link is tapped.
     */
    public final void onForgetPwClick(View view) {
        Intent intent = new Intent(presenter.activity, ForgetPwActivity.class);
        presenter.activity.startActivity(intent);
    }

    @Override
    public final void initPresenter() {
        // The click handlers and onActivityResult all depend on this field being assigned.
        presenter = new SwitchCenterPresenter(this);
    }

    @Override
    public final void finishView() {
        finish();
    }

    @Override
    public final void showErrorMsg(SDKError sdkError) {
        Toast.makeText(this, ErrorMapper.getMessage(this, sdkError), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before initPresenter has run are ignored.
        if (presenter == null) return;

        switch (requestCode) {
            // Facebook login request code
            case 64206:
                // If the presenter has not created a Facebook helper, the result is dropped.
                if (presenter.facebookLoginHelper != null) {
                    presenter.facebookLoginHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
                }
                break;

            // Google sign-in request code
            case 1: {
                // The task is built from the intent before the helper check, and it is discarded
                // if no helper exists.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                if (presenter.socialLoginHelper != null) {
                    presenter.socialLoginHelper.handleSignInResult(task);
                }
            }
        }
    }

}
