/*
 * View binding for gamesdk_activity_account_info: the LinearLayout root and the views that
 * AccountInfoActivity looks up, in the order it passes them.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AccountInfoBinding {
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final ImageView emailGoIcon;
    public final LinearLayout emailLayout;
    public final LinearLayout updPwLayout;
    public final TextView emailBoundText;

    public AccountInfoBinding(LinearLayout rootView, ImageView backButton, ImageView emailGoIcon,
                              LinearLayout emailLayout, LinearLayout updPwLayout, TextView emailBoundText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emailGoIcon = emailGoIcon;
        this.emailLayout = emailLayout;
        this.updPwLayout = updPwLayout;
        this.emailBoundText = emailBoundText;
    }
}
