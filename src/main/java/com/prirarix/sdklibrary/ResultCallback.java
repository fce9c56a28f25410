/*
 * Callback base class for one result of type T; TAKit's advertising-id callback extends it.
 */
package com.prirarix.sdklibrary;

public abstract class ResultCallback<T> implements Callback<T> {
}
