package com.dorrelix.location.function.school_guardian.search;

import com.dorrelix.location.base.BaseView;

/**
 * Contract of the address search screen, which works without a presenter.
 */
public interface EditSearchContract {
    interface IBaseView extends BaseView {
    }
}
