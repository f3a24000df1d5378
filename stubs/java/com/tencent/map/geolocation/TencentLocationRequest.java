// Stand-in for the Tencent location SDK's request (the positioning service is absent here): how often to report.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    long interval = 10000;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Ignored here; fixes never vary with level.
     */
    public TencentLocationRequest setRequestLevel(int level) {
        return this;
    }
}
