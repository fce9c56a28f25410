/*
 * Receives the signature SHA-1 hex from SignUtils.getSVCAppSignatureSHA1, or null when none was read.
 */
package com.prirarix.sdklibrary.utils;

import com.prirarix.sdklibrary.Callback;

public interface SignCallback extends Callback<String> {
}
