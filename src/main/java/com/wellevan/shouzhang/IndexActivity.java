package com.wellevan.shouzhang;

import app.ads.ui.BaseIndexActivity;

/**
 * Adds no behaviour of its own; everything comes from BaseIndexActivity.
 */
public class IndexActivity extends BaseIndexActivity {
}
