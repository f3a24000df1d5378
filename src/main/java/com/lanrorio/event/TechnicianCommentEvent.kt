/*
 * Immutable data class wrapping one String code; equality compares that code.
 */
package com.lanrorio.event

data class TechnicianCommentEvent(val code:String)
