/*
 * Stand-in for the camera library's camera fragment, which no registry serves here (see
 * BaseCameraFragment).
 */
package camerafragment;

public class CameraFragment extends BaseCameraFragment {
}
