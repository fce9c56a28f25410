/*
 * Shows the account center: the current user id, a version label, bind status for email, Facebook
 * and Google, and entries to switch account or open account info. init wires click handlers that
 * either start child activities for a result or begin a Facebook or Google bind through helpers
 * stored on the AccountCenterPresenter. onActivityResult routes each returned request code back to
 * the presenter or to the matching helper. SdkState supplies the user, the bind info, the close
 * callback and the flags that decide which social rows appear.
 */
package com.ixtania.gamesdk.ui.account.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import contract.AccountPresenter;
import contract.AccountView;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.BaseActivity;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.entity.UserBindInfo;
import com.ixtania.gamesdk.ui.switch_center.view.SwitchCenterActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import app.deviceinfo.ErrorMapper;
import app.login.social.FacebookLoginCallback;
import app.login.social.FacebookLoginHelper;
import app.login.social.GoogleSignInHelper;

import accountcenter.AccountCenterPresenter;
import accountcenter.FacebookBindListener;
import accountcenter.GoogleBindListener;

import databinding.AccountCenterBinding;

/**
 * Acts as both the activity and the AccountView it hands to its own presenter.
 */
public class AccountCenterActivity extends BaseActivity<AccountPresenter, AccountView> implements AccountView {

    /**
     * onActivityResult switches on these request codes, so each value must stay distinct.
     */
    private static final int FACEBOOK_REQUEST_CODE = 64206;
    private static final int GOOGLE_REQUEST_CODE = 1;
    private static final int SWITCH_ACCOUNT_REQUEST_CODE = 100;
    private static final int ACCOUNT_INFO_REQUEST_CODE = 101;

    /**
     * Set in initPresenter and always an AccountCenterPresenter, which is why the click handlers
     * and onActivityResult can cast it.
     */
    private AccountPresenter presenter;
    /**
     * Assigned by the private setContentView; it is null before init runs, so nothing may touch it
     * earlier.
     */
    private AccountCenterBinding binding;

    /**
     * The activity finishes first, and the close callback fires after, only if one is registered
     * in SdkState.
     */
    @Override
    public void finishView() {
        finish();
        GameSDKCallback.AccountCenterCallback accountCenterCallback = SdkState.accountCenterCallback;
        if (accountCenterCallback != null) {
            accountCenterCallback.onClose();
        }
    }

