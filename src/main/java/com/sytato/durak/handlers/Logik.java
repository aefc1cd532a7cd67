/*
 * Runs a Durak card game as a state machine kept in static fields. WaehleMethode reads fortschritt
 * and calls the step it names, and most steps end by setting fortschritt to the next one. Steps 0
 * to 2 deal, draw the trump and pick the first attacker. Each round then switches between an
 * attack (computer players through Spieler methods, humans through the last click position in
 * DurakInput in steps 8, 9 and 12) and a defence (6, 7, 10, 11), with step 5 deciding whether the
 * attack goes on. Step 22 refills hands and picks the next beginner, and 99 switches Play's state.
 * Every step shares tisch, the player list, the three role IDs and the two card lists, so the
 * constructor must run first and Spielrunde must set the roles before any attack or defence step.
 */
package com.sytato.durak.handlers;

import com.sytato.durak.entities.Karte;
import com.sytato.durak.entities.Kartendeck;
import com.sytato.durak.entities.Spieler;
import com.sytato.durak.entities.Tisch;
import com.sytato.durak.states.Play;

import java.util.ArrayList;

/**
 * All state is static, so there is one game at a time, and a new Logik instance resets the shared
 * fields for a new game.
 */
public class Logik {

	/**
	 * Read from the options in the constructor; no method shown here reads it.
	 */
	public static boolean openCards;
	
	public static Tisch tisch;
	
	public static Kartendeck kartendeck;
	
	/**
	 * Player list built by KartenVerteilen; stays null until step 0 runs.
	 */
	public static ArrayList<Spieler> teilnehmer;
	/**
	 * Set by Spielrunde to the list it is given, which is teilnehmer, so both fields name the same
	 * list and mixing them below indexes the same hands.
	 */
	public static ArrayList<Spieler> spieler;
	
	/**
	 * Starts as the configured player count and is later recounted by KartenNachziehen as the
	 * number of players still holding cards; the checks "> 2" decide whether a helper may attack.
	 */
	public static int anzSpieler;
	/**
	 * Hand size used for dealing and refilling, and as the cap on attacks per round in the human
	 * follow-up attacks.
	 */
	public static int anzKarten;
	
	/**
	 * Index from which Spielrunde searches for the next active attacker; set by BeginnerBestimmen
	 * once, then by KartenNachziehen each round.
	 */
	public static int beginner;
	
	/**
	 * Two entries as returned by Kartendeck.ziehEineKarte: index 0 is the suit (farbe) that counts
	 * as trump, index 1 its value.
	 */
	public static int[] trumpf;
	
	/**
	 * Current step for WaehleMethode. Values with no case (for example 4) make the dispatch do
	 * nothing.
	 */
	public static int fortschritt;
	
	/**
	 * Indexes into spieler for the current attacker, defender and helper. With only two active
	 * players helperID ends up equal to angreiferID.
	 */
	public static int angreiferID;
	public static int verteidigerID;
	public static int helferID;
	/**
	 * Player objects matching the IDs; Spielrunde resets them to null and uses them to stop its
	 * search loops.
	 */
	public static Spieler Angreifer = null;
	public static Spieler Verteidiger = null;
	public static Spieler Helfer = null;
	
	/**
	 * Read by KartenNachziehen: when true the defender leads the next round, otherwise the helper
	 * does.
	 */
	public static boolean erfolgreicheVerteidigung;

	/**
	 * Cards of the current attack batch. In the human defence steps the defence card at index k
	 * must beat the attack card at the same index k.
	 */
	public static ArrayList<Karte> Angriffskarten = new ArrayList<Karte>();
	public static ArrayList<Karte> Verteidigungskarten = new ArrayList<Karte>();
	
	/**
	 * Temporary holder for one drawn card in KartenNachziehen, cleared after each draw.
	 */
	public static int[] ziehung;
	
	/**
	 * Number of defender cards marked by the pre-check in MenschAngriffVerteidigenVorbereiten and
	 * MenschHelferAngriffVerteidigenVorbereiten; both reset it to 0 before they return.
	 */
	public static int preselectZaehler = 0;
	
	/**
	 * Options.load must come before the gd getters are read. A new Tisch and a new Kartendeck
	 * replace the previous game's table and deck.
	 */
	public Logik() {
		
		Options.load();
		
		openCards = Options.gd.getOpenCards();
		anzSpieler = (int)Options.gd.getNumPlayers();
		anzKarten = 6;
		trumpf = null; // Farbe und Wert der Trumpfkarte
		fortschritt = 0;
		
		tisch = new Tisch();
		
		kartendeck = new Kartendeck();
		
		teilnehmer = null;
		
	}

	/**
	 * Tells whether the last click lies outside the hand of the given seat. Seats 0 to 3 lie along
	 * the four screen edges, and the hand spans (cards - 1) * Abstand + ScardX, because every card
	 * but the last is covered except for an Abstand-wide strip. Any other seat ID returns false.
	 */
	public static boolean KlickNebenKarten(int SpielerID) {
		// erkennt, ob neben die Karten des Spielers geklickt wurde
		switch (SpielerID) {
		case 0:
			// Seat 0 runs rightwards. For example, with kartenbeginn 100, Abstand 30, ScardX 80
			// and 6 cards the right edge is 100 + 180 + 80 - 30 = 330, so a click at x = 340
			// counts as outside; so does any y above 144.
			if (DurakInput.xpos < Play.kartenbeginn[SpielerID] || DurakInput.xpos > (Play.kartenbeginn[SpielerID] + teilnehmer.get(SpielerID).karten.size() * Play.Abstand(SpielerID) + Play.ScardX - Play.Abstand(SpielerID)) || DurakInput.ypos > 144) {
				return true;
			} else {
				return false;
			}
		case 1:
			// Seat 1 runs downwards from kartenbeginn (y decreasing) and counts as outside for x
			// beyond 144.
			if (DurakInput.ypos > Play.kartenbeginn[SpielerID] || DurakInput.ypos < (Play.kartenbeginn[SpielerID] - teilnehmer.get(SpielerID).karten.size() * Play.Abstand(SpielerID) - Play.ScardX + Play.Abstand(SpielerID)) || DurakInput.xpos > 144) {
				return true;
			} else {
				return false;
			}
		case 2:
			// Seat 2 runs leftwards from kartenbeginn and counts as outside for y below 336.
			if (DurakInput.xpos > Play.kartenbeginn[SpielerID] || DurakInput.xpos < (Play.kartenbeginn[SpielerID] - teilnehmer.get(SpielerID).karten.size() * Play.Abstand(SpielerID) - Play.ScardX + Play.Abstand(SpielerID)) || DurakInput.ypos < 336) {
				return true;
			} else {
				return false;
			}
		case 3:
			// Seat 3 runs upwards (y increasing) and counts as outside for x below 656.
			if (DurakInput.ypos < Play.kartenbeginn[SpielerID] || DurakInput.ypos > (Play.kartenbeginn[SpielerID] + teilnehmer.get(SpielerID).karten.size() * Play.Abstand(SpielerID) + Play.ScardX - Play.Abstand(SpielerID)) || DurakInput.xpos < 656) {
				return true;
			} else {
				return false;
			}
		// Unknown seats never count as outside, so the human steps then treat the click as a card
		// click.
		default:
			return false;
		}
	}
	
