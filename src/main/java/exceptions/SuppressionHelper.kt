/*
 * Attaches one throwable to another as suppressed, but only when Throwable exposes a public
 * addSuppressed method taking one Throwable. The holder object looks that method up by reflection
 * the first time it is accessed and caches the result, which may be null, for every later call.
 */
package exceptions

import java.lang.reflect.Method

/**
 * Adds a suppressed exception through reflection when Throwable.addSuppressed is available
 */
open class SuppressionHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val addSuppressedMethod = AddSuppressedMethodHolder.addSuppressedMethod
        // When the lookup found no matching method, the call does nothing and the exception is
        // dropped.
        if (addSuppressedMethod != null) {
            addSuppressedMethod.invoke(cause, exception)
        }
    }

    object AddSuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val allMethods = Throwable::class.java.methods
            // The match needs the name, exactly one parameter and that parameter's type to be
            // Throwable, so an overload with any other signature is not chosen.
            addSuppressedMethod = allMethods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java
            }
            // Looks up getSuppressed; the result is not kept.
            for (method in allMethods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
        }
    }
}
