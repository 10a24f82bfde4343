/*
 * Connects LessonFragment's WebView field to its layout view: the constructor looks it up by id,
 * and unbind clears it, once only.
 */
package com.soltelix.tongxin.fragments.lesson_fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltelix.tongxin.R;

public class LessonFragment_ViewBinding implements Unbinder {
    private LessonFragment target;

    public LessonFragment_ViewBinding(LessonFragment target, View source) {
        this.target = target;

        // Throws if the layout has no WebView with this id, naming the field in the message.
        target.wbActive = Utils.findRequiredViewAsType(source, R.id.wv_lession, "field 'wbActive'", WebView.class);
    }

    @Override
    public void unbind() {
        LessonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wbActive = null;
    }
}
