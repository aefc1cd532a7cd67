/*
 * Drives the real desktop program from tests. start runs the launcher on its own thread and waits
 * for Gdx.app. get and run hand code to the render thread through postRunnable and block until it
 * has run, and press, release and drag build on them to inject touches. A tee on System.out
 * collects everything printed so tests can search it. Every call other than start needs a running
 * app, so calls come between start and stop.
 */
package com.sytato.durak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sytato.durak.desktop.DesktopLauncher;
import com.sytato.durak.handlers.GameData;
import com.sytato.durak.handlers.GameStateManager;
import com.sytato.durak.handlers.Options;
import com.sytato.durak.main.Game;
import com.sytato.durak.states.GameState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Starts the program through its launcher on a thread of the test and hands it input on its
 * render thread, as the window would. Coordinates are the 800x480 view's, y up.
 */
public class GameWindow {
	private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private static Thread thread;

	static {
		PrintStream console = System.out;
		// Copies each byte both to the console and to the buffer. write is synchronized because
		// the render thread and the test thread may print at the same time.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public synchronized void write(int b) {
				console.write(b);
				printed.write(b);
			}
		}, true));
	}

	/** Starts with no settings file, as on the very first start. */
	public static void startFresh() throws Exception {
		// Deletes the file relative to the working directory, which is where Gdx.files.local
		// points on the desktop, so Options.load falls back to its defaults.
		new File(Options.FILE).delete();
		start();
	}

	/** Starts the program again; printed() then holds only what this run prints. */
	public static void start() throws Exception {
		printed.reset();
		// Cleared so the loop below sees the new application set it. The launcher blocks inside
		// its loop, which is why it gets a thread of its own.
		Gdx.app = null;
		thread = new Thread(() -> DesktopLauncher.main(new String[0]));
		thread.start();
		// Polls up to 200 times at 50 ms, 10 s in all, for the app to exist.
		for (int i = 0; i < 200 && Gdx.app == null; i++) {
			Thread.sleep(50);
		}
		// Lets three frames pass so the first state is built and drawn before the test acts.
		frames(3);
	}

	public static void stop() throws Exception {
		if (thread.isAlive()) {
			// exit is posted to the render thread, which then ends the loop and with it the
			// thread.
			Gdx.app.postRunnable(() -> Gdx.app.exit());
		}
		thread.join(10000);
	}

	public static boolean running() throws Exception {
		// Waits up to 3 s, so false means the program ended within that time.
		thread.join(3000);
		return thread.isAlive();
	}

	public static <T> T get(Callable<T> call) throws Exception {
		// One-element arrays carry the result and the error out of the lambda, which can only
		// capture effectively final locals.
		Object[] result = new Object[1];
		Exception[] error = new Exception[1];
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result[0] = call.call();
			} catch (Exception e) {
				error[0] = e;
			}
			done.countDown();
		});
		// Checks every 50 ms and gives up after about 20 s, or as soon as the program thread has
		// died, so a crash does not hang the test.
		for (int waited = 0; !done.await(50, TimeUnit.MILLISECONDS); waited += 50) {
			if (!thread.isAlive() || waited > 20000) {
				throw new IllegalStateException("the program does not answer");
			}
		}
		if (error[0] != null) {
			// An exception thrown by the call is thrown again here, on the test thread.
			throw error[0];
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	public static void run(Runnable r) throws Exception {
		get(() -> {
			r.run();
			return null;
		});
	}

	public static void frames(int n) throws Exception {
		try {
			for (int i = 0; i < n; i++) {
				// Each empty runnable waits for one pass of the loop, so n of them let about n
				// frames go by.
				run(() -> {});
			}
		} catch (IllegalStateException ended) {
			// A program that has just ended, as after QUIT, is not an error here; only a live
			// program that does not answer is.
			if (thread.isAlive()) {
				throw ended;
			}
		}
	}

	public static void press(float x, float y) throws Exception {
		// Touch coordinates count y from the top, so y is flipped. A press at view y 400 goes in
		// at screen y 80.
		run(() -> Gdx.input.getInputProcessor().touchDown((int) x, (int) (Game.V_HEIGHT - y), 0, Input.Buttons.LEFT));
		// Two frames let an update see the press and let the next one record it as the previous
		// state.
		frames(2);
	}

	public static void release(float x, float y) throws Exception {
		run(() -> Gdx.input.getInputProcessor().touchUp((int) x, (int) (Game.V_HEIGHT - y), 0, Input.Buttons.LEFT));
		frames(2);
	}

	public static void click(float x, float y) throws Exception {
		press(x, y);
		release(x, y);
	}

	public static void drag(float x0, float y0, float x1, float y1) throws Exception {
		press(x0, y0);
		// A single move straight to the end point, then the release there.
		run(() -> Gdx.input.getInputProcessor().touchDragged((int) x1, (int) (Game.V_HEIGHT - y1), 0));
		frames(2);
		release(x1, y1);
	}

	/** Clicks the middle of a widget on the stage that holds the input. */
	public static void clickActor(Actor actor) throws Exception {
		Vector2 middle = get(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		click(middle.x, middle.y);
	}

	/** Writes the settings as SAVE would, before the screens that read them open. */
	public static void settings(Consumer<GameData> change) throws Exception {
		run(() -> {
			// Loads first so the change applies on top of what is stored. It then saves, so a
			// screen opened afterwards reads the change from the file.
			Options.load();
			change.accept(Options.gd);
			Options.save();
		});
	}

	/** The state the program shows now. */
	public static GameState state() throws Exception {
		return get(() -> {
			// Reads the private field by reflection, through the manager that GameState keeps in
			// its static gsm.
			Field current = GameStateManager.class.getDeclaredField("currentState");
			current.setAccessible(true);
			return (GameState) current.get(GameState.gsm);
		});
	}

	/** All that the program printed on standard output so far. */
	public static String printed() {
		return printed.toString();
	}
}
