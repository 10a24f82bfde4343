package com.dorrelix.mine.function.home;

import com.dorrelix.mine.base.BaseView;

/**
 * Profile tab: the fragment is the view, MinePresenter registers itself with it.
 */
public interface MineContract {

    interface View extends BaseView<MinePresenter> {
    }

    interface Presenter {
    }
}
