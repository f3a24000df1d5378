/*
 * Immutable data class carrying a single Boolean; equality and hashCode follow it.
 */
package com.lanrorio.event

data class JumpSprayOrderEvent(val type: Boolean)
