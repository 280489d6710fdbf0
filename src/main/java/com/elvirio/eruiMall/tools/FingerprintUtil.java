package com.elvirio.eruiMall.tools;

import android.support.v4.os.CancellationSignal;

public class FingerprintUtil {
	/**
	 * A single static field shared by the whole process; each assignment replaces the previous
	 * signal.
	 */
	public static CancellationSignal cancellationSignal;
	
}
