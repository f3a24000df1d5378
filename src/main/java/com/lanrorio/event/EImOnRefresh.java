/*
 * Empty class with no fields or methods, so only its type distinguishes instances.
 */
package com.lanrorio.event;

public class EImOnRefresh
{
}
