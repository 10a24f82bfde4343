/*
 * Binds the activity's category label and question RecyclerView with ButterKnife and clears them
 * again in unbind(). The one-argument constructor searches the window's decor view, so it must run
 * after the content view is set.
 */
package com.dorrelix.mine.function.question_list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrelix.mine.R;

public class QuestionListActivity_ViewBinding implements Unbinder {
    private QuestionListActivity target;

    public QuestionListActivity_ViewBinding(QuestionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionListActivity_ViewBinding(QuestionListActivity target, View source) {
        this.target = target;

        // Throws if the view with this id is missing or has another type, and names the field in
        // the message.
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.rvQuestions = Utils.findRequiredViewAsType(source, R.id.rv_questions, "field 'rvQuestions'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        QuestionListActivity target = this.target;
        // A second unbind() throws instead of being silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCategory = null;
        target.rvQuestions = null;
    }
}
