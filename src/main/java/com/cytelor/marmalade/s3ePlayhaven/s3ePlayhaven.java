package com.cytelor.marmalade.s3ePlayhaven;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lornevo.viewer.ActivityListener;
import com.cytelor.marmalade.LoaderAPI;
import com.playhaven.android.Placement;
import com.playhaven.android.PlacementListener;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.PlayHavenException;
import com.playhaven.android.req.OpenRequest;
import com.playhaven.android.req.RequestListener;
import com.playhaven.android.view.FullScreen;
import com.playhaven.android.view.PlayHavenView.DismissType;

import java.util.Hashtable;

public class s3ePlayhaven extends ActivityListener implements PlacementListener, RequestListener
{
	/**
	 * Ties displayContent's startActivityForResult to onActivityResult; results carrying any other
	 * request code are ignored here.
	 */
	private static final int RC_CONTENT_REQUEST = 98812;
	private static final String TAG = "s3ePlayhaven";
	
	public static s3ePlayhaven s_Instance = null;
	
	/**
	 * Contains a single PlayHaven placement request and any data related to it 
	 */
	class PlacementInfo
	{
		Placement m_Placement; // the actual Placement object used to manage a single content request
		boolean m_WaitForShow; // whether we want to show content immediately after loading
		
		public PlacementInfo()
		{
			m_Placement = null;
			m_WaitForShow = false;
		}
	}
	
	/**
	 * One entry per tag, never removed, so the same Placement object is reused across requests for
	 * that tag.
	 */
	Hashtable<String, PlacementInfo> m_PlacementInfos; // Maps between placement tags and PlacementInfo objects
	
	/**
	 * Get the PlacementInfo object associated with a given placement tag.
	 * 
	 * @param placementTag the placement tag
	 * @param createIfNotFound if tag wasn't found, should we create a new entry?
	 * 
	 * @return a PlacementInfo if the tag was found or a new entry was created, null otherwise
	 */
	private PlacementInfo getPlacementInfo(String placementTag, boolean createIfNotFound)
	{
		PlacementInfo thisPlacementInfo = null;

		// placementTag must not be null, because Hashtable throws NullPointerException on a null
		// key.
		thisPlacementInfo = m_PlacementInfos.get(placementTag);
		
		if(thisPlacementInfo == null && createIfNotFound)
		{
			thisPlacementInfo = new PlacementInfo();
			thisPlacementInfo.m_Placement = new Placement(placementTag);
			// Routes this placement's load and failure callbacks back to this object.
			thisPlacementInfo.m_Placement.setListener(this);
			
			m_PlacementInfos.put(placementTag, thisPlacementInfo);
		}

		return thisPlacementInfo;
	}
	
	public s3ePlayhaven()
	{
	}

	/**
	 * Called when an activity we care about emits one of the usual
	 * Activity-style callbacks.
	 */
	public void onActivityCreate(Bundle savedInstanceState)
	{
		Log.d(TAG, "onActivityCreate");
		
		// The static handle always points at the most recently created listener.
		s_Instance = this;
	}

	/**
	 * S3ePlayhavenInit equivalent.
	 * Perform a global initialisation.
	 */
	public int s3ePlayhavenInitWithKeys(String token, String secret)
	{
		Log.d(TAG, "Setting PlayHavenConfig token and secret");
		
		try
		{
			PlayHaven.configure(LoaderAPI.getActivity(), token, secret);
		}
		catch (PlayHavenException e)
		{
			// A configure failure is only printed; the table is still created and 0 still
			// returned.
			e.printStackTrace();
		}
		
		// The table only exists after this call, so init must run before any content or preload
		// request. Calling init again replaces it and drops every pending wait-for-show flag.
		m_PlacementInfos = new Hashtable<String, PlacementInfo>();
		
		// Always 0, whether or not configure succeeded.
		return 0;
	}
	
	/**
	 * S3ePHRegisterCallback equivalent.
	 * Does nothing on this platform.
	 */
	public void s3ePHRegisterCallback()
	{
	}
	
