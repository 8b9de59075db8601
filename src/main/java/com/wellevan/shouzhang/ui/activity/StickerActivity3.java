package com.wellevan.shouzhang.ui.activity;

import android.os.Bundle;

import com.wellevan.shouzhang.R;

import app.base.SimpleActivity;

/**
 * Sticker screen opened by the editor for result (request 2) after the storage permission. Its
 * pages (online, recent, local) are not wired yet.
 */
public class StickerActivity3 extends SimpleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mt_sz_activity_sticker);
        bindBackButton();
    }
}
