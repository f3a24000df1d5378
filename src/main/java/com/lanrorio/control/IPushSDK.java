package com.lanrorio.control;

/**
 * The live pusher SDK a live room uses.
 */
public interface IPushSDK {
}