	/**
	 * S3ePlayhavenSendAppOpen equivalent.
	 * Sends an open request.
	 */
	public void s3ePHSendAppOpen(String customUDID)
	{
		Log.d(TAG, "openRequest");
		
		/* Send an open request */
		OpenRequest open = new OpenRequest();
		open.setResponseHandler(this);
		open.send(LoaderAPI.getActivity());
	}
	
	/**
	 * S3ePlayhavenSendContentRequest equivalent.
	 * Sends a content request; the content is always shown once it has loaded.
	 * 
	 * @param placementTag the placement tag
	 * @param showOverlayImmediately unused
	 */
	public void s3ePHSendContentRequest(String placementTag, boolean showOverlayImmediately)
	{
		Log.d(TAG, "contentRequest");
		
		// Create a new entry in our hashtable for managing the content request
		PlacementInfo placementInfo = getPlacementInfo(placementTag, true);
		
		// Send the content request
		placementInfo.m_WaitForShow = true;
		// Resets the placement before loading so a previously loaded unit is not reused.
		placementInfo.m_Placement.reset();
		placementInfo.m_Placement.preload(LoaderAPI.getActivity());
	}
	
	/**
	 * Event handler to handle the result of a content request
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d(TAG, "onActivityResult");
		
		// Only handle results of our own content requests
		if(requestCode == RC_CONTENT_REQUEST)
		{
			if(resultCode == Activity.RESULT_OK)
			{
				if(data != null)
				{
					String placementTag = data.getStringExtra("placementTag");
					// dismissType may be absent; then only display is reported, never a click.
					DismissType dismissType = (DismissType)data.getSerializableExtra("dismissType");
					if(placementTag != null)
					{
						native_contentDidDisplay(placementTag);
						
						// A Launch dismissal is reported as a click, always after the display
						// event.
						if(dismissType == DismissType.Launch)
							native_contentDidClick(placementTag);
					}
				}
			}
			else if(resultCode == Activity.RESULT_CANCELED)
			{
				if(data != null)
				{
					String placementTag = data.getStringExtra("placementTag");
					// A cancelled full-screen view is reported to native code as a failed content
					// request.
					if(placementTag != null)
						native_contentFailed(placementTag);
				}
			}
		}
	}
	
	/**
	 * S3ePlayhavenSendPreloadRequest equivalent.
	 * Sends a preload request.
	 * 
	 * @param placementTag the placement tag
	 */
	public void s3ePHPreloadContentRequest(String placementTag)
	{
		Log.d(TAG, "preloadRequest");
		
		PlacementInfo placementInfo = getPlacementInfo(placementTag, true);
		if(placementInfo != null)
		{
			// Does not set m_WaitForShow, so this load is reported but not shown, unless an
			// earlier content request for the same tag still has the flag set.
			placementInfo.m_Placement.preload(LoaderAPI.getActivity());
		}
	}
	
	/**
	 * S3ePHCancelAllContentRequests equivalent.
	 * Does nothing on this platform.
	 */
	public void s3ePHCancelAllContentRequests()
	{
	}
	
	/**
	 * S3ePlayhavenReportResolution equivalent.
	 * Only logs the call.
	 * @param resolution
	 */
	public void s3ePHReportResolution(int resolution)
	{
		Log.d(TAG, "reportResolution");
	}
	
	/**
	 * S3ePHSendPublisherIAPTracking equivalent.
	 * Only logs the call.
	 * @param product
	 * @param quantity
	 * @param resolution
	 */
	public void s3ePHSendPublisherIAPTrackingRequest(String product,int quantity,int resolution)
	{
		Log.d(TAG, "iapTrackingRequest");
	}
	
	/**
	 * S3ePHShowNotificationView equivalent.
	 * Not supported on this platform; always returns 0.
	 */
	public int s3ePHShowNotificationView(int x, int y, boolean useGLView, boolean testing)
	{
		return 0;
	}
	
	/**
	 * S3ePHClearNoticationView equivalent.
	 * Does nothing on this platform.
	 */
	public void s3ePHClearNotificationView()
	{
	}
	
