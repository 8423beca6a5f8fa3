/*
 * Extends MutableLiveData so observers registered through observe or observeForever are also
 * recorded in a list, letting clearObservers detach them together; removeObserver keeps the list
 * in step.
 */
package kr.co.raltalin.videoplayer.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class ObserverTrackingLiveData<T> : MutableLiveData<T>() {

    val observers = ArrayList<Observer<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
        synchronized(observers) { observers.add(observer) }
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(observer)
        synchronized(observers) { observers.add(observer) }
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
        synchronized(observers) { observers.remove(observer) }
    }

    /**
     * 저장된 Observer 들을 순회하며 제거
     */
    fun clearObservers() {
        synchronized(observers) {
            if (observers.size > 0) {
                // Calls the base removeObserver directly so the override does not remove from the
                // list during forEach, which would throw ConcurrentModificationException.
                observers.forEach { super@ObserverTrackingLiveData.removeObserver(it) }
                observers.clear()
            }
        }
    }
}
