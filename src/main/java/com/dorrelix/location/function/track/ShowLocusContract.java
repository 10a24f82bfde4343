/*
 * Pairs the presenter and view interfaces for the track-history screen. The presenter loads,
 * deletes and reports track data and exposes the lists and amount it holds. The view shows
 * loading, empty, no-network and parsing states and supplies the selected date. Each side is typed
 * to the other through BasePresenter and BaseView<Presenter>.
 */
package com.dorrelix.location.function.track;

import com.dorrelix.location.base.BasePresenter;
import com.dorrelix.location.base.BaseView;
import com.dorrelix.location.bean.Amount;
import com.dorrelix.location.bean.Locus;

import java.util.List;

interface ShowLocusContract {
    interface Presenter extends BasePresenter {
        void loadLocus();

        void loadLocusList();

        /**
         * Takes the device IMEI and the list of time strings whose history is to be removed.
         */
        void deleteHistorical(String imei, List<String> times);

        void clearDataAndRefresh();

        void reportLocusLocations(String imei);

        List<Locus> getLocusList();

        List<Amount> getAmountList();

        List<String> getLoucsDates();

        Amount getAmount();

        void setAmount(Amount amount);

        void setImei(String imei);

        void checkParseAndProceed();
    }

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void refreshData();

        void showNoLocus();

        /**
         * The presenter reads the chosen date back from the view through this call.
         */
        String getSelectDate();

        void showNoNet();

        void showParsingLoading();

        void hideParsingLoading();
    }
}
