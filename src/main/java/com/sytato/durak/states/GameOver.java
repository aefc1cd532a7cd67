/*
 * Shows who lost a finished round and returns to state 0 on a click. The constructor takes the
 * loser from Logik: when anzSpieler is 1, it is the player still marked spieltMit, and otherwise
 * it is verteidigerID. It maps that index, 0 to 3, onto the matching saved name and shows an
 * interstitial ad. update polls input before moving the background, and render draws the
 * background before the stage.
 */
package com.sytato.durak.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.sytato.durak.handlers.Background;
import com.sytato.durak.handlers.DurakInput;
import com.sytato.durak.handlers.GameStateManager;
import com.sytato.durak.handlers.Logik;
import com.sytato.durak.handlers.Options;
import com.sytato.durak.main.Game;

public class GameOver extends GameState {

	private Background bg;

	public Skin skin;
	public Stage stage;
	public Label lblGameover;
	public int loserID;
	public String loserName;

	public GameOver(GameStateManager gsm) {
		super(gsm);

		Texture tex = Game.res.getTexture("background");
		bg = new Background(new TextureRegion(tex), cam, 1f);

		skin = new Skin(Gdx.files.internal("skin2/uiskin.json"));

		stage = new Stage(new StretchViewport(Game.V_WIDTH, Game.V_HEIGHT, cam));

		// With a single player left in the game, that player lost; otherwise the defender did
		if (Logik.anzSpieler == 1) {
			// If no entry has spieltMit set, loserID keeps its default 0; if several do, the last
			// index wins.
			for (int i = 0; i < Logik.spieler.size(); i++)
				if (Logik.spieler.get(i).spieltMit == true)
					loserID = i;

		} else
			loserID = Logik.verteidigerID;
		// Loads the options so that Options.gd holds the player names read below.
		Options.load();
		switch (loserID) {
		case 0:
			loserName = Options.gd.getP1Name();
			break;
		case 1:
			loserName = Options.gd.getP2Name();
			break;
		case 2:
			loserName = Options.gd.getP3Name();
			break;
		case 3:
			loserName = Options.gd.getP4Name();
			break;
		// Any index outside 0 to 3 leaves loserName null, and string concatenation then renders
		// the label as "null LOST".
		default:
			break;
		}

		lblGameover = new Label(loserName + " LOST", skin);
		lblGameover.setPosition(320, 228);
		stage.addActor(lblGameover);

		cam.setToOrtho(false, Game.V_WIDTH, Game.V_HEIGHT);
		game.actionResolver.showInterAd();

	}

	@Override
	public void handleInput() {
		if (DurakInput.isReleased() && DurakInput.isClicked()) {
			gsm.setState(0);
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
