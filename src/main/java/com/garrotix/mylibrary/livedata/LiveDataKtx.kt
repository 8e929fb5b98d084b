package com.garrotix.mylibrary.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes while the owner is started, like observe(), but without the value the LiveData already
 * held when this was called: only values set afterwards reach the observer (one set while the
 * owner is stopped arrives when it starts again).
 */
fun <T> LiveData<T>.observeNoBack(owner: LifecycleOwner, observer: (T) -> Unit) {
    var changes = 0
    // Called at once when a value is held, then on every later change, before the owner's observer.
    val counter = Observer<T> { changes++ }
    // Must run on the main thread, as observeForever requires. held is then 1 when a value was
    // already set, else 0.
    observeForever(counter)
    val held = changes
    observe(owner) {
        if (changes > held) {
            observer(it)
        }
    }
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            // LiveData drops the owner's observer itself, but the counter is observed forever and
            // must be removed here.
            removeObserver(counter)
        }
    })
}
