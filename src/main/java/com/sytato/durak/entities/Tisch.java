/*
 * Collects the cards on the table in karten, with separate Angriffskarten and Verteidigungskarten
 * lists. gibKarten hands over karten as a new list and clears all three, while removeKarten clears
 * them without returning anything.
 */
package com.sytato.durak.entities;

import java.util.ArrayList;

public class Tisch
{
	public ArrayList<Karte> karten;
	public ArrayList<Karte> Angriffskarten, Verteidigungskarten;
	
	public Tisch()
	{
		karten = new ArrayList<Karte>();
		Angriffskarten = new ArrayList<Karte>();
		Verteidigungskarten = new ArrayList<Karte>();
	}
	
	public void addKarten(ArrayList<Karte> addKarten)
	{
		karten.addAll(addKarten);
		// Prints every card on the table after the append, not only the added ones.
		for(int i = 0; i < karten.size(); i++)
		{
			System.out.println(Kartendeck.namen[karten.get(i).farbe][karten.get(i).wert] + " liegt auf dem Tisch.");
		}
	}
	
	public void addAngriffskarten(ArrayList<Karte> addKarten)
	{
		Angriffskarten.addAll(addKarten);
	}
	
	public void addVerteidigungskarten(ArrayList<Karte> addKarten)
	{
		Verteidigungskarten.addAll(addKarten);
	}
	
	public ArrayList<Karte> gibKarten()
	{
		ArrayList<Karte> uebergabe = new ArrayList<Karte>();
		uebergabe.addAll(karten);
		karten.clear();
		Angriffskarten.clear();
		Verteidigungskarten.clear();
		return uebergabe;
	}
	
	public void removeKarten()
	{
		karten.clear();
		Angriffskarten.clear();
		Verteidigungskarten.clear();
	}
}