	/**
	 * Tells whether the click hits the visible strip of card KartenID, which is Abstand wide and
	 * lies between kartenbeginn + Abstand*K and the next card. The comparisons are strict, so a
	 * click exactly on a strip edge hits no card. A click on the uncovered rest of the last card
	 * is inside the hand but hits no strip, so it selects nothing.
	 */
	public static boolean KlickAufKarten(int SpielerID, int KartenID) {
		// für Spielersteuerung relevanter Code
		
		switch (SpielerID) {
		case 0:
			// Example for seat 0 with kartenbeginn 100 and Abstand 30: card 2 is hit for 160 < x <
			// 190 and y below 144.
			if (DurakInput.xpos > Play.kartenbeginn[SpielerID] + Play.Abstand(SpielerID) * KartenID && DurakInput.xpos < Play.kartenbeginn[SpielerID] + Play.Abstand(SpielerID) * KartenID + Play.Abstand(SpielerID) && DurakInput.ypos < 144) {
				return true;
			} else {
				return false;
			}
		case 1:
			// Seats 1 and 2 count card positions in the negative direction, mirroring how
			// KlickNebenKarten measures their hands.
			if (DurakInput.ypos < Play.kartenbeginn[SpielerID] - Play.Abstand(SpielerID) * KartenID && DurakInput.ypos > Play.kartenbeginn[SpielerID] - Play.Abstand(SpielerID) * KartenID - Play.Abstand(SpielerID) && DurakInput.xpos < 144) {
				return true;
			} else {
				return false;
			}
		case 2:
			if (DurakInput.xpos < Play.kartenbeginn[SpielerID] - Play.Abstand(SpielerID) * KartenID && DurakInput.xpos > Play.kartenbeginn[SpielerID] - Play.Abstand(SpielerID) * KartenID - Play.Abstand(SpielerID) && DurakInput.ypos > 336) {
				return true;
			} else {
				return false;
			}
		case 3:
			if (DurakInput.ypos > Play.kartenbeginn[SpielerID] + Play.Abstand(SpielerID) * KartenID && DurakInput.ypos < Play.kartenbeginn[SpielerID] + Play.Abstand(SpielerID) * KartenID + Play.Abstand(SpielerID) && DurakInput.xpos > 656) {
				return true;
			} else {
				return false;
			}
		default:
			return false;
		}
	}
	
	/**
	 * Counts players still in the game who are flagged as human. The human preparation steps show
	 * Play.SpielerwechselDialog only when this is above 1.
	 */
	public static int AnzMensch() {
		int anzahl = 0;
		for (int i = 0; i < spieler.size(); i++) {
			if (spieler.get(i).spieltMit && spieler.get(i).mensch) {
				anzahl++;
			}
		}
		
		return anzahl;
	}
	
	/**
	 * Called with no arguments; everything it needs comes from the static fields. Each call runs
	 * exactly one case (plus the fall-through from 0 into 1) and then prints the current attack
	 * cards.
	 */
	public static void WaehleMethode() { // Fortschritt
		switch(fortschritt) {
		case 0:
			teilnehmer = KartenVerteilen();
			anzSpieler = teilnehmer.size();
			// Spieler mit aktiviertem Flag "mensch" entsprechen echten Spielern und sollen selbst entscheiden dürfen
			if (Options.gd.getP1AI() == false && teilnehmer.size() > 0) {
				teilnehmer.get(0).mensch = true;
			}
			if (Options.gd.getP2AI() == false && teilnehmer.size() > 1) {
				teilnehmer.get(1).mensch = true;
			}
			if (Options.gd.getP3AI() == false && teilnehmer.size() > 2) {
				teilnehmer.get(2).mensch = true;
			}
			if (Options.gd.getP4AI() == false && teilnehmer.size() > 3) {
				teilnehmer.get(3).mensch = true;
			}
		// Case 0 has no break, so one call deals, marks the humans and also draws the trump.
		// KartenVerteilen moves fortschritt to 1 and TrumpfBestimmen moves it to 2.
		case 1:
			trumpf = TrumpfBestimmen();
			break;
		
		case 2:
			// Only the first round picks the beginner by lowest trump; later rounds come through
			// case 3 with a beginner set by KartenNachziehen.
			beginner = BeginnerBestimmen(teilnehmer, trumpf);
			Spielrunde(teilnehmer, beginner, trumpf);
			if (teilnehmer.get(angreiferID).mensch == false) {
				ersterAngriff();
			} else {
				MenschAngriffVorbereiten();
			}
			break;
		case 3:
			// Round start after a refill: the roles are recomputed from beginner, skipping players
			// who are out.
			Spielrunde(teilnehmer, beginner, trumpf);
			if (teilnehmer.get(angreiferID).mensch == false) {
				ersterAngriff();
			} else {
				MenschAngriffVorbereiten();
			}
			break;
			
		case 5:
			// Reached after each defence. A defender with an empty hand has beaten everything, so
			// the table is cleared and the round ends; otherwise the attacker may add cards.
			if (teilnehmer.get(verteidigerID).karten.size() > 0) {
				if (teilnehmer.get(angreiferID).mensch == false) {
					FolgeAngriffBeginnen();
				} else {
					MenschFolgeAngriffVorbereiten();
				}
			} else {
				System.out.println("Spieler " + (verteidigerID + 1) + " konnte alle Angriffe abwehren.");
				erfolgreicheVerteidigung = true;
				tisch.removeKarten();
				System.out.println("Rundenende");
				fortschritt = 22;
			}
			break;
		case 6:
			// Defence against the attacker's batch: the computer answers at once, while a human
			// first goes through the feasibility check.
			if (teilnehmer.get(verteidigerID).mensch == false) {
				AngriffVerteidigen();
			} else {
				MenschAngriffVerteidigenVorbereiten();
			}
			break;
		case 7:
			// Same as case 6, but for a batch played by the helper.
			if (teilnehmer.get(verteidigerID).mensch == false) {
				HelferAngriffVerteidigen();
			} else {
				MenschHelferAngriffVerteidigenVorbereiten();
			}
			break;
			
		case 8:
			// Cases 8 to 12 each handle one click by a human player. They stay at their step until
			// a click outside the hand finishes the move.
			MenschErsterAngriff();
			break;
			
		case 9:
			MenschFolgeAngriff();
			break;
		
		case 10:
			MenschVerteidigen();
			break;
			
		case 11:
			MenschHelferVerteidigen();
			break;
			
		case 12:
			MenschHelferAngriff();
			break;	
			
		case 22:
			// End of every round: refill the hands, drop players without cards and choose the next
			// step.
			KartenNachziehen();
			break;
			
		case 99:
			// Game over; Play's state manager takes over.
			Play.gsm.setState(3);
			break;
		}
		
		// Prints the current attack cards after every step, looked up in Kartendeck.namen by suit
		// and value.
		for (int i = 0; i < Angriffskarten.size(); i++) {
			System.out.println(Kartendeck.namen[Angriffskarten.get(i).farbe][Angriffskarten.get(i).wert]);
		}
		
	}
	
