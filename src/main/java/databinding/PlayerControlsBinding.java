/*
 * Holds a large set of ToggleButtons and Buttons, one option ConstraintLayout, and seventeen
 * View.OnClickListener slots named after player options. A subclass supplies every view in the
 * constructor's long positional order, and each is stored in a final field after the root and tag
 * go to BindingInflater with a fixed 0. Seventeen abstract bind methods, one per listener slot,
 * each take one of six listener types from app.debug. The subclass decides how each listener is
 * wired. Nothing here assigns the listener fields, so they stay null until a caller or subclass
 * sets them.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.debug.DebugActionClickListener;
import app.debug.DebugInfoClickListener;
import app.debug.DebugMenuListener;
import app.debug.DebugPlayerClickListener;
import app.debug.DebugSettingsClickListener;
import app.debug.DebugStreamClickListener;

/**
 * Abstract, so only a subclass that implements all seventeen bind methods can be instantiated.
 */
public abstract class PlayerControlsBinding extends binding.BindingInflater
{
    /**
     * Listener slots match the bind methods below one to one by name, from speed through caption.
     * They are public and mutable, and no code here reads them.
     */
    public View.OnClickListener speedClickListener;
    public View.OnClickListener qualityClickListener;
    public View.OnClickListener subtitleClickListener;
    public View.OnClickListener audioClickListener;
    public View.OnClickListener lockClickListener;
    public View.OnClickListener repeatClickListener;
    public View.OnClickListener shuffleClickListener;
    public View.OnClickListener nextClickListener;
    public View.OnClickListener previousClickListener;
    public View.OnClickListener rewindClickListener;
    public View.OnClickListener forwardClickListener;
    public View.OnClickListener volumeClickListener;
    public View.OnClickListener brightnessClickListener;
    public View.OnClickListener sleepClickListener;
    public View.OnClickListener pipClickListener;
    public View.OnClickListener castClickListener;
    public View.OnClickListener captionClickListener;

    /**
     * Toggles come in groups by name, such as volume on and off or four speed steps. Nothing in
     * this class links the members of a group, so keeping a single one checked is left to whoever
     * binds them.
     */
    public final ToggleButton volumeToggleOn;
    public final ToggleButton volumeToggleOff;
    public final ToggleButton brightnessToggleOn;
    public final ToggleButton brightnessToggleOff;
    public final ToggleButton speedToggleSlow;
    public final ToggleButton speedToggleNormal;
    public final ToggleButton speedToggleFast;
    public final ToggleButton speedToggleDouble;
    public final ToggleButton qualityToggleAuto;
    public final ToggleButton qualityToggleSd;
    public final ToggleButton qualityToggleHd;
    public final ToggleButton qualityToggleUhd;
    /**
     * The only layout among the control fields; every other view field is a ToggleButton or a
     * Button.
     */
    public final ConstraintLayout optionLayout;
    public final Button filterButton;
    public final ToggleButton subtitleToggleOn;
    public final ToggleButton subtitleToggleOff;
    public final ToggleButton subtitleToggleSmall;
    public final ToggleButton subtitleToggleLarge;
    public final Button resetButton;
    public final ToggleButton audioToggleMain;
    public final Button applyButton;
    public final ToggleButton audioToggleSub;
    public final ToggleButton audioToggleStereo;
    public final ToggleButton audioToggleMono;
    /**
     * Capture appears both as this Button and as captureToggle, two separate fields filled from
     * separate constructor arguments.
     */
    public final Button captureButton;
    public final Button forwardButton;
    public final Button moreButton;
    public final ToggleButton captureToggle;
    public final ToggleButton lockToggle;
    public final ToggleButton repeatToggleAll;
    public final ToggleButton repeatToggleOne;
    public final ToggleButton shuffleToggleOn;
    public final Button infoButton;
    public final Button helpButton;
    public final ToggleButton shuffleToggleOff;
    public final ToggleButton fullscreenToggle;
    public final ToggleButton favoriteToggle;
    public final ToggleButton nextToggle;
    public final ToggleButton previousToggle;
    /**
     * Declared as ToggleButton, so the constructor's rewindButton argument must be a ToggleButton,
     * not a Button.
     */
    public final ToggleButton rewindButton;
    public final ToggleButton sleepToggleOn;
    public final ToggleButton sleepToggleOff;
    public final ToggleButton pipToggle;
    public final ToggleButton       castToggle;
    public final ToggleButton captionToggle;
    public final ToggleButton muteToggle;
    public final ToggleButton       resumeToggle;
    public final Button closeButton;
    public final ToggleButton       restartToggle;
    public final ToggleButton repeatToggleOff;
    public final Button backButton;
    public final Button menuButton;
    public final Button listButton;
    public final ToggleButton zoomToggle;
    public final Button gridButton;
    public final Button playButton;
    public final Button pauseButton;
    public final Button doneButton;
    public final ToggleButton rotateToggle;
    public final Button shareButton;
    public final ToggleButton ratioToggle;
    public final ToggleButton autoplayToggle;

