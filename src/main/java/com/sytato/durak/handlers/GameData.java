/*
 * Stores the game settings as a Serializable bean: whether open cards are shown, the player count,
 * and a name and a human-or-AI flag for each of four players. No constructor sets the fields, so a
 * new instance holds false, 0 and null until init is called. init writes defaults of four players,
 * with only the first one human.
 */
package com.sytato.durak.handlers;

import java.io.Serializable;

public class GameData implements Serializable
{
	/**
	 * Java serialization compares this value with the one in the stream; a different number makes
	 * reading previously stored data fail with an InvalidClassException.
	 */
	public static final long serialVersionUID = 8057010985809793020L;
	
	private boolean OpenCards;	//Aufgedeckte Karten sichtbar
	
	private short numPlayers;	//Spieleranzahl
	private String p1Name;		//Name des ersten Spielers
	private String p2Name;		//Name des zweiten Spielers
	private String p3Name;		//Name des dritten Spielers
	private String p4Name;		//Name des vierten Spielers
	private boolean p1AI;		//true = KI, Standard: Mensch
	private boolean p2AI;		//true = KI, Standard: KI
	private boolean p3AI;		//true = KI, Standard: KI
	private boolean p4AI;		//true = KI, Standard: KI
	
	public void init()
	{
		OpenCards = false;
		numPlayers = 4;
		p1Name = "Player 1";
		p2Name = "Player 2";
		p3Name = "Player 3";
		p4Name = "Player 4";
		p1AI = false;
		p2AI = true;
		p3AI = true;
		p4AI = true;
	}
	
	public boolean getOpenCards()
	{
		return OpenCards;
	}
	
	public void setOpenCards(boolean openCards)
	{
		OpenCards = openCards;
	}
	
	/**
	 * Widens the stored short to long, while the setter accepts only a short, so callers holding
	 * an int need a cast.
	 */
	public long getNumPlayers()
	{
		return numPlayers;
	}
	
	public void setNumPlayers(short numPl)
	{
		numPlayers = numPl;
	}
	
	public String getP1Name()
	{
		return p1Name;
	}
	
	public void setP1Name(String p1Name)
	{
		this.p1Name = p1Name;
	}
	
	public String getP2Name()
	{
		return p2Name;
	}
	
	public void setP2Name(String p2Name)
	{
		this.p2Name = p2Name;
	}
	
	public String getP3Name()
	{
		return p3Name;
	}
	
	public void setP3Name(String p3Name)
	{
		this.p3Name = p3Name;
	}
	
	public String getP4Name()
	{
		return p4Name;
	}
	
	public void setP4Name(String p4Name)
	{
		this.p4Name = p4Name;
	}
	
	public boolean getP1AI()
	{
		return p1AI;
	}
	
	public void setP1AI(boolean p1AI)
	{
		this.p1AI = p1AI;
	}
	
	public boolean getP2AI()
	{
		return p2AI;
	}
	
	public void setP2AI(boolean p2AI)
	{
		this.p2AI = p2AI;
	}
	
	public boolean getP3AI()
	{
		return p3AI;
	}
	
	public void setP3AI(boolean p3AI)
	{
		this.p3AI = p3AI;
	}
	
	public boolean getP4AI()
	{
		return p4AI;
	}
	
	public void setP4AI(boolean p4AI)
	{
		this.p4AI = p4AI;
	}
}
