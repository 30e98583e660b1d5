// Stand-in for the ads library: no ad network is reachable here, so no event is ever sent.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
