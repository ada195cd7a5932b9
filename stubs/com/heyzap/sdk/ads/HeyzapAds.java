// Stand-in for the Heyzap ad SDK's start call: it does nothing.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {

    /**
     * Does nothing here, whereas the Heyzap SDK starts its ad service with the publisher ID.
     */
    public static void start(String publisherId, Activity activity) {
    }
}
