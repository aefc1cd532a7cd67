/*
 * Starts the app and drives the frame loop. create installs the custom input processor and loads
 * each texture into the shared static Content under a short key. It then builds the sprite batch
 * and an 800x480 camera before creating the state manager with this object. Each render call
 * passes the frame delta to the manager and draws the current state, and only then advances
 * DurakInput, so states see this frame's input first. The camera and content are static so that
 * states can reach them through Game.cam and Game.res.
 */
package com.sytato.durak.main;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.sytato.durak.ActionResolver;
import com.sytato.durak.handlers.Content;
import com.sytato.durak.handlers.DurakInput;
import com.sytato.durak.handlers.DurakInputProcessor;
import com.sytato.durak.handlers.GameStateManager;

public class Game implements ApplicationListener {
	public static final int V_WIDTH = 800;
	public static final int V_HEIGHT = 480;	
	public static final int SCALE = 1;
	public static final String TITLE = "Durak";
	public static final float STEP = 1.0f / 60.0f;
	/**
	 * Static, and also returned by getCamera, so states and the input code share one camera.
	 */
	public static OrthographicCamera cam;
	public static Content res;
	
	private SpriteBatch sb;
	private GameStateManager gsm;
	public ActionResolver actionResolver;
	
	public Game(ActionResolver ar) {
		actionResolver = ar;
		}
	
	
	@Override
	public void create() {
		Gdx.input.setInputProcessor(new DurakInputProcessor());

		res = new Content();
		res.loadTexture("res/images/background.png", "background");
		res.loadTexture("res/images/background2.png", "background2");
		res.loadTexture("res/images/card.png", "card");
		res.loadTexture("res/images/cards.png", "cards");
		res.loadTexture("res/images/color.png", "color");
		res.loadTexture("res/images/aus.png", "aus");
		res.loadTexture("res/images/aktuell.png", "aktuell");
		res.loadTexture("res/images/angreifer.png", "angreifer");
		res.loadTexture("res/images/verteidiger.png", "verteidiger");
		res.loadTexture("res/images/beenden.png", "beenden");
		
		
		sb = new SpriteBatch();
		
		cam = new OrthographicCamera();
		cam.setToOrtho(false, V_WIDTH , V_HEIGHT);
		
		// Created last, because the states read the batch and camera through getSpriteBatch and
		// getCamera.
		gsm = new  GameStateManager(this);

	}

	@Override
	public void dispose() {
		res.removeAll();

	}

	@Override
	public void render() {
		Gdx.graphics.setTitle(TITLE + " -- FPS: " + Gdx.graphics.getFramesPerSecond());
		gsm.update(Gdx.graphics.getDeltaTime());
		gsm.render();
		DurakInput.update();
		
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}
	
	public SpriteBatch getSpriteBatch() { return sb; }
	public OrthographicCamera getCamera() { return cam; }
}
