package app.function

/**
 * Zero-argument callback; OrientationLocker takes it for actions, callbacks and hooks.
 */
interface NullaryFunction<R> : Function<R> {

    /**
     * Invokes the function.
     */
    operator fun invoke(): R

}
