/*
 * Stand-in for the camera library's result callback, which no registry serves here.
 */
package cameralistener;

public interface CameraCallback {

    /** A picture was written as a JPEG file; orientation is its EXIF orientation. */
    void onPhotoTaken(String path, int orientation);
}
