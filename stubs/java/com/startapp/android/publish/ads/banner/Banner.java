// Stand-in for the StartApp SDK's Banner: a plain view that layouts hold. No ad network is reached
// here.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
