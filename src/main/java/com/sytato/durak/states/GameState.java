/*
 * Base class for screens: the constructor pulls the game, its sprite batch and its camera from the
 * manager. gsm and cam are static, so every state shares them and each new state overwrites them.
 */
package com.sytato.durak.states;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.sytato.durak.handlers.GameStateManager;
import com.sytato.durak.main.Game;

public abstract class GameState {
	public static GameStateManager gsm;
	protected Game game;
	protected static OrthographicCamera cam;
	protected OrthographicCamera hudCam;
	protected SpriteBatch sb;
	
	
	public abstract void handleInput();
	public abstract void update(float dt);
	public abstract void render();
	public abstract void dispose();
	protected GameState(GameStateManager gsm){
		GameState.gsm = gsm;
	game = gsm.game();
	sb = game.getSpriteBatch();
	cam = game.getCamera();
	
}
}
