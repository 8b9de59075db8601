package com.wellevan.shouzhang.ui.activity;

import android.os.Bundle;

import com.wellevan.shouzhang.R;

import app.base.SimpleActivity;
import app.binding.CoordinatorPageBinding;
import app.ui.listener.MainPostTask;

/**
 * Home, opened by the start-loading screen.
 */
public class MainActivity extends SimpleActivity {
    public CoordinatorPageBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
    }

    @Override
    public void initViews() {
        binding = new CoordinatorPageBinding(findViewById(R.id.root), findViewById(R.id.icon),
                findViewById(R.id.content_view), findViewById(R.id.banner), findViewById(R.id.tab_scroll),
                findViewById(R.id.title), findViewById(R.id.subtitle), findViewById(R.id.count),
                findViewById(R.id.bgm_toggle), findViewById(R.id.price), findViewById(R.id.action),
                findViewById(R.id.close));
        // Scrolls the home picture to its resting place once laid out.
        binding.root.post(new MainPostTask(this));
    }
}
