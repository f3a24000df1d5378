/*
 * A shared zero-argument function that does nothing when invoked.
 */
package com.lanrorio.fragment

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
