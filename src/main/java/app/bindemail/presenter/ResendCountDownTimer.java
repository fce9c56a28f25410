/*
 * Drives the resend button text while the resend delay runs, ticking once per second. Each tick
 * shows the remaining whole seconds through a format string; when time runs out, the button shows
 * the resend label and becomes clickable again.
 */
package app.bindemail.presenter;

import android.os.CountDownTimer;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.ui.bind_email.view.BindEmailVerifyActivity;

import java.util.Arrays;

public final class ResendCountDownTimer extends CountDownTimer {
   public final BindEmailVerifyPresenter presenter;

   public ResendCountDownTimer(BindEmailVerifyPresenter presenter, long duration) {
      super(duration, 1000L);
      this.presenter = presenter;
   }

   @Override
   public final void onFinish() {
      CharSequence label = this.presenter.verifyActivity.getText(R.string.gamesdk_send_code_resend);
      String text = label.toString();
      ((BindEmailVerifyActivity)BindEmailVerifyPresenter.getViewForTimerFinishText(this.presenter)).binding.resendButton.setText(text);
      ((BindEmailVerifyActivity)BindEmailVerifyPresenter.getViewForTimerFinishClickable(this.presenter)).binding.resendButton.setClickable(true);
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      // Integer division truncates: with 59400 ms left the label shows 59.
      int seconds = (int)(millisUntilFinished / 1000L);
      CharSequence label = this.presenter.verifyActivity.getText(R.string.gamesdk_send_code_countdown);
      String pattern = label.toString();
      BindEmailVerifyActivity view = (BindEmailVerifyActivity)BindEmailVerifyPresenter.getViewForTimerTick(this.presenter);
      // Arrays.copyOf only copies the one-element argument array, so the pattern receives the
      // seconds as its only argument.
      String text = String.format(pattern, Arrays.copyOf(new Object[]{seconds}, 1));
      view.binding.resendButton.setText(text);
   }
}
