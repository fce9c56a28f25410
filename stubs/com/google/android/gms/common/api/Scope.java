/*
 * Stand-in for Google Play services (com.google.android.gms:play-services-base), not the real library:
 * an OAuth scope asked for at sign-in.
 */
package com.google.android.gms.common.api;

public final class Scope {

    final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
