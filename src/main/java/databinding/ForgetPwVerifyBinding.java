/*
 * View binding for gamesdk_activity_forget_pw_verify: the LinearLayout root and the views that
 * ForgetPwVerifyActivity looks up, in the order it passes them (resend before submit).
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ForgetPwVerifyBinding {
    public final LinearLayout rootView;
    public final EditText codeInput;
    public final EditText passwordInput;
    public final ImageView backButton;
    public final ImageView eyeButton;
    public final TextView infoText;
    public final TextView resendButton;
    public final TextView submitButton;

    public ForgetPwVerifyBinding(LinearLayout rootView, EditText codeInput, EditText passwordInput, ImageView backButton,
                                 ImageView eyeButton, TextView infoText, TextView resendButton, TextView submitButton) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.backButton = backButton;
        this.eyeButton = eyeButton;
        this.infoText = infoText;
        this.resendButton = resendButton;
        this.submitButton = submitButton;
    }
}
