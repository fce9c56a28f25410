/*
 * Handles a bind response whose body is thrown away. Success passes an empty string and no extra
 * arguments to the host's notifyBound. Errors are shown on the AccountView that getView resolves
 * from the host. Completion dismisses the progress dialog.
 */
package account.binding;

import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;

import contract.AccountView;
import bindhost.AccountBindingHost;
import accountcenter.AccountCenterPresenter;

import network.ResponseHandler;

public final class ProgressBindCallback extends ResponseHandler {
  public final AccountBindingHost binding;

  public ProgressBindCallback(AccountBindingHost host) {
    this.binding = host;
  }

  /**
   * Never reads the JSON body and always returns an empty string.
   */
  @Override public final Object parseJson(JSONObject data) {
    return "";
  }

  @Override public final void onSuccess(Object result) {
    binding.notifyBound((String) result, new Object[] {});
  }

  @Override public final void onError(SDKError error) {
    // The cast to AccountView assumes the view getView returns for binding.host is that type.
    AccountView attachedView = (AccountView) AccountCenterPresenter.getView(binding.host);
    attachedView.showErrorMsg(error);
  }

  @Override public final void onComplete() {
    binding.host.activity.dismissProgressDialog();
  }
}
