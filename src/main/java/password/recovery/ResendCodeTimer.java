/*
 * Drives the resend button on the code-verification screen. For the timer's span it rewrites the
 * button label once per second with the seconds left. When the time runs out it restores the
 * resend label and makes the button clickable again. It reaches the screen only through the
 * presenter's static accessors, and the cast or binding read throws if no ForgetPwVerifyActivity
 * is attached.
 */
package password.recovery;

import android.os.CountDownTimer;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.ui.password.view.ForgetPwVerifyActivity;

public final class ResendCodeTimer extends CountDownTimer {
    public final VerifyCodePresenter presenter;

    public ResendCodeTimer(VerifyCodePresenter presenter, long millisInFuture) {
        // The interval is fixed at 1000 ms, so onTick runs about once per second for whatever span
        // the caller passes.
        super(millisInFuture, 1000);
        this.presenter = presenter;
    }

    @Override
    public final void onFinish() {
        String formatted = presenter.activity.getText(R.string.gamesdk_send_code_resend).toString();
        ForgetPwVerifyActivity view = (ForgetPwVerifyActivity) VerifyCodePresenter.viewForResendText(presenter);
        view.binding.resendButton.setText(formatted);
        ((ForgetPwVerifyActivity) VerifyCodePresenter.viewForResendClickable(presenter))
                .binding.resendButton.setClickable(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,400 ms left yields 59, and that count fills the
        // countdown string's placeholder.
        int seconds = (int) (millisUntilFinished / 1000);
        String formatted = String.format(
                presenter.activity.getText(R.string.gamesdk_send_code_countdown).toString(), seconds
        );
        ForgetPwVerifyActivity view = (ForgetPwVerifyActivity) VerifyCodePresenter.viewForCountdown(presenter);
        view.binding.resendButton.setText(formatted);
    }
}
