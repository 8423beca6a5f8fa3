/*
 * Declares native methods whose state lives in the long field iecHandle, which no Java code here
 * reads or writes; data goes in through push with a pts and comes out through pull.
 */
package de.fraunhofer.iis.androidmpeghsdk;

import java.nio.ByteBuffer;

public class MpeghIec {
    private long iecHandle;

    public native void create(int numOutCh, int sampleFreq, int maximumSamplingRate);

    public native void destroy();

    public native void reset();

    public native int pull(ByteBuffer outBuffer, int outBufferOffset);

    public native int push(ByteBuffer inBuffer, int inBufferLength, long pts);

    public native void signalEOS();

    public native boolean isEmpty();

    public native boolean isEOS();

    public native long getPts();
}
