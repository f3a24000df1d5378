/*
 * Groups four public strings: prefix, local_path, server_path and server_full_path, all initially
 * null.
 */
package com.lanrorio.event;

public class EUpLoadImageComplete
{
    public String prefix;
    public String local_path;
    public String server_path;
    public String server_full_path;
}
