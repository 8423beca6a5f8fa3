/*
 * Makes the toast view INVISIBLE in the MotionLayout's current state. It edits that state's
 * ConstraintSet and then reapplies it. It can be called as a Kotlin function or as a
 * NullaryFunction.
 */
package kr.co.raltalin.videoplayer.ui.player

import androidx.constraintlayout.motion.widget.MotionLayout
import app.function.NullaryFunction
import databinding.AbstractPlayerBinding2
import kr.co.raltalin.videoplayer.player.view.PlayerToastView

/**
 * 토스트 뷰의 ConstraintSet visibility를 INVISIBLE(4)로 바꾸는 콜백.
 */
class ToastConstraintUpdater(
    private val binding: AbstractPlayerBinding2,
    private val toastView: PlayerToastView
) : () -> Unit, NullaryFunction<Unit> {

    override fun invoke() {
        val motionLayout: MotionLayout = binding.motionLayout
        val constraintSet = motionLayout.getConstraintSet(motionLayout.getCurrentState())
        constraintSet.getConstraint(toastView.id).propertySet.visibility = android.view.View.INVISIBLE
        // Editing the ConstraintSet alone does not change the layout. updateState reapplies it to
        // the current state id so the new visibility takes effect.
        motionLayout.updateState(motionLayout.getCurrentState(), constraintSet)
    }
}
