/*
 * Main menu that draws three labels over the background and turns a click into a state change
 * according to its vertical position. handleInput converts the click from screen to camera
 * coordinates before comparing, because screen y grows downward while the camera's y grows upward.
 */
package com.sytato.durak.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.sytato.durak.handlers.Background;
import com.sytato.durak.handlers.DurakInput;
import com.sytato.durak.handlers.GameStateManager;
import com.sytato.durak.main.Game;

public class Menu extends GameState {

	private Background bg;
	
	public Skin skin;
	public Stage stage;
	public Label lblPlay, lblOption, lblQuit;
	
	public Menu(GameStateManager gsm) {
		super(gsm);
		Texture tex = Game.res.getTexture("background");
		bg = new Background(new TextureRegion(tex), cam, 1f);
		
		skin = new Skin(Gdx.files.internal("skin2/uiskin.json"));
		stage = new Stage(new StretchViewport(Game.V_WIDTH, Game.V_HEIGHT, cam));
		
		lblPlay = new Label("PLAY GAME", skin);
		lblPlay.setPosition(320, 388);
		stage.addActor(lblPlay);
		
		lblOption = new Label("OPTIONS", skin);
		lblOption.setPosition(320, 228);
		stage.addActor(lblOption);
		
		lblQuit = new Label("QUIT", skin);
		lblQuit.setPosition(320, 68);
		stage.addActor(lblQuit);

		cam.setToOrtho(false, Game.V_WIDTH, Game.V_HEIGHT);

	}

	@Override
	public void handleInput() {
		if (DurakInput.isReleased() && DurakInput.isClicked()) {
			// A z of 1 leaves x and y unchanged for an orthographic camera. A y of exactly 160 or
			// 320 matches none of the bands below, so such a click does nothing.
			DurakInput.screenCoords = new Vector3(DurakInput.x, DurakInput.y, 1);
			// Game.cam is the same camera as the inherited cam. In an 800x480 window, a click at
			// screen y 50 unprojects to camera y 430, which is above 320 and opens state 2, the
			// band that holds PLAY GAME.
			DurakInput.cameraCoords = Game.cam.unproject(DurakInput.screenCoords);
			DurakInput.xpos = DurakInput.cameraCoords.x;
			DurakInput.ypos = DurakInput.cameraCoords.y;

			// The screen is split into three horizontal bands: play, options, quit
			if (DurakInput.ypos > 320)
				gsm.setState(2);
			else if (DurakInput.ypos > 160 && DurakInput.ypos < 320)
				gsm.setState(1);
			else if (DurakInput.ypos < 160)
				Gdx.app.exit();
		}
	}

	@Override
	public void update(float dt) {
		handleInput();
		bg.update(dt);

	}

	@Override
	public void render() {
		sb.setProjectionMatrix(cam.combined);
		bg.render(sb);
		sb.begin();
		stage.draw();
		sb.end();
	}

	@Override
	public void dispose() {
		stage.dispose();
		skin.dispose();
	}

}
