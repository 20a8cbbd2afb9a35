// Stand-in for the PlayHaven ad SDK: how a content view was closed.
package com.playhaven.android.view;

public class PlayHavenView
{
	public enum DismissType
	{
		Launch, // the content's own action, reported as a click
		Close
	}
}
