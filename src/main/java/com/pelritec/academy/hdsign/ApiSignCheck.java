/*
 * Builds HMAC-SHA1 request signatures with static methods and no shared state. makeSig calls
 * makeSource to join method, uri, params and secretId with '&', signs that UTF-8 text using
 * secretKey, and returns the Base64 form of the digest as a String. encodeUrl percent-encodes a
 * value as UTF-8. Checked JCA and charset failures are wrapped in SigException with
 * MAKE_SIGNATURE_ERROR.
 */
package com.pelritec.academy.hdsign;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@SuppressWarnings("serial")

public class ApiSignCheck {

	private static final String CONTENT_CHARSET = "UTF-8";
	private static final String HMAC_ALGORITHM = "HmacSHA1";

	public static String encodeUrl(String url) throws SigException {
		String encoded;
		try {
			// URLEncoder gives form encoding, writing a space as '+' and leaving '*' bare; the
			// replacements turn that into percent-encoding, e.g. "a b*" becomes "a%20b%2A". A
			// literal '+' in the input is already %2B by then, so it is not affected.
			encoded = URLEncoder.encode(url, "UTF-8").replace("+", "%20").replace("*", "%2A");
		} catch (UnsupportedEncodingException e) {
			throw new SigException(ErrorCode.MAKE_SIGNATURE_ERROR, e);
		}
		return encoded;
	}

	public static String makeSig(String method, String uri, String params, String secretId, String secretKey)
			throws SigException {
		String formatString = null;
		try {
			Mac mac = Mac.getInstance(HMAC_ALGORITHM);
			byte[] hash;
			// The key bytes are secretKey in UTF-8, and passing mac.getAlgorithm() keeps the key
			// spec's algorithm matched to the Mac.
			SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(CONTENT_CHARSET), mac.getAlgorithm());
			mac.init(secretKeySpec);
			String plainText = makeSource(method, uri, params, secretId);
			byte[] plainTextBytes = plainText.getBytes(CONTENT_CHARSET);
			// An HMAC-SHA1 digest is always 20 bytes, whatever the input length.
			hash = mac.doFinal(plainTextBytes);
			byte[] base64 = Base64Coder.encode(hash);
			formatString = new String(base64);
		} catch (NoSuchAlgorithmException e) {
			throw new SigException(ErrorCode.MAKE_SIGNATURE_ERROR, e);
		} catch (UnsupportedEncodingException e) {
			throw new SigException(ErrorCode.MAKE_SIGNATURE_ERROR, e);
		} catch (InvalidKeyException e) {
			throw new SigException(ErrorCode.MAKE_SIGNATURE_ERROR, e);
		}
		return formatString;
	}

	public static String makeSource(String method, String uri, String params, String secretId) throws SigException {
		StringBuffer sb = new StringBuffer();
		// Parts are appended exactly as given, with no sorting or encoding; e.g. "GET", "/v1",
		// "a=1", "id" gives "GET&/v1&a=1&id", and a null part is appended as the text "null".
		sb.append(method).append("&").append(uri).append("&").append(params).append("&").append(secretId);
		return sb.toString();
	}
}
