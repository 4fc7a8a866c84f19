/* Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): only what the app calls. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
}
