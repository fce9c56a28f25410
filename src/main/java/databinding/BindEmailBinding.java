/*
 * View binding for gamesdk_activity_bind_email: the LinearLayout root and the views that
 * BindEmailActivity looks up, in the order it passes them.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class BindEmailBinding {
    public final LinearLayout rootView;
    public final EditText emailInput;
    public final ImageView closeButton;
    public final TextView submitButton;

    public BindEmailBinding(LinearLayout rootView, EditText emailInput, ImageView closeButton, TextView submitButton) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
    }
}
