package com.quanetro.wolverinesurpriseeggs;

/**
 * The ad network, handed in by the platform's launcher.
 */
public interface AdHandler {
	/**
	 * Shows one full-screen ad; asked for when a round ends.
	 */
	void showInterestial();
}
