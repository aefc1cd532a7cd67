/*
 * Options form. The constructor loads Options and fills the widgets from Options.gd: an open-cards
 * checkbox, a 2-to-4 player slider, and a name field plus AI checkbox for each player. It then
 * makes the stage the input processor so the widgets receive events. The widgets only hold edits:
 * Save copies all of them into Options.gd and calls Options.save, while Back discards them. Both
 * buttons then show an interstitial ad, restore a new DurakInputProcessor, clear DurakInput.down
 * and pdown, and switch to state 0. update keeps the stage viewport matched to the window each
 * frame.
 */
package com.sytato.durak.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.sytato.durak.handlers.Background;
import com.sytato.durak.handlers.DurakInput;
import com.sytato.durak.handlers.DurakInputProcessor;
import com.sytato.durak.handlers.GameStateManager;
import com.sytato.durak.handlers.Options;
import com.sytato.durak.main.Game;

public class Option extends GameState {
	private Background bg;

	public Skin skin;
	public Stage stage;
	public Label lblOpenCards, lblNumPlayers, lblPlayer1, lblPlayer2, lblPlayer3, lblPlayer4, lblSliderNumber;
	public Slider sldNumPlayers;
	public CheckBox cbxOpenCards, cbxPlayer1, cbxPlayer2, cbxPlayer3, cbxPlayer4;
	public TextField txtPlayer1, txtPlayer2, txtPlayer3, txtPlayer4;
	public TextButton tbtBack, tbtSave;

