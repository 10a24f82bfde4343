/*
 * The common-questions screen. It shows a few hot questions in a list and the question categories
 * in a three-column grid, and opens a detail or list screen when an entry is tapped. onCreate
 * injects the presenter through DaggerNormalQComponent, binds the views, sets up empty adapters
 * and then asks the presenter for all questions. The presenter answers through showData, which
 * fills the adapters on the UI thread. questionBeanList and classifyBeans hold the latest server
 * data and are read again by the click handlers.
 */
package com.dorrelix.mine.function.normal_question;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.dorrelix.mine.bean.HoTQuestionResponse;
import com.dorrelix.mine.customview.GradDecoration;
import com.dorrelix.mine.customview.LineDecoration;
import com.dorrelix.mine.function.question_list.QuestionListActivity;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.dagger.ActivityModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NormalQesActivity extends BaseActivity implements TitlebarView.BtnClickListener, NormalQContract.IView, HotPointQuestionAdapter.OnQuestionClickListener, QClassifyH2Adapter.OnItemClassifyClickListener {
  @Inject
  NormalQesPersenter normalQesPersenter;
  @Inject
  DataCache mDataCache;
  @BindView(R2.id.rv_hotQuestion)
  RecyclerView rvHotQuestion;
  @BindView(R2.id.gv_classify)
  GridView gvClassify;
  @BindView(R2.id.rv_questionClassify)
  RecyclerView rvQuestionClassify;
  @BindView(R2.id.more_question_tv)
  TextView moreQuestionTv;
  private DelegateAdapter delegateAdapter;
  private HotPointQuestionAdapter hotPointQuestionAdapter;
  private QClassifyH2Adapter qClassifyH2Adapter;
  private QClassifyHAdapter qClassifyHAdapter;
  private QClassifyAdapter qClassifyAdapter;
  private List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
  /**
   * The full list of titles from the server, not only the rows shown; the click handlers read from
   * it.
   */
  private List<HoTQuestionResponse.TitlesBean> questionBeanList;
  private List<HoTQuestionResponse.CategorysBean> classifyBeans;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_normal_qes);
    titlebarView.setTitle("常见问题");
    titlebarView.setTitleBarClickListener(this);
    // Injection has to finish before queryAllQuestions runs, because normalQesPersenter is null
    // until then. The passed ActivityModule is discarded by the builder.
    DaggerNormalQComponent.builder()
        .appComponent(MyApplication.getAppComponent())
        .activityModule(new ActivityModule(this))
        .mineNetModule(new MineNetModule())
        .normalQesPresenterModule(new NormalQesPresenterModule(this))
        .build()
        .inject(this);
    // Views must be bound before initRecy, which calls methods on them.
    ButterKnife.bind(this);
    initRecy();
    normalQesPersenter.queryAllQuestions();
  }

  /**
   * The same categories go to two places: a three-column GridView and a RecyclerView with a
   * three-column GridLayoutManager. Only the RecyclerView adapter gets the category click listener
   * here.
   */
  private void initRecy() {
    questionBeanList = new ArrayList<>();
    hotPointQuestionAdapter = new HotPointQuestionAdapter(questionBeanList, NormalQesActivity.this);
    rvHotQuestion.setLayoutManager(new LinearLayoutManager(NormalQesActivity.this));
    rvHotQuestion.addItemDecoration(new LineDecoration(context, R.color.c_eaeaea, 1));
    rvHotQuestion.setAdapter(hotPointQuestionAdapter);

    classifyBeans = new ArrayList<>();
    qClassifyAdapter = new QClassifyAdapter(this, classifyBeans);
    gvClassify.setNumColumns(3);
    gvClassify.setAdapter(qClassifyAdapter);

    GridLayoutManager manager = new GridLayoutManager(NormalQesActivity.this, 3);
    qClassifyH2Adapter = new QClassifyH2Adapter(this, classifyBeans);
    rvQuestionClassify.setLayoutManager(manager);
    rvQuestionClassify.addItemDecoration(new GradDecoration(this, R.color.c_eaeaea, 1));
    rvQuestionClassify.setAdapter(qClassifyH2Adapter);
    qClassifyH2Adapter.setOnItemClassifyClickListener(this);

    hotPointQuestionAdapter.setOnQuestionClickListener(this);

  }

  @Override
  public void leftClick() {
    finish();
  }

  @Override
  public void rightClick() {
  }

  @Override
  public void setPresenter(NormalQContract.IPresenter presenter) {

  }

  @Override
  public void showToast(int msgId) {

  }

  @OnClick(R2.id.more_question_tv)
  void onMoreQuestionClick() {
    Intent intent = new Intent(this, QuestionListActivity.class);
    // Passes the full title list, not just the rows shown in the hot list.
    intent.putParcelableArrayListExtra("questions", (ArrayList) questionBeanList);
    startActivity(intent);
  }

  @Override
  public void showData(final HoTQuestionResponse hoTQuestionResponse) {
    // showData may be called off the main thread, so all view updates are posted to the UI thread.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        questionBeanList = hoTQuestionResponse.getTitles();
        classifyBeans = hoTQuestionResponse.getCategorys();
        qClassifyH2Adapter.refresh(classifyBeans);
        // The GridView gets a new adapter instead of a refresh; the RecyclerView adapter is
        // refreshed in place with the same list.
        qClassifyAdapter = new QClassifyAdapter(NormalQesActivity.this, classifyBeans);
        gvClassify.setAdapter(qClassifyAdapter);
        // With 4 or more titles only the first 3 are shown; for example, 10 titles give rows 0 to
        // 2, and exactly 3 titles also show all 3. A null or empty list leaves the hot list as it
        // was.
        if (questionBeanList != null && questionBeanList.size() != 0)
          if (questionBeanList.size() >= 4)
            hotPointQuestionAdapter.refresh(questionBeanList.subList(0, 3));
          else
            hotPointQuestionAdapter.refresh(questionBeanList);
      }
    });
  }

  @Override
  public void onQClick(int position) {
    // The hot list shows the first entries of questionBeanList, so the row position is also an
    // index into the full list.
    HoTQuestionResponse.TitlesBean bean = questionBeanList.get(position);
    Intent intent = new Intent(this, QuestionDetailActivity.class);
    intent.putExtra("question", bean);
    startActivity(intent);
  }

  @Override
  public void onItemClassifyClick(int position) {
    // The position comes from qClassifyH2Adapter, which was refreshed with this same classifyBeans
    // list.
    HoTQuestionResponse.CategorysBean bean = classifyBeans.get(position);
    Intent intent = new Intent(this, QuestionListActivity.class);
    intent.putExtra("category", bean);
    startActivity(intent);
  }
}
