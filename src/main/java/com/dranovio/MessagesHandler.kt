/*
 * Single-method callback that receives each string message a page posts.
 */
package com.dranovio

fun interface MessagesHandler {
    fun onMessage(message: String)
}
