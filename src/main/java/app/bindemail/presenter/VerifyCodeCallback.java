/*
 * Receives the outcome of the code check and, on success, chains the actual bind request. The
 * string returned by the check is sent on with the session id, the presenter's email and the
 * password typed earlier, and BindSuccessCallback, wrapped in ProgressCallback, handles that
 * second request.
 */
package app.bindemail.presenter;

import android.widget.Toast;

import app.auth.callbacks.ProgressCallback;
import app.deviceinfo.ErrorMapper;
import api.ApiClient;
import com.ixtania.gamesdk.SdkState;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailVerifyActivity;

public final class VerifyCodeCallback implements ActionListener {
   public final BindEmailVerifyPresenter presenter;
   /**
    * Captured when submit ran, so the bind request sends the password as it was at that moment
    * rather than re-reading the input field.
    */
   public final String password;

   public VerifyCodeCallback(BindEmailVerifyPresenter presenter, String password) {
      this.presenter = presenter;
      this.password = password;
   }

   @Override
   public final void onEvent(Object o, Object[] params) {
      String emailCodeKey = (String)o;
      String sessionId = SdkState.user.getSessionId();
      String email = this.presenter.email;
      BindSuccessCallback callback = new BindSuccessCallback(this.presenter);
      ApiClient.getInstance().service.requestUserAccountMailBind(sessionId, email, this.password, emailCodeKey)
              .enqueue(new ProgressCallback(callback));
   }

   @Override
   public final void onError(SDKError error) {
      BindEmailVerifyActivity activity = (BindEmailVerifyActivity)BindEmailVerifyPresenter.getViewForVerifyCodeError(this.presenter);
      String message = ErrorMapper.getMessage(activity, error);
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
      // Only the error path closes the dialog here, because onAction is empty: on success it stays
      // open through the bind request until BindSuccessCallback.onAction closes it.
      this.presenter.verifyActivity.dismissProgressDialog();
   }

   @Override
   public final void onAction() {
   }
}
