/*
 * Stand-in for the ad service's InterstitialAd: the ad service is not rebuilt here. It takes its
 * unit id and load requests, but loads and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}
}
