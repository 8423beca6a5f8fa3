package analytics.tracking

import kr.co.raltalin.eventanalytics.model.EventName

internal class StopEventDispatcher(
    private val isEnabled: Boolean,
    private val owner: EventTracker,
    private val eventName: EventName
) : (Boolean) -> Unit {

    /**
     * Does nothing unless both the constructor flag and the argument are true.
     */
    override fun invoke(isActive: Boolean) {
        if (isEnabled && isActive) {
            // Only the event name is read; nothing is dispatched from here.
            eventName.value
        }
    }
}
