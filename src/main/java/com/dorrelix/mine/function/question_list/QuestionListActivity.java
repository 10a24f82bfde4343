/*
 * Shows a list of questions that are either passed in directly or fetched by category. onCreate
 * sets up the title bar, injects the presenter, wires the RecyclerView adapter and then reads the
 * "questions" and "category" intent extras, after which init() picks one of two paths. With no
 * category and a non-empty question list, the list is shown at once. With a category, the
 * presenter is asked to load that category's questions and reports them back through showData.
 * Tapping a row opens the detail screen for that question.
 */
package com.dorrelix.mine.function.question_list;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.dorrelix.mine.bean.HoTQuestionResponse;
import com.dorrelix.mine.customview.LineDecoration;
import com.dorrelix.mine.function.normal_question.HotPointQuestionAdapter;
import com.dorrelix.mine.function.normal_question.QuestionDetailActivity;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.TitlebarView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class QuestionListActivity extends BaseActivity implements TitlebarView.BtnClickListener, HotPointQuestionAdapter.OnQuestionClickListener, QuestionListContract.IView {
    private List<HoTQuestionResponse.TitlesBean> titlesBeanList;
    private HotPointQuestionAdapter hotPointQuestionAdapter;
    @BindView(R2.id.tv_category)
    TextView tvCategory;
    @BindView(R2.id.rv_questions)
    RecyclerView rvQuestions;
    private HoTQuestionResponse.CategorysBean categorysBean;
    @Inject
    QuestionListPresenter questionListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        titlebarView.setTitleBarClickListener(this);
        titlebarView.setTitle("常见问题");
        titlesBeanList = new ArrayList<>();

        // Injection must happen before init(), which calls the presenter. The activity itself is
        // passed as the view the presenter reports back to.
        DaggerQuestionListComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .mineNetModule(new MineNetModule())
                .questionListModule(new QuestionListModule(QuestionListActivity.this))
                .build().inject(this);

        hotPointQuestionAdapter = new HotPointQuestionAdapter(titlesBeanList, this);
        rvQuestions.setLayoutManager(new LinearLayoutManager(this));
        rvQuestions.addItemDecoration(new LineDecoration(context, R.color.c_eaeaea, 1));
        rvQuestions.setAdapter(hotPointQuestionAdapter);
        hotPointQuestionAdapter.setOnQuestionClickListener(this);
        // The extras are read after the adapter is built, so the adapter is built with the empty
        // list from above and gets its rows only through refresh().
        titlesBeanList = getIntent().getParcelableArrayListExtra("questions");
        categorysBean = getIntent().getParcelableExtra("category");

        init();
    }

    private void init() {
        // When a category is given it wins, even if questions were also passed. When there is no
        // category and the list is empty, nothing is loaded or shown.
        if (categorysBean == null && titlesBeanList.size() != 0) {
            hotPointQuestionAdapter.refresh(titlesBeanList);
            tvCategory.setText("热点问题");
        } else if (categorysBean != null) {
            //需要请求数据
            questionListPresenter.queryAllNQByClassify(categorysBean.getCategoryid());
        }
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {

    }

    @Override
    public void onQClick(int pos) {
        // pos indexes titlesBeanList, which is the list last handed to the adapter by init() or
        // showData(), so the tapped row and the opened question match.
        HoTQuestionResponse.TitlesBean titlesBean = titlesBeanList.get(pos);

        Intent intent = new Intent(QuestionListActivity.this, QuestionDetailActivity.class);
        intent.putExtra("question", titlesBean);
        startActivity(intent);
    }

    @Override
    public void setPresenter(QuestionListContract.IPresenter presenter) {

    }

    @Override
    public void showData(List<HoTQuestionResponse.TitlesBean> titlesBeans) {
        // The field is replaced before posting, so onQClick indexes the new list. The adapter and
        // the category label are updated through runOnUiThread because this callback may come off
        // the main thread.
        this.titlesBeanList = titlesBeans;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hotPointQuestionAdapter.refresh(titlesBeanList);
                tvCategory.setText(categorysBean.getCategory());
            }
        });
    }

    @Override
    public void showToast(int str) {

    }
}