    @Override
    public void init() {
        // Must run before the listener wiring below, because every later line reads binding.
        setContentView();

        // Started through the presenter's activity reference, which is this activity, so the
        // result returns to onActivityResult under SWITCH_ACCOUNT_REQUEST_CODE.
        binding.tvSwitchAccount.setOnClickListener(v -> {
            AccountCenterPresenter accountCenterPresenter = (AccountCenterPresenter) presenter;
            Intent intent = new Intent(accountCenterPresenter.activity, SwitchCenterActivity.class);
            accountCenterPresenter.activity.startActivityForResult(intent, SWITCH_ACCOUNT_REQUEST_CODE);
        });
        binding.layoutAccountInfo.setOnClickListener(v -> {
            AccountCenterPresenter accountCenterPresenter = (AccountCenterPresenter) presenter;
            Intent intent = new Intent(accountCenterPresenter.activity, AccountInfoActivity.class);
            accountCenterPresenter.activity.startActivityForResult(intent, ACCOUNT_INFO_REQUEST_CODE);
        });

        // The Facebook row is shown and wired only when SdkState.facebookLoginOpen is set; otherwise it is
        // hidden and gets no click handler.
        if (SdkState.facebookLoginOpen) {
            binding.layoutAccountFb.setVisibility(View.VISIBLE);
            binding.layoutFacebook.setOnClickListener(v -> {
                AccountCenterPresenter accountCenterPresenter = (AccountCenterPresenter) presenter;
                UserBindInfo userBindInfo = SdkState.userBindInfo;
                // Already bound to Facebook: nothing to do
                if (userBindInfo != null && !TextUtils.isEmpty(userBindInfo.getFacebook())) {
                    return;
                }
                AccountCenterActivity activity = accountCenterPresenter.activity;
                activity.showProgressDialog(activity.getText(R.string.gamesdk_progress_info).toString());
                // Every tap creates a fresh helper, callback manager and callback registration and
                // stores them on the presenter, so onActivityResult forwards the Facebook result
                // to the latest one.
                FacebookLoginHelper facebookLoginHelper = new FacebookLoginHelper(accountCenterPresenter.activity);
                accountCenterPresenter.facebookLoginHelper = facebookLoginHelper;
                facebookLoginHelper.callback = new FacebookBindListener(accountCenterPresenter);
                facebookLoginHelper.callbackManager = CallbackManager.Factory.create();
                LoginManager.getInstance().registerCallback(facebookLoginHelper.callbackManager,
                        new FacebookLoginCallback(facebookLoginHelper));
                accountCenterPresenter.facebookLoginHelper.logIn();
            });
        } else {
            binding.layoutAccountFb.setVisibility(View.GONE);
        }
        // The Google row depends on SdkState.googleLoginOpen, not on facebookLoginOpen.
        if (SdkState.googleLoginOpen) {
            binding.layoutAccountGoogle.setVisibility(View.VISIBLE);
            binding.layoutGoogle.setOnClickListener(v -> {
                AccountCenterPresenter accountCenterPresenter = (AccountCenterPresenter) presenter;
                UserBindInfo userBindInfo = SdkState.userBindInfo;
                // Already bound to Google: nothing to do
                if (userBindInfo != null && !TextUtils.isEmpty(userBindInfo.getGoogle())) {
                    return;
                }
                AccountCenterActivity activity = accountCenterPresenter.activity;
                activity.showProgressDialog(activity.getText(R.string.gamesdk_progress_info).toString());
                accountCenterPresenter.googleSignInHelper = new GoogleSignInHelper(accountCenterPresenter.activity);
                accountCenterPresenter.googleSignInHelper.configure(SdkState.googleClientId);
                // onActivityResult hands GOOGLE_REQUEST_CODE results to this stored googleSignInHelper.
                accountCenterPresenter.googleSignInHelper.signIn(GOOGLE_REQUEST_CODE, new GoogleBindListener(accountCenterPresenter));
            });
        } else {
            binding.layoutAccountGoogle.setVisibility(View.GONE);
        }
        // The title shows whenever at least one social row does. For example, googleLoginOpen true and
        // facebookLoginOpen false still shows it, for the Google row alone.
        binding.tvTitleSocialAccount.setVisibility((SdkState.googleLoginOpen || SdkState.facebookLoginOpen) ? View.VISIBLE : View.GONE);
        // The back arrow makes the same presenter call that a RESULT_OK from the switch-account
        // screen makes.
        binding.imgBack.setOnClickListener(v -> presenter.onSwitchAccount());

        User user = SdkState.user;
        // With no user in SdkState, the uid text keeps whatever the layout defines.
        if (user != null) {
            binding.tvInfoUid.setText(user.getUserid());
        }
        // A fixed literal that is not read from package info, so it must be edited by hand to
        // change.
        binding.tvInfoVersion.setText("v1.4.16");

    }

