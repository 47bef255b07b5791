package com.quanetro.wolverinesurpriseeggs;

import com.badlogic.gdx.graphics.Color;

/**
 * Fixed colors, each as red, green, blue and alpha from 0 to 1.
 */
public class GameConstants {
	/**
	 * The two ends of the background gradient: BACKGROUND0 at the top, BACKGROUND1 at the bottom.
	 */
	public static final Color BACKGROUND0 = new Color(1f, 0.85f, 0.45f, 1);
	public static final Color BACKGROUND1 = new Color(0.55f, 0.3f, 0.15f, 1);
}
