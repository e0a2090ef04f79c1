package com.pelritec.academy.hdsign;

/**
 * Thrown when a request signature can't be made; carries one of the ErrorCode values.
 */
@SuppressWarnings("serial")
public class SigException extends Exception {
	private final int code;

	public SigException(int code, Throwable cause) {
		super("signature error " + code, cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
