package com.lanrorio.event;

/**
 * 开启直播成功
 */
public class ECreateLiveSuccess
{
}