	/**
	 * Creates anzSpieler new players and deals anzKarten cards to each, one card per player per
	 * pass, so the cards go out round-robin rather than six at a time.
	 */
	public static ArrayList<Spieler> KartenVerteilen() {
		ArrayList<Spieler> spieler = new ArrayList<Spieler>();
		
		// This local list hides the static spieler field; the result reaches the static fields
		// only through the caller.
		for (int i = 0; i < anzSpieler; i++) {
			spieler.add(new Spieler());
		}
		
		for (int i = 0; i < anzKarten; i++) {
			for (int j = 0; j < spieler.size(); j++) {
				int[] ziehung = Kartendeck.ziehEineKarte();
				spieler.get(j).karten.add(new Karte(ziehung[0], ziehung[1]));
			}
		}

		KartenNennen(spieler);
		
		// Moves fortschritt from 0 to 1; because of the fall-through in WaehleMethode,
		// TrumpfBestimmen runs in the same call.
		fortschritt++;
		
		return spieler;
	}
	
	/**
	 * Prints every card of every hand, with players and cards counted from 1.
	 */
	public static void KartenNennen(ArrayList<Spieler> spieler) {
		for (int i = 0; i < spieler.size(); i++) {
			for (int j = 0; j < spieler.get(i).karten.size(); j++) {
				System.out.println("Spieler " + (i + 1) + " hat als " + (j + 1) + ". Karte " + Kartendeck.namen[spieler.get(i).karten.get(j).farbe][spieler.get(i).karten.get(j).wert] + " auf der Hand.");
			}
		}
	}
	
	/**
	 * Draws one more card from the deck as the trump and returns it as [suit, value]. It is not
	 * added to any hand. Moves fortschritt from 1 to 2.
	 */
	public static int[] TrumpfBestimmen() {
		
		int[] trumpf = Kartendeck.ziehEineKarte();
		
		System.out.println("Trumpfkarte ist die " + Kartendeck.namen[trumpf[0]][trumpf[1]] + ".");
		
		fortschritt++;
		return trumpf;
	}
	
	/**
	 * Scans all hands for cards of the trump suit and keeps the lowest value; the player holding
	 * it begins. For example, with trump suit 2, if player index 0 holds (2,3) and index 2 holds
	 * (2,1), index 2 wins. If nobody holds a trump, index 0 begins.
	 */
	public static int BeginnerBestimmen(ArrayList<Spieler> spieler, int trumpf[]) {

		int trumpfFarbe = trumpf[0];
		Karte tiefsterTrumpf = new Karte(5,10); // SONDERWERT: höher als jeder reguläre Kartenwert
		int beginner = 0;
		
		for (int i = 0; i < spieler.size(); i++) {
			for (int j = 0; j < spieler.get(i).karten.size(); j++) {
				if (spieler.get(i).karten.get(j).farbe == trumpfFarbe) {
					// The strict comparison keeps the first player found when values are equal.
					if (spieler.get(i).karten.get(j).wert < tiefsterTrumpf.wert) {
						tiefsterTrumpf.farbe = spieler.get(i).karten.get(j).farbe;
						tiefsterTrumpf.wert = spieler.get(i).karten.get(j).wert;
						beginner = i;
					} 
				}
			}
		}
		// The special card has no name, so the line is printed only when a trump was found.
		if (tiefsterTrumpf.farbe == trumpfFarbe)
			System.out.println("Spieler " + (beginner + 1) + " hat mit der " + Kartendeck.namen[tiefsterTrumpf.farbe][tiefsterTrumpf.wert] + " den kleinsten Trumpf.");
		// The returned index may belong to the first player even with no trump found; the printout
		// above is skipped in that case only.
		return beginner;
	}
	
	/**
	 * Assigns the roles for a round: the first active player at or after beginner attacks, the
	 * next active player defends, and the next active player after that helps. Indexes wrap around
	 * the end of the list. At least one player must still have spieltMit set, or the first loop
	 * never ends.
	 */
	public static void Spielrunde(ArrayList<Spieler> mitspieler, int beginner, int[] trumpf) {
		
		angreiferID = beginner;
		spieler = mitspieler;
		Angreifer = null;
		Verteidiger = null;
		Helfer = null;
		
		// jeweils nächsten noch mitspielenden Spieler suchen
		while (Angreifer == null) {
			// Wraps an index past the end back to the start. For example, with 4 players and
			// beginner 3, the defender search goes 4 → 0, and if index 0 is out it moves on to 1.
			if (angreiferID >= spieler.size()) {
				angreiferID = angreiferID - spieler.size();
			} else {
				if (spieler.get(angreiferID).spieltMit == false) {
					angreiferID++;
				} else {
					Angreifer = spieler.get(angreiferID);
				}
			}
		}
		
		// Searching from attacker + 1 keeps the defender distinct from the attacker as long as two
		// players are active.
		verteidigerID = angreiferID + 1;
		while (Verteidiger == null) {
			if (verteidigerID >= spieler.size()) {
				verteidigerID = verteidigerID - spieler.size();
			} else {
				if (spieler.get(verteidigerID).spieltMit == false) {
					verteidigerID++;
				} else {
					Verteidiger = spieler.get(verteidigerID);
				}
			}
		}
		
		// With only two active players this search wraps back to the attacker, so helperID then
		// equals angreiferID.
		helferID = verteidigerID + 1;
		while (Helfer == null) {
			if (helferID >= spieler.size()) {
				helferID = helferID - spieler.size();
			} else {
				if (spieler.get(helferID).spieltMit == false) {
					helferID++;
				} else {
					Helfer = spieler.get(helferID);
				}
			}
		}
		
		System.out.println("Spielrunde beginnt. " + anzSpieler + " Spieler sind noch dabei.");
		
		System.out.println("Spieler " + (angreiferID + 1) + " greift Spieler " + (verteidigerID + 1) + " an.");
		
		// The helper is only announced with more than two active players; the same test decides
		// elsewhere whether the helper may attack.
		if (anzSpieler > 2) {
			System.out.println("Spieler " + (helferID + 1) + " darf beim Angriff helfen.");
		}
	}
	
	/**
	 * Computer first attack. Both batch lists are emptied, the attacker chooses cards limited by
	 * the defender's hand size, and the batch is put on the table both as table cards and as
	 * attack cards before the defence step 6.
	 */
	public static void ersterAngriff() {
		Angriffskarten.clear();
		Verteidigungskarten.clear();
		
		System.out.println("Spieler " + (angreiferID + 1) + " schaut in seine Karten.");
		
		// The defender's current hand size is passed so the attack can be capped by it.
		Angriffskarten.addAll(spieler.get(angreiferID).ErsterAngriff(spieler.get(verteidigerID).karten.size()));
		tisch.addKarten(Angriffskarten);
		tisch.addAngriffskarten(Angriffskarten);
		
		fortschritt = 6;
	}
	
	/**
	 * Computer follow-up attack. Same as ersterAngriff, but the table cards are passed as well so
	 * that added cards can be matched against values already on the table.
	 */
	public static void FolgeAngriffBeginnen() {
		Angriffskarten.clear();
		Verteidigungskarten.clear();
		
		System.out.println("Spieler " + (angreiferID + 1) + " schaut in seine Karten.");

		Angriffskarten.addAll(spieler.get(angreiferID).FolgeAngriff(spieler.get(verteidigerID).karten.size(), tisch.karten));
		tisch.addKarten(Angriffskarten);
		tisch.addAngriffskarten(Angriffskarten);
		
		fortschritt = 6;
	}
	
