package com.dorrelix.mine.function.service;

import com.dorrelix.mine.base.BaseView;
import com.dorrelix.mine.bean.Service;

import java.util.List;

/**
 * Customer service list: the presenter hands the rows to the fragment when started.
 */
public interface ServiceContract {

    interface View extends BaseView<Presenter> {
        void setServiceList(List<Service> serviceList);
    }

    interface Presenter {
        void start();
    }
}
