/*
 * Keeps a registry of observers for each event type and delivers events to them synchronously on
 * the caller's thread. Registration and removal lock the map. A list is created on the first
 * registration for a type, and duplicate registrations are skipped. notifyObserver copies the list
 * under the lock and dispatches outside it, so observers may register or unregister during
 * dispatch without a concurrent modification error.
 */
package com.taldetia.rohanpda.utility

import java.util.Observable

object EventObserverManager : Observable() {

    private val eventObservers = mutableMapOf<EventTypes, MutableList<EventObserver>>()

    fun registerObserver(eventType: EventTypes, observer: EventObserver) {
        synchronized(eventObservers) {
            var list = eventObservers[eventType]
            if (list == null) {
                list = mutableListOf()
                eventObservers[eventType] = list
            }
            if (!list.contains(observer))
                list.add(observer)
        }
    }

    fun unregisterObserver(eventType: EventTypes, observer: EventObserver) {
        synchronized(eventObservers) {
            eventObservers[eventType]?.let { list ->
                if (list.contains(observer))
                    list.remove(observer)
            }
        }
    }

    /**
     * Removes the observer from every event type; lists left empty stay in the map.
     */
    fun unregisterObserver(observer: EventObserver) {
        synchronized(eventObservers) {
            for (list in eventObservers.values) {
                if (list.contains(observer))
                    list.remove(observer)
            }
        }
    }

    fun notifyObserver(eventType: EventTypes, args: Any? = null) {
        synchronized(eventObservers) { eventObservers[eventType]?.toList() }?.let { list ->
            for (observer in list)
                observer.dispatchEvent(eventType, args)
        }
    }

}
