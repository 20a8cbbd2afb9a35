// Stand-in for the engine's extension listener: the loader activity's callbacks, doing nothing by
// default.
package com.lornevo.viewer;

import android.content.Intent;
import android.os.Bundle;

public class ActivityListener
{
	public void onActivityCreate(Bundle savedInstanceState)
	{
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}
}
