/*
 * A utility class with a default constructor and one static method, showBankNumPop, whose body
 * does nothing.
 */
package com.calnelin.dadloan.custom;

public class PopupWindowUtils {


	public PopupWindowUtils() {
		super();
	}

	public static void showBankNumPop() {
	}
	
}
