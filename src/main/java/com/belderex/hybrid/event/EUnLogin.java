package com.belderex.hybrid.event;

/** Event the live screens listen for when the live login is gone. */
public class EUnLogin {
}
