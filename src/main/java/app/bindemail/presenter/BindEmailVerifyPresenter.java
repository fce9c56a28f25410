/*
 * Runs the verification screen of email binding: it shows which address got the code, limits
 * resends with a countdown, toggles password visibility and submits the code and password.
 * Submission is a two-step chain, with the code check going through EmailCodeKeyCallback and
 * VerifyCodeCallback and then the bind request; the progress dialog opened in submit stays up
 * across both steps. UI is reached both through verifyActivity and through the inherited view cast
 * to BindEmailVerifyActivity, and the static accessors give the callback classes access to that
 * view.
 */
package app.bindemail.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Toast;

import app.auth.callbacks.BaseCallback;
import app.auth.callbacks.EmailCodeKeyCallback;
import app.bindemail.base.VerifyPresenterBase;
import api.ApiClient;
import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.base.BaseView;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailVerifyActivity;

import java.util.Arrays;

public final class BindEmailVerifyPresenter extends VerifyPresenterBase {
   /**
    * Starts false; togglePasswordVisibility flips it on each call.
    */
   public boolean passwordVisible;
   /**
    * Replaced by each startCountdown call, so only the newest timer is referenced.
    */
   public CountDownTimer resendTimer;
   public final BindEmailVerifyActivity verifyActivity;
   public final String email;
   public final BaseCallback repository;

   public BindEmailVerifyPresenter(BindEmailVerifyActivity activity, String email) {
      this.verifyActivity = activity;
      this.email = email;
      this.repository = new BaseCallback();
   }

   @Override
   public final void init() {
      CharSequence label = this.verifyActivity.getString(R.string.gamesdk_bind_mail_verify_info);
      String pattern = label.toString();
      // The email fills the single format slot of the info string.
      String text = String.format(pattern, Arrays.copyOf(new Object[]{this.email}, 1));
      ((BindEmailVerifyActivity)this.view).binding.infoText.setText(text);
      ((BindEmailVerifyActivity)this.view).binding.resendButton.setClickable(false);
      this.startCountdown();
   }

   /**
    * Also called by ResendCallback after a successful resend; each call disables the resend button
    * and starts a fresh timer whose onFinish re-enables it.
    */
   public final void startCountdown() {
      ((BindEmailVerifyActivity)this.view).binding.resendButton.setClickable(false);
      // 60 seconds until the code can be resent
      this.resendTimer = new ResendCountDownTimer(this, 60000L);
      this.resendTimer.start();
   }

   public final void togglePasswordVisibility() {
      // icon holds the state before the toggle (1 if shown) and picks both the eye icon and the
      // branch below.
      int icon = this.passwordVisible ? 1 : 0;
      this.passwordVisible = !this.passwordVisible;
      BindEmailVerifyActivity activity = (BindEmailVerifyActivity)this.view;
      activity.binding.passwordEyeIcon.setImageResource(activity.eyeIcons[icon]);
      // icon 0 means the password was masked, so after the toggle it is displayed with
      // HideReturnsTransformationMethod; otherwise PasswordTransformationMethod masks it again.
      if (icon == 0) {
         activity.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } else {
         activity.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }

   }

   public final void submit(String code, String password) {
      // The code is checked before the password, so with both empty only the code prompt appears
      // and no request is sent.
      if (TextUtils.isEmpty(code)) {
         Toast.makeText((BindEmailVerifyActivity)this.view, R.string.gamesdk_toast_please_input_code, Toast.LENGTH_SHORT).show();
      } else if (TextUtils.isEmpty(password)) {
         Toast.makeText((BindEmailVerifyActivity)this.view, R.string.gamesdk_toast_please_input_pw, Toast.LENGTH_SHORT).show();
      } else {
         BindEmailVerifyActivity activity = this.verifyActivity;
         CharSequence text = this.verifyActivity.getText(R.string.gamesdk_progress_info);
         String progressText = text.toString();
         activity.showProgressDialog(progressText);
         String address = this.email;
         VerifyCodeCallback callback = new VerifyCodeCallback(this, password);
         // The check result reaches VerifyCodeCallback, which carries the password on to the bind
         // request.
         ApiClient.getInstance().service.requestSystemEmailCheckCode(address, 1, code)
                 .enqueue(new EmailCodeKeyCallback(callback));
      }

   }

   public final void close() {
      ((BindEmailVerifyActivity)this.view).finish();
   }

   // Accessors that let the callbacks reach the presenter's view
   public static BaseView getViewForVerifyCodeError(BindEmailVerifyPresenter presenter) {
      return presenter.view;
   }

   public static BaseView getViewForBindSuccess(BindEmailVerifyPresenter presenter) {
      return presenter.view;
   }

   public static BaseView getViewForBindError(BindEmailVerifyPresenter presenter) {
      return presenter.view;
   }

   public static BaseView getViewForResendError(BindEmailVerifyPresenter presenter) {
      return presenter.view;
   }

   public static BaseView getViewForTimerFinishClickable(BindEmailVerifyPresenter presenter) {
      return presenter.view;
   }

   public static BaseView getViewForTimerFinishText(BindEmailVerifyPresenter presenter) {
      return presenter.view;
   }

   public static BaseView getViewForTimerTick(BindEmailVerifyPresenter presenter) {
      return presenter.view;
   }
}
