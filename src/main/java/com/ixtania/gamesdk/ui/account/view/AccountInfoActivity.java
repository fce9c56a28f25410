/*
 * Builds the account info screen by inflating a layout, checking that each required child view
 * exists and wrapping them in a binding. It then wires the clicks: back goes to the presenter, the
 * email row opens the email-binding screen with request code 100 unless SdkState already holds a
 * bound email, and the password row opens the password-change screen. When the email screen
 * returns RESULT_OK, this screen also sets RESULT_OK for its own caller and calls presenter.init()
 * again. updateEmailStatus switches which rows show, depending on whether an email is verified.
 */
package com.ixtania.gamesdk.ui.account.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import accountview.AccountInfoView;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.BaseActivity;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.UserBindInfo;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailActivity;
import com.ixtania.gamesdk.ui.password.view.UpdPwActivity;

import accountpresenter.AccountInfoPresenter;
import app.deviceinfo.ErrorMapper;

import databinding.AccountInfoBinding;

public class AccountInfoActivity extends BaseActivity implements AccountInfoView {

    public AccountInfoPresenter presenter;
    public AccountInfoBinding binding;

    @Override
    public final BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public final void init() {
        // A null parent with attachToRoot false returns the root unattached, so it can be handed
        // to setContentView once all lookups succeed.
        View view = getLayoutInflater().inflate(R.layout.gamesdk_activity_account_info, null, false);
        // 依序取得版面中的 view，缺少時拋出例外
        int id = R.id.img_back;
        ImageView backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.iv_email_go;
            ImageView emailGoIcon = ViewBindings.findChildViewById(view, id);
            if (emailGoIcon != null) {
                id = R.id.layout_email;
                LinearLayout emailLayout = ViewBindings.findChildViewById(view, id);
                if (emailLayout != null) {
                    id = R.id.layout_upd_pw;
                    LinearLayout updPwLayout = ViewBindings.findChildViewById(view, id);
                    if (updPwLayout != null) {
                        id = R.id.tv_email_bound;
                        TextView emailBoundText = ViewBindings.findChildViewById(view, id);
                        if (emailBoundText != null) {
                            // The layout's root must be a LinearLayout; any other root type fails
                            // this cast with a ClassCastException.
                            LinearLayout root = (LinearLayout) view;
                            binding = new AccountInfoBinding(root, backButton, emailGoIcon, emailLayout, updPwLayout,
                                    emailBoundText);
                            setContentView(root);

                            // The click handlers read presenter when clicked, so it must be set by
                            // initPresenter before any click arrives.
                            binding.backButton.setOnClickListener(v -> presenter.onBackClicked());
                            binding.emailLayout.setOnClickListener(v -> {
                                // 已綁定信箱則不處理
                                UserBindInfo userBindInfo = SdkState.userBindInfo;
                                // SdkState.userBindInfo is read on every click, so a binding
                                // finished elsewhere is honored without rebuilding the screen; a
                                // null info object or a null email both let the bind screen open.
                                if (userBindInfo != null && userBindInfo.getEmail() != null) {
                                    return;
                                }
                                Intent intent = new Intent(presenter.activity, BindEmailActivity.class);
                                // Request code 100 is the value onActivityResult matches to detect
                                // a finished email binding.
                                presenter.activity.startActivityForResult(intent, 100);
                            });
                            binding.updPwLayout.setOnClickListener(v -> {
                                Intent intent = new Intent(presenter.activity, UpdPwActivity.class);
                                // Started without a result, so nothing on this screen refreshes
                                // after a password change.
                                presenter.activity.startActivity(intent);
                            });
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initPresenter() {
        presenter = new AccountInfoPresenter(this);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            // Only request 100 with RESULT_OK counts; a cancelled bind or any other request leaves
            // the screen and its result unchanged.
            if (requestCode == 100 && resultCode == RESULT_OK) {
                // 綁信箱成功，要設成RESULT_OK
                setResult(RESULT_OK);
                presenter.init();
            }
        }
    }

    @Override
    public final void finishView() {
        finish();
    }

    @Override
    public final void showErrorMsg(SDKError errorMsg) {
        Toast.makeText(this, ErrorMapper.getMessage(this, errorMsg), Toast.LENGTH_SHORT).show();
    }


    /**
     * INVISIBLE keeps the hidden views' space, so rows do not shift. For example, isVerified true
     * shows the email text, hides the arrow and reveals the password row. The false branch hides
     * the text without clearing it.
     */
    public final void updateEmailStatus(boolean isVerified, String email) {
        if (isVerified) {
            binding.emailBoundText.setVisibility(View.VISIBLE);
            binding.emailBoundText.setText(email);
            binding.emailGoIcon.setVisibility(View.INVISIBLE);
            binding.updPwLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emailBoundText.setVisibility(View.INVISIBLE);
            binding.emailGoIcon.setVisibility(View.VISIBLE);
            binding.updPwLayout.setVisibility(View.INVISIBLE);
        }
    }
}
