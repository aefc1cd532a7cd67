/*
 * Runs each of the program's jobs end to end in the real window: menus, settings kept on disk,
 * dealing, attacks by AI and human, the hand-over dialog, sorting, quitting, game over and ad
 * requests. Tests click view coordinates through GameWindow and read static game state such as
 * Logik.fortschritt and Play's widgets. Each test therefore starts the program without a settings
 * file and stops it afterwards.
 */
package com.sytato.durak;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sytato.durak.entities.Karte;
import com.sytato.durak.entities.Kartendeck;
import com.sytato.durak.entities.Spieler;
import com.sytato.durak.handlers.DurakInputProcessor;
import com.sytato.durak.handlers.Logik;
import com.sytato.durak.states.GameOver;
import com.sytato.durak.states.Menu;
import com.sytato.durak.states.Option;
import com.sytato.durak.states.Play;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One test a job of shared/JOBS.md, each through the real program in its window. */
public class JobsTest {
	/**
	 * The start of the line the desktop resolver prints for each ad request.
	 */
	static final String AD = "Interstitial ad requested";

	@BeforeEach
	void open() throws Exception {
		GameWindow.startFresh();
	}

	@AfterEach
	void close() throws Exception {
		GameWindow.stop();
	}

	static int count(String text, String part) {
		// Splitting with limit -1 keeps trailing empty parts, so there is one more piece than
		// there are hits. For example, "xAyA" split on "A" gives three pieces, so two hits. quote
		// makes characters such as dots literal.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	/** Opens the table from the menu and deals. */
	static void dealt() throws Exception {
		// The band at view y 400 opens the table, and the middle click then deals.
		GameWindow.click(400, 400);
		GameWindow.click(400, 240);
	}

	/** Opens the table for AI players only and deals. */
	static void aiPlayersDealt(int players) throws Exception {
		// Written before the table opens, because the screens read the settings when they open.
		GameWindow.settings(gd -> {
			gd.setP1AI(true);
			gd.setNumPlayers((short) players);
		});
		dealt();
	}

	/**
	 * Lets player 1 begin, swapping hands when another player holds the lowest trump, and takes
	 * the step to its attack.
	 */
	static void player1Attacks() throws Exception {
		GameWindow.run(() -> {
			// If player 1 already holds the lowest trump, holder is 0 and the swap changes
			// nothing.
			int holder = Logik.BeginnerBestimmen(Logik.teilnehmer, Logik.trumpf);
			ArrayList<Karte> first = Logik.teilnehmer.get(0).karten;
			Logik.teilnehmer.get(0).karten = Logik.teilnehmer.get(holder).karten;
			Logik.teilnehmer.get(holder).karten = first;
		});
		// This click takes the step to player 1's attack, which the tests see as step 8.
		GameWindow.click(400, 240);
	}

	@Test
	void startShowsTheMenuInAn800x480Window() throws Exception {
		assertEquals(800, (int) GameWindow.get(() -> Gdx.graphics.getWidth()));
		assertEquals(480, (int) GameWindow.get(() -> Gdx.graphics.getHeight()));
		Menu menu = (Menu) GameWindow.state();
		assertEquals("PLAY GAME", menu.lblPlay.getText().toString());
		assertEquals("OPTIONS", menu.lblOption.getText().toString());
		assertEquals("QUIT", menu.lblQuit.getText().toString());
	}

	@Test
	void menuBandsOpenTheTableTheOptionsAndQuit() throws Exception {
		// The middle band opens the options, and BACK returns to the menu.
		GameWindow.click(400, 240);
		Option option = (Option) GameWindow.state();
		GameWindow.clickActor(option.tbtBack);
		GameWindow.click(400, 400);
		assertTrue(GameWindow.state() instanceof Play);
		GameWindow.stop();
		// A fresh run lets QUIT be tried from the menu. running() waits up to 3 s for the thread
		// to end.
		GameWindow.start();
		GameWindow.click(400, 80);
		assertFalse(GameWindow.running());
	}

	@Test
	void optionsShowTheDefaultsThenWhatSaveStored() throws Exception {
		GameWindow.click(400, 240);
		Option option = (Option) GameWindow.state();
		assertFalse(option.cbxOpenCards.isChecked());
		assertEquals(4, (int) option.sldNumPlayers.getValue());
		assertEquals("Player 1", option.txtPlayer1.getText());
		assertEquals("Player 4", option.txtPlayer4.getText());
		assertFalse(option.cbxPlayer1.isChecked());
		assertTrue(option.cbxPlayer2.isChecked() && option.cbxPlayer3.isChecked() && option.cbxPlayer4.isChecked());

		GameWindow.clickActor(option.cbxOpenCards);
		GameWindow.clickActor(option.cbxPlayer3);
		// A click just inside the slider's left end sets it to its lowest value, 2.
		GameWindow.click(option.sldNumPlayers.getX() + 2, option.sldNumPlayers.getY() + option.sldNumPlayers.getHeight() / 2);
		assertEquals("2", option.lblSliderNumber.getText().toString());
		GameWindow.clickActor(option.tbtSave);
		assertTrue(GameWindow.state() instanceof Menu);

		GameWindow.stop();
		// Restarting without deleting the file shows that SAVE wrote to disk.
		GameWindow.start();
		GameWindow.click(400, 240);
		option = (Option) GameWindow.state();
		assertTrue(option.cbxOpenCards.isChecked());
		assertFalse(option.cbxPlayer3.isChecked());
		assertEquals(2, (int) option.sldNumPlayers.getValue());
		assertEquals("2", option.lblSliderNumber.getText().toString());

		// This change is left by BACK, and the next visit shows the stored value again, so BACK
		// keeps nothing.
		GameWindow.clickActor(option.cbxOpenCards);
		GameWindow.clickActor(option.tbtBack);
		GameWindow.click(400, 240);
		assertTrue(((Option) GameWindow.state()).cbxOpenCards.isChecked());
	}

	@Test
	void aiGameDealsDrawsTrumpAttacksAndRepeatsWhileHeld() throws Exception {
		aiPlayersDealt(3);
		// Three players, each dealt a hand of six.
		assertEquals(3, Logik.teilnehmer.size());
		for (Spieler s : Logik.teilnehmer) {
			assertEquals(6, s.karten.size());
		}
		assertNotNull(Logik.trumpf);
		assertEquals(19, Kartendeck.zaehler);

		// The first click lets the beginner attack: step 6, with cards on the table.
		GameWindow.click(400, 240);
		assertEquals(Logik.beginner, Logik.angreiferID);
		assertEquals(6, Logik.fortschritt);
		assertFalse(Logik.tisch.Angriffskarten.isEmpty());

		int before = GameWindow.printed().length();
		// A press held for 0.4 s and then released counts as one step, not a repeat.
		GameWindow.press(400, 240);
		Thread.sleep(400);
		GameWindow.release(400, 240);
		assertEquals(1, stepsSince(before), "a click held for 0.4 s");

		before = GameWindow.printed().length();
		GameWindow.press(400, 240);
		// Eighty frames held down must repeat the step at least three times.
		GameWindow.frames(80);
		GameWindow.release(400, 240);
		int count = stepsSince(before);
		assertTrue(count >= 3, "steps while held: " + count);
	}

	/** Counts the progress numbers that Play.handleInput prints before each step. */
	private static int stepsSince(int printedBefore) {
		// Multiline anchors match each line that is all digits, and each such line is one progress
		// number printed after the offset.
		Matcher steps = Pattern.compile("(?m)^\\d+$").matcher(GameWindow.printed().substring(printedBefore));
		int count = 0;
		while (steps.find()) {
			count++;
		}
		return count;
	}

	@Test
	void humanAttackerChoosesACardAndPlaysItBesideTheHand() throws Exception {
		GameWindow.settings(gd -> gd.setNumPlayers((short) 2));
		dealt();
		player1Attacks();
		assertEquals(8, Logik.fortschritt);
		// leuchten[0] is set while player 1 chooses and is cleared once the attack is laid.
		assertTrue(Play.leuchten[0]);
		Karte chosen = Logik.teilnehmer.get(0).karten.get(0);
		// Abstand(0) is the card spacing of player 1's hand, read on the render thread. Half of it
		// is the first card's middle.
		int step = GameWindow.get(() -> Play.Abstand(0));
		GameWindow.click(240 + step / 2, 60);
		assertTrue(chosen.preselect);
		// A middle click confirms the choice and lays it, which leads to step 6.
		GameWindow.click(400, 240);
		assertEquals(6, Logik.fortschritt);
		assertTrue(Logik.tisch.Angriffskarten.contains(chosen));
		assertFalse(Logik.teilnehmer.get(0).karten.contains(chosen));
		assertFalse(Play.leuchten[0]);
	}

	@Test
	void nextPlayerDialogNamesThePlayerAndOkGoesOn() throws Exception {
		GameWindow.settings(gd -> {
			gd.setNumPlayers((short) 2);
			gd.setP1Name("Anna");
			// With two humans, the hand-over dialog must appear before player 1 attacks.
			gd.setP2AI(false);
		});
		dealt();
		player1Attacks();
		// While the dialog shows, the stage takes all input, so clicks on the table are not seen.
		assertTrue(GameWindow.get(() -> Gdx.input.getInputProcessor() == Play.stage));
		assertTrue(GameWindow.get(() -> Play.DlgSpielerwechsel.getStage() == Play.stage));
		// The first child of the dialog's content table is the name label.
		Label name = (Label) Play.DlgSpielerwechsel.getContentTable().getChildren().first();
		assertEquals("Anna", name.getText().toString());
		GameWindow.clickActor(Play.tbtOK);
		assertNull(Play.DlgSpielerwechsel.getStage());
		// OK hands input back to the game's processor and leaves the attack waiting at step 8.
		assertTrue(GameWindow.get(() -> Gdx.input.getInputProcessor() instanceof DurakInputProcessor));
		assertEquals(8, Logik.fortschritt);
	}

	@Test
	void dragAlongTheGlowingHandSortsItBySuitOrValue() throws Exception {
		GameWindow.settings(gd -> gd.setNumPlayers((short) 2));
		dealt();
		player1Attacks();
		ArrayList<Karte> hand = Logik.teilnehmer.get(0).karten;

		// A drag to the right sorts by suit, then by value. The reverse drag sorts by value, then
		// by suit.
		GameWindow.drag(260, 60, 520, 60);
		for (int i = 1; i < hand.size(); i++) {
			Karte a = hand.get(i - 1), b = hand.get(i);
			assertTrue(a.farbe < b.farbe || a.farbe == b.farbe && a.wert < b.wert);
		}
		GameWindow.drag(520, 60, 260, 60);
		for (int i = 1; i < hand.size(); i++) {
			Karte a = hand.get(i - 1), b = hand.get(i);
			assertTrue(a.wert < b.wert || a.wert == b.wert && a.farbe < b.farbe);
		}
		// Neither drag moves the game on or chooses a card, even though both start on the hand.
		assertEquals(8, Logik.fortschritt);
		assertTrue(hand.stream().noneMatch(k -> k.preselect));
	}

	@Test
	void quitIconAsksAndYesGoesToTheMenu() throws Exception {
		GameWindow.click(400, 400);
		// The quit icon sits in the top-right corner, 14 px from each edge of 800x480.
		GameWindow.click(786, 466);
		assertTrue(GameWindow.get(() -> Play.DlgBeenden.getStage() == Play.stage));
		// NO closes the dialog and keeps the game running.
		GameWindow.clickActor(Play.tbtBeendenNo);
		assertNull(Play.DlgBeenden.getStage());
		assertTrue(GameWindow.state() instanceof Play);

		GameWindow.click(786, 466);
		GameWindow.clickActor(Play.tbtBeendenYes);
		assertTrue(GameWindow.state() instanceof Menu);
	}

	@Test
	void gameOverNamesTheLoserAndAClickGoesToTheMenu() throws Exception {
		aiPlayersDealt(2);
		// Up to 3000 clicks drive the all-AI game to its end, one step per click.
		for (int i = 0; i < 3000 && !(GameWindow.state() instanceof GameOver); i++) {
			GameWindow.click(400, 240);
		}
		GameOver over = (GameOver) GameWindow.state();
		// The loser's number printed to the console must match the one on the label.
		Matcher lost = Pattern.compile("Spieler (\\d) hat verloren").matcher(GameWindow.printed());
		assertTrue(lost.find());
		assertEquals("Player " + lost.group(1) + " LOST", over.lblGameover.getText().toString());
		// Game over requests exactly one ad.
		assertEquals(1, count(GameWindow.printed(), AD));
		GameWindow.click(400, 240);
		assertTrue(GameWindow.state() instanceof Menu);
	}

	@Test
	void leavingTheOptionsAndTheGameRequestsAnAd() throws Exception {
		GameWindow.click(400, 240);
		GameWindow.clickActor(((Option) GameWindow.state()).tbtBack);
		// Each exit adds one request: BACK, then SAVE, then quitting the table.
		assertEquals(1, count(GameWindow.printed(), AD));
		GameWindow.click(400, 240);
		GameWindow.clickActor(((Option) GameWindow.state()).tbtSave);
		assertEquals(2, count(GameWindow.printed(), AD));
		GameWindow.click(400, 400);
		GameWindow.click(786, 466);
		GameWindow.clickActor(Play.tbtBeendenYes);
		assertEquals(3, count(GameWindow.printed(), AD));
	}
}
