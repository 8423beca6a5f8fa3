/*
 * Draws a translucent half-disc at one side of the view and a signed number under a bounds box,
 * and animates them on each tap. tap() builds ObjectAnimators that drive arcRadius, arcAlpha and
 * the three icon alphas through their setters by name. These play together for arcDuration, then
 * the whole view's alpha fades to 0 for the rest of totalDuration. A tap that arrives while the
 * previous set is running cancels it and holds the arc at full size and alpha instead of regrowing
 * it. TapAnimationListener uses that same running flag to decide whether a cancel resets the arc.
 */
package kr.co.raltalin.videoplayer.player.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.Keep
import kr.co.raltalin.videoplayer.R
import logging.Logger2
import androidx.core.content.res.ResourcesCompat

class PlayerTapView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var animatorSet: AnimatorSet? = null

    private var arcDuration: Long = 500
    private var arcMaxRadius: Float = 0f
    private var arcMinRadius: Float = 0f
    private var arcMarginLeft: Float = 0f
    private var arcMarginTop: Float = 0f
    /**
     * Internal so TapAnimationListener can reset it on cancel; the animator writes it through
     * setArcRadius.
     */
    internal var arcRadius: Float = 0f
    internal var arcAlpha: Int = 0
    /**
     * true draws the right half of the disc and false the left half (see onDraw).
     */
    private var arcReversed: Boolean = true
    private var arcRect = RectF()

    private var showIcons: Boolean = false

    private var icon1Alpha: Int = 0
    private var icon2Alpha: Int = 0
    private var icon3Alpha: Int = 0

    private var iconMarginLeft: Int = 0

    private var iconPath: Path = Path()

    private var textBounds: RectF = RectF()
    private var iconBounds: RectF = RectF()
    private var textValue: Int = 0
    private var textUnitWord: String? = null
    private var textMarginTop: Int = 0

    /**
     * Whole tap length in ms: arcDuration of growth, with the remaining time spent fading out.
     */
    private var totalDuration: Long = 800

    private val textPaint = Paint()
    internal val arcPaint = Paint()
    private val iconPaint1 = Paint()
    private val iconPaint2 = Paint()
    private val iconPaint3 = Paint()

    init {
        with(arcPaint) {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = Color.parseColor("#ffffffff")
        }

        with(iconPaint1) {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = Color.parseColor("#ffffffff")
        }

        with(iconPaint2) {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = Color.parseColor("#ffffffff")
        }

        with(iconPaint3) {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = Color.parseColor("#ffffffff")
        }

        with(textPaint) {
            isAntiAlias = true
            color = Color.parseColor("#ffffffff")
            typeface = ResourcesCompat.getFont(context, R.font.suit_400)
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)
        }
    }

    // Chooses which side the arc is drawn on and hides the view until the next tap
    fun setArcReversed(reversed: Boolean) {
        arcReversed = reversed
        alpha = 0f
    }

    /**
     * Plain-named getters for the animated values, since the internal properties' own JVM
     * accessors get module-mangled names.
     */
    fun getArcAlpha(): Int = arcAlpha

    fun getArcRadius(): Float = arcRadius

    fun getIcon1Alpha(): Int = icon1Alpha

    fun getIcon2Alpha(): Int = icon2Alpha

    fun getIcon3Alpha(): Int = icon3Alpha

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (arcRadius > 0) {
            // The arc's circle is centred at arcMarginLeft horizontally and in the view's height,
            // offset by arcMarginTop. For example, height 200, radius 60 and margin 0 give a box
            // from y 40 to 160.
            val top = arcMarginTop + (height - 2 * arcRadius) / 2
            arcRect.set(arcMarginLeft - arcRadius, top, arcMarginLeft + arcRadius, top + 2 * arcRadius)

            // Canvas angles start at 3 o'clock and run clockwise, so 270 sweeping 180 covers the
            // right half and 90 the left. useCenter true fills a half-disc rather than a thin arc.
            val startAngle = if (arcReversed) 270f else 90f
            val sweepAngle = 180f

            arcPaint.alpha = arcAlpha
            canvas.drawArc(arcRect, startAngle, sweepAngle, true, arcPaint)
        }

        textValue.takeIf { it != 0 }?.let { v ->
            val value: Any = if (v > 0) "+$v" else v
            val unit = textUnitWord?.takeIf { it.isNotEmpty() } ?: ""

            val text = value.toString() + unit
            val width = textPaint.measureText(text)

            // textBounds wins when it is non-empty. Otherwise the icon path's bounds are used, but
            // only while showIcons is set, and empty bounds mean no text is drawn.
            iconBounds.set(0f, 0f, 0f, 0f)
            when {
                !textBounds.isEmpty -> iconBounds.set(textBounds)
                showIcons -> iconPath.computeBounds(iconBounds, false)
            }

            val x1 = if (!iconBounds.isEmpty) iconBounds.left.toInt() else iconMarginLeft.takeIf { it != 0 } ?: 0

            if (!iconBounds.isEmpty) {
                // Centre the text over the bounds and put its baseline textMarginTop below them.
                // For example, bounds 20..80 and text width 30 give x = 20 + (60 - 30) / 2 = 35.
                val x = x1 + ((iconBounds.right - iconBounds.left) - width) / 2
                val y = iconBounds.bottom + textMarginTop

                canvas.save()
                Logger2.e("++ t: $textValue")
                canvas.drawText(text, x.toFloat(), y.toFloat(), textPaint)
                canvas.restore()
            }
        }
    }

    @Keep
    fun setArcAlpha(value: Int) {
        arcAlpha = value
    }

    fun setArcColor(color: Int) {
        arcPaint.color = color
    }

    fun setArcDuration(value: Long) {
        arcDuration = value
    }

    fun setArcMarginLeft(value: Float) {
        arcMarginLeft = value
    }

    fun setArcMarginTop(value: Float) {
        arcMarginTop = value
    }

    fun setArcMaxRadius(value: Float) {
        arcMaxRadius = value
    }

    fun setArcMinRadius(value: Float) {
        arcMinRadius = value
    }

    @Keep
    fun setArcRadius(value: Float) {
        arcRadius = value
        // Only the radius setter invalidates. Because radius and alpha animate together, each
        // radius frame also redraws the current alpha.
        invalidate()
    }

    @Keep
    fun setIcon1Alpha(value: Int) {
        icon1Alpha = value
    }

    @Keep
    fun setIcon2Alpha(value: Int) {
        icon2Alpha = value
    }

    @Keep
    fun setIcon3Alpha(value: Int) {
        icon3Alpha = value
    }

    fun setIconColor(color: Int) {
        iconPaint1.color = color
        iconPaint2.color = color
        iconPaint3.color = color
    }

    fun setIconMarginGap(value: Int) {

    }

    fun setIconMarginLeft(value: Int) {
        iconMarginLeft = value
    }

    fun setIconMarginTop(value: Int) {

    }

    @Keep
    fun setShowIcons(value: Boolean) {
        showIcons = value
    }

    fun setTextColor(color: Int) {
        textPaint.color = color
    }

    fun setTextMarginTop(top: Int) {
        textMarginTop = top
    }

    fun setTextSize(size: Float) {
        textPaint.textSize = size
    }

    fun setTextUnitWord(text: String?) {
        textUnitWord = text
    }

    fun setTotalDuration(duration: Long) {
        totalDuration = duration
    }

    @Keep
    fun tap(value: Int) {
        // Reset the arc so a new tap starts from nothing before its animators begin.
        arcRadius = 0f
        arcAlpha = 0
        arcPaint.alpha = 0

        textValue = value
        Logger2.e("++ textValue: $value")
        alpha = 1f

        var animator: ObjectAnimator? = null
        var arcAlphaAnimator: ObjectAnimator? = null
        var icon1AlphaAnimator: ObjectAnimator? = null
        var icon2AlphaAnimator: ObjectAnimator? = null
        var icon3AlphaAnimator: ObjectAnimator? = null

        // Read before the old set is cancelled below, so this tells whether this tap interrupts a
        // running one.
        val running = animatorSet?.isRunning == true
        // During a running tap the radius is held at max instead of regrowing from min. Likewise,
        // alpha is held at 51 rather than fading in from 0.
        animator = if (running) {
            ObjectAnimator.ofFloat(this, "arcRadius", arcMaxRadius, arcMaxRadius)
        } else {
            ObjectAnimator.ofFloat(this, "arcRadius", arcMinRadius, arcMaxRadius)
        }

        arcAlphaAnimator = if (running) {
            ObjectAnimator.ofInt(this, "arcAlpha", 51, 51)
        } else {
            ObjectAnimator.ofInt(this, "arcAlpha", 0, 51)
        }

        // Each icon steps through six alpha keyframes spread over arcDuration. arcReversed swaps
        // which of icon 1 and icon 3 starts at full alpha and fades first.
        if (showIcons) {
            icon1AlphaAnimator = if (arcReversed) {
                ObjectAnimator.ofInt(this, "icon1Alpha", 127, 178, 255, 178, 127, 0)
            } else {
                ObjectAnimator.ofInt(this, "icon1Alpha", 255, 178, 127, 0, 0, 0)
            }

            icon2AlphaAnimator = ObjectAnimator.ofInt(this, "icon2Alpha", 178, 255, 178, 127, 0, 0)

            icon3AlphaAnimator = if (arcReversed) {
                ObjectAnimator.ofInt(this, "icon3Alpha", 255, 178, 127, 0, 0, 0)
            } else {
                ObjectAnimator.ofInt(this, "icon3Alpha", 127, 178, 255, 178, 127, 0)
            }
        }

        val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)

        val animatorSet = AnimatorSet()
        if (showIcons) {
            // Cancelling fires the old set's TapAnimationListener, which clears the arc only if
            // that set was not itself an interrupting tap.
            if (this.animatorSet?.isRunning == true) this.animatorSet?.cancel()

            animatorSet.playSequentially(
                AnimatorSet().apply {
                    playTogether(
                        animator,
                        arcAlphaAnimator,
                        icon1AlphaAnimator,
                        icon2AlphaAnimator,
                        icon3AlphaAnimator
                    )
                    // A duration set on the inner set applies to all its child animators.
                    duration = arcDuration
                },
                alphaAnimator
            )
            // The fade-out gets the rest of totalDuration, clamped at 0. With the defaults 800 and
            // 500, that is 300 ms.
            alphaAnimator.duration = (totalDuration - arcDuration).coerceAtLeast(0)
        } else {
            if (this.animatorSet?.isRunning == true) this.animatorSet?.cancel()

            animatorSet.playSequentially(
                AnimatorSet().apply {
                    playTogether(animator, arcAlphaAnimator)
                    duration = arcDuration
                },
                alphaAnimator
            )
            alphaAnimator.duration = (totalDuration - arcDuration).coerceAtLeast(0)
        }

        // The listener captures running, so a later cancel knows whether this set grew the arc
        // from scratch.
        animatorSet.addListener(TapAnimationListener(running, this))
        this.animatorSet = animatorSet

        animatorSet.start()
    }
}
