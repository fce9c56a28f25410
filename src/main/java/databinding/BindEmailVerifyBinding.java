/*
 * View binding for gamesdk_activity_bind_email_verify: the LinearLayout root and the views that
 * BindEmailVerifyActivity looks up, in the order it passes them (submit before resend).
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The field types match ForgetPwVerifyBinding, but here submitButton comes before resendButton,
 * and the constructor keeps that same order.
 */
public final class BindEmailVerifyBinding {
    public final LinearLayout rootView;
    public final EditText codeInput;
    public final EditText passwordInput;
    public final ImageView backButton;
    public final ImageView passwordEyeIcon;
    public final TextView infoText;
    public final TextView submitButton;
    public final TextView resendButton;

    /**
     * submitButton and resendButton are both TextViews, so passing them in ForgetPwVerifyBinding's
     * order compiles silently and swaps the two buttons.
     */
    public BindEmailVerifyBinding(LinearLayout rootView, EditText codeInput, EditText passwordInput, ImageView backButton,
                                  ImageView passwordEyeIcon, TextView infoText, TextView submitButton, TextView resendButton) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.backButton = backButton;
        this.passwordEyeIcon = passwordEyeIcon;
        this.infoText = infoText;
        this.submitButton = submitButton;
        this.resendButton = resendButton;
    }
}
