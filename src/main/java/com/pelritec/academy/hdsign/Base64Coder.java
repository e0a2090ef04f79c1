/*
 * Encodes bytes into Base64 characters returned as ASCII bytes, taking three input bytes per four
 * output characters.
 */
package com.pelritec.academy.hdsign;

/**
 * Standard Base64 (RFC 4648 alphabet, "=" padding, no line breaks).
 */
public class Base64Coder {
	private static final char[] MAP = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	public static byte[] encode(byte[] in) {
		// Output is rounded up to whole groups of four: 4 input bytes give (4 + 2) / 3 * 4 = 8.
		byte[] out = new byte[(in.length + 2) / 3 * 4];
		for (int i = 0, o = 0; i < in.length; i += 3) {
			int n = in.length - i;
			// Packs up to three bytes into 24 bits, with missing bytes as zero; & 0xff stops
			// negative bytes from sign-extending.
			int b = (in[i] & 0xff) << 16 | (n > 1 ? (in[i + 1] & 0xff) << 8 : 0) | (n > 2 ? in[i + 2] & 0xff : 0);
			out[o++] = (byte) MAP[b >> 18 & 63];
			out[o++] = (byte) MAP[b >> 12 & 63];
			// n is the number of bytes left: with one left the group ends in ==, with two left it
			// ends in =.
			out[o++] = (byte) (n > 1 ? MAP[b >> 6 & 63] : '=');
			out[o++] = (byte) (n > 2 ? MAP[b & 63] : '=');
		}
		return out;
	}
}
