/*
 * Stand-in for Aliyun player's com.aliyun.player.nativeclass.PlayerConfig (not served by any
 * registry here): network and buffer settings (times in milliseconds).
 */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
    public int mMaxDelayTime = 5000;
    public int mMaxBufferDuration = 50000;
    public int mHighBufferDuration = 3000;
    public int mStartBufferDuration = 500;
}
