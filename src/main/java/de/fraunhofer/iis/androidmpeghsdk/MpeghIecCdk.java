/*
 * Holds one input frame back and passes it to the native encode call only when the next frame
 * arrives, so each encode is told how many samples lie until the following pts. push copies input
 * into the direct buffer inData and turns the previous frame's bytes into outData, and pull then
 * hands that result to the caller once and clears it. reset drops all buffered state, while create
 * and destroy wrap the native init and close.
 */
package de.fraunhofer.iis.androidmpeghsdk;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MpeghIecCdk
{
  private long iecHandle;
  private long last_pts = -1;
  private int last_inDataLength = -1;
  private int outDataSize = 0;
  private final ByteBuffer inData = ByteBuffer.allocateDirect(300000);
  private final ByteBuffer outData = ByteBuffer.allocateDirect(300000);
  private static final String TAG = "MpeghIecCdk";
  
  private native void init (int numCh, boolean pass_pts);

  private native int encode (ByteBuffer inData, int inSize, int ptsDiff, ByteBuffer outData, int[] waited);

  private native void close ();

  public void create (int numCh)
  {
    init (numCh,true);
  }

  public void destroy ()
  {
    close ();
  }

  public void reset ()
  {
    ((Buffer) inData).clear();
    ((Buffer) outData).clear();
    last_pts = -1;
    last_inDataLength = -1;
    outDataSize = 0;
  }

  public int pull (ByteBuffer outBuffer, int outBufferOffset)
  {
    if(outDataSize > 0)
    {
      ((Buffer) outBuffer).position(outBufferOffset);
      // Copies outData from position 0 to outDataSize, as push left it, and flip then makes the
      // caller's buffer readable from index 0.
      outBuffer.put(outData);
      ((Buffer) outBuffer).flip();
      int ret = outDataSize;
      ((Buffer) outData).clear();
      outDataSize = 0;
      return ret;
    }
    return 0;
  }

  public void push (ByteBuffer inBuffer, int inBufferLength, long pts)
  {
    ((Buffer) inBuffer).rewind();
    ((Buffer) inData).limit(inData.capacity());
    inData.put(inBuffer);
    if ( last_inDataLength == -1 )
      last_inDataLength = inBufferLength;
    if ( last_pts == -1 ) 
    {
      last_pts = pts;
      // The first frame is only stored, because its duration is unknown until a later pts arrives
      // with the next push.
      return;
    }
    
    int[] waited = new int[1];
    ((Buffer) inData).rewind();
    ((Buffer) inData).limit(last_inDataLength);
    // The pts gap is scaled by 48000/1000000 and rounded: a gap of 21333 gives 1023.98, plus 0.5
    // is 1024.48, which truncates to 1024.
    outDataSize = encode(inData,inData.limit(),(int)(((float)(pts-last_pts)*48000.0f/1000000.0f)+0.5f),outData,waited);
    // When the native side sets waited[0] to 1, the previous frame's bytes are skipped and compact
    // moves the newer frame, which put appended after them, to the front.
    if ( waited[0] == 1) 
    {
      // shift data
      ((Buffer) inData).position(inData.limit());
      ((Buffer) inData).limit(inData.limit()+inBufferLength);
      inData.compact();
    }

    last_pts = pts;
    last_inDataLength = inBufferLength;
    if(outDataSize > 0)
    {
      ((Buffer) outData).rewind();
      ((Buffer) outData).limit(outDataSize);
    }
  }

  public long getPts ()
  {
    return last_pts;
  }
}
