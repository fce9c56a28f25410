/*
 * Base for the SDK's presenter-driven activities: it forces the SDK language and a fixed font
 * scale onto the context, creates and attaches the presenter, and owns one reusable progress
 * dialog. onCreate calls initPresenter, attaches the view, runs the subclass init to build
 * widgets, then runs the presenter's init. onDestroy dismisses the dialog and detaches the view.
 */
package com.ixtania.gamesdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixtania.gamesdk.R;
import com.ixtania.gamesdk.SdkState;

import java.util.Locale;

/**
 * Subclasses must also implement BaseView, because onCreate casts this to BaseView when attaching;
 * otherwise that cast throws ClassCastException.
 */
public abstract class BaseActivity<P extends BasePresenter, V extends BaseView> extends Activity {

    private Dialog progressDialog;

    public abstract void init();

    public abstract void initPresenter();

    public abstract P getPresenter();

    @Override
    public void attachBaseContext(Context newBase) {
        if (newBase == null) {
            return;
        }
        Configuration config = newBase.getResources().getConfiguration();
        // Pinning fontScale to 1 keeps the system font size from resizing SDK layouts.
        config.fontScale = 1;
        Locale locale = Locale.forLanguageTag(SdkState.language);
        Locale.setDefault(locale);
        config.setLocale(locale);
        super.attachBaseContext(newBase.createConfigurationContext(config));
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter must run first so getPresenter returns the new instance; a null presenter
        // just skips the attach and init steps.
        initPresenter();
        if (getPresenter() != null) {
            getPresenter().attachView((BaseView) this);
        }
        init();
        if (getPresenter() != null) {
            getPresenter().init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
    }

    public void showProgressDialog(String message) {
        // Showing a dialog on a finishing or destroyed activity fails with a bad window token, so
        // the call is dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.gamesdk_layout_progress_bar, null);
            TextView tvText = (TextView) view.findViewById(R.id.tv_text);
            tvText.setText(message);
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.show();
            progressDialog = dialog;
        } else {
            // Later calls only swap the text and re-show the one existing dialog.
            TextView tvText = (TextView) progressDialog.findViewById(R.id.tv_text);
            tvText.setText(message);
            progressDialog.show();
        }
    }
}
