/*
 * Handles the already-linked check started by submitEmail. A false result sends a verification
 * code to the address with OpenVerifyCallback as the next handler; a true result or an error shows
 * a toast and ends the flow. Because onAction is empty, each ending branch closes the progress
 * dialog itself, and the sending branch leaves that to OpenVerifyCallback.
 */
package app.bindemail.presenter;

import android.widget.Toast;

import app.deviceinfo.ErrorMapper;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailActivity;
import app.auth.callbacks.SimpleCallback;
import api.ApiClient;

public final class SendCodeCallback implements ActionListener {
   public final BindEmailPresenter presenter;
   public final String email;

   public SendCodeCallback(BindEmailPresenter presenter, String email) {
      this.presenter = presenter;
      this.email = email;
   }

   @Override
   public final void onEvent(Object result, Object[] params) {
      // result tells whether the address is already linked to an account
      if (!(Boolean)result) {
         String address = this.email;
         OpenVerifyCallback callback = new OpenVerifyCallback(this.presenter, address);
         // The same 1 is passed as the second argument to requestSystemEmailCheckCode on the
         // verification screen.
         ApiClient.getInstance().service.requestSystemEmailSendCode(address, 1)
                 .enqueue(new SimpleCallback(callback));
      } else {
         Toast.makeText((BindEmailActivity)BindEmailPresenter.getViewForAlreadyLinked(this.presenter), R.string.gamesdk_toast_mail_already_linked, Toast.LENGTH_SHORT).show();
         // Dismissed here because no further request follows on this branch.
         this.presenter.activity.dismissProgressDialog();
      }
   }

   @Override
   public final void onError(SDKError error) {
      BindEmailActivity activity = (BindEmailActivity)BindEmailPresenter.getViewForCheckMailError(this.presenter);
      String message = ErrorMapper.getMessage(activity, error);
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
      this.presenter.activity.dismissProgressDialog();
   }

   @Override
   public final void onAction() {
   }
}
