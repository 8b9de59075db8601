package app.ads.ui;

import c.a.j.a;

public final class PayDialogResultHandler implements a {
    public final PayDialog dialog;

    public PayDialogResultHandler(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(Object value) {
        // Only true dismisses the dialog and reports success. False leaves the dialog open with no
        // callback.
        Boolean paid = (Boolean) value;
        if (paid) {
            dialog.dismiss();
            PayDialog.TaskDoneListener listener = dialog.taskDoneListener;
            if (listener != null) {
                listener.onTaskDone(true);
            }
        }
    }
}
