/*
 * Satisfies InflowListener with previous and next callbacks whose bodies are empty, so both return
 * without effect.
 */
package kr.co.raltalin.videoplayer.pages

import inflow.Inflow
import inflow.InflowListener

class PlayerPageListener : InflowListener {
    @Override
    override fun onPrev(inflow: Inflow, isPrev: Boolean) {
    }

    @Override
    override fun onNext(inflow: Inflow, isNext: Boolean) {
    }
}
