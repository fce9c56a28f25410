/*
 * Runs the email-entry screen: it validates the address, opens a progress dialog and asks the
 * server whether the address is already linked. SendCodeCallback then either requests a code and,
 * through OpenVerifyCallback, moves on to the verification screen, or reports the conflict. The
 * static accessors let those callbacks reach the inherited view.
 */
package app.bindemail.presenter;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import app.auth.callbacks.BindStatusCallback;
import app.auth.callbacks.UnusedCallback;
import app.bindemail.base.EmailPresenterBase;
import api.ApiClient;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BaseView;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailActivity;

public final class BindEmailPresenter extends EmailPresenterBase {
   public final BindEmailActivity activity;
   public final UnusedCallback repository;

   public BindEmailPresenter(BindEmailActivity activity) {
      this.activity = activity;
      this.repository = new UnusedCallback();
   }

   @Override
   public final void init() {
   }

   public final void submitEmail(String email) {
      // An address must be non-empty and match Android's EMAIL_ADDRESS pattern; anything else gets
      // a toast and no request.
      if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
         BindEmailActivity target = this.activity;
         CharSequence text = this.activity.getText(R.string.gamesdk_progress_info);
         String progressText = text.toString();
         // The dialog opened here is closed by a later callback, not by this method.
         target.showProgressDialog(progressText);
         SendCodeCallback callback = new SendCodeCallback(this, email);
         // SendCodeCallback casts the result of this request to Boolean.
         ApiClient.getInstance().service.requestSystemEmailCheckMail(email)
                 .enqueue(new BindStatusCallback(callback));
      } else {
         Toast.makeText((BindEmailActivity)this.view, R.string.gamesdk_toast_not_valid_mail, Toast.LENGTH_SHORT).show();
      }

   }

   public final void close() {
      ((BindEmailActivity)this.view).finish();
   }

   // Accessors that let the callbacks reach the presenter's view
   public static BaseView getViewForOpenVerifyError(BindEmailPresenter presenter) {
      return presenter.view;
   }

   public static BaseView getViewForVerifyOpened(BindEmailPresenter presenter) {
      return presenter.view;
   }

   public static BaseView getViewForCheckMailError(BindEmailPresenter presenter) {
      return presenter.view;
   }

   public static BaseView getViewForAlreadyLinked(BindEmailPresenter presenter) {
      return presenter.view;
   }
}
