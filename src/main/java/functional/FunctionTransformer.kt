/*
 * Implements Transformer by passing the receiver and value to the stored function and returning
 * its result unchanged.
 */
package functional

class FunctionTransformer(
    private val function : (Receiver, Any?) -> Any?,
    private val callback : (Any?) -> Any?,
): Transformer<Any?, Any?> {
    override fun transform(receiver: Receiver, value: Any?): Any? {
        return function.invoke(receiver, value)
    }
}
