/*
 * Base binding for a playback control layout made mostly of nested bindings (control bar, seek,
 * volume, quality, caption, speed and timeline) plus previous and next buttons inside a
 * LinearLayout container. Two listener fields stay mutable and are set through abstract setters
 * that subclasses implement.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.player2.ActionClickListener;

import binding.BindingInflater;

public abstract class AbstractPlaybackControlsBinding extends BindingInflater {

    public static final int sDefaultFlags = 0;
    public View.OnClickListener playClickListener;
    public View.OnClickListener menuItem;
    /**
     * Each nested binding is final and stored exactly as passed, so a subclass must hand in fully
     * built nested bindings.
     */
    public final TvAdBaseBinding controlBarBinding;
    public final PanelBaseBinding seekBinding;
    public final MenuBaseBinding volumeBinding;
    public final TvModeBaseBinding qualityBinding;
    public final AbstractMenuBinding captionBinding;
    public final MainItemBinding speedBinding;
    public final SubtitleLiveSyncBinding timelineBinding;
    public final ImageView previousButton;
    public final ImageView nextButton;
    public final LinearLayout controlsContainer;

    public AbstractPlaybackControlsBinding(Object _bindingComponent, View _root
          , TvAdBaseBinding controlBarBinding
          , PanelBaseBinding seekBinding
          , MenuBaseBinding volumeBinding
          , TvModeBaseBinding qualityBinding
          , AbstractMenuBinding captionBinding
          , MainItemBinding speedBinding
          , SubtitleLiveSyncBinding timelineBinding
          , ImageView previousButton
          , ImageView nextButton
          , LinearLayout controlsContainer
    ) {
        // Passes 7 as the first BindingInflater constructor argument, the largest value among the
        // bindings here.
        super(7, _root, _bindingComponent);
        this.controlBarBinding = controlBarBinding;
        this.seekBinding = seekBinding;
        this.volumeBinding = volumeBinding;
        this.qualityBinding = qualityBinding;
        this.captionBinding = captionBinding;
        this.speedBinding = speedBinding;
        this.timelineBinding = timelineBinding;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.controlsContainer = controlsContainer;
    }

    /**
     * Both setters are abstract, and the subclass decides how the stored listener reaches the
     * views.
     */
    public abstract void setPlayClickListener(View.OnClickListener playClickListener);

    public abstract void setMenuItem(ActionClickListener menuItem);
}
