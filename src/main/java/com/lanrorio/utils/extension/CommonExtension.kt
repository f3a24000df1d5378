/*
 * Small Kotlin helpers: text of a value with a fallback for null or empty, key-value pairs for
 * Bundles, colour and dp lookups, and top-level forms for Java callers. Each @JvmName gives a
 * top-level form a JVM name of its own next to the extension it delegates to.
 */
package com.lanrorio.utils.extension

import android.content.Context
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import com.lanrorio.view.RecyclerViewDivider

/**
 * The text of a value, or the default when it is null or empty.
 */
fun Any?.invalid(default: String = ""): String = this?.toString()?.takeIf { it.isNotEmpty() } ?: default

/**
 * An extension receiver compiles to a first parameter, so without the rename this would have the
 * same JVM signature as Any?.invalid.
 */
@JvmName("invalidOf")
fun invalid(value: Any?, default: String = ""): String = value.invalid(default)

infix fun String.with(value: Any?): Pair<String, Any?> = Pair(this, value)

@JvmName("withPair")
fun with(key: String, value: Any?): Pair<String, Any?> = key with value

/**
 * Puts a key-value pair, keeping strings, numbers and booleans as their own type.
 */
fun Bundle.put(pair: Pair<String, Any?>) {
    val (key, value) = pair
    // Float, Short, Byte and other types fall to else and are stored as text. A Float 1.5 can then
    // be read back only with getString, as "1.5", and a null value is stored as a null string.
    when (value) {
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Double -> putDouble(key, value)
        is Boolean -> putBoolean(key, value)
        else -> putString(key, value?.toString())
    }
}

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * This reads the context's own resources, while SizeUtils reads the system density. Rounding turns
 * 1 dp at density 1.5 into 2 px.
 */
fun Context.dp2px(dp: Float): Int = Math.round(dp * resources.displayMetrics.density)

@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Float): Int = context.dp2px(dp)

fun defaultRecyclerDividerStyle2(context: Context, height: Int): RecyclerViewDivider =
    context.defaultRecyclerDividerStyle2(height)

fun defaultRecyclerDividerStyle3(context: Context, height: Int): RecyclerViewDivider =
    context.defaultRecyclerDividerStyle3(height)

/**
 * Both value and default are evaluated before the call, unlike an if expression.
 */
fun <T> then(condition: Boolean, value: T, default: T): T = if (condition) value else default
