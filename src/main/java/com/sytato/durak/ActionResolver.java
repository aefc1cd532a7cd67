/*
 * Gives the game one call into its platform: a request for an interstitial ad.
 */
package com.sytato.durak;

/**
 * Platform services that Game is handed by its launcher.
 */
public interface ActionResolver {
	public void showInterAd();
}
