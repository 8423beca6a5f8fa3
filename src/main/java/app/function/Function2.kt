package app.function

/**
 * Single-method callback; the operator lets callers write f(arg1, arg2).
 */
interface Function2<P1, P2, R> : Function<R> {

    /**
     * Invokes the function.
     */
    operator fun invoke(arg1: P1, arg2: P2): R

}
