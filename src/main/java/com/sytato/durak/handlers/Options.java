/*
 * Loads and saves the one shared GameData by Java serialization, using a file in local storage.
 * load must run before gd is read, and save writes whatever gd holds at that moment.
 */
package com.sytato.durak.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The settings, kept in a local file. Without the file the defaults of GameData.init() apply.
 */
public class Options {
	public static final String FILE = "durak.settings";

	/**
	 * Null until load runs. Every screen reads and writes this one instance.
	 */
	public static GameData gd;

	public static void load() {
		FileHandle file = Gdx.files.local(FILE);
		if (!file.exists()) {
			gd = new GameData();
			// These defaults exist only in memory; the file appears on the first save.
			gd.init();
			return;
		}
		// try-with-resources closes the stream even when readObject fails.
		try (ObjectInputStream in = new ObjectInputStream(file.read())) {
			gd = (GameData) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			// A file that cannot be read, such as one written by an incompatible GameData class,
			// stops with a runtime error instead of falling back to the defaults.
			throw new GdxRuntimeException("Cannot read " + FILE, e);
		}
	}

	public static void save() {
		// write(false) replaces the file rather than appending to it, so the file always holds
		// exactly one object.
		try (ObjectOutputStream out = new ObjectOutputStream(Gdx.files.local(FILE).write(false))) {
			out.writeObject(gd);
		} catch (IOException e) {
			throw new GdxRuntimeException("Cannot write " + FILE, e);
		}
	}
}
