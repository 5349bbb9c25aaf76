/*
 * Reads the magnetic field sensor, turns each reading into a rounded magnitude minus a calibration
 * offset, and shows it as a meter, as text and on a scrolling time chart, while a background
 * thread beeps faster for stronger readings. onCreate looks up the views and calls init, which
 * builds the chart and starts a Handler loop that redraws every 50 ms from the shared tValue.
 * onSensorChanged writes tValue and mPlaySound, and starts the sound thread on its first call;
 * that thread reads both and sleeps for delayValue between beeps. onResume registers the listener
 * and takes a wake lock that onPause releases, and onDestroy clears mRunning so both loops stop.
 * Ads load only while a network is active, reusing one request and one interstitial held by the
 * MyApp object.
 */
package com.mivatec.metaldetector;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mivatec.metaldetector.helper.AppPreferences;
import com.mivatec.metaldetector.helper.AppRater;
import com.mivatec.metaldetector.helper.AutoResizeTextView;
import com.mivatec.metaldetector.helper.SoundmeterImageView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ActivityMain extends FragmentActivity implements SensorEventListener, View.OnClickListener, AboutDialogFragment.NoticeDialogListener
{
	ImageView imgViewCalibrate;
	ImageView imgViewHelp;
	ImageView imgViewSettings;
	SoundmeterImageView imgViewSoundMeter;
	/**
	 * True between onResume and onPause; the sound thread plays only while it is set.
	 */
	AtomicBoolean mInFront;
	SharedPreferences prefs;
	MediaPlayer mp;
	private PowerManager.WakeLock wl;
	private PowerManager pm;
	private SensorManager mSensorManager;
	private Sensor mMagneticField;
	/**
	 * Numerator in milliseconds for delayValue.
	 */
	long audioDelay = 3000;
	/**
	 * Subtracted from every magnitude in onSensorChanged; raised by the calibrate button.
	 */
	int calibrateValue = 0;
	int counter = 0;
	/**
	 * Written by onSensorChanged: true only when the reading is above 60.
	 */
	AtomicBoolean mPlaySound;
	AutoResizeTextView textViewTesVal;
	AutoResizeTextView textViewTesCoords;
	/**
	 * Latest calibrated reading, written by the sensor callback and read by the chart loop and the
	 * sound thread, which is why it is atomic.
	 */
	AtomicInteger tValue;
	Runnable runnableViewUpdater;
	Handler mHandler;
	AtomicBoolean mRunning;
	LinearLayout chartContainer;
	XYMultipleSeriesDataset dataset;
	TimeSeries timeSeries;
	XYMultipleSeriesRenderer renderer;
	XYSeriesRenderer rendererSeries;
	GraphicalView graphView;
	Long xAxisMax;
	/**
	 * Time of the previous chart point; 0 means no point yet.
	 */
	Long lastCall;
	int timeDif;
	/**
	 * Elapsed milliseconds summed over all points, used as each point's x value.
	 */
	Long timeSpan;
	/**
	 * Guard inside updateGraph, cleared by the update runnable after each call.
	 */
	AtomicBoolean drawing;
	/**
	 * True until the first sensor event, so soundThread is started only once.
	 */
	AtomicBoolean mSoundStarted;
	AdView adview;

	Thread soundThread;

	/**
	 * Each pass computes the delay first, plays the clip only if the reading is above 60, the
	 * "sound" preference is on and the activity is in front, then sleeps. Above 250 the delay is
	 * 0, so the loop restarts the clip with no sleep.
	 */
	private Runnable playSoundTask = new Runnable()
	{
		@Override
		public void run()
		{
			while (mRunning.get())
			{
				final long delVal = delayValue();
				if (mPlaySound.get() && (prefs.getBoolean("sound", true)) && mInFront.get())
				{
					mp.start();

				}
				if (delVal > 0)
				{
					try
					{
						Thread.sleep(delVal);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Android requires requestWindowFeature before setContentView; its result decides whether
		// the custom title layout is applied.
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (customTitleSupported)
		{
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		}

		TextView myTitleText = (TextView) findViewById(R.id.header_text);
		Typeface custom_fontT = Typeface.createFromAsset(getAssets(), "fonts/ostrich-regular.ttf");
		myTitleText.setText(getResources().getString(R.string.info));
		myTitleText.setTypeface(custom_fontT);

		// Created once here and released in onDestroy.
		mp = MediaPlayer.create(getApplicationContext(), R.raw.sound);
		imgViewSoundMeter = (SoundmeterImageView) findViewById(R.id.imgViewSoundmeter);
		textViewTesVal = (AutoResizeTextView) findViewById(R.id.textViewTVal);
		textViewTesCoords = (AutoResizeTextView) findViewById(R.id.textViewTCoords);
		chartContainer = (LinearLayout) findViewById(R.id.chartContainer);
		imgViewCalibrate = (ImageView) findViewById(R.id.imgViewCalibrate);
		imgViewHelp = (ImageView) findViewById(R.id.imgViewAbout);
		imgViewSettings = (ImageView) findViewById(R.id.imgViewSettings);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mMagneticField = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		imgViewCalibrate.setOnClickListener(this);
		imgViewHelp.setOnClickListener(this);
		imgViewSettings.setOnClickListener(this);

		mInFront = new AtomicBoolean();
		mPlaySound = new AtomicBoolean();
		mPlaySound.set(true);

		// Must follow the chartContainer lookup, since init adds the chart view to it.
		init();
		updateSoundImage(imgViewSettings);

		// This local shadows the prefs field and reads the separate "metaldetector" file; the
		// rating prompt runs only when online and the "didit" flag is unset.
		SharedPreferences prefs = getSharedPreferences("metaldetector", MODE_PRIVATE);
		if (isOnline())
		{
			if (!(prefs.getBoolean("didit", false)))
				AppRater.app_launched(this);
		}

		adview = (AdView) findViewById(R.id.ad_view);

		try
		{
			if (isOnline())
			{

				final MyApp myApp = (MyApp) getApplication();
				// Built once per process and reused by the banner and the interstitial.
				if (myApp.adRequest == null)
				{
					myApp.adRequest = new AdRequest.Builder().build();
				}

				try
				{
					adview.setVisibility(View.VISIBLE);
					adview.loadAd(myApp.adRequest);
					loadInterstitialAd(myApp);
				}
				catch (Exception ex)
				{
				}

			}
			else
			{
				// With no network the banner is hidden instead of loaded.
				adview.setVisibility(View.GONE);
			}
		}
		catch (NullPointerException ex)
		{
			ex.printStackTrace();
		}
		catch (NoSuchMethodError ex)
		{
			ex.printStackTrace();
		}

	}

	/**
	 * Creates the interstitial once per application, and starts a load only if it is neither
	 * loaded nor loading, so repeated calls do not start parallel loads.
	 */
	private void loadInterstitialAd(final MyApp myApp)
	{
		try
		{

			if (myApp.interstitialAd == null)
			{
				myApp.interstitialAd = new InterstitialAd(this);
				myApp.interstitialAd.setAdUnitId(getResources().getString(R.string.inter_ad_unit_id));
			}

			if (!myApp.interstitialAd.isLoaded() && !myApp.interstitialAd.isLoading())
			{
				myApp.interstitialAd.loadAd(myApp.adRequest);
			}
		}
		catch (Exception e)
		{
		}
	}

	public boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// True when an active network exists and is connected or connecting; every ad path checks
		// it first.
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	void showDialog()
	{
		// Removing any existing "dialog" fragment in the same transaction keeps at most one About
		// dialog, and the back-stack entry lets Back dismiss it.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null)
		{
			ft.remove(prev);
		}
		ft.addToBackStack(null);

		DialogFragment newFragment = AboutDialogFragment.newInstance(5);

		newFragment.show(ft, "dialog");
	}

	@Override
	public void onBackPressed()
	{
		// Shows the interstitial if one is ready, otherwise starts a load; either way the close
		// confirmation follows.
		final MyApp myApp = (MyApp) getApplication();

		if (isOnline() && myApp.interstitialAd != null)
		{

			// Check for ad in interstitialAd
			if (myApp.interstitialAd.isLoaded())
				myApp.interstitialAd.show();
			else if (!myApp.interstitialAd.isLoading())
				myApp.interstitialAd.loadAd(myApp.adRequest);

		}
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// Setting Dialog Title
		alertDialog.setTitle("Confirm Close...");

		// Setting Dialog Message
		alertDialog.setMessage("Are you sure you want to close this?");

		// Setting Positive "Yes" Button
		alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				finish();
			}
		});

		// Setting Negative "NO" Button
		alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				if (isOnline() && myApp.interstitialAd != null)
				{
					// Declining starts a fresh load, so an ad may be ready for the next Back
					// press.
					if (!myApp.interstitialAd.isLoaded() && !myApp.interstitialAd.isLoading() && (myApp.adRequest != null))
					{
						myApp.interstitialAd.loadAd(myApp.adRequest);
					}
				}
				dialog.cancel();
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onPause()
	{
		if (isOnline())
			if (adview != null)
			{
				adview.pause();
			}
		super.onPause();

		// unregister listener
		mSensorManager.unregisterListener(this);
		// Releases the lock taken in the matching onResume; mInFront then silences the sound
		// thread, which keeps looping.
		wl.release();
		mInFront.set(false);
	}

	@Override
	protected void onDestroy()
	{
		if (adview != null)
		{
			adview.destroy();
		}
		super.onDestroy();
		// Stops the chart loop from reposting and ends the sound loop after its current sleep.
		mRunning.set(false);
		mp.release();
	}

	@Override
	protected void onResume()
	{

		super.onResume();
		if (isOnline())
			if (adview != null)
			{
				adview.resume();
			}
		mInFront.set(true);

		// Registered on every resume and paired with the unregister in onPause.
		mSensorManager.registerListener(this, mMagneticField, SensorManager.SENSOR_DELAY_FASTEST);
		pm = (PowerManager) getSystemService(POWER_SERVICE);

		// A new lock each resume, so each onPause releases the one from the latest onResume.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "MetalDetector");
		wl.acquire();

	}

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
			case R.id.imgViewCalibrate:
				// Shifts the offset so the current field reads 49. Example: tValue 70 with offset
				// 0 makes the offset 21, so the same field next reads 91 − 21 = 70 − 21 = 49;
				// since tValue already has the offset removed, the difference accumulates
				// correctly.
				calibrateValue += tValue.get() - 49;
				break;
			case R.id.imgViewAbout:
				showDialog();
				break;
			case R.id.imgViewSettings:
				// Flips the preference (default true) and commits it synchronously before the icon
				// is redrawn.
				prefs.edit().putBoolean("sound", !(prefs.getBoolean("sound", true))).commit();
				updateSoundImage(v);
				break;

			default:
				break;
		}
	}

	public void updateSoundImage(View v)
	{
		// Shows soff while sound is on and son while it is off.
		if (prefs.getBoolean("sound", true))
		{
			((ImageView) v).setImageResource(R.drawable.soff);
		}
		else
		{
			((ImageView) v).setImageResource(R.drawable.son);
		}
	}

	public void updateViews(final int realValue, final int x, final int y, final int z)
	{
		// The meter fraction is min(value, width)/width, so it caps at 1, while the raw value is
		// passed on for display.
		final float width = AppPreferences.T_MAX - AppPreferences.T_MIN;
		imgViewSoundMeter.setPerc((realValue <= width ? realValue : width) / width, realValue);

		textViewTesCoords.setText("x=" + x + ",y=" + y + ",z=" + z);
		textViewTesVal.setText(realValue + "µT");
	}

	/**
	 * Resets state, builds the chart (y from T_MIN to T_MAX+50, x window 0–30000 ms, one red line)
	 * and starts the 50 ms update loop; soundThread is created here but started by the first
	 * sensor event.
	 */
	public void init()
	{

		mRunning = new AtomicBoolean();
		mRunning.set(true);
		mSoundStarted = new AtomicBoolean();
		timeSpan = 0l;
		lastCall = 0l;
		soundThread = new Thread(playSoundTask);
		xAxisMax = 30000l;
		mSoundStarted.set(true);

		tValue = new AtomicInteger(0);
		drawing = new AtomicBoolean(false);

		dataset = new XYMultipleSeriesDataset();
		renderer = new XYMultipleSeriesRenderer();
		renderer.setAxesColor(Color.GRAY);
		renderer.setGridColor(Color.GRAY);
		renderer.setMargins(new int[] { 0, AppPreferences.LABEL_GRAPH_MARGIN_LEFT, AppPreferences.LABEL_GRAPH_MARGIN_BOTTOM, 0 });
		renderer.setApplyBackgroundColor(true);
		// Alpha 0 makes the margin area transparent.
		renderer.setMarginsColor(Color.argb(0, 1, 1, 1));
		renderer.setBackgroundColor(Color.TRANSPARENT);

		renderer.setShowGrid(true);
		renderer.setShowLegend(false);

		renderer.setYAxisMin(AppPreferences.T_MIN);
		renderer.setYAxisMax(AppPreferences.T_MAX + 50);
		renderer.setXAxisMin(0);
		renderer.setXAxisMax(xAxisMax);
		renderer.setXLabels(32);
		renderer.setYLabels(8);
		renderer.setYLabelsColor(0, getResources().getColor(R.color.white));
		renderer.setYLabelsAlign(Paint.Align.RIGHT);

		Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/digital.ttf");
		renderer.setTextTypeface(tf);

		renderer.setYLabelsPadding(10);
		renderer.setShowLabels(true);
		// Zoom and pan are off, so only updateGraph moves the window.
		renderer.setZoomEnabled(false, false);
		renderer.setPanEnabled(false, false);
		renderer.setLabelsTextSize(AppPreferences.LABEL_GRAPH_SIZE);

		rendererSeries = new XYSeriesRenderer();
		rendererSeries.setColor(Color.RED);
		rendererSeries.setLineWidth(3.0f);
		rendererSeries.setShowLegendItem(false);

		renderer.addSeriesRenderer(rendererSeries);
		timeSeries = new TimeSeries("");
		dataset.addSeries(timeSeries);

		graphView = ChartFactory.getTimeChartView(this, dataset, renderer, "");

		chartContainer.addView(graphView);
		mHandler = new Handler();

		runnableViewUpdater = new Runnable()
		{
			@Override
			public void run()
			{
				// Negative readings are plotted as 0; the runnable reposts itself on the
				// main-thread Handler while mRunning holds.
				updateGraph(tValue.get() < 0 ? 0 : tValue.get());
				drawing.set(false);
				if (mRunning.get())
				{
					mHandler.postDelayed(runnableViewUpdater, 50);
				}
			}
		};

		mHandler.postDelayed(runnableViewUpdater, 50);

	}

	/**
	 * On the first call lastCall is set to now, so the first point lands at x=0. With points about
	 * 50 ms apart, once timeSpan passes 30000 the oldest point is dropped and both axis ends move
	 * by timeDif, keeping the window 30000 ms wide.
	 */
	public void updateGraph(float tValue)
	{
		if (!drawing.get())
		{
			drawing.set(true);
			if (lastCall == 0)
			{
				lastCall = System.currentTimeMillis();
			}
			timeDif = (int) (System.currentTimeMillis() - lastCall);
			timeSpan = timeSpan + timeDif;

			timeSeries.add(timeSpan, tValue);
			// scroll the visible window once the series passes the right edge
			if (renderer.getXAxisMax() < timeSpan)
			{
				timeSeries.remove(0);
				renderer.setXAxisMin(renderer.getXAxisMin() + timeDif);
				renderer.setXAxisMax(renderer.getXAxisMax() + timeDif);
			}
			graphView.repaint();
			// Taken after repaint, so repaint time counts toward the next timeDif.
			lastCall = System.currentTimeMillis();
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// field magnitude minus the calibration offset
		int i = Math.round((float) Math.sqrt((event.values[0] * event.values[0]) + (event.values[1] * event.values[1]) + (event.values[2] * event.values[2]))) - calibrateValue;
		// Example: values (30, 40, 0) give magnitude 50; with offset 21 the reading is 29.
		tValue.set(i);

		final int x = Math.round(event.values[0]);
		final int y = Math.round(event.values[1]);
		final int z = Math.round(event.values[2]);

		// At or below 60 the sound thread stays silent.
		if (tValue.get() <= 60)
		{
			mPlaySound.set(false);
		}
		else
			mPlaySound.set(true);

		if (mSoundStarted.get())
		{
			startSound();
			mSoundStarted.set(false);

		}
		// Clamped for display only; tValue keeps the negative value.
		if (i < 0)
			i = 0;
		updateViews(i, x, y, z);
	}

	// pause between beeps, shorter for stronger readings
	long delayValue()
	{
		// Delay is 3000/(0.1v + 0.01) ms: v=0 gives about 300000, v=100 about 299, v=250 about
		// 119; above 250 it is 0, so beeps run back to back.
		if (tValue.get() <= 250)
		{
			return (long) (audioDelay / ((tValue.get() * 0.1f) + 0.01));
		}
		else
		{
			return 0;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{

	}

	public void startSound()
	{
		// Called only from the first sensor event, guarded by mSoundStarted.
		soundThread.start();
	}

	@Override
	public void onDialogPositiveClick(DialogFragment dialog)
	{

	}

	@Override
	public void onDialogNegativeClick(DialogFragment dialog)
	{

	}

	@Override
	public void onDialogNeutralClick(DialogFragment dialog)
	{

	}
}
