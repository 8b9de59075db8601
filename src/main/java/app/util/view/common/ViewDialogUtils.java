/*
 * Stateless static helpers used from several screens. The three activity* methods give the store,
 * creation extras and factory that a ViewModelProvider needs to share view models with the
 * fragment's activity. All three go through requireActivity, so they must be called while the
 * fragment is attached, and each turns a null result into a NullPointerException carrying the
 * caller's message.
 */
package app.util.view.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Small shared steps of the screens: opening a fragment page, alert and text helpers, and the
 * activity-scoped view-model owners of a fragment.
 */
public class ViewDialogUtils {
    /** Puts the fragment class name under key into intent, then starts the page. */
    public static void startWithClassName(Class<?> fragmentClass, Intent intent, String key, Activity activity, Intent start) {
        intent.putExtra(key, fragmentClass.getName());
        activity.startActivity(start);
    }

    public static String getText(EditText editText) {
        // String.valueOf copies the current Editable into a plain String, so later typing doesn't
        // change the returned value.
        return String.valueOf(editText.getText());
    }

    /** Adds the positive button, then creates and shows the alert. */
    public static void showAlert(AlertDialog.Builder builder, int textId, DialogInterface.OnClickListener listener) {
        // The button is put on the builder before create, because create builds the dialog from
        // the builder's settings at that moment; each call shows a new dialog.
        builder.setPositiveButton(textId, listener);
        builder.create().show();
    }

    public static String concat(String first, String second) {
        // Plain Java concatenation: a null argument appears as the text null.
        return first + second;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }

    /** The message names the expression for a null result, as Kotlin's checks do. */
    public static ViewModelStore activityViewModelStore(Fragment fragment, String message) {
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        if (store == null) throw new NullPointerException(message);
        return store;
    }

    public static CreationExtras activityCreationExtras(Fragment fragment, String message) {
        CreationExtras extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        if (extras == null) throw new NullPointerException(message);
        return extras;
    }

    public static ViewModelProvider.Factory activityViewModelFactory(Fragment fragment, String message) {
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        if (factory == null) throw new NullPointerException(message);
        return factory;
    }
}
