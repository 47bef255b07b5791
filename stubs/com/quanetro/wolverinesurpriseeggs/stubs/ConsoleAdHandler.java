package com.quanetro.wolverinesurpriseeggs.stubs;

import com.quanetro.wolverinesurpriseeggs.AdHandler;

/**
 * Stand-in for the ad network, which can't be had here: it shows no ad and prints one line each
 * time an interstitial is asked for.
 */
public class ConsoleAdHandler implements AdHandler {
	@Override
	public void showInterestial() {
		System.out.println("Interstitial ad asked for");
	}
}
