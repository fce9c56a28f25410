/*
 * Stand-in for the IronSource LevelPlay SDK (com.ironsource.sdk:mediationsdk), not the real library.
 */
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
