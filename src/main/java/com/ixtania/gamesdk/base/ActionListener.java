/*
 * Callback for SDK events, errors carrying an SDKError, and bare actions.
 */
package com.ixtania.gamesdk.base;

import com.ixtania.gamesdk.entity.SDKError;

public interface ActionListener<T> {
    void onEvent(T sender, Object... args);
    void onError(SDKError error);
    void onAction();
}
