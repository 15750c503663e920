/*
 * Integer result codes and two callbacks, one for buying the game and one for restoring purchases,
 * each taking a result and data value.
 */
package org.fenbelia.studios.maquis.utils;

public interface PurchaseCallback {

	public static final int RESULT_PURCHASE_SUCCESS = 0;
	public static final int RESULT_PURCHASE_ERROR = 1;
	public static final int RESULT_PURCHASE_CANCEL = 2;
	public static final int RESULT_REFRESH_OK = 3;
	public static final int RESULT_REFRESH_NOK = 4;
	
	/**
	 * The six codes run from 0 to 5 without repeats.
	 */
	public static final int RESULT_NO_CONNECTION = 5;
	
	void buyGameResult(int result, int data);
	
	void restorePurchaseResult(int result, int data);
	
}
