// Stand-in for Facebook Audience Network's AdView (the SDK can't be had here): a plain view of the
// banner's height; loading completes at once and a click on it is reported as an ad click.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AdSize adSize;
    private AdListener listener;
    private boolean invalidated;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
        setOnClickListener(v -> {
            if (listener != null && !invalidated) listener.onAdClicked(this);
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        invalidated = false;
        main.post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
                listener.onLoggingImpression(this);
            }
        });
    }

    public void destroy() {
        invalidated = true;
    }
}
