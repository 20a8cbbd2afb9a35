// Stand-in for the PlayHaven ad SDK (no ad server is reached): answers an open request itself.
package com.playhaven.android.req;

import android.content.Context;

import com.playhaven.android.PlayHaven;
import com.playhaven.android.PlayHavenException;

import org.json.JSONObject;

public class OpenRequest
{
	private RequestListener m_Handler;

	public void setResponseHandler(RequestListener handler)
	{
		m_Handler = handler;
	}

	public void send(Context context)
	{
		String token = PlayHaven.getToken(context);
		if(token == null)
			m_Handler.handleResponse(context, new PlayHavenException("not configured"));
		else
			m_Handler.handleResponse(context, "{\"request\":\"open\",\"token\":" + JSONObject.quote(token) + "}");
	}
}
