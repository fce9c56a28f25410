/*
 * Lifecycle listener the game registers through AndroidKit.init; SDKMainActivity calls it on pause and resume.
 */
package com.prirarix.sdklibrary;

public interface IActivityLife {
    void onPause();

    void onResume();
}
