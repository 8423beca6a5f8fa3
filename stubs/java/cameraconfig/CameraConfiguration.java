/*
 * Stand-in for the camera library's configuration, which no registry serves here: it only
 * carries the values that the app sets.
 */
package cameraconfig;

import java.io.Serializable;

public class CameraConfiguration implements Serializable {

    public int cameraId;
    public int videoDuration;
    public long videoFileSize;
    public int mediaAction;
    public int mediaQuality;
}