	public Option(GameStateManager gsm) {
		super(gsm);
		Texture tex = Game.res.getTexture("background");
		bg = new Background(new TextureRegion(tex), cam, 1f);

		skin = new Skin(Gdx.files.internal("skin/uiskin.json"));
		stage = new Stage(new StretchViewport(Game.V_WIDTH, Game.V_HEIGHT, cam));
		// Must run before the widgets below read their starting values from Options.gd.
		Options.load();
		lblOpenCards = new Label("OPEN CARDS", skin);
		lblOpenCards.setPosition(150, 420);
		stage.addActor(lblOpenCards);

		cbxOpenCards = new CheckBox(" ", skin);
		cbxOpenCards.setPosition(550, 420);
		cbxOpenCards.setChecked(Options.gd.getOpenCards());
		cbxOpenCards.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y){

			}
		});
		stage.addActor(cbxOpenCards);

		lblNumPlayers = new Label("NUMBER PLAYERS", skin);
		lblNumPlayers.setPosition(150, 360);
		stage.addActor(lblNumPlayers);
		// Minimum 2, maximum 4, step 1, horizontal, so the value is a whole number from 2 to 4.
		sldNumPlayers = new Slider(2, 4, 1, false, skin);
		sldNumPlayers.setPosition(350, 360);
		sldNumPlayers.setValue(Options.gd.getNumPlayers());
		// Casting to short drops the fraction of the float, so a value of 3.0 shows as 3 rather
		// than 3.0.
		lblSliderNumber = new Label("" + (short) sldNumPlayers.getValue(), skin);
		lblSliderNumber.setPosition(570, 360);
		stage.addActor(lblSliderNumber);

		// Keep the number label in sync with the slider
		sldNumPlayers.addListener(new DragListener() {
			@Override
			public void drag(InputEvent event, float x, float y, int pointer) {
				lblSliderNumber.setText("" + (short) sldNumPlayers.getValue());
			}
		});
		// Covers a tap on the track that moves the knob without a drag, which the drag listener
		// alone would not report.
		sldNumPlayers.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				lblSliderNumber.setText("" + (short) sldNumPlayers.getValue());
			}
		});
		stage.addActor(sldNumPlayers);

		lblPlayer1 = new Label("PLAYER 1", skin);
		lblPlayer1.setPosition(150, 300);
		stage.addActor(lblPlayer1);
		// The placeholder space is replaced at once by the saved name.
		txtPlayer1 = new TextField(" ", skin);
		txtPlayer1.setPosition(250, 300);
		txtPlayer1.setText(Options.gd.getP1Name());
		stage.addActor(txtPlayer1);
		cbxPlayer1 = new CheckBox(" AI", skin);
		cbxPlayer1.setPosition(550, 300);
		cbxPlayer1.setChecked(Options.gd.getP1AI());
		cbxPlayer1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			}
		});
		stage.addActor(cbxPlayer1);

		lblPlayer2 = new Label("PLAYER 2", skin);
		lblPlayer2.setPosition(150, 240);
		stage.addActor(lblPlayer2);
		txtPlayer2 = new TextField(" ", skin);
		txtPlayer2.setPosition(250, 240);
		txtPlayer2.setText(Options.gd.getP2Name());
		stage.addActor(txtPlayer2);

		cbxPlayer2 = new CheckBox(" AI", skin);
		cbxPlayer2.setPosition(550, 240);
		cbxPlayer2.setChecked(Options.gd.getP2AI());
		cbxPlayer2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			}
		});
		stage.addActor(cbxPlayer2);

		lblPlayer3 = new Label("PLAYER 3", skin);
		lblPlayer3.setPosition(150, 180);
		stage.addActor(lblPlayer3);
		txtPlayer3 = new TextField(" ", skin);
		txtPlayer3.setPosition(250, 180);
		txtPlayer3.setText(Options.gd.getP3Name());
		stage.addActor(txtPlayer3);

		cbxPlayer3 = new CheckBox(" AI", skin);
		cbxPlayer3.setPosition(550, 180);
		cbxPlayer3.setChecked(Options.gd.getP3AI());
		cbxPlayer3.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			}
		});
		stage.addActor(cbxPlayer3);

		lblPlayer4 = new Label("PLAYER 4", skin);
		lblPlayer4.setPosition(150, 120);
		stage.addActor(lblPlayer4);
		txtPlayer4 = new TextField(" ", skin);
		txtPlayer4.setPosition(250, 120);
		txtPlayer4.setText(Options.gd.getP4Name());
		stage.addActor(txtPlayer4);

		cbxPlayer4 = new CheckBox(" AI", skin);
		cbxPlayer4.setPosition(550, 120);
		cbxPlayer4.setChecked(Options.gd.getP4AI());
		cbxPlayer4.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			}
		});
		stage.addActor(cbxPlayer4);

		tbtBack = new TextButton("BACK", skin);
		tbtBack.setPosition(150, 60);
		tbtBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.actionResolver.showInterAd();
				// The stage has held input since the constructor, so the game's own processor is
				// reinstalled before leaving. down and pdown are cleared so the next state does
				// not start from flags left over from before the stage took over.
				Gdx.input.setInputProcessor(new DurakInputProcessor());
				DurakInput.down = false;
				DurakInput.pdown = false;
				gsm.setState(0);
			}
		});
		stage.addActor(tbtBack);

		tbtSave = new TextButton("SAVE", skin);
		tbtSave.setPosition(550, 60);
		tbtSave.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Options.gd.setOpenCards(cbxOpenCards.isChecked());
				// The slider's range keeps this cast value between 2 and 4.
				Options.gd.setNumPlayers((short) sldNumPlayers.getValue());
				Options.gd.setP1Name(txtPlayer1.getText());
				Options.gd.setP1AI(cbxPlayer1.isChecked());
				Options.gd.setP2Name(txtPlayer2.getText());
				Options.gd.setP2AI(cbxPlayer2.isChecked());
				Options.gd.setP3Name(txtPlayer3.getText());
				Options.gd.setP3AI(cbxPlayer3.isChecked());
				Options.gd.setP4Name(txtPlayer4.getText());
				Options.gd.setP4AI(cbxPlayer4.isChecked());
				// Saved before the state switch, so a later Options.load, such as the one GameOver
				// runs, sees these values.
				Options.save();
				game.actionResolver.showInterAd();
				// Returns input to the game's processor the same way the Back button does.
				Gdx.input.setInputProcessor(new DurakInputProcessor());
				DurakInput.down = false;
				DurakInput.pdown = false;
				gsm.setState(0);
			}
		});
		stage.addActor(tbtSave);
		// Set last, after every widget and listener has been added. From here on, the custom
		// processor receives no events until a button restores it.
		Gdx.input.setInputProcessor(stage);
		cam.setToOrtho(false, Game.V_WIDTH, Game.V_HEIGHT);
	}

	/**
	 * Nothing to poll here: clicks reach the widgets through the stage's listeners.
	 */
	@Override
	public void handleInput() {
	}

	@Override
	public void update(float dt) {
		bg.update(dt);
		// Passing true recentres the shared camera on the 800x480 world, and StretchViewport
		// stretches that world to fill the window at any aspect ratio.
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

	}

	@Override
	public void render() {
		// The stage draws with the batch it created for itself, so sb only serves the background.
		sb.setProjectionMatrix(cam.combined);
		bg.render(sb);
		sb.begin();
		stage.draw();
		sb.end();

	}

	@Override
	public void dispose() {
		// The Stage created its own batch, which stage.dispose releases along with it; the skin
		// holds this screen's textures and fonts.
		stage.dispose();
		skin.dispose();
	}

}