	/**
	 * Defence step 6 for a computer defender. With attack cards present, the defender's answer
	 * goes on the table and an empty answer ends the round. With no attack cards, the attacker has
	 * stopped: the helper gets a turn with more than two players, otherwise the defender has won.
	 */
	public static void AngriffVerteidigen() {
		if (Angriffskarten.size() != 0) {
			System.out.println("Spieler " + (verteidigerID + 1) + " schaut in seine Karten.");
			// The field is replaced by the list Verteidigung returns, so later clear() calls act
			// on that returned list object.
			Verteidigungskarten = spieler.get(verteidigerID).Verteidigung(Angriffskarten, trumpf);
			tisch.addKarten(Verteidigungskarten);
			tisch.addVerteidigungskarten(Verteidigungskarten);
			// An empty answer means the defender did not beat the batch; the round then ends
			// without marking the defence as successful.
			if (Verteidigungskarten.size() == 0) {
				System.out.println("Rundenende");
				fortschritt = 22;
			} else {
				fortschritt = 5;
			}
		} else { // Angriff wird beendet
			System.out.println("Spieler " + (angreiferID + 1) + " kann nicht mehr angreifen.");
			// anzSpieler counts active players here, so with two left the helper would be the
			// attacker again and is skipped.
			if (anzSpieler > 2) { // wenn mehr als 2 Spieler, darf helfen
				if (teilnehmer.get(helferID).mensch == false) {
					System.out.println("Spieler " + (helferID + 1) + " schaut in seine Karten.");

					// Angriffskarten is empty in this branch, so addAll leaves exactly the
					// helper's cards in it.
					Angriffskarten.addAll(spieler.get(helferID).FolgeAngriff(spieler.get(verteidigerID).karten.size(), tisch.karten));
					tisch.addKarten(Angriffskarten);
					tisch.addAngriffskarten(Angriffskarten);
						
					fortschritt = 7;
					
				} else { // Helfer ist Mensch
					// A human helper may only attack with a card whose value matches a table card.
					// The first match found sets step 12 and stops the search.
					tischkarten: for (Karte Tischkarte: tisch.karten) {
						for (int i = 0; i < teilnehmer.get(helferID).karten.size(); i++) {
							if (teilnehmer.get(helferID).karten.get(i).wert == Tischkarte.wert) {
								Play.WechselHintergrundLeuchten(helferID);
								Angriffskarten.clear();
								Verteidigungskarten.clear();
								System.out.println("Spieler " + (helferID + 1) + " schaut in seine Karten.");
								if (AnzMensch() > 1) {									
									Play.SpielerwechselDialog(helferID);
								}
								fortschritt = 12;
								break tischkarten;
							}
						}
					}
					// fortschritt still being 6 means no match was found. The helper passes: both
					// lists are emptied and step 7 then sees no attack cards, which counts as a
					// successful defence.
					if (fortschritt == 6) {
						Angriffskarten.clear();
						Verteidigungskarten.clear();
						fortschritt = 7;
						Play.WechselHintergrundNormal();
					}
				}							
			} else { // 2 Spieler, dann gilt Verteidiger als erfolgreich verteidigt
				// With only two players, an attacker who stops means every attack was beaten, so
				// the table is cleared rather than taken up.
				System.out.println("Spieler " + (verteidigerID + 1) + " konnte alle Angriffe abwehren.");
				erfolgreicheVerteidigung = true;
				tisch.removeKarten();
				System.out.println("Rundenende");
				fortschritt = 22;	
			}
		}	
	}
	
	/**
	 * Step 7 for a computer defender facing the helper's batch. A batch is answered and goes to
	 * step 5, and no batch means the defender has won. The check at the end moves to 22 whenever
	 * the defence list is empty, which overrides the 5 when the defender could not answer.
	 */
	public static void HelferAngriffVerteidigen() {
		if (Angriffskarten.size() != 0) {
			
			System.out.println("Spieler " + (verteidigerID + 1) + " schaut in seine Karten.");
			Verteidigungskarten = spieler.get(verteidigerID).Verteidigung(Angriffskarten, trumpf);
			tisch.addKarten(Verteidigungskarten);
			tisch.addVerteidigungskarten(Verteidigungskarten);
			fortschritt = 5;
			
			
		} else { // Angriff wird beendet
			// Both the attacker and the helper have stopped, so the defender has beaten every
			// attack and the table is cleared.
			System.out.println("Spieler " + (helferID + 1) + " kann nicht mehr angreifen.");
			System.out.println("Spieler " + (verteidigerID + 1) + " konnte alle Angriffe abwehren.");
			erfolgreicheVerteidigung = true;
			tisch.removeKarten();
		}
		// In the answering branch an empty list means the defender failed. In the no-batch branch
		// it ends the round after the table was cleared.
		if (Verteidigungskarten.size() == 0) {
			System.out.println("Rundenende");
			fortschritt = 22;
		
		}
	}
	
	/**
	 * Prepares a human first attack: the batch lists are emptied and Play is told which seat acts,
	 * with the hand-over dialog shown only when more than one human plays. Step 8 then handles the
	 * clicks.
	 */
	public static void MenschAngriffVorbereiten() { // Fortschritt 2 und 3 bei Mensch angezeigt
		Play.WechselHintergrundLeuchten(angreiferID);
		Angriffskarten.clear();
		Verteidigungskarten.clear();
		System.out.println("Spieler " + (angreiferID + 1) + " schaut in seine Karten.");
		// The dialog is shown only when AnzMensch is above 1.
		if (AnzMensch() > 1) {			
			Play.SpielerwechselDialog(angreiferID);
		}
		fortschritt = 8;
		
	}
	
	/**
	 * Step 5 for a human attacker. The attacker is only asked to play if some hand card has the
	 * value of a table card; otherwise the attack ends on its own.
	 */
	public static void MenschFolgeAngriffVorbereiten() {
		tischkarten: for (Karte Tischkarte: tisch.karten) {
			for (int i = 0; i < teilnehmer.get(angreiferID).karten.size(); i++) {
				if (teilnehmer.get(angreiferID).karten.get(i).wert == Tischkarte.wert) {
					Play.WechselHintergrundLeuchten(angreiferID);
					Angriffskarten.clear();
					Verteidigungskarten.clear();
					System.out.println("Spieler " + (angreiferID + 1) + " schaut in seine Karten.");
					if (AnzMensch() > 1) {						
						Play.SpielerwechselDialog(angreiferID);
					}
					fortschritt = 9;
					break tischkarten;
				}
			}
		}
		// fortschritt changes only when a match is found, so still being 5 means none was found.
		// The empty batch at step 6 then makes the defence step treat the attack as ended.
		if (fortschritt == 5) {
			Angriffskarten.clear();
			Verteidigungskarten.clear();
			fortschritt = 6;
			Play.WechselHintergrundNormal();
		}
	}
	
