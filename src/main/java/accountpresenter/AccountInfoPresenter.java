/*
 * Presenter of the account info screen. init shows the email row from SdkState.userBindInfo,
 * which the account centre has already loaded; back closes the screen.
 */
package accountpresenter;

import android.text.TextUtils;

import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.ui.account.view.AccountInfoActivity;

import accountview.AccountInfoView;

public final class AccountInfoPresenter extends AccountBasePresenter {

    public final AccountInfoActivity activity;

    public AccountInfoPresenter(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void init() {
        String email = SdkState.userBindInfo == null ? null : SdkState.userBindInfo.getEmail();
        ((AccountInfoView) view).updateEmailStatus(!TextUtils.isEmpty(email), email);
    }

    public void onBackClicked() {
        view.finishView();
    }
}
