/*
 * Keeps textures loaded from internal files under string keys until removeAll disposes all of them
 * at once.
 */
package com.sytato.durak.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;

/**
 * Textures loaded once and fetched by key.
 */
public class Content {
	private HashMap<String, Texture> textures = new HashMap<String, Texture>();

	public void loadTexture(String path, String key) {
		textures.put(key, new Texture(Gdx.files.internal(path)));
	}

	public Texture getTexture(String key) {
		// A key that was never loaded gives null.
		return textures.get(key);
	}

	public void removeAll() {
		for (Texture tex : textures.values()) {
			// Frees each texture's GPU memory. The map is cleared afterwards, so later lookups
			// give null rather than a disposed texture.
			tex.dispose();
		}
		textures.clear();
	}
}
