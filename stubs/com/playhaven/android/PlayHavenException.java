// Stand-in for the PlayHaven ad SDK (no ad server is reached): an SDK error with a message.
package com.playhaven.android;

public class PlayHavenException extends Exception
{
	public PlayHavenException(String message)
	{
		super(message);
	}
}
