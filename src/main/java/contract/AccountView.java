/*
 * Account-centre view contract: BaseView plus the three bind-row toggles.
 */
package contract;

import com.ixtania.gamesdk.base.BaseView;

public interface AccountView extends BaseView {

    void setEmailBindInfo(boolean isBind);

    void setFacabookBindInfo(boolean isBind);

    void setGoogleBindInfo(boolean isBind);
}
