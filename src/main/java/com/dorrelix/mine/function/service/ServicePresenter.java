package com.dorrelix.mine.function.service;

import com.dorrelix.mine.bean.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the service list its rows: WeChat (id "1"), QQ (id "2") and the hotline (id "3", dialled
 * on tap). The contact values are placeholders.
 */
public class ServicePresenter implements ServiceContract.Presenter {

    private final ServiceContract.View mView;

    public ServicePresenter(ServiceContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        List<Service> serviceList = new ArrayList<>();
        serviceList.add(new Service("1", "微信客服", "未配置"));
        serviceList.add(new Service("2", "QQ客服", "未配置"));
        serviceList.add(new Service("3", "客服电话", "400-000-0000"));
        mView.setServiceList(serviceList);
    }
}
