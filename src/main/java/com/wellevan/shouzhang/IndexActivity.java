package com.wellevan.shouzhang;

import app.ads.ui.IndexActivity2;

/**
 * Adds no behaviour of its own; everything comes from IndexActivity2.
 */
public class IndexActivity extends IndexActivity2 {
}
