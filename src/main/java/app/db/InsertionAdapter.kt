package app.db

import app.sqlite.SqlStatement

// kind does not change how the adapter is set up
abstract class InsertionAdapter(database: UiRunnable, kind: Int) : IntConsumerAdapter(database) {
    fun insert(entity: Any?) {
        // The statement is released in finally, so a failed bind or insert still returns it.
        val stmt = acquire()
        try {
            bind(stmt, entity)
            stmt.executeInsert()
        } finally {
            release(stmt)
        }
    }

    /**
     * Binds the entity's values to the statement before each insert. The entity may be null.
     */
    abstract fun bind(statement: SqlStatement, entity: Any?)
}
