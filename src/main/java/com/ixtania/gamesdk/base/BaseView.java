/*
 * View side of the presenter contract: close the screen or show an SDKError.
 */
package com.ixtania.gamesdk.base;

import com.ixtania.gamesdk.entity.SDKError;

public interface BaseView {

    void finishView();

    void showErrorMsg(SDKError errorMsg);
}
