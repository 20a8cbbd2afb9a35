// Stand-in for the PlayHaven ad SDK: hears a request's answer or its failure.
package com.playhaven.android.req;

import android.content.Context;

import com.playhaven.android.PlayHavenException;

public interface RequestListener
{
	void handleResponse(Context context, String json);

	void handleResponse(Context context, PlayHavenException e);
}