	/**
	 * Step 6 for a human defender. Before asking the player, it tests whether the hand can beat
	 * every attack card, by marking one distinct card per attack card and counting the marks. If
	 * it can, step 10 lets the player choose. If it cannot, the defender takes the table cards
	 * automatically. An empty batch means the attacker has stopped and is handled like the
	 * computer version.
	 */
	public static void MenschAngriffVerteidigenVorbereiten() { // Fortschritt 6 bei Mensch angezeigt
		if (Angriffskarten.size() != 0) {
			
			// prüft, ob der Verteidiger jede Angriffskarte schlagen kann
			angriffe: for (Karte Angriffskarte : Angriffskarten) {
				for (int i = 0; i < teilnehmer.get(verteidigerID).karten.size(); i++) {
					// Per attack card, the first free card of the same suit with a higher value
					// starts a search for the lowest such card. For example, for an attack card
					// (1,4) with a hand of (1,6),(1,5) the card (1,5) is marked and (1,6) stays
					// free.
					if (teilnehmer.get(verteidigerID).karten.get(i).farbe == Angriffskarte.farbe && teilnehmer.get(verteidigerID).karten.get(i).wert > Angriffskarte.wert && teilnehmer.get(verteidigerID).karten.get(i).preselect == false) {
						// The lowest free card of the suit that beats it is used, so the higher ones
						// stay for the other attack cards.
						Karte kleinsteKarte = teilnehmer.get(verteidigerID).karten.get(i);
						for (int j = i + 1; j < teilnehmer.get(verteidigerID).karten.size(); j++) {
							if (teilnehmer.get(verteidigerID).karten.get(j).farbe == Angriffskarte.farbe && teilnehmer.get(verteidigerID).karten.get(j).wert > Angriffskarte.wert && teilnehmer.get(verteidigerID).karten.get(j).wert < kleinsteKarte.wert && teilnehmer.get(verteidigerID).karten.get(j).preselect == false) {
								kleinsteKarte = teilnehmer.get(verteidigerID).karten.get(j);
							}
						}
						kleinsteKarte.preselect = true;
						preselectZaehler++;
						continue angriffe;
					} else if (i == teilnehmer.get(verteidigerID).karten.size() - 1) {
						if (Angriffskarte.farbe != trumpf[0]) {
							Karte kleinsterTrumpf = null;
							for (int j = 0; j < teilnehmer.get(verteidigerID).karten.size(); j++) {
								if (teilnehmer.get(verteidigerID).karten.get(j).farbe == trumpf[0]) {
									if (kleinsterTrumpf == null) {
										if (teilnehmer.get(verteidigerID).karten.get(j).preselect == false) {
											kleinsterTrumpf = teilnehmer.get(verteidigerID).karten.get(j);
										}
									} else {
										if (teilnehmer.get(verteidigerID).karten.get(j).wert < kleinsterTrumpf.wert && teilnehmer.get(verteidigerID).karten.get(j).preselect == false) {
											kleinsterTrumpf = teilnehmer.get(verteidigerID).karten.get(j);
										}
									}
								}
							}
							if (kleinsterTrumpf != null) {
								for (int j = 0; j < teilnehmer.get(verteidigerID).karten.size(); j++) {
									// Marks the hand card equal to the chosen lowest free trump
									// and counts it. For example, against (2,7) with trump suit 3
									// and a free (3,2), that card gets marked.
									if (teilnehmer.get(verteidigerID).karten.get(j).farbe == kleinsterTrumpf.farbe && teilnehmer.get(verteidigerID).karten.get(j).wert == kleinsterTrumpf.wert && teilnehmer.get(verteidigerID).karten.get(j).preselect == false) {
										teilnehmer.get(verteidigerID).karten.get(j).preselect = true;
										preselectZaehler++;
									}
								}									
							} else {
								// No free trump is left, so at least one attack card cannot be
								// beaten and the rest need not be checked.
								break angriffe;
							}
						} else {
							break angriffe;
						}
					}
				}
			}
			
			// Every attack card found its own defender card, so the human may now choose. An empty
			// hand marks nothing, so it never gets here.
			if (preselectZaehler == Angriffskarten.size()) {
				Play.WechselHintergrundLeuchten(verteidigerID);
				System.out.println("Spieler " + (verteidigerID + 1) + " schaut in seine Karten.");
				if (AnzMensch() > 1) {					
					Play.SpielerwechselDialog(verteidigerID);
				}
				fortschritt = 10;
			}
			
			// The marks were only for the test; they are cleared before step 10, because there the
			// same flag records the player's own choices.
			for (int i = 0; i < teilnehmer.get(verteidigerID).karten.size(); i++) {
				if (spieler.get(verteidigerID).karten.get(i).preselect) {
					spieler.get(verteidigerID).karten.get(i).preselect = false;
				}
			}
			preselectZaehler = 0;
			
			// Still at 6 means the check failed: the defender takes all table cards and the round
			// ends with the defence not marked as successful.
			if (fortschritt == 6) {
				Verteidigungskarten.clear();
				System.out.println("Schlucken");
				teilnehmer.get(verteidigerID).Schlucken(tisch.gibKarten());
				System.out.println("Rundenende");
				fortschritt = 22;
				Play.WechselHintergrundNormal();
			}
			
		} else { // Angriff wird beendet
			System.out.println("Spieler " + (angreiferID + 1) + " kann nicht mehr angreifen.");

			// Unlike AngriffVerteidigen, the helper also needs the defender to still hold cards; a
			// defender with an empty hand has already won.
			if (anzSpieler > 2 && teilnehmer.get(verteidigerID).karten.size() > 0) { // wenn mehr als 2 Spieler, darf helfen
				if (teilnehmer.get(helferID).mensch == false) {
					System.out.println("Spieler " + (helferID + 1) + " schaut in seine Karten.");

					Angriffskarten.addAll(spieler.get(helferID).FolgeAngriff(spieler.get(verteidigerID).karten.size(), tisch.karten));
					tisch.addKarten(Angriffskarten);
					tisch.addAngriffskarten(Angriffskarten);
						
					fortschritt = 7;
					
				} else { // Helfer ist Mensch
					tischkarten: for (Karte Tischkarte: tisch.karten) {
						for (int i = 0; i < teilnehmer.get(helferID).karten.size(); i++) {
							if (teilnehmer.get(helferID).karten.get(i).wert == Tischkarte.wert) {
								Play.WechselHintergrundLeuchten(helferID);
								Angriffskarten.clear();
								Verteidigungskarten.clear();
								System.out.println("Spieler " + (helferID + 1) + " schaut in seine Karten.");
								if (AnzMensch() > 1) {									
									Play.SpielerwechselDialog(helferID);
								}
								fortschritt = 12;
								break tischkarten;
							}
						}
					}
					if (fortschritt == 6) {
						Angriffskarten.clear();
						Verteidigungskarten.clear();
						fortschritt = 7;
						Play.WechselHintergrundNormal();
					}
				}
							
			} else { // sonst gilt Verteidiger als erfolgreich verteidigt
				System.out.println("Spieler " + (verteidigerID + 1) + " konnte alle Angriffe abwehren.");
				erfolgreicheVerteidigung = true;
				tisch.removeKarten();
				System.out.println("Rundenende");
				fortschritt = 22;
			}
		}	
	}
	
