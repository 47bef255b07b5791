/*
 * Starts the game in a desktop window through the LWJGL3 backend, handing it the newest games read
 * by ListNewestGamesFetch and an ad handler that only prints a line.
 */
package com.quanetro.wolverinesurpriseeggs.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.quanetro.wolverinesurpriseeggs.WolverineSurpriseEggs;
import com.quanetro.wolverinesurpriseeggs.stubs.ConsoleAdHandler;
import com.quanetro.wolverinesurpriseeggs.stubs.ListNewestGamesFetch;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Surprise Eggs");
		// Portrait, in the 9:16 shape of the 720x1280 design.
		config.setWindowedMode(450, 800);
		// The Lwjgl3Application constructor runs the game loop and returns only once the window
		// closes.
		new Lwjgl3Application(new WolverineSurpriseEggs(new ListNewestGamesFetch(), new ConsoleAdHandler()), config);
	}
}
