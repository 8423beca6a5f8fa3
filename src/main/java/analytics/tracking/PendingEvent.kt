/*
 * Carries a token, a flag marking a newly generated token, and an event model.
 */
package analytics.tracking

import kr.co.raltalin.eventanalytics.model.EventModel

class PendingEvent {

    var token: String = ""

    var valid: Boolean = false

    val event: EventModel = EventModel()

}
