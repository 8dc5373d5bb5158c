package org.valdevan.view.myview;

import android.app.TabActivity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

public class MyTabActivity extends TabActivity
{
	/**
	 * Not assigned in this class; subclasses must set it before any add*Tab call.
	 */
	protected TabHost tabHost;
	
	// Adds a tab that has an icon and a label/caption
	//
	// Example usage:
	// addIconTab(R.drawable.ic_tab_newmsg, R.string.newMessage, R.id.NewMessage);
	//
	protected void addIconTab(int icon, int caption, int view)
	{
		// The caption text doubles as the tab tag, so tabs with equal captions share a tag.
		String tag = getResources().getString(caption);
		TabSpec spec = tabHost.newTabSpec(tag).setIndicator(tag, getResources().getDrawable(icon)).setContent(view);
		tabHost.addTab(spec);
	}
	
	// Adds a tab that uses an activity/intent, has an icon and a label/caption
	//
	// Example usage:
	// addIntentTab(R.drawable.ic_tab_newmsg, R.string.newMessage, new Intent(this, Activity1.class));
	//
	protected void addIntentTab(int icon, int caption, Intent intent)
	{
		String tag = getResources().getString(caption);
		TabSpec spec = tabHost.newTabSpec(tag).setIndicator(tag, getResources().getDrawable(icon)).setContent(intent);		
		tabHost.addTab(spec);
	}
	
	// Adds a tab that uses an activity/intent, has an icon and a label/caption and all formated the way you want (layout)
	//
	// Example usage:
	// addCustomTab(R.drawable.ic_tab_inbox, R.string.inbox, new Intent(this, Activity1.class), R.layout.tab, R.id.tabImage, R.id.tabText);
	//
	protected void addCustomTab(int iconId, int captionId, Intent intent, int layoutId, int imageId, int textId)
	{
		final LayoutInflater mInflater = LayoutInflater.from(tabHost.getContext());
    	
		// Inflated without a parent, so the root's layout params from layoutId are ignored.
		View v = mInflater.inflate(layoutId, null);
		
		ImageView image = (ImageView)v.findViewById(imageId);
		// Both ids must exist in the layout; the icon becomes the background, not the image
		// source.
		image.setBackgroundResource(iconId);
		
		TextView text = (TextView)v.findViewById(textId);
		text.setText(captionId);

		String tag = getResources().getString(captionId);
		TabSpec spec = tabHost.newTabSpec(tag).setIndicator(v).setContent(intent);				
		tabHost.addTab(spec);
	}
}
