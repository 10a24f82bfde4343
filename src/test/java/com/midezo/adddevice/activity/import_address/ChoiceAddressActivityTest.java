package com.midezo.adddevice.activity.import_address;

import static com.midezo.adddevice.LoginTestSupport.json;
import static com.midezo.adddevice.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.lk.baselibrary.MyApplication;
import com.midezo.adddevice.LoginTestSupport;
import com.midezo.adddevice.R;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChoiceAddressActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        LoginTestSupport.useLocalServer(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theChosenCountryGoesBackWithItsDiallingCode() throws Exception {
        server.enqueue(json("{\"code\":0,\"data\":[{\"name\":\"中国\",\"code\":\"86\"},{\"name\":\"香港\",\"code\":\"852\"}]}"));
        ChoiceAddressActivity activity = Robolectric.buildActivity(ChoiceAddressActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_country);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("/getway/accounts/country", server.takeRequest().getPath());

        list.performItemClick(null, 1, 1);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("香港", result.getStringExtra("address"));
        assertEquals("852", result.getStringExtra("phone"));
    }
}
