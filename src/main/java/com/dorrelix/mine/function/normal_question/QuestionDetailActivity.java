package com.dorrelix.mine.function.normal_question;

import android.os.Bundle;
import android.widget.TextView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.bean.HoTQuestionResponse;
import com.lk.baselibrary.base.BaseActivity;

/**
 * One question (extra "question") with its answer.
 */
public class QuestionDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_question_detail);
        titlebarSetLeftFinish();
        titlebarView.setTitle("常见问题");
        HoTQuestionResponse.TitlesBean question = getIntent().getParcelableExtra("question");
        if (question != null) {
            ((TextView) findViewById(R.id.tv_question_title)).setText(question.getTitle());
            ((TextView) findViewById(R.id.tv_question_content)).setText(question.getContent());
        }
    }
}
