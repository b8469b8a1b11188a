// Stand-in for the Google Mobile Ads banner (ad services are not rebuilt here): a plain grey strip
// that the main layout holds, with the lifecycle members the app calls. It loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.d("AdView", "banner loadAd " + request);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
