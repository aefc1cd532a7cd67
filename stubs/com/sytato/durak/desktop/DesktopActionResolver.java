package com.sytato.durak.desktop;

import com.sytato.durak.ActionResolver;

/**
 * Stand-in for the interstitial ad service, which the desktop does not have: no ad is shown, the
 * request is only reported on standard output.
 */
public class DesktopActionResolver implements ActionResolver {
	@Override
	public void showInterAd() {
		System.out.println("Interstitial ad requested (ad service stand-in).");
	}
}
