/*
 * Declares the view and presenter pair for the track screen: the view draws a list of Locus points
 * and moves the map camera, and the presenter gets and sets the current Amount.
 */
package com.dorrelix.location.function.locus;

import com.baidu.mapapi.model.LatLng;
import com.dorrelix.location.base.BasePresenter;
import com.dorrelix.location.base.BaseView;
import com.dorrelix.location.bean.Amount;
import com.dorrelix.location.bean.Locus;

import java.util.List;

interface LocusContract {
    interface View extends BaseView<LocusContract.Presenter> {

        void showLocus(List<Locus> locusList);

        void setMapCamera(LatLng latLng, float zoom);
    }

    interface Presenter extends BasePresenter {




        Amount getAmount();

        void setAmount(Amount amount);


    }
}
