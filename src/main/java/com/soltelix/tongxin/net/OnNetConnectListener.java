/*
 * NetWorkStatusReceiver calls it after a broadcast finds the network available.
 */
package com.soltelix.tongxin.net;

public interface OnNetConnectListener {
    void onNetConnect();//网络恢复连接时回调
}
