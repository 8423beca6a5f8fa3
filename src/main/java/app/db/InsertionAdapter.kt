/*
 * Inserts single entities through a shared Room statement, with subclasses supplying only the
 * parameter binding.
 */
package app.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement as SqlStatement

// kind does not change how the adapter is set up
abstract class InsertionAdapter(database: RoomDatabase, kind: Int) : SharedSQLiteStatement(database) {
    fun insert(entity: Any?) {
        val stmt = acquire()
        try {
            bind(stmt, entity)
            stmt.executeInsert()
        } finally {
            // Released in finally so a failed bind or insert still hands the statement back for
            // reuse.
            release(stmt)
        }
    }

    abstract fun bind(statement: SqlStatement, entity: Any?)
}
