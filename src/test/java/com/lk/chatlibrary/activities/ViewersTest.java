package com.lk.chatlibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lk.chatlibrary.ChatTestSupport;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.activities.detail.DetailTextActivity;
import com.lk.chatlibrary.activities.photopicker.PhotoPickerActivity;

import java.io.ByteArrayOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsAPhotoAndALongTextFullScreenAndClosesOnTap() throws Exception {
        ActivityController<Activity> hostController = Robolectric.buildActivity(Activity.class).create();
        Activity host = hostController.get();
        host.setContentView(new View(host));
        hostController.start().resume();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray())));
        String url = server.url("/chat/photo.png").toString();

        PhotoPickerActivity.newIntent(host, host, url);
        Intent photoIntent = shadowOf(host).getNextStartedActivity();
        final PhotoPickerActivity photo = Robolectric.buildActivity(PhotoPickerActivity.class, photoIntent).setup().get();
        final ImageView image = photo.findViewById(R.id.photo_picker_iv);
        ChatTestSupport.waitFor(() -> image.getDrawable() != null);
        assertEquals("/chat/photo.png", server.takeRequest().getPath());
        image.performClick();
        assertTrue(photo.isFinishing());

        String text = "a long message that needs the whole screen to read";
        DetailTextActivity.newIntent(host, host, text);
        Intent textIntent = shadowOf(host).getNextStartedActivity();
        assertNotNull(textIntent);
        DetailTextActivity detail = Robolectric.buildActivity(DetailTextActivity.class, textIntent).setup().get();
        TextView shown = detail.findViewById(R.id.detail);
        assertEquals(text, shown.getText().toString());
        shown.performClick();
        assertTrue(detail.isFinishing());
    }
}
