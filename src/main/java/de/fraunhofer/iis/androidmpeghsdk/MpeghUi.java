/*
 * Declares native methods, with state kept in uimanagerHandle, that take an mh1 buffer, accept
 * text commands and return OSD text along with whether new OSD text exists.
 */
package de.fraunhofer.iis.androidmpeghsdk;

import java.nio.ByteBuffer;

public class MpeghUi {
    private long uimanagerHandle;

    public native void init(ByteBuffer mh1Buffer, int mh1BufferLength);

    public native int destroy(ByteBuffer mh1Buffer);

    public native int process(ByteBuffer mh1Buffer, int mh1BufferLength, int offset);

    public native void command(String command);

    public native String getOSD();

    public native boolean newOSDAvailable();
}