	/**
	 * Step 7 for a human defender facing the helper's batch. It works like
	 * MenschAngriffVerteidigenVorbereiten, using the same marking test, but succeeds into step 11
	 * and falls back from 7.
	 */
	public static void MenschHelferAngriffVerteidigenVorbereiten() { // Fortschritt 7 bei Mensch angezeigt
		if (Angriffskarten.size() != 0) {
			
			// prüft, ob der Verteidiger jede Angriffskarte schlagen kann
			angriffe: for (Karte Angriffskarte : Angriffskarten) {
				for (int i = 0; i < teilnehmer.get(verteidigerID).karten.size(); i++) {
					if (teilnehmer.get(verteidigerID).karten.get(i).farbe == Angriffskarte.farbe && teilnehmer.get(verteidigerID).karten.get(i).wert > Angriffskarte.wert && teilnehmer.get(verteidigerID).karten.get(i).preselect == false) {
						// The lowest free card of the suit that beats it is used, so the higher ones
						// stay for the other attack cards.
						Karte kleinsteKarte = teilnehmer.get(verteidigerID).karten.get(i);
						for (int j = i + 1; j < teilnehmer.get(verteidigerID).karten.size(); j++) {
							if (teilnehmer.get(verteidigerID).karten.get(j).farbe == Angriffskarte.farbe && teilnehmer.get(verteidigerID).karten.get(j).wert > Angriffskarte.wert && teilnehmer.get(verteidigerID).karten.get(j).wert < kleinsteKarte.wert && teilnehmer.get(verteidigerID).karten.get(j).preselect == false) {
								kleinsteKarte = teilnehmer.get(verteidigerID).karten.get(j);
							}
						}
						kleinsteKarte.preselect = true;
						preselectZaehler++;
						continue angriffe;
					} else if (i == teilnehmer.get(verteidigerID).karten.size() - 1) {
						if (Angriffskarte.farbe != trumpf[0]) {
							Karte kleinsterTrumpf = null;
							for (int j = 0; j < teilnehmer.get(verteidigerID).karten.size(); j++) {
								if (teilnehmer.get(verteidigerID).karten.get(j).farbe == trumpf[0]) {
									if (kleinsterTrumpf == null) {
										if (teilnehmer.get(verteidigerID).karten.get(j).preselect == false) {
											kleinsterTrumpf = teilnehmer.get(verteidigerID).karten.get(j);
										}
									} else {
										if (teilnehmer.get(verteidigerID).karten.get(j).wert < kleinsterTrumpf.wert && teilnehmer.get(verteidigerID).karten.get(j).preselect == false) {
											kleinsterTrumpf = teilnehmer.get(verteidigerID).karten.get(j);
										}
									}
								}
							}
							if (kleinsterTrumpf != null) {
								for (int j = 0; j < teilnehmer.get(verteidigerID).karten.size(); j++) {
									if (teilnehmer.get(verteidigerID).karten.get(j).farbe == kleinsterTrumpf.farbe && teilnehmer.get(verteidigerID).karten.get(j).wert == kleinsterTrumpf.wert && teilnehmer.get(verteidigerID).karten.get(j).preselect == false) {
										teilnehmer.get(verteidigerID).karten.get(j).preselect = true;
										preselectZaehler++;
									}
								}									
							} else {
								break angriffe;
							}
						} else {
							break angriffe;
						}
					}
				}
			}
			
			// Every helper attack card can be beaten, so step 11 lets the human choose the
			// defence.
			if (preselectZaehler == Angriffskarten.size()) {
				Play.WechselHintergrundLeuchten(verteidigerID);
				System.out.println("Spieler " + (verteidigerID + 1) + " schaut in seine Karten.");
				if (AnzMensch() > 1) {					
					Play.SpielerwechselDialog(verteidigerID);
				}
				fortschritt = 11;
			}
			
			for (int i = 0; i < teilnehmer.get(verteidigerID).karten.size(); i++) {
				if (spieler.get(verteidigerID).karten.get(i).preselect) {
					spieler.get(verteidigerID).karten.get(i).preselect = false;
				}
			}
			preselectZaehler = 0;
			
			// Still at 7 means the test failed, so the defender takes up the table.
			if (fortschritt == 7) {
				Verteidigungskarten.clear();
				System.out.println("Schlucken");
				teilnehmer.get(verteidigerID).Schlucken(tisch.gibKarten());
				System.out.println("Rundenende");
				fortschritt = 22;
				Play.WechselHintergrundNormal();
			}
			
			
		} else { // Angriff wird beendet
			// With no helper batch both attackers have stopped, so the defence has succeeded and
			// the round ends directly at 22.
			System.out.println("Spieler " + (helferID + 1) + " kann nicht mehr angreifen.");
			System.out.println("Spieler " + (verteidigerID + 1) + " konnte alle Angriffe abwehren.");
			erfolgreicheVerteidigung = true;
			tisch.removeKarten();
			fortschritt = 22;
			Play.WechselHintergrundNormal();
		}	
	}
	
	/**
	 * Step 8, one click by the human first attacker. A click outside the hand plays the selected
	 * cards; a click on a card toggles whether it is selected. The selected cards are held both in
	 * Angriffskarten and by the card's preselect flag.
	 */
	public static void MenschErsterAngriff() {
		if (KlickNebenKarten(angreiferID)) { // Klick neben die Karten: ausgewählte Karten ausspielen
			tisch.addKarten(Angriffskarten);
			tisch.addAngriffskarten(Angriffskarten);
			// The selected cards leave the hand; stepping i back after each removal keeps the next
			// card from being skipped.
			for (int i = 0; i < teilnehmer.get(angreiferID).karten.size(); i++) {
				if (spieler.get(angreiferID).karten.get(i).preselect) {
					spieler.get(angreiferID).karten.get(i).preselect = false;
					spieler.get(angreiferID).karten.remove(i);
					i--;
				}
			}
			// With nothing selected the table stays empty and the step stays at 8, so an empty
			// attack cannot be played.
			if (tisch.karten.size() > 0) {
				fortschritt = 6;
				Play.WechselHintergrundNormal();
			}
		} else {		
			for (int i = 0; i < teilnehmer.get(angreiferID).karten.size(); i++) { // ansonsten wurde Karte angeklickt, welche Möglichkeit zur Auswahl der Karte bietet
				if (KlickAufKarten(angreiferID, i) == true) { 
					if (spieler.get(angreiferID).karten.get(i).preselect == false) {
						// The first card may be any card. Each later one must have the same value
						// as the last one selected, and the batch must stay smaller than the
						// defender's hand.
						if (Angriffskarten.size() == 0) {
							Angriffskarten.add(spieler.get(angreiferID).karten.get(i));
							spieler.get(angreiferID).karten.get(i).preselect = true;
						} else if (Angriffskarten.get(Angriffskarten.size() - 1).wert == spieler.get(angreiferID).karten.get(i).wert && Angriffskarten.size() < spieler.get(verteidigerID).karten.size()) {
							Angriffskarten.add(spieler.get(angreiferID).karten.get(i));
							spieler.get(angreiferID).karten.get(i).preselect = true;
						}
					} else {
						// Deselecting removes every batch entry with the same suit and value as
						// the clicked card.
						spieler.get(angreiferID).karten.get(i).preselect = false;
						for (int j = 0; j < Angriffskarten.size(); j++) {
							if (spieler.get(angreiferID).karten.get(i).farbe == Angriffskarten.get(j).farbe && spieler.get(angreiferID).karten.get(i).wert == Angriffskarten.get(j).wert) {
								Angriffskarten.remove(j);
								j--;
							}
						}
					}	
				}
			}
		}
	}

