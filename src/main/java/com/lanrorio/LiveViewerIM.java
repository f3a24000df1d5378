package com.lanrorio;

/**
 * IM side of watching a live room.
 */
public class LiveViewerIM {
}
