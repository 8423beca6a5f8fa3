/*
 * Stand-in for the camera library's preview listener, which no registry serves here.
 */
package cameralistener;

public interface CameraListener {

    /** The preview is open and pictures can be taken. */
    void onCameraReady();
}
