/*
 * Drives the main activity through Robolectric with simulated magnetic-field readings from Device,
 * then checks what the screen, the graph series, the beep player, the preferences and the dialogs
 * show. Each test calls start(), which stores the controller and the activity in fields for the
 * checks and for destroy(). destroy() runs after every test and winds the controller down, so no
 * beep thread or graph loop outlives its test. Timed behaviour on the main thread is driven by
 * advancing the main looper's clock with idle. The beep thread runs in real time, so waitForPlayer
 * polls with real sleeps.
 */
package com.mivatec.metaldetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityMainTest
{
	ActivityController<ActivityMain> controller;
	ActivityMain a;

	ActivityMain start() throws Exception
	{
		controller = Device.start();
		return a = controller.get();
	}

	@After
	public void destroy()
	{
		// Ends the beep thread and the graph loop.
		if (controller != null)
			controller.pause().stop().destroy();
	}

	/**
	 * Runs the main looper's tasks that fall due within ms of simulated time; no real time passes.
	 */
	static void idle(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Waits up to ms of real time for the beep thread to start the player. */
	ShadowMediaPlayer.State waitForPlayer(long ms) throws InterruptedException
	{
		// Polls every 20 ms of real time until the player reads STARTED or ms run out, then
		// returns the last state; a caller expecting PREPARED therefore waits out the full period.
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end && shadowOf(a.mp).getState() != ShadowMediaPlayer.State.STARTED;)
			Thread.sleep(20);
		return shadowOf(a.mp).getState();
	}

	@Test
	public void startOpensTheScreenUnderMyApp() throws Exception
	{
		start();
		assertTrue(a.getApplication() instanceof MyApp);
		assertEquals(a.getString(R.string.info), ((TextView) a.findViewById(R.id.header_text)).getText().toString());
		assertEquals(1, a.chartContainer.getChildCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ad_view).getVisibility());
	}

	@Test
	public void readingShowsMagnitudeCoordinatesAndMeter() throws Exception
	{
		start();
		Device.read(a, 30, 40, 0, 0);
		// The magnitude of (30,40,0) is sqrt(900 + 1600 + 0) = 50.
		assertEquals("50µT", a.textViewTesVal.getText().toString());
		assertEquals("x=30,y=40,z=0", a.textViewTesCoords.getText().toString());
		assertEquals(0.25f, a.imgViewSoundMeter.getPerc(), 1e-6);
		// The coordinates shrink from the layout's 48sp until they fit their view.
		TextView coords = a.textViewTesCoords;
		assertTrue(coords.getTextSize() < 48 * a.getResources().getDisplayMetrics().scaledDensity);
		assertTrue(coords.getPaint().measureText("x=30,y=40,z=0") <= coords.getWidth() - coords.getCompoundPaddingLeft() - coords.getCompoundPaddingRight());

		Device.read(a, 300, 0, 0, 0);
		assertEquals("300µT", a.textViewTesVal.getText().toString());
		// A reading of 300 puts the meter at its top value, 1.
		assertEquals(1f, a.imgViewSoundMeter.getPerc(), 0);
	}

	@Test
	public void calibrateMakesTheReading49AndNegativeShowsAsZero() throws Exception
	{
		start();
		Device.read(a, 0, 80, 0, 0);
		a.imgViewCalibrate.performClick();
		Device.read(a, 0, 80, 0, 0);
		assertEquals("49µT", a.textViewTesVal.getText().toString());

		// A magnitude of 10 after calibrating at 80 is the negative case named by the test; both
		// the text and the newest graph point read 0.
		Device.read(a, 10, 0, 0, 50);
		assertEquals("0µT", a.textViewTesVal.getText().toString());
		assertEquals(0, a.timeSeries.getY(a.timeSeries.getItemCount() - 1), 0);
	}

	@Test
	public void soundButtonFlipsPreferenceAndIcon() throws Exception
	{
		start();
		ImageView button = a.imgViewSettings;
		// The first click turns sound off from its default of on, and the icon becomes son; the
		// second click turns it back on and shows soff.
		button.performClick();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("sound", true));
		assertEquals(R.drawable.son, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.performClick();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(a).getBoolean("sound", false));
		assertEquals(R.drawable.soff, shadowOf(button.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void beepsOnlyOver60WithSoundOn() throws Exception
	{
		start();
		Device.read(a, 60, 0, 0, 0);
		// A reading of exactly 60 leaves the player PREPARED, because only values above 60 beep.
		assertEquals(ShadowMediaPlayer.State.PREPARED, waitForPlayer(300));

		// Turns sound off, so even a reading of 100 starts no beep within 800 ms.
		a.imgViewSettings.performClick();
		Device.read(a, 100, 0, 0, 0);
		assertEquals(ShadowMediaPlayer.State.PREPARED, waitForPlayer(800));

		// Turns sound back on while 100 is still the latest reading, so the beep thread starts the
		// player without a new reading.
		a.imgViewSettings.performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, waitForPlayer(2000));

		// Only two points of the delay are pinned: 299 at a reading of 100 and 0 at 300.
		assertEquals(299, a.delayValue());
		Device.read(a, 300, 0, 0, 0);
		assertEquals(0, a.delayValue());
	}

	@Test
	@Config(instrumentedPackages = "com.mivatec.metaldetector")
	public void graphAddsAPointEachTickAndSlidesAfter30Seconds() throws Exception
	{
		start();
		idle(50);
		// One point exists after start and 50 ms of looper time, before any reading.
		assertEquals(1, a.timeSeries.getItemCount());
		Device.read(a, 0, 30, 40, 50);
		// A reading adds a point at once, and its y is the magnitude of (0,30,40), which is 50.
		assertEquals(2, a.timeSeries.getItemCount());
		assertEquals(50, a.timeSeries.getY(1), 0);

		idle(31000);
		// 601 = 30000 / 50 + 1, which matches one point every 50 ms across a 30 s window with both
		// ends included; older points have been dropped, and the axis minimum equals the first
		// kept x.
		assertEquals(601, a.timeSeries.getItemCount());
		assertTrue(a.renderer.getXAxisMin() > 0);
		assertEquals(a.renderer.getXAxisMin(), a.timeSeries.getX(0), 0);
		assertEquals(30000, a.renderer.getXAxisMax() - a.renderer.getXAxisMin(), 0);
	}

	@Test
	public void aboutShowsOneDialogAtATime() throws Exception
	{
		start();
		a.imgViewHelp.performClick();
		// idle(0) runs the posted work that shows the dialog, so it exists before it is looked up.
		idle(0);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.about), ((TextView) dialog.findViewById(R.id.desc)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(dialog.isShowing());

		a.imgViewHelp.performClick();
		idle(0);
		a.imgViewHelp.performClick();
		idle(0);
		// A second click while the dialog is open must not leave two dialogs showing.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
	}

	@Test
	public void backAsksBeforeClosing() throws Exception
	{
		start();
		a.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		// The negative button only closes the prompt, so the activity keeps running.
		assertFalse(a.isFinishing());

		a.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(a.isFinishing());
	}

	@Test
	public void pauseAndResumeTakeSensorAndWakeLockAndDestroyReleasesThePlayer() throws Exception
	{
		start();
		SensorManager sensorManager = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
		// Pausing must unregister the sensor listener and release the wake lock; resuming takes
		// both back.
		controller.pause();
		assertFalse(shadowOf(sensorManager).hasListener(a));
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume();
		assertTrue(shadowOf(sensorManager).hasListener(a));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		controller.pause().stop().destroy();
		// Cleared so that destroy() after the test does not tear the controller down a second
		// time.
		controller = null;
		// END means the player was released when the activity was destroyed.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(a.mp).getState());
	}

	@Test
	public void offlineHidesTheBanner() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// The active network is removed before start(), so the activity starts with no connection.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start();
		assertEquals(View.GONE, a.findViewById(R.id.ad_view).getVisibility());
	}
}
