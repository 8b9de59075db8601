package com.wellevan.shouzhang;

import d.k.a.l.a.SaveCartContinuation;

/**
 * Adds no behaviour of its own; everything comes from SaveCartContinuation.
 */
public class IndexActivity extends SaveCartContinuation {
}
