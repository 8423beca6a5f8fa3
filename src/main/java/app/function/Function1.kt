package app.function

/**
 * Single-method callback; the operator lets callers write f(arg1) directly.
 */
interface Function1<P1, R> : Function<R> {

    /**
     * Invokes the function.
     */
    operator fun invoke(arg1: P1): R

}
