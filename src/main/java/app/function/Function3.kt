/*
 * Function type whose invoke takes three ordered arguments and returns R.
 */
package app.function

interface Function3<P1, P2, P3, R> : Function<R> {

    /**
     * Invokes the function.
     */
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3): R

}
