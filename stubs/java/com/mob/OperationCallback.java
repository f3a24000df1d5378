// Stand-in for the Mob SDK's operation callback (Mob's service is absent here).
package com.mob;

/**
 * Mob's version declares onComplete and onFailure; none here.
 */
public abstract class OperationCallback<T> {
}
