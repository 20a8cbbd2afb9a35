// Stand-in for the PlayHaven ad SDK (no ad server is reached): a placement loads when the SDK was
// configured and fails when not.
package com.playhaven.android;

import android.content.Context;

public class Placement
{
	private String m_PlacementTag;
	private PlacementListener m_Listener;
	private boolean m_Loaded;

	public Placement(String placementTag)
	{
		m_PlacementTag = placementTag;
	}

	public String getPlacementTag()
	{
		return m_PlacementTag;
	}

	public PlacementListener getListener()
	{
		return m_Listener;
	}

	public void setListener(PlacementListener listener)
	{
		m_Listener = listener;
	}

	public boolean isLoaded()
	{
		return m_Loaded;
	}

	public void reset()
	{
		m_Loaded = false;
	}

	public void preload(Context context)
	{
		if(PlayHaven.getToken(context) == null)
		{
			m_Listener.contentFailed(this, new PlayHavenException("not configured"));
			return;
		}
		m_Loaded = true;
		m_Listener.contentLoaded(this);
	}
}