    /**
     * Each parameter maps to the field of the same name. Because Button and ToggleButton
     * parameters are interleaved, a caller passing views positionally must follow this exact
     * order; swapping two adjacent arguments of the same type compiles but binds the wrong view.
     */
    public PlayerControlsBinding(Object $tag, View $root, ToggleButton volumeToggleOn, ToggleButton volumeToggleOff, ToggleButton brightnessToggleOn, ToggleButton brightnessToggleOff, ToggleButton speedToggleSlow, ToggleButton speedToggleNormal, ToggleButton speedToggleFast, ToggleButton speedToggleDouble, ToggleButton qualityToggleAuto, ToggleButton qualityToggleSd, ToggleButton qualityToggleHd, ToggleButton qualityToggleUhd, ConstraintLayout optionLayout, Button filterButton, ToggleButton subtitleToggleOn, ToggleButton subtitleToggleOff, ToggleButton subtitleToggleSmall, ToggleButton subtitleToggleLarge, Button resetButton, ToggleButton audioToggleMain, Button applyButton, ToggleButton audioToggleSub, ToggleButton audioToggleStereo, ToggleButton audioToggleMono, Button captureButton, Button forwardButton, Button moreButton, ToggleButton captureToggle, ToggleButton lockToggle, ToggleButton repeatToggleAll, ToggleButton repeatToggleOne, ToggleButton shuffleToggleOn, Button infoButton, Button helpButton, ToggleButton shuffleToggleOff, ToggleButton fullscreenToggle, ToggleButton favoriteToggle, ToggleButton nextToggle, ToggleButton previousToggle, ToggleButton rewindButton, ToggleButton sleepToggleOn, ToggleButton sleepToggleOff, ToggleButton pipToggle, ToggleButton castToggle, ToggleButton captionToggle, ToggleButton muteToggle, ToggleButton resumeToggle, Button closeButton, ToggleButton restartToggle, ToggleButton repeatToggleOff, Button backButton, Button menuButton, Button listButton, ToggleButton zoomToggle, Button gridButton, Button playButton, Button pauseButton, Button doneButton, ToggleButton rotateToggle, Button shareButton, ToggleButton ratioToggle, ToggleButton autoplayToggle)
    {
        // Java runs this call before any field below is assigned, so during the BindingInflater
        // constructor every view field here is still null.
        super(0, $root, $tag);

        this.volumeToggleOn = volumeToggleOn;
        this.volumeToggleOff = volumeToggleOff;
        this.brightnessToggleOn = brightnessToggleOn;
        this.brightnessToggleOff = brightnessToggleOff;
        this.speedToggleSlow = speedToggleSlow;
        this.speedToggleNormal = speedToggleNormal;
        this.speedToggleFast = speedToggleFast;
        this.speedToggleDouble = speedToggleDouble;
        this.qualityToggleAuto = qualityToggleAuto;
        this.qualityToggleSd = qualityToggleSd;
        this.qualityToggleHd = qualityToggleHd;
        this.qualityToggleUhd = qualityToggleUhd;
        this.optionLayout = optionLayout;
        this.filterButton = filterButton;
        this.subtitleToggleOn = subtitleToggleOn;
        this.subtitleToggleOff = subtitleToggleOff;
        this.subtitleToggleSmall = subtitleToggleSmall;
        this.subtitleToggleLarge = subtitleToggleLarge;
        this.resetButton = resetButton;
        this.audioToggleMain = audioToggleMain;
        this.applyButton = applyButton;
        this.audioToggleSub = audioToggleSub;
        this.audioToggleStereo = audioToggleStereo;
        this.audioToggleMono = audioToggleMono;
        this.captureButton = captureButton;
        this.forwardButton = forwardButton;
        this.moreButton = moreButton;
        this.captureToggle = captureToggle;
        this.lockToggle = lockToggle;
        this.repeatToggleAll = repeatToggleAll;
        this.repeatToggleOne = repeatToggleOne;
        this.shuffleToggleOn = shuffleToggleOn;
        this.infoButton = infoButton;
        this.helpButton = helpButton;
        this.shuffleToggleOff = shuffleToggleOff;
        this.fullscreenToggle = fullscreenToggle;
        this.favoriteToggle = favoriteToggle;
        this.nextToggle = nextToggle;
        this.previousToggle = previousToggle;
        this.rewindButton = rewindButton;
        this.sleepToggleOn = sleepToggleOn;
        this.sleepToggleOff = sleepToggleOff;
        this.pipToggle = pipToggle;
        this.castToggle = castToggle;
        this.captionToggle = captionToggle;
        this.muteToggle = muteToggle;
        this.resumeToggle = resumeToggle;
        this.closeButton = closeButton;
        this.restartToggle = restartToggle;
        this.repeatToggleOff = repeatToggleOff;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.listButton = listButton;
        this.zoomToggle = zoomToggle;
        this.gridButton = gridButton;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.doneButton = doneButton;
        this.rotateToggle = rotateToggle;
        this.shareButton = shareButton;
        this.ratioToggle = ratioToggle;
        this.autoplayToggle = autoplayToggle;
    }

