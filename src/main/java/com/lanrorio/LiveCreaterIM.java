package com.lanrorio;

/**
 * IM side of broadcasting a live room.
 */
public class LiveCreaterIM {
}
