/*
 * Exception type that passes a message and an optional cause straight to MpeghDecoderException.
 */
package de.fraunhofer.iis.androidmpeghsdk;

import com.google.android.exoplayer2.ext.mpegh.MpeghDecoderException;

public class MpeghException extends MpeghDecoderException {

  public MpeghException(String message) {
    super(message);
  }

  public MpeghException(String message, Throwable cause) {
    super(message, cause);
  }
}
