/*
 * Plays a two-player table where player 1 is human, and checks which cards its clicks may choose
 * and what its steps lay down. Each test starts fresh, deals, and then swaps in fixed hands, so
 * the beginner follows from whoever holds the lowest trump.
 */
package com.sytato.durak;

import static com.sytato.durak.entities.SpielerTest.cards;
import static org.junit.jupiter.api.Assertions.*;

import com.sytato.durak.entities.Karte;
import com.sytato.durak.handlers.Logik;
import java.util.ArrayList;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A human's choices on the table: player 1 is human, player 2 AI, the trump suit Kreuz (3). */
public class HumanTurnsTest {
	@BeforeEach
	void open() throws Exception {
		GameWindow.startFresh();
		// Only the player count changes, because by default player 1 is human and player 2 is AI.
		GameWindow.settings(gd -> gd.setNumPlayers((short) 2));
		// The top band opens the table, and the middle click then deals.
		GameWindow.click(400, 400);
		GameWindow.click(400, 240);
	}

	@AfterEach
	void close() throws Exception {
		GameWindow.stop();
	}

	static void hands(ArrayList<Karte> player1, ArrayList<Karte> player2) throws Exception {
		GameWindow.run(() -> {
			// Replaces the trump and both hands after dealing, on the render thread, so all later
			// steps use these cards.
			Logik.trumpf = new int[] {3, 8};
			Logik.teilnehmer.get(0).karten = player1;
			Logik.teilnehmer.get(1).karten = player2;
		});
	}

	/** Clicks card k of player 1's open hand of six. */
	static void clickCard(int k) throws Exception {
		// Cards sit 56 px apart from x 240, so card k's middle lies at 240 + 56k + 28. For
		// example, card 1 is clicked at x 324.
		GameWindow.click(240 + 56 * k + 28, 60);
	}

	@Test
	void attackerPlaysNothingWhenNoneIsChosenAndChoosesOnlyOneValue() throws Exception {
		ArrayList<Karte> hand = cards(3, 0, 0, 2, 1, 2, 2, 5, 0, 7, 1, 8);
		hands(hand, cards(3, 4, 0, 1, 1, 1, 2, 2, 0, 3, 2, 8));
		// Player 1 holds 3/0, the lowest trump, so it begins and waits at step 8 for its choice.
		GameWindow.click(400, 240);
		assertEquals(8, Logik.fortschritt);

		// A click with nothing chosen lays nothing and stays at step 8.
		GameWindow.click(400, 240);
		assertEquals(8, Logik.fortschritt);
		assertTrue(Logik.tisch.karten.isEmpty());

		// Cards 1 and 2 share value 2 and are both chosen. Card 3, with value 5, is refused in
		// between.
		clickCard(1);
		clickCard(3);
		clickCard(2);
		assertTrue(hand.get(1).preselect && hand.get(2).preselect);
		assertFalse(hand.get(3).preselect);
	}

	@Test
	void defenderCannotChooseACardThatDoesNotBeatTheMarkedOne() throws Exception {
		ArrayList<Karte> hand = cards(1, 2, 0, 4, 2, 3, 1, 6, 2, 7, 3, 5);
		hands(hand, cards(3, 1, 0, 0, 1, 4, 2, 5, 0, 7, 2, 8));
		// Player 2 holds the lowest trump, 3/1, and attacks. Its attack and the next click lead to
		// step 10, player 1's defence.
		GameWindow.click(400, 240);
		GameWindow.click(400, 240);
		assertEquals(10, Logik.fortschritt);

		// The attack is 0/0, player 2's only card of the lowest value. Cards 0 (1/2) and 2 (2/3)
		// are of another suit and not trump, so neither can be chosen, while card 1 (0/4) beats
		// it.
		clickCard(0);
		clickCard(2);
		assertFalse(hand.get(0).preselect || hand.get(2).preselect);
		clickCard(1);
		assertTrue(hand.get(1).preselect);
		Karte chosen = hand.get(1);
		// Confirming lays the defence, takes it out of the hand and goes to step 5.
		GameWindow.click(400, 240);
		assertEquals(5, Logik.fortschritt);
		assertTrue(Logik.tisch.Verteidigungskarten.contains(chosen));
		assertFalse(hand.contains(chosen));
	}

	@Test
	void defenderIsAskedWhenTheLowerOfTwoHigherCardsBeatsTheFirstAttack() throws Exception {
		hands(cards(0, 4, 2, 6, 1, 7, 1, 5, 0, 1, 2, 2), cards(0, 0, 2, 0, 1, 4, 1, 6, 3, 7, 0, 8));
		// Player 2 holds the only trump and begins with its two value-0 cards, 0/0 and 2/0. Player
		// 1 beats them with card 0 (0/4) and card 1 (2/6).
		GameWindow.click(400, 240);
		GameWindow.click(400, 240);
		clickCard(0);
		clickCard(1);
		GameWindow.click(400, 240);
		GameWindow.click(400, 240);
		// After the defence, step 6 shows a new attack. The next click asks player 1 to defend
		// again, holding six cards less the two laid, so four.
		assertEquals(6, Logik.fortschritt);
		GameWindow.click(400, 240);
		assertEquals(10, Logik.fortschritt);
		assertEquals(4, Logik.teilnehmer.get(0).karten.size());
	}
}