    /**
     * Listener types are shared across options. DebugSettingsClickListener covers speed and
     * volume, and DebugActionClickListener covers quality, forward and pip. DebugInfoClickListener
     * covers subtitle, audio, sleep and caption, and DebugMenuListener covers lock and cast.
     * DebugStreamClickListener covers repeat, shuffle and rewind, and DebugPlayerClickListener
     * covers next, previous and brightness. The type alone therefore does not say which option a
     * listener belongs to.
     */
    public abstract void bindSpeedOption(DebugSettingsClickListener debugSettingsClickListener);
    public abstract void bindQualityOption(DebugActionClickListener debugActionClickListener);
    public abstract void bindSubtitleOption(DebugInfoClickListener debugInfoClickListener);
    public abstract void bindAudioOption(DebugInfoClickListener debugInfoClickListener);
    public abstract void bindLockOption(DebugMenuListener debugMenuListener);
    public abstract void bindRepeatOption(DebugStreamClickListener debugStreamClickListener);
    public abstract void bindShuffleOption(DebugStreamClickListener debugStreamClickListener);
    public abstract void bindNextOption(DebugPlayerClickListener debugPlayerClickListener);
    public abstract void bindPreviousOption(DebugPlayerClickListener listener);
    public abstract void bindRewindOption(DebugStreamClickListener debugStreamClickListener);
    public abstract void bindForwardOption(DebugActionClickListener debugActionClickListener);
    public abstract void bindVolumeOption(DebugSettingsClickListener debugSettingsClickListener);
    public abstract void bindBrightnessOption(DebugPlayerClickListener debugPlayerClickListener);
    public abstract void bindSleepOption(DebugInfoClickListener debugInfoClickListener);
    public abstract void bindPipOption(DebugActionClickListener debugActionClickListener);
    public abstract void bindCastOption(DebugMenuListener debugMenuListener);
    /**
     * None of these methods stores its argument here, so what happens on a repeated or null call
     * depends entirely on the subclass.
     */
    public abstract void bindCaptionOption(DebugInfoClickListener debugInfoClickListener);
}
