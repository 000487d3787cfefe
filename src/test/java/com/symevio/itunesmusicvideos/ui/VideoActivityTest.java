/*
 * Starts the player with a link and a title in its intent, then checks that the title reaches the
 * action bar and that the VideoView received the link and was started.
 */
package com.symevio.itunesmusicvideos.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.symevio.itunesmusicvideos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void playsTheLinkAndShowsTheTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("link", "http://127.0.0.1/video.m4v")
                .putExtra("title", "Lovely Day");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

        assertEquals("Lovely Day", activity.getSupportActionBar().getTitle());
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals("http://127.0.0.1/video.m4v", video.getVideoURIString());
        // ShadowVideoView records the START state once start() has been called on the view.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
