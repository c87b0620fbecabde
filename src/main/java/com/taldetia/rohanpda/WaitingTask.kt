/*
 * Marks one pending operation, optionally labelled with its waiting message.
 */
package com.taldetia.rohanpda

class WaitingTask(val name: String?)
