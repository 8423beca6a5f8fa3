/*
 * Marks the tutorial as done by saving true under KEY_TUTORIAL_V4 in Prefs while holding the Prefs
 * class lock, and logs any failure instead of throwing it.
 */
package kr.co.raltalin.videoplayer

import logging.Logger2
import app.util.Prefs

class TutorialDoneAction(val activity: TutorialActivity) : () -> Unit {
    override fun invoke() {
        synchronized(Prefs::class.java) {
            try {
                Prefs.putBoolean(activity, "KEY_TUTORIAL_V4", true)
            } catch (e: Exception) {
                Logger2.logException(e)
            }
        }
    }
}
