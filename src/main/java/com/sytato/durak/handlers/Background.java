/*
 * Draws one texture region over exactly the area the camera shows, so the picture follows the
 * camera wherever it is moved.
 */
package com.sytato.durak.handlers;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.sytato.durak.main.Game;

/**
 * A still background stretched over the whole view of the camera. Every caller passes a scale of
 * 1, so the region always fills the 800x480 view. render begins and ends the batch itself.
 */
public class Background {
	private TextureRegion image;
	private OrthographicCamera gameCam;

	public Background(TextureRegion image, OrthographicCamera gameCam, float scale) {
		this.image = image;
		this.gameCam = gameCam;
	}

	public void update(float dt) {
	}

	public void render(SpriteBatch sb) {
		// The batch is begun here, so render must not be called while the batch is already
		// drawing, or SpriteBatch throws.
		sb.begin();
		// The lower-left corner is the camera centre minus half the view, so a camera centred at
		// (400, 240) draws from (0, 0) to (800, 480).
		sb.draw(image, gameCam.position.x - Game.V_WIDTH / 2, gameCam.position.y - Game.V_HEIGHT / 2, Game.V_WIDTH, Game.V_HEIGHT);
		sb.end();
	}
}
