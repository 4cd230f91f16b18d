/*
 * Referral settings backed by MainApp preferences; the count reads -1 until a value is saved.
 */
package com.torvador.utils;

import com.torvador.app.MainApp;

public class ReferralPrefs
{
	public static boolean isReferralEnabled()
	{
		// Always true, with no preference lookup.
		return true;
	}
	
	public static int getReferralCount()
	{
		return MainApp.getInstance().getIntPref("pref_referral_count", -1);
	}
	
	public static void setReferralCount(int count)
	{
		MainApp.getInstance().saveInt("pref_referral_count", count);
	}
}