	/**
	 * Step 9, one click by the human attacker adding cards. Unlike step 8 a click outside always
	 * goes on to step 6, even with nothing selected, which the defence step then treats as the
	 * attacker stopping.
	 */
	public static void MenschFolgeAngriff() {
		if (KlickNebenKarten(angreiferID)) { // Klick neben die Karten: ausgewählte Karten ausspielen
			tisch.addKarten(Angriffskarten);
			tisch.addAngriffskarten(Angriffskarten);
			for (int i = 0; i < teilnehmer.get(angreiferID).karten.size(); i++) {
				if (spieler.get(angreiferID).karten.get(i).preselect) {
					spieler.get(angreiferID).karten.get(i).preselect = false;
					spieler.get(angreiferID).karten.remove(i);
					i--;
				}
			}
			fortschritt = 6;
			Play.WechselHintergrundNormal();
		} else {		
			for (int i = 0; i < teilnehmer.get(angreiferID).karten.size(); i++) { // ansonsten wurde Karte angeklickt, welche Möglichkeit zur Auswahl der Karte bietet
				if (KlickAufKarten(angreiferID, i) == true) { 
					if (spieler.get(angreiferID).karten.get(i).preselect == false) {
						for (Karte Tischkarte: tisch.karten) {
							// A card must match the value of some table card, and the batch must
							// stay below the defender's hand size. The table holds attack and
							// defence cards, so size / 2 counts the attacks so far. For example, 8
							// table cards give 4, so with anzKarten 6 at most 2 more can be
							// selected.
							if (spieler.get(angreiferID).karten.get(i).wert == Tischkarte.wert && Angriffskarten.size() < spieler.get(verteidigerID).karten.size() && tisch.karten.size() / 2  + Angriffskarten.size() < anzKarten) {
								Angriffskarten.add(spieler.get(angreiferID).karten.get(i));
								spieler.get(angreiferID).karten.get(i).preselect = true;
								break;
							}
						}
					} else {
						spieler.get(angreiferID).karten.get(i).preselect = false;
						for (int j = 0; j < Angriffskarten.size(); j++) {
							if (spieler.get(angreiferID).karten.get(i).farbe == Angriffskarten.get(j).farbe && spieler.get(angreiferID).karten.get(i).wert == Angriffskarten.get(j).wert) {
								Angriffskarten.remove(j);
								j--;
							}
						}
					}	
				}
			}			
		}
	}
	
	/**
	 * Step 10, one click by the human defender. Clicking a card selects or deselects it as the
	 * answer to the next unanswered attack card. Clicking outside either plays a complete answer
	 * and goes to step 5, or, if not every attack card is answered, takes up the table and ends
	 * the round.
	 */
	public static void MenschVerteidigen() {
		if (KlickNebenKarten(verteidigerID)) { // Klick neben die Karten: verteidigen oder schlucken
			// An incomplete answer is given up: the marks and the list are cleared before
			// Schlucken, so the empty list then leads to the end of the round below.
			if (Verteidigungskarten.size() != Angriffskarten.size()) {
				for (int i = 0; i < teilnehmer.get(verteidigerID).karten.size(); i++) {
					if (spieler.get(verteidigerID).karten.get(i).preselect) {
						spieler.get(verteidigerID).karten.get(i).preselect = false;
					}
				}
				Verteidigungskarten.clear();
				System.out.println("Schlucken");
				teilnehmer.get(verteidigerID).Schlucken(tisch.gibKarten());
			}
			// Only empty after giving up, since a complete answer to a batch that is never empty
			// has at least one card.
			if (Verteidigungskarten.size() == 0) {
				System.out.println("Rundenende");
				fortschritt = 22;
				Play.WechselHintergrundNormal();
			} else {
				// The answers go to the table in selection order, which matches the order of the
				// attack cards they beat.
				tisch.addKarten(Verteidigungskarten);
				tisch.addVerteidigungskarten(Verteidigungskarten);
				for (int i = 0; i < teilnehmer.get(verteidigerID).karten.size(); i++) {
					if (spieler.get(verteidigerID).karten.get(i).preselect) {
						spieler.get(verteidigerID).karten.get(i).preselect = false;
						spieler.get(verteidigerID).karten.remove(i);
						i--;
					}
				}
				fortschritt = 5;
				Play.WechselHintergrundNormal();
			}
		} else {		// Karte angeklickt: Auswahl ändern
			
			for (int i = 0; i < teilnehmer.get(verteidigerID).karten.size(); i++) {
				if (KlickAufKarten(verteidigerID, i) == true) { 
					if (spieler.get(verteidigerID).karten.get(i).preselect == false) {
						// Only as many cards as there are attack cards may be selected, and each
						// is checked against the attack card at the next free index.
						if (Verteidigungskarten.size() < Angriffskarten.size()) {
							// A card of the same suit with a higher value, or any trump, passes
							// the first test. The second test blocks a trump from beating a trump
							// of higher value.
							if ((spieler.get(verteidigerID).karten.get(i).farbe == Angriffskarten.get(Verteidigungskarten.size()).farbe && spieler.get(verteidigerID).karten.get(i).wert > Angriffskarten.get(Verteidigungskarten.size()).wert ) || spieler.get(verteidigerID).karten.get(i).farbe == trumpf[0]) {
								if (Angriffskarten.get(Verteidigungskarten.size()).farbe != trumpf[0] || spieler.get(verteidigerID).karten.get(i).wert >= Angriffskarten.get(Verteidigungskarten.size()).wert) {
									Verteidigungskarten.add(spieler.get(verteidigerID).karten.get(i));
									spieler.get(verteidigerID).karten.get(i).preselect = true;
								}
							}
						}
					} else {
						// Only the most recently selected card can be deselected (j + 1 must equal
						// the list size), so the answer order stays aligned with the attack order.
						// Clicking an earlier choice does nothing.
						for (int j = 0; j < Verteidigungskarten.size(); j++) {
							if (spieler.get(verteidigerID).karten.get(i).farbe == Verteidigungskarten.get(j).farbe && spieler.get(verteidigerID).karten.get(i).wert == Verteidigungskarten.get(j).wert && j + 1 == Verteidigungskarten.size()) {
							Verteidigungskarten.remove(j);
							j--;
							spieler.get(verteidigerID).karten.get(i).preselect = false;
							}
						}
					}	
				}
			}	
		}
	}
	
