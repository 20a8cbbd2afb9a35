// Stand-in for the engine's API for extensions: gives the running loader activity.
package com.cytelor.marmalade;

import android.app.Activity;

public class LoaderAPI
{
	public static Activity s_Activity;

	public static Activity getActivity()
	{
		return s_Activity;
	}
}
