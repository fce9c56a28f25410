/*
 * Registers a lifecycle listener that SDKMainActivity notifies on pause and resume.
 */
package com.prirarix.sdklibrary;

public class AndroidKit {
    public static void init(IActivityLife activityLife) {
        SharedState.activityLife = activityLife;
    }
}