    @Override
    public void initPresenter() {
        // BaseActivity.onCreate calls this before init, so the click handlers always see a
        // non-null presenter.
        presenter = new AccountCenterPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter == null) {
            return;
        }
        switch (requestCode) {
            // RESULT_OK runs onSwitchAccount and RESULT_FIRST_USER re-runs presenter.init. Any other
            // result code, and any request code not listed below, changes nothing.
            case SWITCH_ACCOUNT_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    presenter.onSwitchAccount();
                } else if (resultCode == RESULT_FIRST_USER) {
                    presenter.init();
                }
                break;
            case ACCOUNT_INFO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    presenter.init();
                }
                break;
            case FACEBOOK_REQUEST_CODE:
                // The helper exists only after the Facebook row was tapped, so a result for this
                // code before then is dropped.
                if (((AccountCenterPresenter) presenter).facebookLoginHelper != null) {
                    ((AccountCenterPresenter) presenter).facebookLoginHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case GOOGLE_REQUEST_CODE:
                // The task is built even when no Google helper exists; in that case it is simply
                // discarded.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                if (((AccountCenterPresenter) presenter).googleSignInHelper != null) {
                    ((AccountCenterPresenter) presenter).googleSignInHelper.handleSignInResult(task);
                }
                break;
        }
    }

    @Override
    public void setEmailBindInfo(boolean isBind) {
        // The bound label and the arrow swap visibility. INVISIBLE rather than GONE keeps both
        // slots, so the row's layout does not shift.
        if (isBind) {
            binding.tvEmailBound.setVisibility(View.VISIBLE);
            binding.ivEmailGo.setVisibility(View.INVISIBLE);
        } else {
            binding.tvEmailBound.setVisibility(View.INVISIBLE);
            binding.ivEmailGo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle as setEmailBindInfo, for the Facebook row.
     */
    @Override
    public void setFacabookBindInfo(boolean isBind) {
        if (isBind) {
            binding.tvFbBound.setVisibility(View.VISIBLE);
            binding.ivFbGo.setVisibility(View.INVISIBLE);
        } else {
            binding.tvFbBound.setVisibility(View.INVISIBLE);
            binding.ivFbGo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same toggle, for the Google row.
     */
    @Override
    public void setGoogleBindInfo(boolean isBind) {
        if (isBind) {
            binding.tvGoogleBound.setVisibility(View.VISIBLE);
            binding.ivGoogleGo.setVisibility(View.INVISIBLE);
        } else {
            binding.tvGoogleBound.setVisibility(View.INVISIBLE);
            binding.ivGoogleGo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorMsg(SDKError errorMsg) {
        // ErrorMapper turns the SDKError into display text, shown as a short toast.
        Toast.makeText(this, ErrorMapper.getMessage(this, errorMsg), Toast.LENGTH_SHORT).show();
    }

    /**
     * Hand-written view binding: inflates the layout without a parent, looks up each required
     * child and builds AccountCenterBinding. It is a private overload, separate from the
     * Activity.setContentView it calls at the end.
     */
    private void setContentView() {
        View view = getLayoutInflater().inflate(R.layout.gamesdk_activity_account_center, null, false);
        int id;
        // Every view is required; the first missing one aborts with its resource name
        missingId:
        {
            // id is set before each lookup so that, when a break leaves the block, it still holds
            // the id of the view that was missing.
            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(view, id);
            if (imgBack == null) {
                break missingId;
            }
            id = R.id.iv_email_go;
            ImageView ivEmailGo = ViewBindings.findChildViewById(view, id);
            if (ivEmailGo == null) {
                break missingId;
            }
            id = R.id.iv_fb_go;
            ImageView ivFbGo = ViewBindings.findChildViewById(view, id);
            if (ivFbGo == null) {
                break missingId;
            }
            id = R.id.iv_google_go;
            ImageView ivGoogleGo = ViewBindings.findChildViewById(view, id);
            if (ivGoogleGo == null) {
                break missingId;
            }
            id = R.id.layout_account_fb;
            LinearLayout layoutAccountFb = ViewBindings.findChildViewById(view, id);
            if (layoutAccountFb == null) {
                break missingId;
            }
            id = R.id.layout_account_google;
            LinearLayout layoutAccountGoogle = ViewBindings.findChildViewById(view, id);
            if (layoutAccountGoogle == null) {
                break missingId;
            }
            id = R.id.layout_account_info;
            LinearLayout layoutAccountInfo = ViewBindings.findChildViewById(view, id);
            if (layoutAccountInfo == null) {
                break missingId;
            }
            id = R.id.layout_facebook;
            LinearLayout layoutFacebook = ViewBindings.findChildViewById(view, id);
            if (layoutFacebook == null) {
                break missingId;
            }
            id = R.id.layout_google;
            LinearLayout layoutGoogle = ViewBindings.findChildViewById(view, id);
            if (layoutGoogle == null) {
                break missingId;
            }
            id = R.id.tv_email_bound;
            TextView tvEmailBound = ViewBindings.findChildViewById(view, id);
            if (tvEmailBound == null) {
                break missingId;
            }
            id = R.id.tv_fb_bound;
            TextView tvFbBound = ViewBindings.findChildViewById(view, id);
            if (tvFbBound == null) {
                break missingId;
            }
            id = R.id.tv_google_bound;
            TextView tvGoogleBound = ViewBindings.findChildViewById(view, id);
            if (tvGoogleBound == null) {
                break missingId;
            }
            id = R.id.tv_info_uid;
            TextView tvInfoUid = ViewBindings.findChildViewById(view, id);
            if (tvInfoUid == null) {
                break missingId;
            }
            id = R.id.tv_info_version;
            TextView tvInfoVersion = ViewBindings.findChildViewById(view, id);
            if (tvInfoVersion == null) {
                break missingId;
            }
            id = R.id.tv_switch_account;
            TextView tvSwitchAccount = ViewBindings.findChildViewById(view, id);
            if (tvSwitchAccount == null) {
                break missingId;
            }
            id = R.id.tv_title_social_account;
            TextView tvTitleSocialAccount = ViewBindings.findChildViewById(view, id);
            if (tvTitleSocialAccount == null) {
                break missingId;
            }
            // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
            FrameLayout root = (FrameLayout) view;
            binding = new AccountCenterBinding(root, imgBack, ivEmailGo, ivFbGo, ivGoogleGo, layoutAccountFb,
                    layoutAccountGoogle, layoutAccountInfo, layoutFacebook, layoutGoogle, tvEmailBound, tvFbBound,
                    tvGoogleBound, tvInfoUid, tvInfoVersion, tvSwitchAccount, tvTitleSocialAccount);
            setContentView(root);
            // Returning here skips the throw below, which only the breaks reach.
            return;
        }
        // For example, if tv_info_uid is absent, id is R.id.tv_info_uid and the message ends with
        // that view's full resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public AccountPresenter getPresenter() {
        return presenter;
    }

    /**
     * The int overload takes a string resource id; the String overload takes literal text.
     */
    public void showToast(int msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
