/*
 * Abstract base for a TV screen-mode binding that holds five views given at construction and two
 * click listener fields. The abstract setters take ActionClickListener values. TvScreenModeBinding
 * stores these in the two fields and attaches them to views when it rebinds.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingInflater;
import app.player2.ActionClickListener;

public abstract class TvModeBaseBinding extends BindingInflater {

  /**
   * Public and non-final so subclass setters can replace them. Both are null until a setter runs.
   */
  public View.OnClickListener fillClickListener;
  public View.OnClickListener originalClickListener;
  public final ConstraintLayout videoplayerTvFull;
  public final ConstraintLayout videoplayerTvOriginal;
  public final ConstraintLayout videoplayerTvScreenFrame;
  public final TextView videoplayerTvText1;
  public final TextView videoplayerTvText2;

  /**
   * The argument is stored in a View.OnClickListener field, so it must be usable as one.
   */
  public abstract void setFillListener(ActionClickListener fillClickListener);

  public abstract void setOriginalListener(ActionClickListener originalClickListener);

  public TvModeBaseBinding(Object component, View root, ConstraintLayout videoplayerTvFull, ConstraintLayout videoplayerTvOriginal, ConstraintLayout videoplayerTvScreenFrame, TextView videoplayerTvText1, TextView videoplayerTvText2) {
    super(0, root, component);
    this.videoplayerTvFull = videoplayerTvFull;
    this.videoplayerTvOriginal = videoplayerTvOriginal;
    this.videoplayerTvScreenFrame = videoplayerTvScreenFrame;
    this.videoplayerTvText1 = videoplayerTvText1;
    this.videoplayerTvText2 = videoplayerTvText2;
  }
}
