/*
 * Works as a demo rather than a check. The readings property holds x,y,z triples split by ';' and
 * then by ','. Nothing is asserted, so the run fails only on an exception, for example a reading
 * with fewer than three numbers or a part that is not a number.
 */
package com.mivatec.metaldetector;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: mvn -q test -Dtest=RunActivityMain -Dreadings="30,40,0;60,80,20;0,0,5"
 * Opens the app, sends each reading and prints what the screen shows; saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunActivityMain
{
	@Test
	public void run() throws Exception
	{
		ActivityMain activity = Device.start().get();
		System.out.println("title: " + ((TextView) activity.findViewById(R.id.header_text)).getText());
		// With no property set, a single reading of 30,40,0 is sent.
		for (String reading : System.getProperty("readings", "30,40,0").split(";"))
		{
			String[] v = reading.split(",");
			Device.read(activity, Float.parseFloat(v[0]), Float.parseFloat(v[1]), Float.parseFloat(v[2]), 100);
			// The beep thread sleeps in real time between passes.
			Thread.sleep(700);
			ShadowMediaPlayer player = shadowOf(activity.mp);
			System.out.println("reading " + reading + ": value " + activity.textViewTesVal.getText() + ", coordinates "
					+ activity.textViewTesCoords.getText() + ", meter " + activity.imgViewSoundMeter.getPerc() + ", graph points "
					+ activity.timeSeries.getItemCount() + ", beep " + (player.getState() == ShadowMediaPlayer.State.STARTED ? "playing" : "none"));
			// Resets the player to PREPARED so the next line reports a beep only if that reading
			// starts it again.
			player.setState(ShadowMediaPlayer.State.PREPARED);
		}
		View root = activity.getWindow().getDecorView();
		// createBitmap needs a non-zero width and height, so the decor view must already be laid
		// out; Device.start makes the activity visible.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist; it does once Maven has compiled the project.
		try (FileOutputStream out = new FileOutputStream("target/screen.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/screen.png");
	}
}
