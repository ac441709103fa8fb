// Stand-in for the AdMob SDK's AdView: a plain view that layouts hold. No ad network is reached
// here, so every load reports a failure to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        // The XML attributes are ignored here, while the SDK's view reads adSize and adUnitId from
        // them.
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers later on the main thread, as the SDK does, so a listener set after the call hears it. */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    // 3 is AdMob's "no fill": no ad answered the request.
                    adListener.onAdFailedToLoad(3);
                }
            }
        });
    }
}
