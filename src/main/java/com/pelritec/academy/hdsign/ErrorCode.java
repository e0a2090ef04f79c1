/*
 * Int error codes for the signing code: 1801 to 1804 for parameter, response and signature
 * problems and 1900 for network errors. ApiSignCheck reports each failure with
 * MAKE_SIGNATURE_ERROR.
 */
package com.pelritec.academy.hdsign;

@SuppressWarnings("serial")
public class ErrorCode {
	public static final int PARAMETER_EMPTY = 1801;
	public static final int PARAMETER_INVALID = 1802;
	public static final int RESPONSE_DATA_INVALID = 1803;
	public static final int MAKE_SIGNATURE_ERROR = 1804;
	public static final int NETWORK_ERROR = 1900;
	private static final long serialVersionUID = -1679458253208555786L;

}
