package com.dorrelix.mine.function.normal_question;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.mine.MineTestSupport;
import com.dorrelix.mine.R;
import com.dorrelix.mine.function.question_list.QuestionListActivity;
import com.lk.baselibrary.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NormalQesActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = MineTestSupport.startServer();
        MineTestSupport.signIn();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String rowText(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) (row instanceof TextView ? row : row.findViewById(R.id.tv_hotquestion))).getText().toString();
    }

    @Test
    public void topQuestionsAndCategoriesLeadToTheCategoryListAndAnAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"titles\":["
                + "{\"title\":\"Q1\",\"content\":\"A1\"},{\"title\":\"Q2\",\"content\":\"A2\"},"
                + "{\"title\":\"Q3\",\"content\":\"A3\"},{\"title\":\"Q4\",\"content\":\"A4\"}],"
                + "\"categorys\":[{\"categoryid\":\"c1\",\"category\":\"Binding\"},{\"categoryid\":\"c2\",\"category\":\"Calls\"}]}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"titles\":[{\"title\":\"How to bind\",\"content\":\"Scan the code\"}]}"));
        NormalQesActivity activity = Robolectric.buildActivity(NormalQesActivity.class).setup().get();
        RecyclerView hot = activity.findViewById(R.id.rv_hotQuestion);
        RecyclerView categories = activity.findViewById(R.id.rv_questionClassify);
        MineTestSupport.waitUntil(() -> categories.getAdapter().getItemCount() == 2);
        assertEquals("/getway/questions", MineTestSupport.take(server).getRequestUrl().encodedPath());
        assertEquals(3, hot.getAdapter().getItemCount());
        assertEquals("Q1", rowText(laidOut(hot), 0));

        laidOut(categories).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent byCategory = shadowOf(activity).getNextStartedActivity();
        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class, byCategory).setup().get();
        RecyclerView questions = list.findViewById(R.id.rv_questions);
        MineTestSupport.waitUntil(() -> questions.getAdapter().getItemCount() == 1);
        assertEquals("/getway/questions/c2", MineTestSupport.take(server).getRequestUrl().encodedPath());
        assertEquals("Calls", ((TextView) list.findViewById(R.id.tv_category)).getText().toString());

        laidOut(questions).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_hotQ_item).performClick();
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("How to bind", ((TextView) detail.findViewById(R.id.tv_question_title)).getText().toString());
        assertEquals("Scan the code", ((TextView) detail.findViewById(R.id.tv_question_content)).getText().toString());
    }
}
