/*
 * Static app-wide constants: a logging switch, a 0 to 200 range, graph label layout numbers and
 * decibel reference texts ordered loudest first.
 */
package com.mivatec.metaldetector.helper;

public class AppPreferences {

	public static final boolean LOG 			= true;
	
	public static final Integer T_MIN 			= 0;
	public static final Integer T_MAX 			= 200;
	
	/**
	 * Not final, so these layout values can be changed at runtime.
	 */
	public static int LABEL_GRAPH_MARGIN_BOTTOM = -37;
	public static int LABEL_GRAPH_MARGIN_LEFT   = 50;
	public static int LABEL_GRAPH_SIZE 			= 26;
	
	/**
	 * Every entry but the last ends in a newline, so joining them in order yields one line per
	 * level with no trailing newline.
	 */
	public static final String[] categ = {
			"140 dB - " + "Gun shots, fireworks\n",
			"130 dB - " + "Jackhammers, Ambulance\n",
			"120 dB - " + "Jet planes taking off\n",
			"110 dB - " + "Concerts, Car horns\n",
			"100 dB - " + "Snowmobiles\n",
			"90 dB - " + "Power tools\n",
			"80 dB - " + "Alarm clocks\n",
			"70 dB - " + "Traffic, vacuums\n",
			"60 dB - " + "Normal conversation\n",
			"50 dB - " + "Moderate rainfall\n",
			"40 dB - " + "Quiet library\n",
			"30 dB - " + "Whisper\n",
			"20 dB - " + "Leaves rusting\n",
			"10 dB - " + "Brething"
			};
	
}
