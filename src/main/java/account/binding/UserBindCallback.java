/*
 * Turns a bind response into UserBindInfo and reports it to a BindingCallbackHost. Success goes to
 * notifyBound with no extra arguments, and errors go to notifyError. Completion closes the
 * progress dialog on the callback presenter's view.
 */
package account.binding;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.UserBindInfo;

import bindhost.BindingCallbackHost;

import network.ResponseHandler;

public final class UserBindCallback extends ResponseHandler {
  public final BindingCallbackHost callback;

  public UserBindCallback(BindingCallbackHost callback) {
    this.callback = callback;
  }

  @Override public final void onSuccess(Object result) {
    UserBindInfo bindInfo = (UserBindInfo) result;
    callback.notifyBound(bindInfo, new Object[] {});
  }

  @Override public final Object parseJson(JSONObject data) {
    // Fastjson maps the JSON object's fields onto UserBindInfo, and onSuccess casts its argument
    // back to this type.
    UserBindInfo bindInfo = JSON.toJavaObject(data, UserBindInfo.class);
    return bindInfo;
  }

  @Override public final void onError(SDKError error) {
    callback.notifyError(error);
  }

  @Override public final void onComplete() {
    // Only onComplete closes the dialog; onSuccess and onError leave it open.
    callback.presenter.activity.dismissProgressDialog();
  }
}
