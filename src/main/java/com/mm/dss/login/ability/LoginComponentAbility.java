/*
 * Applies the saved debug settings when the login unit starts. If debug mode was saved as on, the
 * protocol and logging settings are restored from EncryptedPrefs. Otherwise protocol 0 is forced
 * and logging is turned off. A lazily created singleton uses double-checked locking, and teardown
 * does nothing.
 */
package com.mm.dss.login.ability;

import android.content.Context;

import com.velvara.ability.annotation.AbilityUnit;

import app.permission.util.EncryptedPrefs;
import logging.AppLogger;

@AbilityUnit(provider = "com.mm.dss.login.ability.LoginComponentAbilityProvider")
public class LoginComponentAbility
{
	/**
	 * volatile lets threads in the unlocked first check see a fully constructed instance.
	 */
	private static volatile LoginComponentAbility instance = null;

	private String getDHServiceKey()
	{

		return this.getClass().getName();
	}

	public static LoginComponentAbility getInstance()
	{

		// The second check inside the lock stops two threads that both saw null from creating two
		// instances.
		if (instance == null)
		{
			synchronized (LoginComponentAbility.class)
			{
				if (instance == null)
				{
					instance = new LoginComponentAbility();
				}
			}
		}
		return instance;
	}

	public void initUnit(Context context, String processName)
	{
		if (EncryptedPrefs.getInstance(context).getBoolean("Key_Debug_Mode_Status", false))
		{
			// Uses the same mapping as the debug screen: HTTPS on (the default) gives 0, off gives
			// 1001.
			EncryptedPrefs.getInstance(context).putInt("Protocel", EncryptedPrefs.getInstance(context).getBoolean("Key_Https_Status", true) ? 0 : 1001);
			boolean isLogEnable = EncryptedPrefs.getInstance(context).getBoolean("Key_Log_Status", false);
			AppLogger.setLogEnabled(isLogEnable);
			if (isLogEnable)
			{
				// SD logging is applied only when logging is on; otherwise the SD logger is left
				// as is.
				AppLogger.setLogToSdEnabled(EncryptedPrefs.getInstance(context).getBoolean("Key_LogSD_Status", false));
			}
		} else
		{
			// With debug mode off, protocol 0 matches HTTPS on. The SD logging setting is not
			// changed here.
			EncryptedPrefs.getInstance(context).putInt("Protocel", 0);
			AppLogger.setLogEnabled(false);
		}


	}

	public void unInitUnit()
	{

	}
}
