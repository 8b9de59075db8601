/*
 * Builds a bare FrameLayout with a generated id in code, so no layout file is needed, and adds the
 * named fragment into it through the fragment factory. When the activity is recreated, the
 * fragment manager restores the fragment itself, which is why the add runs only on a first start.
 */
package com.draveto.module.smartapp.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;

/**
 * Hosts the fragment whose class name is the "extra_fragment_class_name" extra; the intent's
 * extras become the fragment's arguments.
 */
public class SmartFragmentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The transaction targets the container by id, so it needs one before the fragment is
        // added.
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            // Absent extras fall back to an empty Bundle, so the fragment always gets a non-null
            // arguments bundle.
            Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            String className = extras.getString("extra_fragment_class_name");
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), className);
            fragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }

    @Override
    public void initViews() {
    }
}
