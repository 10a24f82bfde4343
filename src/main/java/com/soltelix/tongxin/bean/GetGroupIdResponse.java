package com.soltelix.tongxin.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Reply to the group id query.
 */
public class GetGroupIdResponse extends BaseResponse {
}
