// Stand-in for the framework's click blocker (library not available): the app only creates it with its block duration.
package com.fanwe.lib.blocker;

public class SDDurationBlocker {
    public SDDurationBlocker(long blockDuration) {
    }
}
