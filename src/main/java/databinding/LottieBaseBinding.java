/*
 * Base binding that hands root and component to BindingInflater with a first argument of 0, and
 * holds the Lottie animation view.
 */
package databinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import binding.BindingInflater;

public abstract class LottieBaseBinding extends BindingInflater {

  public final LottieAnimationView animationView;

  public LottieBaseBinding(Object component, View root, LottieAnimationView animationView) {
    super(0, root, component);
    this.animationView = animationView;
  }
}
