// Stand-in for the engine's loader activity: creates the extension's listener and hands it the
// activity's callbacks.
package com.amazoninapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cytelor.marmalade.LoaderAPI;
import com.cytelor.marmalade.s3ePlayhaven.s3ePlayhaven;
import com.lornevo.viewer.ActivityListener;

public class MainActivity extends Activity
{
	private ActivityListener m_Listener;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LoaderAPI.s_Activity = this;
		m_Listener = new s3ePlayhaven();
		m_Listener.onActivityCreate(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		m_Listener.onActivityResult(requestCode, resultCode, data);
	}
}
