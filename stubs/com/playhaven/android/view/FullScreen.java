// Stand-in for the PlayHaven ad SDK's full-screen view (no ad is drawn): a button for each way of
// closing it; Back cancels it.
package com.playhaven.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.playhaven.android.Placement;
import com.playhaven.android.view.PlayHavenView.DismissType;

import java.util.Hashtable;

public class FullScreen extends Activity
{
	// The placement for each tag, until the view that createIntent starts takes it.
	private static Hashtable<String, Placement> s_Placements = new Hashtable<String, Placement>();

	private Placement m_Placement;

	public static Intent createIntent(Context context, Placement placement, int options)
	{
		s_Placements.put(placement.getPlacementTag(), placement);
		return new Intent(context, FullScreen.class).putExtra("placementTag", placement.getPlacementTag());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_Placement = s_Placements.remove(getIntent().getStringExtra("placementTag"));
		setResult(RESULT_CANCELED, getIntent());

		LinearLayout layout = new LinearLayout(this);
		for(final DismissType dismissType : DismissType.values())
		{
			Button button = new Button(this);
			button.setText(dismissType.name());
			button.setTag(dismissType);
			button.setOnClickListener(v -> dismiss(dismissType));
			layout.addView(button);
		}
		setContentView(layout);
	}

	private void dismiss(DismissType dismissType)
	{
		m_Placement.getListener().contentDismissed(m_Placement, dismissType, null);
		setResult(RESULT_OK, new Intent(getIntent()).putExtra("dismissType", dismissType));
		finish();
	}
}