	/**
	 * S3ePHRefreshNotificationView equivalent.
	 * Does nothing on this platform.
	 */
	public void s3ePHRefreshNotificationView(boolean testing)
	{
	}
	
	/**
	 * S3ePHSetOptOutStatus equivalent.
	 * Does nothing on this platform.
	 */
	public void s3ePHSetOptOutStatus(boolean on)
	{
		
	}

	/**
	 * Prints error handling responses for debugging.
	 * 
	 * @param context App context
	 * @param e Error
	 */
	@Override
	public void handleResponse(Context context, PlayHavenException e)
	{
		Log.d(TAG, "handleResponse: " + e.getMessage());
	}

	/**
	 * Prints general responses for debugging.
	 * 
	 * @param context App context
	 * @param json Response message
	 */
	@Override
	public void handleResponse(Context context, String json)
	{
		Log.d(TAG, "handleResponse: " + json);
	}

	
	/**
	 * Notifies the receiver that a content unit has finished loading.
	 * 
	 * @param placement The loaded content unit
	 */
	@Override
	public void contentLoaded(Placement placement)
	{
		Log.d(TAG, "contentLoaded: " + ((placement != null) ? placement.getPlacementTag() : "null"));
		
		native_contentReceived(placement.getPlacementTag());
		
		if(placement != null)
		{
			// Find the PlacementInfo object associated with this tag
			PlacementInfo placementInfo = getPlacementInfo(placement.getPlacementTag(), false);
			
			// If we found the PlacementInfo object, show the content immediately if requested
			if(placementInfo != null && placementInfo.m_WaitForShow)
			{
				displayContent(placementInfo.m_Placement);
				// Cleared so later loads of the same tag, such as plain preloads, are not shown
				// again.
				placementInfo.m_WaitForShow = false;
			}
		}
	}
	
	/**
	 * Notifies the receiver that a desired content unit, if available, was unable to be retrieved at the time of request
	 * 
	 * @param placement The content unit that was unable to be loaded
	 * @param e Error value
	 */
	@Override
	public void contentFailed(Placement placement, PlayHavenException e)
	{
		Log.d(TAG, String.format("contentFailed: %s, exception = %s", (placement != null) ? placement.getPlacementTag() : "null", (e != null) ? e.getMessage() : "null"));
		
		native_contentFailed(placement.getPlacementTag());
		
		if(placement != null)
		{
			// Find the PlacementInfo object associated with this tag
			PlacementInfo placementInfo = getPlacementInfo(placement.getPlacementTag(), false);
			
			// If we found the PlacementInfo object, stop showing the content due to an error loading it
			if(placementInfo != null && placementInfo.m_WaitForShow)
				placementInfo.m_WaitForShow = false; // only display the content when successfully retrieved
		}
	}
	
	/**
	 * Displays the given content unit
	 * 
	 * @param placement The content unit
	 */
	private void displayContent(Placement placement)
	{
		// Content that is not loaded is skipped without any callback to native code.
		if(placement.isLoaded())
		{
			Intent intent = FullScreen.createIntent(LoaderAPI.getActivity(), placement, 0);
			// The result comes back through onActivityResult with RC_CONTENT_REQUEST.
			LoaderAPI.getActivity().startActivityForResult(intent, RC_CONTENT_REQUEST);
		}
	}

	/**
	 * Notifies the receiver that the PlayHaven content view that it is about to be dismissed
	 * 
	 * @param placement The content unit that will be dismissed
	 */
	public void contentDismissed(Placement placement, DismissType dismissType, Bundle data)
	{
		Log.d(TAG, "contentDismissed: " + ((placement != null) ? placement.getPlacementTag() : "null"));
		
		// Native code hears of the dismissal here, before onActivityResult reports display or
		// click.
		native_contentDismissing(placement.getPlacementTag());
	}
	
	// s3e callbacks
	public static native void native_contentReceived(String placementTag);
	public static native void native_contentFailed(String placementTag);
	public static native void native_contentDidClick(String placementTag);
	public static native void native_contentStart(String placementTag);
	public static native void native_contentDismissing(String placementTag);
	public static native void native_contentDidDisplay(String placementTag);
};
