/*
 * Lets the owning activity report that it is fully drawn, as a callable function.
 */
package app.task

import androidx.activity.ComponentActivity
import app.function.NullaryFunction

internal class FullyDrawnAction(val owner: ComponentActivity) : NullaryFunction<Unit> { 
    override operator fun invoke() = owner.reportFullyDrawn()
}
