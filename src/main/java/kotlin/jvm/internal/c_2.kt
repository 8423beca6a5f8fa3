package kotlin.jvm.internal

import reflection.DeclarationContainer

/**
 * Classes implementing [c_2] declare that they hold
 * JVM Class instances inside them.
 */
interface c_2 : DeclarationContainer {
    /**
     * The star projection lets callers read the Class without knowing its type argument.
     */
    fun a(): Class<*>
}
