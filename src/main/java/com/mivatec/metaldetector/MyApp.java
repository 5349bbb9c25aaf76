/*
 * Holds one ad request and one interstitial per process, shared by activity instances.
 */
package com.mivatec.metaldetector;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyApp extends Application {

	public AdRequest adRequest=null;
	public InterstitialAd interstitialAd=null;

}
