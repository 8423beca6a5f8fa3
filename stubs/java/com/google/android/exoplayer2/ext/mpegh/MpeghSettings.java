// Stand-in for the settings of Fraunhofer's MPEG-H ExoPlayer extension, which no registry serves:
// it keeps the path of the native UI manager's persistence file; no native decoder reads it here.
package com.google.android.exoplayer2.ext.mpegh;

public final class MpeghSettings {

    private static String persistenceDumpPath;

    private MpeghSettings() {
    }

    public static void setPersistenceDumpPath(String path) {
        persistenceDumpPath = path;
    }
}
