/*
 * Static fields hold one pointer's current position, its press position and the pressed flag for
 * this frame and the previous one. The queries below work out release and click from them.
 */
package com.sytato.durak.handlers;

import com.badlogic.gdx.math.Vector3;

/**
 * Input state shared by the states. DurakInputProcessor writes it; update() keeps the previous
 * frame's state so that a release can be told apart from a held press.
 */
public class DurakInput {
	/**
	 * A release further than this from its press point is a drag, not a click.
	 */
	public static final int CLICK_DISTANCE = 20;

	public static int x, y;
	public static int downX, downY;
	public static boolean down, pdown;
	public static float xpos, ypos;
	public static Vector3 screenCoords, cameraCoords;

	/**
	 * Only index 0 exists, so setKey with any other index throws ArrayIndexOutOfBoundsException.
	 */
	public static boolean[] keys = new boolean[1];

	public static void setKey(int i, boolean b) {
		keys[i] = b;
	}

	public static void update() {
		// Call once per frame after the state has read the input. isReleased stays true from the
		// release until this copy runs.
		pdown = down;
	}

	public static boolean isDown() {
		return down;
	}

	public static boolean isReleased() {
		return !down && pdown;
	}

	public static boolean isClicked() {
		// Only distance is checked, and each axis must be strictly under 20. A press at (100, 100)
		// and a release at (119, 60) fails on y, while a release at (119, 100) is a click.
		return Math.abs(x - downX) < CLICK_DISTANCE && Math.abs(y - downY) < CLICK_DISTANCE;
	}
}
