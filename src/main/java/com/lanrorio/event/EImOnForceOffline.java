package com.lanrorio.event;

/**
 * 被踢下线
 */
public class EImOnForceOffline
{
}
