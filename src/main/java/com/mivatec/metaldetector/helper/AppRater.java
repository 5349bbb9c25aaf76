/*
 * Decides when to ask the user to rate the app and runs the two dialogs for it. app_launched keeps
 * a launch count and first-launch time in the "metaldetector" SharedPreferences, and once both
 * thresholds pass it calls showRateDialog with its open editor. That dialog's rate button swaps it
 * for newRatingBarView, which turns a touch into a star count and either opens the store page or
 * thanks the user. Every flag the dialogs write goes through the editor passed down from
 * app_launched.
 */
package com.mivatec.metaldetector.helper;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

public class AppRater {
	private final static String APP_TITLE = "Metal Detector";
	private final static String APP_PNAME = "com.mivatec.metaldetector";

	private final static int DAYS_UNTIL_PROMPT = 2;
	private final static int LAUNCHES_UNTIL_PROMPT = 3;

	public static void app_launched(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("metaldetector", 0);
		// Once "No, thanks" has set this flag, launches are no longer counted; it is the only flag
		// checked here, so it alone stops later prompts.
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// A stored 0 means no first launch is recorded yet, so the current time becomes the start
		// of the waiting period.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Wait at least n days before opening
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// The product 2*24*60*60*1000 = 172,800,000 ms fits in int; with both checks passing,
			// the dialog shows on this and every later launch until dontshowagain is set.
			if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				showRateDialog(mContext, editor);
			}
		}

		// dialog.show returns at once, so the counters are saved here while the dialog is still
		// open; the button handlers later commit further flags through this same editor.
		editor.commit();
	}

	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle("Rate " + APP_TITLE);

		final LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(), "fonts/arapey-Italic.ttf");
		
		TextView tv = new TextView(mContext);
		tv.setText("If you enjoy using " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!");
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		tv.setTypeface(custom_font);
		ll.addView(tv);

		Button b1 = new Button(mContext);
		b1.setTypeface(custom_font);
		b1.setText("Rate " + APP_TITLE);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clears and closes the first dialog before opening the star dialog with the same
				// editor.
				ll.removeAllViews();
				dialog.dismiss();
				newRatingBarView(mContext, editor);
			}
		});        
		ll.addView(b1);  

		Button b2 = new Button(mContext);
		b2.setText("Remind me later");
		b2.setTypeface(custom_font);
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Writes nothing, so the prompt returns on the next launch that passes both
				// checks.
				dialog.dismiss();
			}
		});
		ll.addView(b2);

		Button b3 = new Button(mContext);
		b3.setText("No, thanks");
		b3.setTypeface(custom_font);
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				dialog.dismiss();
			}
		});
		ll.addView(b3);

		dialog.setContentView(ll);        
		dialog.show();        
	}

	private final static String STAR_TITLE = "Metal Detector";
	public static void newRatingBarView(final Context mContext, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle("Rate " + STAR_TITLE);

		final LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(), "fonts/ostrich-regular.ttf");

		TextView tv = new TextView(mContext);
		tv.setText("Please give " + STAR_TITLE + ", FIVE stars. Thanks for your support!");
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		tv.setTypeface(custom_font);
		ll.addView(tv);    

		final RatingBar ratingBar = new RatingBar(mContext);
		ll.addView(ratingBar);    

		// The star count comes from where the finger lifts: floor(x / width * 5) + 1, e.g. x 310
		// on a 500 px bar gives 3.1, so 4 stars; x 120 gives 1.2, so 2 stars.
		ratingBar.setOnTouchListener(new RatingBar.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					float touchPositionX = event.getX();
					float width = ratingBar.getWidth();
					float starsf = (touchPositionX / width) * 5.0f;
					int stars = (int) starsf + 1;
					ratingBar.setRating(stars);
					v.setPressed(false);
					
					// Four or five stars close the dialog and open the store page; one to three
					// only record the flag and show a toast.
					if (stars > 3) {
						dialog.dismiss();
						try {
							mContext.startActivity(new Intent(Intent.ACTION_VIEW, 
									Uri.parse("market://details?id=" + APP_PNAME)));
						} catch (ActivityNotFoundException e) {
							// No store app on the device; the rating is still recorded below.
						}
						if (editor != null) {
							editor.putBoolean("didit", true);
							editor.commit();
						}
						ll.removeAllViews();
					} else {
						if (editor != null) {
							editor.putBoolean("didit", true);
							editor.commit();
						}
						Toast.makeText(mContext, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
						ll.removeAllViews();
					}          
				} 
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setPressed(true);
				}

				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.setPressed(false);
				}

				// Consuming every event keeps the bar's own touch handling from running, which is
				// why the pressed state is set by hand in this method.
				return true;
			}
		});

		// At the end make sure to set it as View on the Dialog
		dialog.setContentView(ll);        

		// Now show the dialog!
		dialog.show();        
	}
}
