/*
 * Exposes an optional underlying SQLite open helper that an implementation wraps.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper

interface OpenHelperDelegate {
    val delegate: OpenHelper?
}
