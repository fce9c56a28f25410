/*
 * Stand-in for internals of the IronSource Ad Quality SDK (com.ironsource:adqualitysdk), not the real library: a task run by ﾒ().
 */
package com.ironsource.adqualitysdk.sdk.i;

abstract class ii {
    public abstract void ﾒ();
}
