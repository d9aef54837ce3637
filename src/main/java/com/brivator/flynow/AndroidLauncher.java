/*
 * Android entry activity: after the inherited onCreate it runs the setup helpers in order, ends
 * with a banner, and passes the libGDX configuration through unchanged.
 */
package com.brivator.flynow;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.ads.AudienceNetworkAds;

public class AndroidLauncher extends SuperAndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// In the Audience Network ad process, return early so that process skips all game setup.
		if (AudienceNetworkAds.isInAdsProcess(this)) {
			return;
		}
		setUpFirebaseAnalytic();
		setupGooglePlayService();
		setupFAN();
		allow13();
		setUpIAP();
		String banner_id = "YOUR_BANNER_PLACEMENT_ID"; //REPLACE WITH YOUR ID
		setUpBannerAds(banner_id,false);
	}

	@Override
	protected AndroidApplicationConfiguration onSettingConfig(AndroidApplicationConfiguration config) {
		return config;
	}
}
