/*
 * Extends ResultFunction with an arity, the number of parameters it takes.
 */
package kotlin.jvm.internal

import functions.ResultFunction

interface h_2<out R> : ResultFunction<R> {
    public val arity: Int
}
