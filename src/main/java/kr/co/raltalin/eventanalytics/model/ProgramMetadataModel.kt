/*
 * Holds optional program and channel metadata that validate always accepts; print logs each of the
 * five fields through Logger.d, writing an empty string in place of any null.
 */
package kr.co.raltalin.eventanalytics.model

import logging.Logger

class ProgramMetadataModel(
    var programId: String?,
    var programName: String?,
    var programSection: String?,
    var channelId: String? = null,
    var channelName: String? = null
) : ModelProtocol {
    override fun validate(): Boolean {
        return true
    }

    /**
     * Channel fields are logged before program fields, unlike the constructor order.
     */
    override fun print() {
        Logger.d("ProgramMetadataModel.channelId: ${channelId ?: ""}")
        Logger.d("ProgramMetadataModel.channelName: ${channelName ?: ""}")
        Logger.d("ProgramMetadataModel.programId: ${programId ?: ""}")
        Logger.d("ProgramMetadataModel.programName: ${programName ?: ""}")
        Logger.d("ProgramMetadataModel.programSection: ${programSection ?: ""}")
    }
}
