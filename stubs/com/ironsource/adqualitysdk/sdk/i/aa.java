/*
 * Stand-in for internals of the IronSource Ad Quality SDK (com.ironsource:adqualitysdk), not the real library: the ad-view scanner whose
 * task aa$3 is. It keeps the views found on the last scan; a_2 holds the scan settings. No anonymous
 * classes here: the project's own aa$3 takes that class name.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

final class aa {
    final ArrayList<View> views = new ArrayList<>();
    final a_2 settings = new a_2();
    String adTag;
    List<View> found = new ArrayList<>();

    static final class a_2 {
        int maxDepth = 8;
        int minWidth = 1;
        int minHeight = 1;
        boolean onMainThread;

        static int access$31900(a_2 s) {
            return s.maxDepth;
        }

        static int access$32100(a_2 s) {
            return s.minWidth;
        }

        static int access$32200(a_2 s) {
            return s.minHeight;
        }

        static boolean access$31500(a_2 s) {
            return s.onMainThread;
        }
    }

    static ArrayList<View> access$30900(aa a) {
        return a.views;
    }

    static String access$31200(aa a) {
        return a.adTag;
    }

    static a_2 access$31300(aa a) {
        return a.settings;
    }

    static void access$31400(aa a, ArrayList<View> list) {
        a.found = list;
    }

    /** Adds the ad views below root (down to depth levels) to out. */
    static void access$31000(Activity activity, View root, String tag, int depth, int minWidth, int minHeight, List<View> out) {
        if (depth <= 0 || !(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (jy.ﻐ(child, tag, null, minWidth, minHeight)) {
                out.add(child);
            }
            access$31000(activity, child, tag, depth - 1, minWidth, minHeight, out);
        }
    }
}
