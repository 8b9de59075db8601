/*
 * Full-width dialog fragment for typing a text layer and styling its font, text color and
 * background color. A constructor seeds the style, either with defaults or from a TextLayer.
 * onViewCreated applies that style to the EditText and wires the buttons and a two-page color
 * pager whose FontTabFragment pages report picks through onColorSelected. The font button opens
 * FontsActivity, and onActivityResult applies the returned font. applyText passes text and style
 * to callback and dismisses; host must be set by onAttach before any click or pick arrives.
 */
package app.dialog.savepicture;

import android.app.Activity;
import android.app.Dialog;
import com.blankj.utilcode.util.KeyboardUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.DialogFragment;
import com.blankj.utilcode.util.LogUtils;

import com.wellevan.shouzhang.InitApp;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.activity.FontsActivity;
import com.wellevan.shouzhang.ui.widget.NoScrollViewPager;

import app.base.BaseActivity;
import app.shop.password.FontTabFragment;
import app.base.util.MediaUtils;
import lib.module.kit.edit.text.TextLayer;

import java.util.HashMap;

public class AddTextDialog extends DialogFragment
        implements FontTabFragment.FontTabListener, View.OnClickListener
{
    public static final String TAG = AddTextDialog.class.getSimpleName();
    public Context context;
    /**
     * Receives the confirmed text in applyText. The caller sets it after construction and
     * onDestroy clears it; while it is null, applyText only closes the dialog.
     */
    public TextConfirmListener callback;
    /**
     * The cast in onAttach throws ClassCastException unless the dialog is attached to a
     * BaseActivity.
     */
    public BaseActivity host;
    /**
     * Null until onViewCreated; only onColorSelected checks for null, the other methods assume the
     * view exists.
     */
    public EditText editText;
    /**
     * Applied only while fontPath is empty; a font loaded from a file is set on the view without
     * updating this field.
     */
    public Typeface typeface;
    public String initialText;
    public int backgroundColor;
    public int textColor;
    /**
     * Empty means a built-in typeface; otherwise it is a font file path, and its last segment is
     * the name sent to analytics.
     */
    public String fontPath;

    /**
     * Defaults are empty text, background 0 (fully transparent ARGB), black text and the bundled
     * default font. InitApp.context is used because context is only assigned later, in onAttach.
     */
    public AddTextDialog()
    {
        fontPath = "";
        callback = null;
        initialText = "";
        backgroundColor = 0;
        textColor = Color.BLACK;
        typeface = ResourcesCompat.getFont(InitApp.context, R.font.default_font);
    }

    /**
     * Copies text and style from styleHolder.size to edit an existing layer; callback stays null
     * here and must be assigned by the caller.
     */
    public AddTextDialog(TextLayer styleHolder)
    {
        typeface = styleHolder.size.typeface;
        initialText = styleHolder.size.text;
        backgroundColor = styleHolder.size.backgroundColor;
        textColor = styleHolder.size.textColor;
        fontPath = styleHolder.size.fontPath;
    }

    @Override
    public void onColorSelected(int type, int color)
    {
        try
        {
            // Drops picks that arrive while the host activity is finishing.
            if (host.isFinishing())
            {
                return;
            }
            if (editText == null)
            {
                return;
            }
            // type 1 is the background color, anything else the text color
            if (type == 1)
            {
                editText.setBackgroundColor(color);
                backgroundColor = color;
            } else
            {
                editText.setTextColor(color);
                textColor = color;
            }
        }
        catch (Exception exception)
        {
            LogUtils.log(Log.ERROR, TAG, exception);
        }
    }

    /**
     * Runs for both btn_right and save. An empty entry skips the callback but still hides the
     * keyboard and dismisses, so it simply closes the dialog.
     */
    public final void applyText()
    {
        if (!editText.getText().toString().isEmpty() && callback != null) {
            try {
                HashMap<String, Object> hashmap;
                String fontName;
                hashmap = new HashMap<String, Object>();
                // The font name is the last path segment, so "/a/b/font.ttf" gives "font.ttf", and
                // an empty path is reported as "default".
                if (TextUtils.isEmpty(fontPath)) {
                    fontName = "default";
                } else {
                    String[] segments = fontPath.split("/");
                    fontName = segments[segments.length-1];
                }
                hashmap.put("name", fontName);
                host.analytics.onEvent("um_event_select_font", hashmap);
            } catch (Exception exception) {
                // analytics failures are ignored
            }
            // Runs whether or not the analytics block threw, so analytics never blocks the
            // confirm.
            callback.onTextConfirmed(editText, backgroundColor, textColor, fontPath);
        }
        MediaUtils.hideKeyboard(getView());
        dismiss();
    }

    @Override
    public void dismiss()
    {
        // Allowing state loss lets the dialog close even after the host saved its state, where
        // plain dismiss would throw IllegalStateException.
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // 5 is the request code passed in onClick; a cancelled result or a null intent leaves the
        // font unchanged.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK && intent != null)
        {
            fontPath = intent.getStringExtra("extra_fonts_path");
            LogUtils.log(Log.DEBUG, TAG, fontPath);
            // A missing extra gives a null path, which TextUtils.isEmpty treats as empty.
            // EXTRA_FONTS_DEFAULT equal to 1 picks the system default, anything else the bundled
            // default_font.
            if (TextUtils.isEmpty(fontPath))
            {
                if (intent.getIntExtra("EXTRA_FONTS_DEFAULT", 0) == 1)
                {
                    typeface = Typeface.DEFAULT;
                } else
                {
                    typeface = ResourcesCompat.getFont(context, R.font.default_font);
                }
                editText.setTypeface(typeface);
            } else
            {
                try
                {
                    // On failure the EditText keeps its previous typeface, while fontPath already
                    // holds the new path that applyText will report.
                    Typeface fontTypeface = Typeface.createFromFile(fontPath);
                    editText.setTypeface(fontTypeface);
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
            // When no text has been typed yet, focus and the keyboard are restored after returning
            // from FontsActivity.
            if (TextUtils.isEmpty(editText.getText().toString()))
            {
                editText.requestFocus();
                KeyboardUtils.showSoftInput(editText);
                return;
            }
        }
    }

    @Override
    public void onAttach(Context hostContext)
    {
        super.onAttach(hostContext);
        context = hostContext;
        host = (BaseActivity)hostContext;
    }

    @Override
    public void onClick(View view)
    {
        // Rapid repeated taps are dropped, so FontsActivity is not launched twice.
        if (MediaUtils.isFastClick())
        {
            return;
        }
        if (view.getId() == R.id.text_fonts) {
            // Started from the fragment so the result comes back to this onActivityResult.
            startActivityForResult(new Intent(host, FontsActivity.class), 5);
            host.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The no-title feature must be requested before the dialog receives its content view,
        // which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return layoutinflater.inflate(R.layout.mt_sz_dialog_add_text, viewgroup, false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        callback = null;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        MediaUtils.hideKeyboard(getView());
        super.onDismiss(dialoginterface);
    }

    @Override
    public void onPause()
    {
        MediaUtils.hideKeyboard(getView());
        super.onPause();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        // First the window is made MATCH_PARENT with a transparent background. Then the width
        // is set to the display width and the current height is kept.
        if (dialog != null)
        {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The width becomes the display width in pixels, for example 1080. The height argument
        // re-reads the window attributes, which after the setLayout above hold MATCH_PARENT.
        DisplayMetrics metrics = new DisplayMetrics();
        host.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        setCancelable(true);
        editText = view.findViewById(R.id.edit_text);
        // If the file fails to load, the EditText keeps the typeface from its layout.
        if (!TextUtils.isEmpty(fontPath)) {
            try {
                Typeface fontTypeface = Typeface.createFromFile(fontPath);
                editText.setTypeface(fontTypeface);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            editText.setTypeface(typeface);
        }
        editText.setText(initialText);
        editText.requestFocus();
        editText.setTextColor(textColor);
        editText.setBackgroundColor(backgroundColor);
        ((InputMethodManager)requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        view.findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        view.findViewById(R.id.input_layout).setOnClickListener(new EditorFocusListener(this));
        view.findViewById(R.id.btn_right).setOnClickListener(new ConfirmClickListener(this));
        view.findViewById(R.id.save).setOnClickListener(new SaveClickListener(this));
        NoScrollViewPager pager = view.findViewById(R.id.fragment_vp);
        // Page 0 holds the tab created with 1, the number onColorSelected treats as background;
        // page 1 holds the tab created with 0.
        FontTabFragment backgroundTabFragment = FontTabFragment.newInstance(1);
        backgroundTabFragment.colorListener = this;
        FontTabFragment fontTabFragment = FontTabFragment.newInstance(0);
        fontTabFragment.colorListener = this;
        // The child fragment manager is used because the pages live inside this fragment.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public FontTabFragment getItem(int position) {
                return position == 0 ? backgroundTabFragment : fontTabFragment;
            }
            @Override
            public int getCount() {
                return 2;
            }
        });
        // Each tab listener gets the root view so it can clear the other tab's selected state.
        view.findViewById(R.id.bg_color).setOnClickListener(new BgColorTabListener(pager, view));
        view.findViewById(R.id.text_color).setOnClickListener(new TextColorTabListener(pager, view));
        view.findViewById(R.id.text_fonts).setOnClickListener(this);
    }


    /**
     * Receives the EditText itself, the two colors, and the font path, where an empty path means a
     * built-in typeface.
     */
    public interface TextConfirmListener {
        public void onTextConfirmed(EditText editText, int backgroundColor, int textColor, String fontPath);
    }
}
