/*
 * Tests Logik's static rules: the order of the deck, who begins, and drawing up after a round,
 * including players leaving and the game ending. All of this state is static and shared between
 * tests, so each test resets the deck and table and fixes trump 2/6 and hands of six.
 */
package com.sytato.durak.handlers;

import static com.sytato.durak.entities.SpielerTest.cards;
import static org.junit.jupiter.api.Assertions.*;

import com.sytato.durak.entities.Karte;
import com.sytato.durak.entities.Kartendeck;
import com.sytato.durak.entities.Spieler;
import com.sytato.durak.entities.Tisch;
import java.util.ArrayList;
import java.util.HashSet;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The deck, the beginner and drawing up after a round. */
public class LogikTest {
	@BeforeEach
	void game() {
		new Kartendeck();
		Logik.tisch = new Tisch();
		Logik.trumpf = new int[] {2, 6};
		Logik.anzKarten = 6;
	}

	static Spieler holding(int... farbeWert) {
		Spieler s = new Spieler();
		s.karten = cards(farbeWert);
		return s;
	}

	static ArrayList<Spieler> seats(Spieler... spieler) {
		ArrayList<Spieler> list = new ArrayList<Spieler>();
		for (Spieler s : spieler) {
			list.add(s);
		}
		return list;
	}

	@Test
	void deckGives36DistinctCardsThenTheTrump() {
		HashSet<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 36; i++) {
			int[] k = Kartendeck.ziehEineKarte();
			// Suit times 9 plus value is unique for values 0 to 8, so the set counts distinct
			// cards.
			seen.add(k[0] * 9 + k[1]);
			assertTrue(Kartendeck.kartenVorhanden);
		}
		assertEquals(36, seen.size());
		// After the 36 cards comes the trump card itself, and the deck then reports empty.
		assertArrayEquals(new int[] {2, 6}, Kartendeck.ziehEineKarte());
		assertFalse(Kartendeck.kartenVorhanden);
	}

	@Test
	void theHolderOfTheLowestTrumpBeginsAndWithoutTrumpsPlayer1() {
		// With trump suit 2, the trumps held are 2/5, 2/3, 2/1 and 2/8. 2/1 is the lowest and sits
		// at seat 2.
		ArrayList<Spieler> spieler = seats(holding(0, 0, 2, 5), holding(2, 3, 1, 1), holding(2, 1, 2, 8));
		assertEquals(2, Logik.BeginnerBestimmen(spieler, Logik.trumpf));
		// With no trumps at all, seat 0 begins.
		spieler = seats(holding(0, 4), holding(1, 0), holding(3, 0));
		assertEquals(0, Logik.BeginnerBestimmen(spieler, Logik.trumpf));
	}

	/** Seats: 0 attacker, 1 defender, 2 helper, 3 out of cards. */
	void round(Spieler... spieler) {
		Logik.spieler = seats(spieler);
		Logik.angreiferID = 0;
		Logik.verteidigerID = 1;
		Logik.helferID = 2;
	}

	@Test
	void drawingUpGoesAttackerHelperDefenderAndTheEmptyHandLeaves() {
		// 34 draws leave two cards before the trump card.
		for (int i = 0; i < 34; i++) {
			Kartendeck.ziehEineKarte();
		}
		// The attacker and the helper hold five cards each, the defender four, and seat 3 none.
		round(holding(0, 0, 0, 1, 0, 2, 0, 3, 0, 4), holding(1, 0, 1, 1, 1, 2, 1, 3), holding(3, 0, 3, 1, 3, 2, 3, 3, 3, 4), holding());
		Logik.erfolgreicheVerteidigung = false;
		Logik.KartenNachziehen();
		// The attacker draws first and takes one card, then the helper takes the last one. The
		// defender is left with only the trump card, 2/6, and ends with five.
		assertEquals(6, Logik.spieler.get(0).karten.size());
		assertEquals(6, Logik.spieler.get(2).karten.size());
		assertEquals(5, Logik.spieler.get(1).karten.size());
		Karte last = Logik.spieler.get(1).karten.get(4);
		assertEquals(2, last.farbe);
		assertEquals(6, last.wert);
		// The empty seat leaves play, which leaves three players.
		assertFalse(Logik.spieler.get(3).spieltMit);
		assertEquals(3, Logik.anzSpieler);
		assertEquals(3, Logik.fortschritt);
		// After a failed defence, seat 2 begins next; after a held defence, seat 1, the defender,
		// begins.
		assertEquals(2, Logik.beginner);

		Logik.erfolgreicheVerteidigung = true;
		Logik.KartenNachziehen();
		assertEquals(1, Logik.beginner);
	}

	@Test
	void theLastPlayerHoldingCardsLoses() {
		// With the deck used up, nobody draws.
		Kartendeck.kartenVorhanden = false;
		round(holding(), holding(1, 0), holding());
		Logik.KartenNachziehen();
		assertEquals(1, Logik.anzSpieler);
		// Only seat 1 still holds cards, so it is left as the last player and the game ends at
		// step 99.
		assertEquals(99, Logik.fortschritt);
		assertTrue(Logik.spieler.get(1).spieltMit);
	}
}
