/*
 * Handles the result of a code-resend request on the verification screen: success restarts the
 * resend countdown, failure toasts a mapped error message, and onAction closes the progress
 * dialog.
 */
package app.bindemail.presenter;

import android.widget.Toast;

import app.deviceinfo.ErrorMapper;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailVerifyActivity;

public final class ResendCallback implements ActionListener {
   public final BindEmailVerifyPresenter presenter;

   public ResendCallback(BindEmailVerifyPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onEvent(Object result, Object[] params) {
      // Restarting the countdown makes the resend button unclickable again for another full
      // period.
      this.presenter.startCountdown();
   }

   @Override
   public final void onError(SDKError error) {
      // The presenter's view is cast to the activity so it can serve as the Context for message
      // lookup and the toast.
      BindEmailVerifyActivity activity = (BindEmailVerifyActivity)BindEmailVerifyPresenter.getViewForResendError(this.presenter);
      String message = ErrorMapper.getMessage(activity, error);
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
   }

   @Override
   public final void onAction() {
      this.presenter.verifyActivity.dismissProgressDialog();
   }
}
