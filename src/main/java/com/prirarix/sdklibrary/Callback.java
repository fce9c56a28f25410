/*
 * Generic interface that declares no methods, so implementing it requires nothing.
 */
package com.prirarix.sdklibrary;

public interface Callback<T> {

}
