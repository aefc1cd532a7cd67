/*
 * Owns exactly one live state at a time. update and render go to that state, and setState disposes
 * it before building the next one, so the screen changes by number and never returns to an earlier
 * state.
 */
package com.sytato.durak.handlers;

import com.sytato.durak.main.Game;
import com.sytato.durak.states.GameOver;
import com.sytato.durak.states.GameState;
import com.sytato.durak.states.Menu;
import com.sytato.durak.states.Option;
import com.sytato.durak.states.Play;

/**
 * Holds the current state: 0 Menu, 1 Option, 2 Play, 3 GameOver. Starts with the menu.
 */
public class GameStateManager {
	private Game game;
	private GameState currentState;

	public GameStateManager(Game game) {
		// Set before the first setState so that the new Menu can already reach game().
		this.game = game;
		setState(0);
	}

	public Game game() {
		return game;
	}

	public void update(float dt) {
		currentState.update(dt);
	}

	public void render() {
		currentState.render();
	}

	public void setState(int state) {
		if (currentState != null) {
			// The old state is freed first, so anything still holding it after the switch holds a
			// disposed state.
			currentState.dispose();
		}
		// Each state is built anew on every switch, so Option or Play starts from scratch rather
		// than resuming.
		switch (state) {
		case 0:
			currentState = new Menu(this);
			break;
		case 1:
			currentState = new Option(this);
			break;
		case 2:
			currentState = new Play(this);
			break;
		case 3:
			currentState = new GameOver(this);
			break;
		}
	}
}
