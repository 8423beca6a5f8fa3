package app.dispatch2

import app.player2.PlayerLayout

/**
 * A play event of [layout] waiting for its recommend log: DispatchTask kind 16 looks up the ad id
 * off the main thread and posts kind 17, which sends the log for [event].
 */
class RecommendLogEvent(
    @JvmField val event: Any?,
    @JvmField val layout: PlayerLayout,
)
