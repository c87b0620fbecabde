/*
 * Event kinds used as keys for observer registration and dispatch.
 */
package com.taldetia.rohanpda.utility

enum class EventTypes {
    AppUpdateStatusChanged,
    AppUpdateProgressChanged
}
