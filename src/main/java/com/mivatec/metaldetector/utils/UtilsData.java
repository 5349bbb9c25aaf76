/*
 * Static helpers: join strings in order; add 10 when the last digit is 5 or more.
 */
package com.mivatec.metaldetector.utils;

public class UtilsData {
	
	public static String getString(String[] arr) {
	    String res = "";
	    for(String item:arr){
	      res += item;
	    }
	    return res;
	}
	
	public static int getRoundedVal(int db) {
		return (db%10 >= 5)? db+10 : db;
	}
}
