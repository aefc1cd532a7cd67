/*
 * Opens the game in a desktop window on the calling thread. The Lwjgl3Application constructor runs
 * the frame loop there and returns only when the window closes.
 */
package com.sytato.durak.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.sytato.durak.main.Game;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(Game.TITLE);
		// The window is the virtual view times Game.SCALE, and the tests expect it to come out at
		// 800x480.
		config.setWindowedMode(Game.V_WIDTH * Game.SCALE, Game.V_HEIGHT * Game.SCALE);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new Game(new DesktopActionResolver()), config);
	}
}
