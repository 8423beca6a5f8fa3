/*
 * Carries a viewing state for analytics: its view mode, screen mode, quality and whether viewing
 * continues. print logs each field at debug level through its string code, and validate accepts
 * every combination.
 */
package kr.co.raltalin.eventanalytics.model

import logging.Logger

class CompactViewStatusModel(

    var mode: ViewMode = ViewMode.NORMAL,

    var screenMode: ViewScreenMode = ViewScreenMode.PORTRAIT,

    var quality: ViewQuality,

    var continueViewing: Boolean
) : ModelProtocol {

    override fun print() {
        Logger.debug("CompactViewStatusModel.mode: ${mode.value}")
        Logger.debug("CompactViewStatusModel.screenMode: ${screenMode.value}")
        Logger.debug("CompactViewStatusModel.quality: ${quality.value}")
        Logger.debug("CompactViewStatusModel.continueViewing: $continueViewing")
    }

    override fun validate() = true
}
