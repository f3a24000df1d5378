/*
 * Immutable data class carrying a single String code; equality and hashCode follow it.
 */
package com.lanrorio.event

data class VerifyCodeEvent(val code:String)
