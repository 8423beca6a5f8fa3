/*
 * Records playback state as mutable properties copied from the constructor parameters: view mode,
 * screen orientation, quality, a resume flag, and duration, position and viewed time in seconds;
 * validate always returns true, and print logs each one.
 */
package kr.co.raltalin.eventanalytics.model

import logging.Logger

class ViewStatusModel(
    mode: ViewMode = ViewMode.NORMAL,
    screenMode: ViewScreenMode = ViewScreenMode.PORTRAIT,
    quality: ViewQuality,
    continueViewing: Boolean,
    durationSec: Int,
    positionSec: Int,
    viewSec: Int
) : ModelProtocol {
    /**
     * Mode and screen mode default to NORMAL and PORTRAIT; every other value must be passed in.
     */
    var mode = mode
    var screenMode = screenMode
    var quality = quality
    var continueViewing = continueViewing
    var durationSec = durationSec
    var positionSec = positionSec
    var viewSec = viewSec
    override fun validate(): Boolean {
        return true
    }

    override fun print() {
        Logger.d("ViewStatusModel.mode: ${mode.value}")
        Logger.d("ViewStatusModel.mode: ${screenMode.value}")
        Logger.d("ViewStatusModel.quality: ${quality.value}")
        Logger.d("ViewStatusModel.continueViewing: ${continueViewing}")
        Logger.d("ViewStatusModel.durationSec: ${durationSec}")
        Logger.d("ViewStatusModel.positionSec: ${positionSec}")
        Logger.d("ViewStatusModel.viewSec: ${viewSec}")
    }
}
