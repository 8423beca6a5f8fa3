/*
 * Function type whose invoke takes five ordered arguments and returns R.
 */
package app.function

interface Function5<P1, P2, P3, P4, P5, R> : Function<R> {

    /**
     * Invokes the function.
     */
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4, arg5: P5): R

}
