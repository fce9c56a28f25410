/*
 * Handles the server's reply to an account bind request. On success it adds bindType to the
 * current user's bindings, stores that user in SdkState and CacheHolder, and then calls the bind
 * callback. On error it remaps two server codes before reporting failure through ErrorMapper.
 */
package account.login;

import android.text.TextUtils;

import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import java.util.List;

import app.deviceinfo.CacheHolder;
import app.deviceinfo.DevicePrefs;
import app.deviceinfo.ErrorMapper;

public final class BindResultCallback implements ActionListener {
  public final SocialLoginPresenter presenter;
  public final int bindType;

  public BindResultCallback(SocialLoginPresenter presenter, int bindType) {
    this.presenter = presenter;
    this.bindType = bindType;
  }

  @Override public final void onAction() {

  }

  @Override public final void onEvent(Object result, Object... args) {
    // add the new binding to the current user and store it
    User user = DevicePrefs.loadUser();
    // When CacheHolder has no user, the cached user string is parsed instead, but only if it is
    // non-empty.
    if (user == null && !TextUtils.isEmpty(SdkState.appId)) {
      user = CacheHolder.loadUser(SdkState.appId);
    }
    // With no user left to add the binding to, the bind reports -105, as when none is logged in.
    if (user == null) {
      onError(new SDKError(-105, ""));
      return;
    }
    List bindings = user.getBindings();
    // The type is stored as a decimal string, so 6 becomes "6". Nothing checks for an existing
    // entry, so binding the same type twice adds it twice.
    bindings.add("" + bindType);
    user.setBindings(bindings);
    // State and cache are both updated before the callback runs, so the user read during onSuccess
    // already includes the new binding.
    SdkState.user = user;
    CacheHolder.saveUser(user);
    // notify callback
    GameSDKCallback.BindCallback callback = SdkState.bindCallback;
    if (callback != null) {
      callback.onSuccess();
    }
  }

  @Override public final void onError(SDKError error) {
    // Code 10007 becomes -108 and 10008 becomes -109, each keeping the original message; any other
    // code passes on unchanged.
    if (error.getCode() == 10007) {
      error = new SDKError(-108, error.getError());
    } else if (error.getCode() == 10008) {
      error = new SDKError(-109, error.getError());
    }
    // notify callback
    GameSDKCallback.BindCallback callback = SdkState.bindCallback;
    if (callback != null) {
      callback.onFailure(ErrorMapper.map(error));
    }
  }
}
