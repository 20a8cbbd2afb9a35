// Stand-in for the PlayHaven ad SDK (no ad server is reached): keeps the keys in the app's
// preferences for the requests that follow.
package com.playhaven.android;

import android.content.Context;
import android.content.SharedPreferences;

public class PlayHaven
{
	public static void configure(Context context, String token, String secret) throws PlayHavenException
	{
		if(token == null || token.isEmpty() || secret == null || secret.isEmpty())
			throw new PlayHavenException("token and secret are required");
		getPreferences(context).edit().putString("token", token).putString("secret", secret).commit();
	}

	/**
	 * @return the configured token, or null when the SDK was not configured
	 */
	public static String getToken(Context context)
	{
		return getPreferences(context).getString("token", null);
	}

	private static SharedPreferences getPreferences(Context context)
	{
		return context.getSharedPreferences("playhaven", Context.MODE_PRIVATE);
	}
}
