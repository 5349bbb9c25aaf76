/*
 * Prepares the simulated device for tests. start registers a magnetic-field sensor and gives every
 * media source a length, then builds the activity named by the package's launch intent and brings
 * it to the visible state. read pushes one sensor event to the current listeners and then advances
 * the main looper, so the posted screen updates have run when it returns.
 */
package com.mivatec.metaldetector;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;

/** The device's part: a magnetic-field sensor and a media player, then the app started as its launcher starts it. */
class Device
{
	static ActivityController<ActivityMain> start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
		// MediaInfo(100, 0) gives each data source a 100 ms duration and no preparation delay, so
		// any sound the app sets can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<ActivityMain> cls = (Class<ActivityMain>) Class.forName(intent.getComponent().getClassName());
		// Runs create, start, resume and visible in that order, so the sensor listener is
		// registered before the first read.
		return Robolectric.buildActivity(cls, intent).create().start().resume().visible();
	}

	/** Sends one x,y,z reading to the registered listeners, then lets the main looper run for ms. */
	static void read(ActivityMain activity, float x, float y, float z, long ms)
	{
		SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		// Only listeners that are registered at this moment receive the event.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { x, y, z }).build());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
