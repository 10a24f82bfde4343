package com.midezo.deviceinfo.activity.video_call.vcom.st;

import com.midezo.deviceinfo.activity.video_call.vcom.BaseVideoContract;

interface StVideoContract {

    interface IView extends BaseVideoContract.IView {
    }
}
