/*
 * Final step on the email-entry screen, run after a code was sent: success opens the verification
 * screen with the address as the "email" extra and finishes the current screen; failure shows a
 * toast. onAction closes the progress dialog opened in submitEmail.
 */
package app.bindemail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.deviceinfo.ErrorMapper;
import com.ixtania.gamesdk.base.ActionListener;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailActivity;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailVerifyActivity;

public final class OpenVerifyCallback implements ActionListener {
   public final BindEmailPresenter presenter;
   public final String email;

   public OpenVerifyCallback(BindEmailPresenter presenter, String email) {
      this.presenter = presenter;
      this.email = email;
   }

   @Override
   public final void onEvent(Object result, Object[] params) {
      Intent intent = new Intent(this.presenter.activity, BindEmailVerifyActivity.class);
      intent.putExtra("email", this.email);
      this.presenter.activity.startActivity(intent);
      // RESULT_OK is reported to whatever started the email-entry screen
      // before it finishes.
      this.presenter.activity.setResult(Activity.RESULT_OK);
      ((BindEmailActivity)BindEmailPresenter.getViewForVerifyOpened(this.presenter)).finish();
   }

   @Override
   public final void onError(SDKError error) {
      // On error the email-entry screen stays open, so the user can submit again.
      BindEmailActivity activity = (BindEmailActivity)BindEmailPresenter.getViewForOpenVerifyError(this.presenter);
      String message = ErrorMapper.getMessage(activity, error);
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
   }

   @Override
   public final void onAction() {
      this.presenter.activity.dismissProgressDialog();
   }
}
