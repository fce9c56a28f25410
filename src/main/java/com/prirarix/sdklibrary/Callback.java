/*
 * Generic callback that hands back one result.
 */
package com.prirarix.sdklibrary;

public interface Callback<T> {
    void onResponse(T data);
}
