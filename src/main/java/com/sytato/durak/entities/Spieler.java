/*
 * Holds one player's hand and the computer's moves on it. ErsterAngriff and FolgeAngriff pick
 * attack cards and Verteidigung answers them; each moves the chosen Karte objects out of karten
 * into the returned list. When a defence fails, Verteidigung returns its already played cards to
 * the hand and calls Schlucken. Schlucken takes every card from Logik.tisch and clears
 * Logik.erfolgreicheVerteidigung. The two sort methods reorder karten in place.
 */
package com.sytato.durak.entities;

import com.sytato.durak.handlers.Logik;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Spieler
{
	public ArrayList<Karte> karten;
	public boolean spieltMit, mensch;
	
	public Spieler()
	{
		karten = new ArrayList<Karte>();
		spieltMit = true;
		mensch = false;
	}
	
	/**
	 * Needs a non-empty hand, since it reads karten.get(0). It first finds the lowest wert, then
	 * takes cards of that wert in hand order until max is reached. With values 3,1,1,5 and max 1,
	 * only the first 1 is played.
	 */
	public ArrayList<Karte> ErsterAngriff(int max) //alle Karten mit dem tiefsten Wert legen, höchstens max
	{
		Karte tiefsterWert = new Karte(karten.get(0).farbe, karten.get(0).wert);
		ArrayList<Karte> Angriffskarten = new ArrayList<Karte>();
		
		for(int i = 1; i < karten.size(); i++)
		{
			if(karten.get(i).wert < tiefsterWert.wert)
				tiefsterWert.wert = karten.get(i).wert;
		}
		
		for(int i = 0; i < karten.size(); i++)
		{
			if(karten.get(i).wert == tiefsterWert.wert && Angriffskarten.size() < max)
			{
				Angriffskarten.add(karten.get(i));
				karten.remove(i);
				// Stepping back revisits the index that the next card shifted into after the
				// removal.
				i--;
			}
		}
		
		for(int i = 0; i < Angriffskarten.size(); i++)
		{
			System.out.println("Angriffskarte: " + Kartendeck.namen[Angriffskarten.get(i).farbe][Angriffskarten.get(i).wert]);
		}
		
		return Angriffskarten;
	}
	
	public ArrayList<Karte> FolgeAngriff(int max, ArrayList<Karte> Tischkarten) //nur Karten mit Werten legen, die schon auf dem Tisch liegen
	{
		ArrayList<Karte> Angriffskarten = new ArrayList<Karte>();
		
		for(Karte Tischkarte : Tischkarten)
		{
			for(int i = 0; i < karten.size(); i++)
			{
				// Integer division: with 5 table cards the half is 2, so cards are added while 2
				// plus the count stays below 6, at most 4 more.
				if(karten.get(i).wert == Tischkarte.wert && Angriffskarten.size() < max && (Tischkarten.size() / 2 + Angriffskarten.size()) < 6)
				{
					Angriffskarten.add(karten.get(i));
					karten.remove(i);
					i--;
				}
			}
		}
		
		for(int i = 0; i < Angriffskarten.size(); i++)
		{
			System.out.println("Angriffskarte: " + Kartendeck.namen[Angriffskarten.get(i).farbe][Angriffskarten.get(i).wert]);
		}
		
		return Angriffskarten;
	}
	
	/**
	 * For each attack card it plays the first hand card of the same suit with a higher wert, which
	 * is not necessarily the lowest such card. Only when the last hand index is reached without a
	 * match does it fall back to trumps. With an empty hand the inner loop never runs, so that
	 * attack card gets no answer and nothing is swallowed.
	 */
	public ArrayList<Karte> Verteidigung(ArrayList<Karte> Angriffskarten, int[] trumpf)
	{
		ArrayList<Karte> Verteidigungskarten = new ArrayList<Karte>();
		
		angriff:for(Karte Angriffskarte : Angriffskarten)
		{
			for(int i = 0; i < karten.size(); i++)
			{
				if(karten.get(i).farbe == Angriffskarte.farbe && karten.get(i).wert > Angriffskarte.wert)
				{
					Verteidigungskarten.add(karten.get(i));
					karten.remove(i);
					
					continue angriff;
				}
				else if(i == karten.size() - 1) //wenn keine passende Karte mehr gefunden wurde
				{
					// A trump attack card that a higher trump could beat was already answered by
					// the same-suit branch, so a trump reaching here cannot be beaten.
					if(Angriffskarte.farbe != trumpf[0]) //wenn Angriffskarte nicht die Trumpffarbe ist
					{
						Karte kleinsterTrumpf = null;
						
						for(int u = 0; u < karten.size(); u++) //kleinste Trumpfkarte suchen
						{
							if(karten.get(u).farbe == trumpf[0])
							{
								if(kleinsterTrumpf == null)
								{
									kleinsterTrumpf = karten.get(u);
								}
								else
								{
									if(karten.get(u).wert < kleinsterTrumpf.wert)
									{
										kleinsterTrumpf = karten.get(u);
									}
								}
							}
						}
						
						if(kleinsterTrumpf != null) //wenn Trumpfkarte zum Spielen vorhanden
						{
							Verteidigungskarten.add(kleinsterTrumpf);
							
							for(int u = 0; u < karten.size(); u++) //Trumpfkarte aus Spielerhand entfernen
							{
								if(karten.get(u).farbe == kleinsterTrumpf.farbe && karten.get(u).wert == kleinsterTrumpf.wert)
								{
									karten.remove(u);
								}
							}
							
							continue angriff;
						}
						else //wenn keine Trumpfkarte vorhanden
						{
							// Cards already played against earlier attack cards go back to the
							// hand, so the method then returns an empty list.
							karten.addAll(Verteidigungskarten); //Verteidigungskarten zurück auf die Hand
							Verteidigungskarten.clear(); //Verteidigungskarten leeren bei geschluckten Karten
							System.out.println("Schlucken");
							
							Schlucken(Logik.tisch.gibKarten());
							
							break angriff; //Abbruch bei geschluckten Karten
						}
					}
					else //wenn Angriffskarte Trumpf ist und kein höherer Trumpf vorhanden: Karten werden geschluckt
					{
						karten.addAll(Verteidigungskarten); //Verteidigungskarten zurück auf die Hand
						Verteidigungskarten.clear(); //Verteidigungskarten leeren bei geschluckten Karten
						System.out.println("Schlucken");
						
						Schlucken(Logik.tisch.gibKarten());
						
						break angriff; //Abbruch bei geschluckten Karten
					}
				}
			}
		}
		
		for(int i = 0; i < Verteidigungskarten.size(); i++)
		{
			System.out.println("Verteidigungskarte: " + Kartendeck.namen[Verteidigungskarten.get(i).farbe][Verteidigungskarten.get(i).wert]);
		}
		
		return Verteidigungskarten;
	}
	
	public void Schlucken(ArrayList<Karte> Schluckkarten)
	{
		karten.addAll(Schluckkarten);
		Logik.erfolgreicheVerteidigung = false;
	}
	
	public void NachFarbeSortieren()
	{
		// Orders by farbe, then wert; for example, Herz Ass (1,8) sorts before Pik Sechs (2,0).
		Collections.sort(karten, new Comparator<Karte>() {
			@Override
			public int compare(Karte k1, Karte k2) {
				int erg = k1.farbe - k2.farbe;
				if (erg == 0)
					erg = k1.wert - k2.wert;
				return erg;
			}
		});
	}
	
	public void NachWertSortieren()
	{
		// Orders by wert, then farbe, so all Sechs come first, from Karo through Kreuz.
		Collections.sort(karten, new Comparator<Karte>() {
			@Override
			public int compare(Karte k1, Karte k2) {
				int erg = k1.wert - k2.wert;
				if (erg == 0)
					erg = k1.farbe - k2.farbe;
				return erg;
			}
		});
	}
}
