/*
 * Stand-in for internals of the IronSource Ad Quality SDK (com.ironsource:adqualitysdk), not the real library: whether a view counts as an ad view (shown, at least the minimum size, tagged
 * with the tag if one is given, and inside the area if one is given).
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.graphics.Rect;
import android.view.View;

final class jy {
    static boolean ﻐ(View view, String tag, Rect area, int minWidth, int minHeight) {
        if (!view.isShown() || view.getWidth() < minWidth || view.getHeight() < minHeight) {
            return false;
        }
        if (tag != null && !tag.equals(view.getTag())) {
            return false;
        }
        Rect r = new Rect();
        return area == null || (view.getGlobalVisibleRect(r) && Rect.intersects(r, area));
    }
}
