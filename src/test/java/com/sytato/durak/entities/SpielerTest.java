/*
 * Tests Spieler's choices on plain card lists, without the window: the first and follow-up
 * attacks, beating an attack, and taking the table. The trump suit is 3 here. Each test gets a new
 * table, because the defence clears the shared Logik.tisch.
 */
package com.sytato.durak.entities;

import static org.junit.jupiter.api.Assertions.*;

import com.sytato.durak.handlers.Logik;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The AI's attacks and defence. Suits: 0 Karo, 1 Herz, 2 Pik, 3 Kreuz; values 0 (six) to 8 (ace). */
public class SpielerTest {
	static final int[] TRUMPF = {3, 4};

	/**
	 * JUnit builds a new instance for each test, so every test starts with a fresh Spieler.
	 */
	Spieler spieler = new Spieler();

	@BeforeEach
	void table() {
		new Kartendeck();
		// Verteidigung empties Logik.tisch when it takes the table, so each test needs its own
		// table.
		Logik.tisch = new Tisch();
	}

	public static ArrayList<Karte> cards(int... farbeWert) {
		ArrayList<Karte> list = new ArrayList<Karte>();
		// Reads suit and value in pairs, so cards(1, 0, 2, 5) gives 1/0 and 2/5. An odd count
		// throws ArrayIndexOutOfBoundsException on the last pair.
		for (int i = 0; i < farbeWert.length; i += 2) {
			list.add(new Karte(farbeWert[i], farbeWert[i + 1]));
		}
		return list;
	}

	static String names(ArrayList<Karte> list) {
		StringBuilder s = new StringBuilder();
		for (Karte k : list) {
			s.append(k.farbe).append('/').append(k.wert).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	void firstAttackLaysTheLowestValueUpToTheDefendersCount() {
		// The lowest value, 0, is held twice (1/0 and 2/0). A defender count of 1 limits the
		// attack to the first of them, and the rest stay in the hand in their order.
		spieler.karten = cards(0, 3, 1, 0, 2, 5, 2, 0);
		assertEquals("1/0", names(spieler.ErsterAngriff(1)));
		assertEquals("0/3 2/5 2/0", names(spieler.karten));
		spieler.karten = cards(0, 3, 1, 0, 2, 5, 2, 0);
		assertEquals("1/0 2/0", names(spieler.ErsterAngriff(6)));
	}

	@Test
	void followUpAttackLaysOnlyValuesOnTheTableAndStopsAtSixPairs() {
		spieler.karten = cards(0, 3, 1, 2, 2, 5, 3, 2);
		// The table shows values 2 and 4, so only the twos, 1/2 and 3/2, may follow.
		assertEquals("1/2 3/2", names(spieler.FolgeAngriff(6, cards(0, 2, 1, 4))));
		assertEquals("0/3 2/5", names(spieler.karten));
		spieler.karten = cards(1, 2, 3, 2);
		// Ten cards on the table make five pairs, so only one more attack fits before the limit of
		// six.
		assertEquals("1/2", names(spieler.FolgeAngriff(6, cards(0, 2, 1, 4, 0, 1, 1, 6, 0, 0, 1, 8, 2, 1, 2, 6, 0, 7, 1, 7))));
	}

	@Test
	void defenceBeatsWithAHigherCardOfTheSuitElseTheLowestTrump() {
		spieler.karten = cards(1, 1, 1, 7, 3, 8, 3, 2, 0, 5);
		// 1/3 is beaten by 1/7, the only higher Herz. There is no Pik to meet 2/4, so the lowest
		// trump, 3/2, is spent rather than 3/8.
		ArrayList<Karte> verteidigung = spieler.Verteidigung(cards(1, 3, 2, 4), TRUMPF);
		assertEquals("1/7 3/2", names(verteidigung));
		assertEquals("1/1 3/8 0/5", names(spieler.karten));
	}

	@Test
	void defenceTakesTheTableWhenACardCannotBeBeaten() {
		Logik.erfolgreicheVerteidigung = true;
		ArrayList<Karte> angriff = cards(1, 3, 3, 6);
		Logik.tisch.addKarten(angriff);
		spieler.karten = cards(1, 5, 3, 2);
		// The trump 3/6 could only fall to a higher trump, and 3/2 is lower, so nothing is laid.
		// The hand gains the table's cards after its own, the flag is cleared and the table
		// empties.
		assertTrue(spieler.Verteidigung(angriff, TRUMPF).isEmpty());
		assertEquals("3/2 1/5 1/3 3/6", names(spieler.karten));
		assertFalse(Logik.erfolgreicheVerteidigung);
		assertTrue(Logik.tisch.karten.isEmpty());

		spieler.karten = cards(1, 5, 0, 2);
		Logik.tisch.addKarten(cards(2, 3));
		// The hand has no Pik and no trump, so the single attack is taken.
		assertTrue(spieler.Verteidigung(cards(2, 3), TRUMPF).isEmpty());
		assertEquals("1/5 0/2 2/3", names(spieler.karten));
	}
}
