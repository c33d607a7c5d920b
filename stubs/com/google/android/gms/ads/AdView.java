// Stand-in for the ad service's banner (the real ad SDK is not served here): a plain view that the
// layout inflates; loading an ad fetches nothing and only marks the banner's place with "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
