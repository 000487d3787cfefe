/*
 * Plays one video from its intent in a VideoView with media controls, starting as soon as the
 * screen is created.
 */
package com.symevio.itunesmusicvideos.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.symevio.itunesmusicvideos.R;

/**
 * Plays the "link" extra and shows the "title" extra in the action bar.
 */
public class VideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        setTitle(getIntent().getStringExtra("title"));

        VideoView videoView = findViewById(R.id.videoView);
        // The MediaController gives the user play, pause and seek controls over this view.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("link")));
        // start() may run before the stream is prepared; VideoView begins playback once
        // preparation finishes.
        videoView.start();
    }
}
