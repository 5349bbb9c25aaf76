/*
 * Checks the rating-prompt helper AppRater against the "metaldetector" shared preferences. It
 * covers when the prompt appears, based on the launch count and the days since first launch, that
 * "No, thanks" stops the counting, and what each star rating does. The dialog's views are read
 * back by child index, so these tests depend on the order of the dialog's layout.
 */
package com.mivatec.metaldetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import com.mivatec.metaldetector.helper.AppRater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest
{
	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	static final long DAY = 24 * 60 * 60 * 1000L;

	/**
	 * JUnit creates a new instance for each test, so each test gets its own activity.
	 */
	Activity context = Robolectric.buildActivity(Activity.class).setup().get();
	SharedPreferences prefs = context.getSharedPreferences("metaldetector", 0);

	static ViewGroup content(Dialog dialog)
	{
		// The first child of the window's content frame is the dialog's own root view.
		return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void appStartPromptsOnThirdLaunch() throws Exception
	{
		// A stored count of 2 plus the launch made by start() gives 3, with the first launch 3
		// days old.
		prefs.edit().putLong("launch_count", 2).putLong("date_firstlaunch", System.currentTimeMillis() - 3 * DAY).commit();
		Device.start();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(3, prefs.getLong("launch_count", 0));
	}

	@Test
	public void promptsFromThirdLaunchAndTwoDaysAfterFirst()
	{
		prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 3 * DAY).commit();
		AppRater.app_launched(context);
		AppRater.app_launched(context);
		// After two launches the count is 2, so there is no prompt even though the first launch is
		// 3 days old.
		assertNull(ShadowDialog.getLatestDialog());

		prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - DAY).commit();
		AppRater.app_launched(context);
		// The third launch, with the first launch only a day old, still gives no prompt.
		assertNull(ShadowDialog.getLatestDialog());

		prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY).commit();
		AppRater.app_launched(context);
		// The fourth launch, with the first launch exactly two days old, shows the prompt.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void noThanksStopsCounting()
	{
		AppRater.showRateDialog(context, prefs.edit());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Child 3 of the dialog's root is the decline button.
		Button noThanks = (Button) content(dialog).getChildAt(3);
		assertEquals("No, thanks", noThanks.getText().toString());
		noThanks.performClick();
		assertFalse(dialog.isShowing());
		AppRater.app_launched(context);
		// The count stays 0 after a launch, so declining stops the counting.
		assertEquals(0, prefs.getLong("launch_count", 0));
	}

	/** Lifts the finger at the given part of the rating bar's width. */
	void rate(float part)
	{
		AppRater.newRatingBarView(context, prefs.edit());
		RatingBar bar = (RatingBar) content(ShadowDialog.getLatestDialog()).getChildAt(1);
		// The bar is laid out by hand at 500 px wide so that a touch x maps to a rating.
		bar.layout(0, 0, 500, 50);
		long now = SystemClock.uptimeMillis();
		// A lone ACTION_UP at part × 500 px: 0.7 gives x = 350, which the test expects to count as
		// four stars, and 0.5 gives x = 250, which it expects to count as fewer.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, part * 500, 25, 0));
		// Runs the work the rating posted, such as starting the store or showing the toast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void fourStarsOpenTheStoreFewerThankAndBothRecordDidit()
	{
		rate(0.7f);
		assertEquals("market://details?id=com.mivatec.metaldetector", shadowOf(context).getNextStartedActivity().getDataString());
		assertTrue(prefs.getBoolean("didit", false));

		// No store app on the device: the tap does not crash and the rating is still recorded.
		shadowOf(context.getApplication()).checkActivities(true);
		prefs.edit().putBoolean("didit", false).commit();
		rate(0.7f);
		assertTrue(prefs.getBoolean("didit", false));

		prefs.edit().putBoolean("didit", false).commit();
		rate(0.5f);
		// Fewer stars start no activity, so there is nothing queued to return.
		assertNull(shadowOf(context).getNextStartedActivity());
		assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
		assertTrue(prefs.getBoolean("didit", false));
	}
}
