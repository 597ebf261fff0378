/*
 * Receives the finished DeviceBean from CollectionEngin.Builder.callback on the calling thread.
 */
package com.zenlanex.rtbasiadatacol;

import com.zenlanex.rtbasiadatacol.entity.DeviceBean;

public interface ResultCallback {
    void callback(DeviceBean bean);
}
