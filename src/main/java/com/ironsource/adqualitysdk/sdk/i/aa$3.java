/*
 * A subclass of ii that captures an aa instance, an Activity and a View. When ﾒ runs, it rebuilds
 * a view list held by aa, appends the captured view if jy.ﻐ returns true, and passes a copy of the
 * list to access$31400. Depending on a flag, that call is made directly or inside a Runnable
 * handed to p.ﾒ.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

final class aa$3 extends ii {
    final aa this$0;
    private Activity val$ﻐ;
    private View val$ｋ;

    aa$3(final aa aa1, final Activity activity, final View view) {
        this.this$0 = aa1;
        this.val$ﻐ = activity;
        this.val$ｋ = view;
    }

    @Override
    public final void ﾒ() {
        // The list is cleared first so it holds only this pass's results before access$31000
        // refills it.
        aa.access$30900(this.this$0).clear();
        aa.access$31000(this.val$ﻐ, this.val$ｋ, aa.access$31200(this.this$0), aa.a_2.access$31900(aa.access$31300(this.this$0)), aa.a_2.access$32100(aa.access$31300(this.this$0)), aa.a_2.access$32200(aa.access$31300(this.this$0)), aa.access$30900(this.this$0));
        if (jy.ﻐ(this.val$ｋ, aa.access$31200(this.this$0), null, aa.a_2.access$32100(aa.access$31300(this.this$0)), aa.a_2.access$32200(aa.access$31300(this.this$0)))) {
            aa.access$30900(this.this$0).add(this.val$ｋ);
        }
        // The copy keeps this pass's contents for the deferred Runnable, even if a later run
        // clears the shared list.
        final ArrayList<View> list = new ArrayList<View>(aa.access$30900(this.this$0));
        if (aa.a_2.access$31500(aa.access$31300(this.this$0))) {
            p.ﾒ(new Runnable() {
                @Override
                public void run() {
                    aa.access$31400(this$0, list);
                }
            });
            return;
        }
        aa.access$31400(this.this$0, list);
    }
}
