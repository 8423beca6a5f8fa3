/*
 * Describes one piece of content for analytics: id, title and type come from the constructor,
 * while number and division are set afterwards. print logs every field, and validate checks the
 * ones that are required.
 */
package kr.co.raltalin.eventanalytics.model

import logging.Logger

class ContentMetadataModel(

    var id: String?,

    var title: String?,

    var type: ContentType
) : ModelProtocol {

    var number = 0

    var division: String? = ""

    override fun print() {
        Logger.debug("ContentMetadataModel.id: ${id.orEmpty()}")
        Logger.debug("ContentMetadataModel.title: ${title.orEmpty()}")
        Logger.debug("ContentMetadataModel.number: $number")
        Logger.debug("ContentMetadataModel.division: $division")
        Logger.debug("ContentMetadataModel.type: ${type.value}")
    }

    /**
     * A null id or title fails in the same way as an empty one and logs the same message; number
     * and division are never checked.
     */
    override fun validate(): Boolean {
        id?.run {
            if (isEmpty()) {
                Logger.error("empty content id")
                return false
            }
        } ?: run {
            Logger.error("empty content id")
            return false
        }
        title?.run {
            if (isEmpty()) {
                Logger.error("empty content title")
                return false
            }
        } ?: run {
            Logger.error("empty content title")
            return false
        }

        // Checks the type's string code; for example, VOD gives "V" and passes.
        if (type.value.isEmpty()) {
            Logger.error("empty content type")
            return false
        }

        return true
    }
}
