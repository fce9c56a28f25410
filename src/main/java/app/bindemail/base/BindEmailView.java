/*
 * Marker view type for the email-entry screen of email binding.
 */
package app.bindemail.base;

import com.ixtania.gamesdk.base.BaseView;

public interface BindEmailView extends BaseView {}
