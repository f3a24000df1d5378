/*
 * Maps a Boolean to a value when true, and otherwise to null or a supplied default.
 */
package com.lanrorio.utils.extension

fun <T> Boolean.then(value: T): T? = when (this) {
    true -> value
    else -> null
}

fun <T> Boolean.then(value: T, default: T): T = when (this) {
    true -> value
    else -> default
}

/**
 * The function runs only on true, so false skips its work.
 */
fun <T> Boolean.then(function: ()->T): T? = when (this) {
    true -> function()
    else -> null
}

fun <T> Boolean.then(function: () -> T, default: T): T = when (this) {
    true -> function()
    else -> default
}

fun <T> Boolean.then(function: () -> T, default: () -> T) :T =  when (this) {
    true -> function()
    else -> default()
}
