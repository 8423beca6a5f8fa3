package kr.co.raltalin.videoplayer.ui.player

/**
 * A screen under the player that shows a program's cover: after the player changed the program's
 * subscription it reads the program's state again.
 */
interface ProgramCoverScene {
    fun initContentProgramId()
}
