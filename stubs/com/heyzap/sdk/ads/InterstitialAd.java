// Stand-in for the Heyzap interstitial ad: it shows nothing and only logs that it was asked to.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {

    /**
     * Only logs in this stub, whereas Heyzap shows an interstitial ad over the activity.
     */
    public static void display(Activity activity) {
        Log.i("InterstitialAd", "display");
    }
}
