package com.wellevan.shouzhang.ui.activity;

import androidx.fragment.app.DialogFragment;

import app.base.SimpleActivity;

/**
 * Placeholder for the journal preview screen, which the editor's issue brings in: the members the
 * notebook and PIN screens use (opened with "extra_accounts_data", hosts the move dialog).
 */
public class PreviewActivity extends SimpleActivity {
    public static final String TAG = PreviewActivity.class.getSimpleName();

    /** The dialog shown over the preview, closed once a journal has moved to the private notebook. */
    public DialogFragment currentDialog;
}
