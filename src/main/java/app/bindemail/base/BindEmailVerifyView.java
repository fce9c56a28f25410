/*
 * Marker view type for the email-code verification screen, adding no methods.
 */
package app.bindemail.base;

import com.ixtania.gamesdk.base.BaseView;

public interface BindEmailVerifyView extends BaseView {}
