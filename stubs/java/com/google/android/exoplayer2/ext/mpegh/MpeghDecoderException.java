// Stand-in for the MPEG-H decoder extension's exception (Fraunhofer's ExoPlayer extension, which
// no registry serves): a decoder exception of ExoPlayer 2.19.1.
package com.google.android.exoplayer2.ext.mpegh;

import com.google.android.exoplayer2.decoder.DecoderException;

public class MpeghDecoderException extends DecoderException {

    public MpeghDecoderException(String message) {
        super(message);
    }

    public MpeghDecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
