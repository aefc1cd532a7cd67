package com.sytato.durak.entities;

public class Karte
{
	public int farbe;	//Karo=0, Herz=1, Pik=2, Kreuz=3
	public int wert;	//Sechs=0, Sieben=1, Acht=2, Neun=3, Zehn=4, Bube=5, Dame=6, Koenig=7, Ass=8
	public boolean preselect;
	
	/**
	 * A card as a suit and value index pair; both index Kartendeck.namen directly.
	 */
	public Karte(int f, int w)
	{
		farbe = f;
		wert = w;
		preselect = false;
	}
}
