/*
 * Returns the owner activity's default ViewModel creation extras, read again on each invoke.
 */
package kr.co.raltalin.videoplayer

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(private val owner: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = owner.defaultViewModelCreationExtras
}
