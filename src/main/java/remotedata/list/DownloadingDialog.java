/*
 * Shows download progress as a horizontal bar from 0 to 100. Progress goes in through setProgress,
 * and the negative button sets the canceled flag for the download code to read.
 */
package remotedata.list;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Download progress dialog of the remote-data downloads (fonts, templates). Cancelling it sets
 * canceled, which the download polls.
 */
public class DownloadingDialog extends DialogFragment {
    /**
     * Only the negative button ever sets this; nothing resets it.
     */
    public boolean canceled = false;
    public ProgressBar progressBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The bar exists only once the dialog has been created, so progress set before then is
        // dropped by the null check below.
        progressBar = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        return new AlertDialog.Builder(requireContext())
                .setTitle("正在下载")
                .setView(progressBar)
                .setNegativeButton("取消", (d, w) -> canceled = true)
                .create();
    }

    /**
     * Takes a value from 0 to 100, matching the bar's maximum.
     */
    public void setProgress(int progress) {
        if (progressBar != null)
            progressBar.setProgress(progress);
    }
}
