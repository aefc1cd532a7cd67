/*
 * Deals cards without replacement from a 36-card deck kept entirely in static fields, so every
 * instance shares one deck and the constructor resets it. The constructor must run before
 * ziehEineKarte, since karten and namen start null. ziehEineKarte marks each dealt suit/value pair
 * in karten and counts it in zaehler. Once all 36 are out, it hands back the trump card from Logik
 * and clears kartenVorhanden.
 */
package com.sytato.durak.entities;

import com.sytato.durak.handlers.Logik;

public class Kartendeck
{
	public static String[][] namen;
	public static int neueFarbe, neuerWert;
	public static int zaehler;
	public static boolean[][] karten;
	public static int[][] gezKarte;
	public static boolean kartenVorhanden;
	
	public Kartendeck()
	{
		karten = new boolean[4][9];
		
		namen = new String[][]{{"Karo Sechs", "Karo Sieben", "Karo Acht", "Karo Neun", "Karo Zehn", "Karo Bube", "Karo Dame", "Karo K\ufffdnig", "Karo Ass"},
						   {"Herz Sechs", "Herz Sieben", "Herz Acht", "Herz Neun", "Herz Zehn", "Herz Bube", "Herz Dame", "Herz K\ufffdnig", "Herz Ass"},
						   {"Pik Sechs", "Pik Sieben", "Pik Acht", "Pik Neun", "Pik Zehn", "Pik Bube", "Pik Dame", "Pik K\ufffdnig", "Pik Ass"},
						   {"Kreuz Sechs", "Kreuz Sieben", "Kreuz Acht", "Kreuz Neun", "Kreuz Zehn", "Kreuz Bube", "Kreuz Dame", "Kreuz K\ufffdnig", "Kreuz Ass"}};
		zaehler = 0;
		kartenVorhanden = true;
	}
	
	public static int[] ziehEineKarte()
	{
		if(zaehler < 36)
		{
			// Picks a random suit 0..3 and value 0..8; an already dealt pair triggers another
			// recursive draw, so retries grow as the deck empties.
			neueFarbe = (int)(Math.random()*4);
			neuerWert = (int)(Math.random()*9);
			
			if(karten[neueFarbe][neuerWert] == false)
			{
				karten[neueFarbe][neuerWert] = true;
				zaehler++;
				System.out.println("Die " + zaehler + ". gezogene Karte ist die " + namen[neueFarbe][neuerWert] + ".");
			}
			else
			{
				//bereits gezogen: neu ziehen, das Ergebnis steht danach in neueFarbe/neuerWert
				ziehEineKarte();
			}
		}
		else
		{
			neueFarbe = Logik.trumpf[0];
			neuerWert = Logik.trumpf[1];
			kartenVorhanden = false;
			System.out.println("Die letzte gezogene Karte ist die Trumpfkarte " + namen[neueFarbe][neuerWert] + ".");
		}
		
		// Reads the statics rather than a local result, which is how the card chosen by a nested
		// redraw still reaches the caller.
		return new int[] {neueFarbe, neuerWert};
	}
}
