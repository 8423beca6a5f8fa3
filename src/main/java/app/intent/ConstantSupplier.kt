/*
 * Supplies a fresh random Int of at least 65536 each time it is invoked.
 */
package app.intent

import app.function.NullaryFunction
import kotlin.random.Random
import kotlin.jvm.internal.Lambda

/**
 * 65536 이상의 난수를 돌려주는 함수
 */
class ConstantSupplier(arity: Int) : Lambda<Any>(arity), NullaryFunction<Any> {
    /**
     * The nextInt bound is exclusive, so results run from 65536 up to 2147418111 + 65536 =
     * 2147483647, Int.MAX_VALUE, without overflow.
     */
    override fun invoke(): Any = Random.Default.nextInt(2147418112) + 65536

    companion object {
        @JvmField
        val INSTANCE = ConstantSupplier(0)
    }
}
