/*
 * Connects an EditRailsFragment to the views in its layout. The constructor finds each required
 * view in the source view by id, casts it and stores it in the matching fragment field. Four of
 * those views are also wired to the fragment's click handlers through debounced listeners. Those
 * four views are kept here so unbind can remove their listeners later. Build this once the layout
 * exists. unbind may run only once, and it sets the fragment's view fields back to null.
 */
package com.dorrelix.location.function.rails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.location.R;
import com.lk.baselibrary.customview.KeyValueView;

public class EditRailsFragment_ViewBinding implements Unbinder {
    private EditRailsFragment target;
    /**
     * These clickable views are held only so unbind can clear their listeners. The other views
     * that are looked up need no such reference.
     */
    private View viewClChooseAddressTag;
    private View viewChooseAddress;
    private View viewBtnStartTime;
    private View viewBtnEndTime;

    public EditRailsFragment_ViewBinding(final EditRailsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the description text if the id is missing from the layout,
        // so every id here must exist in each layout this binding is used with. castView fails the
        // same way when the view is not of the given class.
        view = Utils.findRequiredView(source, R.id.cl_choose_addresstag, "field 'clChooseAddressTag' and method 'clickChooseTag'");
        target.clChooseAddressTag = Utils.castView(view, R.id.cl_choose_addresstag, "field 'clChooseAddressTag'", LinearLayout.class);
        viewClChooseAddressTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickChooseTag(v);
            }
        });
        target.clChooseAddress = Utils.findRequiredViewAsType(source, R.id.cl_choose_address, "field 'clChooseAddress'", LinearLayout.class);
        target.chooseAdTagTv = Utils.findRequiredViewAsType(source, R.id.tv_choosead_tag, "field 'chooseAdTagTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_choosed_address, "field 'chooseAddress' and method 'clickAddress'");
        target.chooseAddress = Utils.castView(view, R.id.tv_choosed_address, "field 'chooseAddress'", TextView.class);
        viewChooseAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAddress(v);
            }
        });
        // The start and end time buttons both call onOptionClick, so that handler has to tell them
        // apart by the clicked view, for example by its id.
        view = Utils.findRequiredView(source, R.id.btn_start_time, "field 'btnStartTime' and method 'onOptionClick'");
        target.btnStartTime = Utils.castView(view, R.id.btn_start_time, "field 'btnStartTime'", TextView.class);
        viewBtnStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_end_time, "field 'btnEndTime' and method 'onOptionClick'");
        target.btnEndTime = Utils.castView(view, R.id.btn_end_time, "field 'btnEndTime'", TextView.class);
        viewBtnEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
        // The seven day labels are bound by position: tv_day_1 goes to day1, and so on through
        // tv_day_7 to day7.
        target.day1 = Utils.findRequiredViewAsType(source, R.id.tv_day_1, "field 'day1'", TextView.class);
        target.day2 = Utils.findRequiredViewAsType(source, R.id.tv_day_2, "field 'day2'", TextView.class);
        target.day3 = Utils.findRequiredViewAsType(source, R.id.tv_day_3, "field 'day3'", TextView.class);
        target.day4 = Utils.findRequiredViewAsType(source, R.id.tv_day_4, "field 'day4'", TextView.class);
        target.day5 = Utils.findRequiredViewAsType(source, R.id.tv_day_5, "field 'day5'", TextView.class);
        target.day6 = Utils.findRequiredViewAsType(source, R.id.tv_day_6, "field 'day6'", TextView.class);
        target.day7 = Utils.findRequiredViewAsType(source, R.id.tv_day_7, "field 'day7'", TextView.class);
        target.kvAddressTag = Utils.findRequiredViewAsType(source, R.id.kv_address_tag, "field 'kvAddressTag'", KeyValueView.class);
        target.kvAddressDetical = Utils.findRequiredViewAsType(source, R.id.kv_address_detical, "field 'kvAddressDetical'", KeyValueView.class);
    }

    @Override
    public void unbind() {
        // target is read into a local and the field is set to null first, so a second unbind
        // throws IllegalStateException instead of clearing everything twice.
        EditRailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.clChooseAddressTag = null;
        target.clChooseAddress = null;
        target.chooseAdTagTv = null;
        target.chooseAddress = null;
        target.btnStartTime = null;
        target.btnEndTime = null;
        target.day1 = null;
        target.day2 = null;
        target.day3 = null;
        target.day4 = null;
        target.day5 = null;
        target.day6 = null;
        target.day7 = null;
        target.kvAddressTag = null;
        target.kvAddressDetical = null;

        // Removing the listeners drops the anonymous classes that capture target, so after unbind
        // these views no longer reach the fragment.
        viewClChooseAddressTag.setOnClickListener(null);
        viewClChooseAddressTag = null;
        viewChooseAddress.setOnClickListener(null);
        viewChooseAddress = null;
        viewBtnStartTime.setOnClickListener(null);
        viewBtnStartTime = null;
        viewBtnEndTime.setOnClickListener(null);
        viewBtnEndTime = null;
    }
}
