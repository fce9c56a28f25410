/*
 * Applies a completed email bind to local state and closes the verification screen. On success it
 * records the email in the shared bind info, loads the user, appends a binding entry, stores the
 * user both in SdkState and in DevicePrefs, finishes the activity and notifies the account-center
 * listener with EVENT_BIND_EMAIL. Errors only show a toast, and onAction closes the progress
 * dialog that stayed open since the code check.
 */
package app.bindemail.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import app.deviceinfo.CacheHolder;
import app.deviceinfo.DevicePrefs;
import app.deviceinfo.ErrorMapper;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.entity.UserBindInfo;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailVerifyActivity;

import java.util.List;

public final class BindSuccessCallback implements ActionListener {
   public final BindEmailVerifyPresenter presenter;

   public BindSuccessCallback(BindEmailVerifyPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onEvent(Object result, Object[] params) {
      UserBindInfo bindInfo = SdkState.userBindInfo;
      if (bindInfo != null) {
         bindInfo.setEmail(this.presenter.email);
      }

      // The stored user is preferred; the disk cache keyed by the app id is consulted only when
      // nothing is stored and an app id is set.
      User userData = DevicePrefs.loadUser();
      if (userData == null && !TextUtils.isEmpty(SdkState.appId)) {
         userData = CacheHolder.loadUser(SdkState.appId);
      }
      // With no user left to add the binding to, the bind reports -105, as when none is logged in.
      if (userData == null) {
         onError(new SDKError(-105, "账号未登录"));
         return;
      }

      List<String> bindings = userData.getBindings();
      // The entry is appended without checking for an existing one, so each successful bind adds
      // another "1".
      bindings.add("1");
      userData.setBindings(bindings);
      SdkState.user = userData;
      DevicePrefs.saveUser(userData);
      ((BindEmailVerifyActivity)BindEmailVerifyPresenter.getViewForBindSuccess(this.presenter)).finish();
      GameSDKCallback.AccountCenterCallback accountCallback = SdkState.accountCenterCallback;
      if (accountCallback != null) {
         accountCallback.onEvent("EVENT_BIND_EMAIL");
      }

   }

   @Override
   public final void onError(SDKError error) {
      BindEmailVerifyActivity activity = (BindEmailVerifyActivity)BindEmailVerifyPresenter.getViewForBindError(this.presenter);
      String message = ErrorMapper.getMessage(activity, error);
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
   }

   @Override
   public final void onAction() {
      this.presenter.verifyActivity.dismissProgressDialog();
   }
}
