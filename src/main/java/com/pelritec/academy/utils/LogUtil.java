/*
 * Wraps Android Log at five levels, splitting long text so each Log call gets at most
 * LOG_MAXLENGTH characters. Every level uses the same loop, the one-argument forms add a fixed
 * tag, and isPrintLog switches all output off.
 */
package com.pelritec.academy.utils;

import android.util.Log;

public class LogUtil {

	private static boolean isPrintLog = true;
	/**
	 * Piece size in characters; each piece is tagged with the tag plus a running index.
	 */
	private static int LOG_MAXLENGTH = 2000;

	public static void v(String text) {
		v("LogUtil", text);
	}

	public static void v(String tag, String text) {
		if (isPrintLog) {
			// text must not be null, since length() is called on it.
			int strLength = text.length();
			// At most 100 pieces are written, so only the first 200000 characters appear. For 4500
			// characters the loop logs tag0 with 0..2000, tag1 with 2000..4000 and tag2 with
			// 4000..4500; text of exactly 2000 characters, or empty text, gives a single tag0
			// entry.
			for (int i = 0, start = 0, end = LOG_MAXLENGTH; i < 100; i++) {
				if (strLength > end) {
					Log.v(tag + i, text.substring(start, end));
					start = end;
					end = end + LOG_MAXLENGTH;
				} else {
					Log.v(tag + i, text.substring(start, strLength));
					break;
				}
			}
		}
	}

	public static void d(String text) {
		d("=======", text);
	}

	public static void d(String tag, String text) {
		if (isPrintLog) {
			int strLength = text.length();
			for (int i = 0, start = 0, end = LOG_MAXLENGTH; i < 100; i++) {
				if (strLength > end) {
					Log.d(tag + i, text.substring(start, end));
					start = end;
					end = end + LOG_MAXLENGTH;
				} else {
					Log.d(tag + i, text.substring(start, strLength));
					break;
				}
			}
		}
	}

	public static void i(String text) {
		i("LogUtil", text);
	}

	public static void i(String tag, String text) {
		if (isPrintLog) {
			int strLength = text.length();
			for (int i = 0, start = 0, end = LOG_MAXLENGTH; i < 100; i++) {
				if (strLength > end) {
					Log.i(tag + i, text.substring(start, end));
					start = end;
					end = end + LOG_MAXLENGTH;
				} else {
					Log.i(tag + i, text.substring(start, strLength));
					break;
				}
			}
		}
	}

	public static void w(String text) {
		w("LogUtil", text);
	}

	public static void w(String tag, String text) {
		if (isPrintLog) {
			int strLength = text.length();
			for (int i = 0, start = 0, end = LOG_MAXLENGTH; i < 100; i++) {
				if (strLength > end) {
					Log.w(tag + i, text.substring(start, end));
					start = end;
					end = end + LOG_MAXLENGTH;
				} else {
					Log.w(tag + i, text.substring(start, strLength));
					break;
				}
			}
		}
	}

	public static void e(String text) {
		e("LogUtil", text);
	}

	public static void e(String tag, String text) {
		if (isPrintLog) {
			int strLength = text.length();
			for (int i = 0, start = 0, end = LOG_MAXLENGTH; i < 100; i++) {
				if (strLength > end) {
					Log.e(tag + i, text.substring(start, end));
					start = end;
					end = end + LOG_MAXLENGTH;
				} else {
					Log.e(tag + i, text.substring(start, strLength));
					break;
				}
			}
		}
	}
}