	/**
	 * Step 11, one click by the human defender facing the helper's batch. It works like
	 * MenschVerteidigen, with two differences: the end-of-round check runs after either outcome,
	 * and any selected card can be deselected, not only the last one.
	 */
	public static void MenschHelferVerteidigen() {
		if (KlickNebenKarten(verteidigerID)) { // Klick neben die Karten: verteidigen oder schlucken
			// Too few answers means the defender takes up the table; a complete answer is played
			// and leads to step 5.
			if (Verteidigungskarten.size() != Angriffskarten.size()) {
				for (int i = 0; i < teilnehmer.get(verteidigerID).karten.size(); i++) {
					if (spieler.get(verteidigerID).karten.get(i).preselect) {
						spieler.get(verteidigerID).karten.get(i).preselect = false;
					}
				}
				Verteidigungskarten.clear();
				System.out.println("Schlucken");
				teilnehmer.get(verteidigerID).Schlucken(tisch.gibKarten());
			} else {
				tisch.addKarten(Verteidigungskarten);
				tisch.addVerteidigungskarten(Verteidigungskarten);
				for (int i = 0; i < teilnehmer.get(verteidigerID).karten.size(); i++) {
					if (spieler.get(verteidigerID).karten.get(i).preselect) {
						spieler.get(verteidigerID).karten.get(i).preselect = false;
						spieler.get(verteidigerID).karten.remove(i);
						i--;
					}
				}
				fortschritt = 5;
				Play.WechselHintergrundNormal();
			}
			// Taking up left the list empty, so the round ends and the 5 is not kept.
			if (Verteidigungskarten.size() == 0) {
				System.out.println("Rundenende");
				fortschritt = 22;
				Play.WechselHintergrundNormal();
			}
			
		} else {		
			for (int i = 0; i < teilnehmer.get(verteidigerID).karten.size(); i++) { // ansonsten wurde Karte angeklickt, welche Möglichkeit zur Auswahl der Karte bietet
				if (KlickAufKarten(verteidigerID, i) == true) { 
					if (spieler.get(verteidigerID).karten.get(i).preselect == false) {
						if (Verteidigungskarten.size() < Angriffskarten.size()) {
							if ((spieler.get(verteidigerID).karten.get(i).farbe == Angriffskarten.get(Verteidigungskarten.size()).farbe && spieler.get(verteidigerID).karten.get(i).wert > Angriffskarten.get(Verteidigungskarten.size()).wert ) || spieler.get(verteidigerID).karten.get(i).farbe == trumpf[0]) {
								if (Angriffskarten.get(Verteidigungskarten.size()).farbe != trumpf[0] || spieler.get(verteidigerID).karten.get(i).wert >= Angriffskarten.get(Verteidigungskarten.size()).wert) {
									Verteidigungskarten.add(spieler.get(verteidigerID).karten.get(i));
									spieler.get(verteidigerID).karten.get(i).preselect = true;
								}
							}
						}
					} else {
						// Unlike step 10, this removes the clicked card from anywhere in the
						// answer list.
						spieler.get(verteidigerID).karten.get(i).preselect = false;
						for (int j = 0; j < Verteidigungskarten.size(); j++) {
							if (spieler.get(verteidigerID).karten.get(i).farbe == Verteidigungskarten.get(j).farbe && spieler.get(verteidigerID).karten.get(i).wert == Verteidigungskarten.get(j).wert) {
								Verteidigungskarten.remove(j);
								j--;
							}
						}
					}	
				}
			}	
		}
	}

	/**
	 * Step 12, one click by the human helper. Selection follows step 9: the value must match a
	 * table card, the batch must stay below the defender's hand size, and attacks are capped at
	 * anzKarten. Playing always goes on to step 7, where an empty batch means the helper has
	 * stopped too.
	 */
	public static void MenschHelferAngriff() {
		if (KlickNebenKarten(helferID)) { // Klick neben die Karten: ausgewählte Karten ausspielen
			tisch.addKarten(Angriffskarten);
			tisch.addAngriffskarten(Angriffskarten);
			for (int i = 0; i < teilnehmer.get(helferID).karten.size(); i++) {
				if (spieler.get(helferID).karten.get(i).preselect) {
					spieler.get(helferID).karten.get(i).preselect = false;
					spieler.get(helferID).karten.remove(i);
					i--;
				}
			}
			fortschritt = 7;
			Play.WechselHintergrundNormal();
		} else {		
			for (int i = 0; i < teilnehmer.get(helferID).karten.size(); i++) { // ansonsten wurde Karte angeklickt, welche Möglichkeit zur Auswahl der Karte bietet
				if (KlickAufKarten(helferID, i) == true) { 
					if (spieler.get(helferID).karten.get(i).preselect == false) {
						for (Karte Tischkarte: tisch.karten) {
							// The defender's hand size again caps the batch, and table size / 2
							// counts the attacks already played.
							if (spieler.get(helferID).karten.get(i).wert == Tischkarte.wert && Angriffskarten.size() < spieler.get(verteidigerID).karten.size() && tisch.karten.size() / 2  + Angriffskarten.size() < anzKarten) {
								Angriffskarten.add(spieler.get(helferID).karten.get(i));
								spieler.get(helferID).karten.get(i).preselect = true;
								break;
							}
						}
					} else {
						spieler.get(helferID).karten.get(i).preselect = false;
						for (int j = 0; j < Angriffskarten.size(); j++) {
							if (spieler.get(helferID).karten.get(i).farbe == Angriffskarten.get(j).farbe && spieler.get(helferID).karten.get(i).wert == Angriffskarten.get(j).wert) {
								Angriffskarten.remove(j);
								j--;
							}
						}
					}	
				}
			}			
		}
	}
	
	/**
	 * Step 22. The attacker, then the helper, then the defender refill up to anzKarten while the
	 * deck has cards. Players without cards are then marked as out, and the result decides the
	 * next round or the end of the game.
	 */
	public static void KartenNachziehen() {
		// The order matters when the deck runs low: the defender draws last and may get fewer
		// cards.
		while (spieler.get(angreiferID).karten.size() < anzKarten && Kartendeck.kartenVorhanden == true) {
			ziehung = Kartendeck.ziehEineKarte();
			spieler.get(angreiferID).karten.add(new Karte(ziehung[0], ziehung[1]));
			ziehung = null;
		}
		// With two active players helperID equals angreiferID, so this loop finds that hand
		// already full or the deck empty and adds nothing.
		while (spieler.get(helferID).karten.size() < anzKarten && Kartendeck.kartenVorhanden == true) {
			ziehung = Kartendeck.ziehEineKarte();
			spieler.get(helferID).karten.add(new Karte(ziehung[0], ziehung[1]));
			ziehung = null;
		}
		while (spieler.get(verteidigerID).karten.size() < anzKarten && Kartendeck.kartenVorhanden == true) {
			ziehung = Kartendeck.ziehEineKarte();
			spieler.get(verteidigerID).karten.add(new Karte(ziehung[0], ziehung[1]));
			ziehung = null;
		}
		
		KartenNennen(spieler);
		// The count is rebuilt from the full list on every call, so players who left earlier are
		// subtracted again rather than twice.
		anzSpieler = spieler.size();

		for (int i = 0; i < spieler.size(); i++) {
			if (spieler.get(i).karten.size() == 0) {
				spieler.get(i).spieltMit = false;
				System.out.println("Spieler " + (i + 1) + " ist bereits alle Karten los geworden.");
				anzSpieler--;
			} else {
				System.out.println("Spieler " + (i + 1) + " hat noch " + spieler.get(i).karten.size() + " Karten auf der Hand.");
			}
		}
		
		// With at least two players left, a round follows at step 3.
		if (anzSpieler > 1) {
			if (erfolgreicheVerteidigung) {
				// A successful defender attacks next. Otherwise the turn passes to the helper,
				// which with two players is the same attacker again. Spielrunde then skips any of
				// these who are now out.
				beginner = verteidigerID;
			} else {
				beginner = helferID;
			}
			
			fortschritt = 3;
		
		} else if (anzSpieler == 1) {
			// The only player still holding cards has lost. Since exactly one player is active
			// here, only one loser is printed.
			for (int i = 0; i < spieler.size(); i++) {
				if (spieler.get(i).spieltMit) {
					System.out.println("Spieler " + (i + 1) + " hat verloren.");
					fortschritt = 99;
				}
			}
		} else if (anzSpieler == 0) {
			// Nobody holds cards any more, and the defender of the last round is declared the
			// loser.
			System.out.println("Spieler " + (verteidigerID + 1) + " hat verloren.");
			fortschritt = 99;
		}
		
	}
	
	
	
	
}
