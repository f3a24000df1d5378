/*
 * A no-op action: invoking it does nothing, for callers that need some () -> Unit.
 */
package com.lanrorio.fragment

internal object InitViewAction : () -> Unit {
    override fun invoke() {
    }

}
