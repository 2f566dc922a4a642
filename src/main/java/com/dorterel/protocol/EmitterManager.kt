/*
 * Lets an implementer receive an EventEmitter, or null, through one setter.
 */
package com.dorterel.protocol

interface EmitterManager {
    fun setEmitter(eventEmitter: EventEmitter?)
}
