/*
 * Callback contract for events that EventObserverManager dispatches, with an optional payload.
 */
package com.taldetia.rohanpda.utility

interface EventObserver {
    fun dispatchEvent(eventType: EventTypes, args: Any?)
}
