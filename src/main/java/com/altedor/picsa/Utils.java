// Stand-in for the app's purchase helper: billing is not rebuilt here and the app has no purchase
// screen, so the call does nothing. It is only reached from disabled (if (false)) branches.
package com.altedor.picsa;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * App helpers.
 */
public class Utils {

    /**
     * Would open the purchase screen; the app has none, so nothing happens.
     */
    public static void gotoPurchaseActivity(@NonNull Context context) {
    }
}
