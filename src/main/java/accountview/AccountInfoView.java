/*
 * Account-info view contract: BaseView plus the email row state.
 */
package accountview;

import com.ixtania.gamesdk.base.BaseView;

public interface AccountInfoView extends BaseView {

    void updateEmailStatus(boolean isVerified, String email);
}
