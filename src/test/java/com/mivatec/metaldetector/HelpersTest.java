/*
 * Checks two helpers by their output. The meter's fill colour is checked at each band edge by
 * drawing into a bitmap and reading the centre pixel. UtilsData is checked for joining the level
 * lines with newlines and for its rounding.
 */
package com.mivatec.metaldetector;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.mivatec.metaldetector.helper.AppPreferences;
import com.mivatec.metaldetector.helper.SoundmeterImageView;
import com.mivatec.metaldetector.utils.UtilsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest
{
	@Test
	public void meterPicksColourBandByValue()
	{
		SoundmeterImageView meter = new SoundmeterImageView(RuntimeEnvironment.getApplication(), null);
		meter.layout(0, 0, 100, 20);
		int[] values = { 30, 31, 40, 41, 70, 71, 90, 91 };
		// Pairs each edge value with its band: 30 and below is band 0, 31–40 is band 1, 41–70 is
		// band 2, 71–90 is band 3 and above 90 is band 4.
		int[] bands = { 0, 1, 1, 2, 2, 3, 3, 4 };
		int[] colours = { Color.rgb(68, 196, 132), Color.rgb(0, 151, 20), Color.rgb(4, 108, 18), Color.rgb(182, 92, 92), Color.RED };
		for (int i = 0; i < values.length; i++)
		{
			// A fresh bitmap for each value, so no earlier colour survives to the next check.
			Bitmap bitmap = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
			// A full percentage makes the bar cover the centre pixel that is read back.
			meter.setPerc(1f, values[i]);
			meter.draw(new Canvas(bitmap));
			assertEquals("value " + values[i], colours[bands[i]], bitmap.getPixel(50, 10));
		}
	}

	@Test
	public void utilsDataJoinsLevelsAndRounds()
	{
		String joined = UtilsData.getString(AppPreferences.categ);
		assertEquals(AppPreferences.categ.length, joined.split("\n").length);
		assertEquals("140 dB - Gun shots, fireworks", joined.split("\n")[0]);
		assertEquals(57, UtilsData.getRoundedVal(47));
		assertEquals(43, UtilsData.getRoundedVal(43));
		assertEquals(-5, UtilsData.getRoundedVal(-5));
	}
}
