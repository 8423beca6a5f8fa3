/*
 * Declares native methods around state held in pes2mpeghHandle: feed passes an input buffer with
 * its pts and its random-access and last flags, and getFrame fills an output buffer.
 */
package de.fraunhofer.iis.androidmpeghsdk;

import java.nio.ByteBuffer;

public class MpeghPes {
	public static final int ERROR_GENERAL = -3;
	public static final int ERROR_OK = 0;
	public static final int ERROR_PARSING = -2;
	public static final int ERROR_END_OUTPUT = -1;
	private long pes2mpeghHandle;

    public native void init ();

    public native void destroy();

    public native void reset();

    public native long getPts ();

    public native int getFrame (ByteBuffer outBuffer);

    public native int feed (ByteBuffer inBuffer, int inBufferLength, long pts, boolean rap,
			    boolean isLast);
    
}
