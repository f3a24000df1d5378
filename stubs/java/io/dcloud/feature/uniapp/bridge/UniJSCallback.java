// Stand-in for the uni-app host's JS callback (the uni-app runtime is absent here): the host implements it.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
