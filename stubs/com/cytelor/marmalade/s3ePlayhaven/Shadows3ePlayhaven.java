// Stand-in for the engine's native side: a Robolectric shadow that runs in place of s3ePlayhaven's
// native callbacks and logs each, with its tag, under NATIVE_TAG, where a test reads them in order.
package com.cytelor.marmalade.s3ePlayhaven;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(s3ePlayhaven.class)
public class Shadows3ePlayhaven
{
	public static final String NATIVE_TAG = "s3eNative";

	@Implementation
	protected static void native_contentReceived(String placementTag)
	{
		Log.d(NATIVE_TAG, "contentReceived " + placementTag);
	}

	@Implementation
	protected static void native_contentFailed(String placementTag)
	{
		Log.d(NATIVE_TAG, "contentFailed " + placementTag);
	}

	@Implementation
	protected static void native_contentDidClick(String placementTag)
	{
		Log.d(NATIVE_TAG, "contentDidClick " + placementTag);
	}

	@Implementation
	protected static void native_contentDismissing(String placementTag)
	{
		Log.d(NATIVE_TAG, "contentDismissing " + placementTag);
	}

	@Implementation
	protected static void native_contentDidDisplay(String placementTag)
	{
		Log.d(NATIVE_TAG, "contentDidDisplay " + placementTag);
	}
}
