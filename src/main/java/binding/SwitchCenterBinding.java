/*
 * View binding for gamesdk_activity_switch_center: the LinearLayout root and the views that
 * SwitchCenterActivity looks up, in the order it passes them.
 */
package binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Only holds views the activity has already looked up; the fields are final, so each keeps the
 * view it was given.
 */
public final class SwitchCenterBinding {
    public final LinearLayout rootView;
    public final EditText etMail;
    public final EditText etPassword;
    public final ImageView imgBack;
    /**
     * SwitchCenterPresenter.togglePasswordVisibility changes this icon and etPassword's
     * transformation method together.
     */
    public final ImageView ivPwEye;
    public final FrameLayout layoutLoginFb;
    public final FrameLayout layoutLoginGoogle;
    public final LinearLayout layoutOr;
    /**
     * EmailCheckCallback shows layoutPassword and tvForgetPw, relabels tvLogin and disables etMail
     * once the email check returns true.
     */
    public final LinearLayout layoutPassword;
    public final TextView tvForgetPw;
    public final TextView tvLogin;

    /**
     * Arguments are stored in field order; swapping two of the same type, such as layoutLoginFb
     * and layoutLoginGoogle, still compiles but attaches the wrong view.
     */
    public SwitchCenterBinding(LinearLayout rootView, EditText etMail, EditText etPassword, ImageView imgBack,
                               ImageView ivPwEye, FrameLayout layoutLoginFb, FrameLayout layoutLoginGoogle,
                               LinearLayout layoutOr, LinearLayout layoutPassword, TextView tvForgetPw,
                               TextView tvLogin) {
        this.rootView = rootView;
        this.etMail = etMail;
        this.etPassword = etPassword;
        this.imgBack = imgBack;
        this.ivPwEye = ivPwEye;
        this.layoutLoginFb = layoutLoginFb;
        this.layoutLoginGoogle = layoutLoginGoogle;
        this.layoutOr = layoutOr;
        this.layoutPassword = layoutPassword;
        this.tvForgetPw = tvForgetPw;
        this.tvLogin = tvLogin;
    }
}
