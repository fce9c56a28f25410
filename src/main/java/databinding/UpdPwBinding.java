/*
 * View binding for gamesdk_activity_upd_pw: the LinearLayout root and the views that UpdPwActivity
 * looks up, in the order it passes them (new, confirm, old; back; the three eyes in that order).
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class UpdPwBinding {
    public final LinearLayout rootView;
    public final EditText newPwInput;
    public final EditText confirmPwInput;
    public final EditText oldPwInput;
    public final ImageView backButton;
    public final ImageView eyeNewButton;
    public final ImageView eyeConfirmButton;
    public final ImageView eyeOldButton;
    public final TextView forgetPwText;
    public final TextView submitButton;

    public UpdPwBinding(LinearLayout rootView, EditText newPwInput, EditText confirmPwInput, EditText oldPwInput,
                        ImageView backButton, ImageView eyeNewButton, ImageView eyeConfirmButton, ImageView eyeOldButton,
                        TextView forgetPwText, TextView submitButton) {
        this.rootView = rootView;
        this.newPwInput = newPwInput;
        this.confirmPwInput = confirmPwInput;
        this.oldPwInput = oldPwInput;
        this.backButton = backButton;
        this.eyeNewButton = eyeNewButton;
        this.eyeConfirmButton = eyeConfirmButton;
        this.eyeOldButton = eyeOldButton;
        this.forgetPwText = forgetPwText;
        this.submitButton = submitButton;
    }
}
