/*
 * Platform actions: full-game check, opening a link, launching the market.
 */
package org.fenbelia.studios.maquis.utils;

public interface ActionResolver {

	void isFullGame();

	public void openHyperlink(String url);

	void launchMarket();

}
