/*
 * View binding for gamesdk_activity_forget_pw: the LinearLayout root and the views that
 * ForgetPwActivity looks up, in the order it passes them.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ForgetPwBinding {
    public final LinearLayout rootView;
    public final EditText emailInput;
    public final ImageView backButton;
    public final TextView submitButton;

    public ForgetPwBinding(LinearLayout rootView, EditText emailInput, ImageView backButton, TextView submitButton) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.backButton = backButton;
        this.submitButton = submitButton;
    }
}
