package com.belderex.hybrid.event;

/** Posted when the app is being closed. */
public class EExitApp {
}
