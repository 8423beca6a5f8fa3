package de.fraunhofer.iis.androidmpeghsdk;

import java.nio.ByteBuffer;

/**
 * Java side of a native decoder. Every method is implemented natively, so the native library must
 * be loaded before the first call or it throws UnsatisfiedLinkError. Java code here never reads or
 * writes decoderHandle.
 */
public class MpeghDec {

  /**
   * Handle of the native decoder instance
   */
  private long decoderHandle;


  /**
   * Creates a native instance of the decoder
   */
  public native void init(boolean passTroughEnabled, int profile, byte[] csd, int csdLength);

  /**
   * Destroys the native instance of the decoder
   */
  public native void destroy();

  /**
   * Passes data to the decoder
   *
   * @param data      Bytebuffer containing input data
   * @param dataSize  number of bytes to decode
   * @param timeStamp Pts of the input buffer
   */
  public native void process(ByteBuffer data, int dataSize, long timeStamp);

  /**
   * @return number of channels in the bitstream
   */
  public native int getNumChannels();

  /**
   * @return Samplerate of the bitstream
   */
  public native int getSamplerate();

  /**
   * Fills dataBuffer with the decoded samples.
   *
   * @param dataBuffer      Bytebuffer for storing the decoded samples
   * @param numSamplesBytes maximum number of bytes to be written
   */
  public native int getSamples(ByteBuffer dataBuffer, int numSamplesBytes);

  /**
   * Returns pts of the current output buffer
   */
  public native long getPts();

  /**
   * Flushes the decoder and writes the remaining samples into dataBuffer
   *
   * @param dataBuffer buffer used to write the samples
   */
  public native int flushAndGetSamples(ByteBuffer dataBuffer);

  /**
   * Flushes the decoder
   */
  public native void flush();

  /**
   * Signals that the headphones had been plugged or unplugged
   *
   * @param newHeadphoneState True if the headphone got plugged, otherwise false
   */
  public native void setHeadphonePlugged(boolean newHeadphoneState);

}
