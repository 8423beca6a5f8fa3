// Stand-in for the settings of Fraunhofer's MPEG-H ExoPlayer extension, which no registry serves:
// no native decoder is here, so the path of the native UI manager's persistence file goes unused.
package com.google.android.exoplayer2.ext.mpegh;

public final class MpeghSettings {

    private MpeghSettings() {
    }

    public static void setPersistenceDumpPath(String path) {
    }
}
