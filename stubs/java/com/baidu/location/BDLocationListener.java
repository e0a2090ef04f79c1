// Plain stand-in for BDLocationListener (com.baidu.location): told of each location fix (none arrive).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
