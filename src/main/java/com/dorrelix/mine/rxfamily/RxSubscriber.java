package com.dorrelix.mine.rxfamily;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Subscriber for MineNetApi replies: code 0 goes to onNormal, any other code (401/402 sign the
 * user out) to onAbnormal, network failures to onError, as the base library's RxSubscriber does.
 */
public abstract class RxSubscriber<T extends BaseResponse> extends com.lk.baselibrary.utils.RxSubscriber<T> {
}
