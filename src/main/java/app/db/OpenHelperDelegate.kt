package app.db

import app.sqlite.OpenHelper

/**
 * Gives the OpenHelper a wrapper sits on, or null when there is none.
 */
interface OpenHelperDelegate {
    val delegate: OpenHelper?
}
