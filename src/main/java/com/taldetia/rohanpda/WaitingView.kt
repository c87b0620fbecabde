/*
 * Tracks pending operations as a list of tasks, and waiting lasts while any task remains. Every
 * add, remove or clear calls onWaitingChanged so the implementer can update its progress display.
 */
package com.taldetia.rohanpda

interface WaitingView {
    val waitingTasks: MutableList<WaitingTask>

    fun addWaiting(message: String? = null): WaitingTask = WaitingTask(message).also { waitingTasks.add(it) }.apply { onWaitingChanged() }

    fun removeWaiting() {
        // Removes the newest task, whoever added it; an empty list is left untouched.
        if (waitingTasks.isNotEmpty()) waitingTasks.removeAt(waitingTasks.size - 1).also { onWaitingChanged() }
    }

    fun removeWaiting(task: WaitingTask) {
        if (waitingTasks.contains(task)) waitingTasks.remove(task).also { onWaitingChanged() }
    }

    fun clearWaiting() { waitingTasks.clear().also { onWaitingChanged() } }

    fun isWaiting(): Boolean = waitingTasks.isNotEmpty()

    fun onWaitingChanged()
}
