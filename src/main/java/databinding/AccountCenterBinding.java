/*
 * View binding for gamesdk_activity_account_center: the FrameLayout root and the views that
 * AccountCenterActivity looks up, in the order it passes them.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Every field is final and set once in the constructor, so a binding never changes after creation,
 * and the constructor checks nothing for null.
 */
public final class AccountCenterBinding {
    /**
     * The root is a FrameLayout, while the other bindings in this package take a LinearLayout
     * root, so any cast of the inflated root must match this type.
     */
    public final FrameLayout rootView;
    public final ImageView imgBack;
    public final ImageView ivEmailGo;
    public final ImageView ivFbGo;
    public final ImageView ivGoogleGo;
    public final LinearLayout layoutAccountFb;
    public final LinearLayout layoutAccountGoogle;
    public final LinearLayout layoutAccountInfo;
    public final LinearLayout layoutFacebook;
    public final LinearLayout layoutGoogle;
    public final TextView tvEmailBound;
    public final TextView tvFbBound;
    public final TextView tvGoogleBound;
    public final TextView tvInfoUid;
    public final TextView tvInfoVersion;
    public final TextView tvSwitchAccount;
    public final TextView tvTitleSocialAccount;

    /**
     * After the root come four ImageViews, five LinearLayouts and seven TextViews, so swapping two
     * arguments of the same type still compiles but binds the wrong view.
     */
    public AccountCenterBinding(FrameLayout rootView, ImageView imgBack, ImageView ivEmailGo, ImageView ivFbGo,
                                ImageView ivGoogleGo, LinearLayout layoutAccountFb, LinearLayout layoutAccountGoogle,
                                LinearLayout layoutAccountInfo, LinearLayout layoutFacebook, LinearLayout layoutGoogle,
                                TextView tvEmailBound, TextView tvFbBound, TextView tvGoogleBound, TextView tvInfoUid,
                                TextView tvInfoVersion, TextView tvSwitchAccount, TextView tvTitleSocialAccount) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.ivEmailGo = ivEmailGo;
        this.ivFbGo = ivFbGo;
        this.ivGoogleGo = ivGoogleGo;
        this.layoutAccountFb = layoutAccountFb;
        this.layoutAccountGoogle = layoutAccountGoogle;
        this.layoutAccountInfo = layoutAccountInfo;
        this.layoutFacebook = layoutFacebook;
        this.layoutGoogle = layoutGoogle;
        this.tvEmailBound = tvEmailBound;
        this.tvFbBound = tvFbBound;
        this.tvGoogleBound = tvGoogleBound;
        this.tvInfoUid = tvInfoUid;
        this.tvInfoVersion = tvInfoVersion;
        this.tvSwitchAccount = tvSwitchAccount;
        this.tvTitleSocialAccount = tvTitleSocialAccount;
    }
}
