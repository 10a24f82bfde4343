package com.midezo.deviceinfo.activity.video_call.juphoon;

import com.midezo.deviceinfo.activity.video_call.vcom.BaseVideoContract;

/**
 * The Juphoon call screen reports its hang-up and durations as the VCOM one does.
 */
interface JuPhoonVideoContract {

    interface IView extends BaseVideoContract.IView {
    }
}
