/*
 * Satisfies the open-helper and delegate interfaces without a working implementation: every member
 * except delegate, including the nested wrapper's close, throws NullPointerException.
 */
package app.db

import app.sqlite.OpenHelper
import app.sqlite.SqlDatabase

class OpenHelperWrapper : OpenHelper, OpenHelperDelegate {

    override val writableDatabase: SqlDatabase
        get() {
            throw NullPointerException()
        }

    override val databaseName: String
        get() {
            throw NullPointerException()
        }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    /**
     * A null delegate tells callers there is no underlying helper to unwrap.
     */
    override val delegate: OpenHelper?
        get() = null

    class WritableDatabaseWrapper : SqlDatabase {
        override fun close() {
            throw NullPointerException()
        }
    }

    override fun close() {
        throw NullPointerException()
    }
}
