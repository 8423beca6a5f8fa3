/*
 * Builds a ViewModel through its declared no-argument constructor by reflection. A missing
 * constructor, an instantiation failure or an access failure is rethrown as a RuntimeException
 * naming the class.
 */
package viewmodel

import androidx.lifecycle.ViewModel

internal object ViewModelFactory {
    fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            return modelClass.getDeclaredConstructor().newInstance()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }
}
