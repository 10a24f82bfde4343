package com.midezo.adddevice.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

public class AddSosResponse extends BaseResponse {
}
