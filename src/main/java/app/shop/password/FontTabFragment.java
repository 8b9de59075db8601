/*
 * Shows a horizontal strip of colour swatches for one edit colour type and reports the chosen
 * colour through FontTabListener. The type comes from the arguments written by newInstance and
 * decides which swatches appear, and an empty first entry opens a bottom-sheet colour picker
 * instead of reporting a colour. The picker dialog is built once and cached in colorDialog, and
 * SheetStateCallback, ColorChangeListener and BottomSheetTouchListener all reach back into this
 * fragment, so colorDialog, colorListener and editColorType are shared state. onDestroyView
 * dismisses the dialog and drops the listener.
 */
package app.shop.password;

import android.graphics.Color;
import com.blankj.utilcode.util.KeyboardUtils;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.ui.widget.ColorPickerView;

import java.util.ArrayList;

import app.base.ActivityBoundFragment;
import app.journal.core.ui.sheet.TransBottomSheetDialog;
import app.base.util.MediaUtils;
import app.base.util.adapter.BaseAdapter;
import app.base.util.adapter.ItemViewHolder;
import app.base.util.adapter.ItemAdapter;

public class FontTabFragment extends ActivityBoundFragment {

    /**
     * Argument key written by newInstance and read back in onCreateView.
     */
    private static final String EXTRA_EDIT_COLOR_TYPE = "EXTRA_EDIT_COLOR_TYPE";
    /**
     * Stays 0 when the fragment has no arguments; it is also passed to colorListener with every
     * chosen colour.
     */
    public int editColorType;
    /**
     * Rebuilt on every onCreateView, and the click handler looks up colours by adapter position in
     * this list.
     */
    public ArrayList<String> colorList;
    /**
     * Set by the host and may be null, in which case selections are dropped.
     */
    public FontTabListener colorListener;
    /**
     * Created on the first tap of the picker entry and reused after that, even across recreated
     * views, because onDestroyView only dismisses it.
     */
    public TransBottomSheetDialog colorDialog;

    /**
     * Keeps the type in the fragment arguments so it survives fragment recreation; onCreateView
     * reads it back.
     */
    public static FontTabFragment newInstance(int type) {
        FontTabFragment fragment = new FontTabFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_EDIT_COLOR_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            editColorType = args.getInt(EXTRA_EDIT_COLOR_TYPE);
        }

        View view = inflater.inflate(R.layout.mt_sz_fragment_selector_color, container, false);
        RecyclerView recyColor = view.findViewById(R.id.recy_color);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyColor.setLayoutManager(layoutManager);

        // Example: type 1 yields 13 entries (picker, transparent, white, black and nine fixed
        // colours), type 2 yields 10, and any other type yields 12.
        colorList = new ArrayList<>();
        colorList.add(""); // first one opens the color picker dialog
        if (editColorType == 1) { // only type 1 offers transparent
            colorList.add("#00000000");
        }
        if (editColorType != 2) { // type 2 has no white or black
            colorList.add("#ffffff");
            colorList.add("#000000");
        }
        colorList.add("#FF6353");
        colorList.add("#DE7F71");
        colorList.add("#492006");
        colorList.add("#FFAD31");
        colorList.add("#95261B");
        colorList.add("#5C462E");
        colorList.add("#444F6F");
        colorList.add("#403F40");
        colorList.add("#793828");

        BaseAdapter colorAdapter = new BaseAdapter(context, R.layout.mt_sz_list_item_select_color, colorList) {
            @Override
            public void convert(ItemViewHolder holder, Object item, int position) {
                // Three kinds of entry: the empty string gets the picker drawable, the transparent
                // value gets its own drawable, and anything else is drawn as a coloured circle.
                String colorStr = (String) item;
                TextView tvColor = (TextView) holder.getView(R.id.tv_color);
                if (TextUtils.isEmpty(colorStr)) {
                    tvColor.setBackgroundResource(R.drawable.zdyhb);
                } else {
                    if (colorStr.equals("#00000000")) {
                        tvColor.setBackgroundResource(R.drawable.touming);
                    } else {
                        GradientDrawable drawable = (GradientDrawable) androidx.core.content.ContextCompat.getDrawable(FontTabFragment.this.activity, R.drawable.shape_circle);
                        // Color.parseColor throws IllegalArgumentException on a malformed string,
                        // so every entry other than the two special ones must be a valid hex
                        // colour.
                        int color = Color.parseColor(colorStr);
                        if (drawable != null) {
                            // mutate so that each swatch keeps its own colour
                            drawable.mutate();
                            drawable.setColor(color);
                            tvColor.setBackground(drawable);
                        } else {
                            // Used when the circle drawable cannot be loaded: a plain background
                            // colour instead of the circle.
                            tvColor.setBackgroundColor(color);
                        }
                    }
                }
            }
        };
        colorAdapter.onItemClickListener = new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // The position indexes colorList directly, so the list and the adapter must stay
                // in the same order.
                String colorStr = colorList.get(position);
                if (TextUtils.isEmpty(colorStr)) {
                    // The soft keyboard is hidden before the sheet opens; getView() is null once
                    // the view is gone.
                    if (getView() != null) {
                        KeyboardUtils.hideSoftInput(getView());
                    }
                    // The dialog, picker and listeners are built only on the first tap; later taps
                    // reuse the same instances.
                    if (colorDialog == null) {
                        View contentView  = LayoutInflater.from(activity).inflate(R.layout.mt_sz_dialog_color_pick, null, false);
                        View ivClose = contentView.findViewById(R.id.iv_close);
                        ColorPickerView pickerView = contentView.findViewById(R.id.color_pick_view);
                        // Panel sizes are given in dp and converted to pixels for the current
                        // screen density.
                        pickerView.setPanelSpacing(MediaUtils.dp2px(activity, 35));
                        pickerView.setALPHA_PANEL_WIDTH(MediaUtils.dp2px(activity,8));
                        pickerView.setHUE_PANEL_WIDTH(MediaUtils.dp2px(activity,8));
                        // ColorChangeListener reads editColorType and colorListener from this
                        // fragment at the moment of each change, not when it is created.
                        pickerView.setOnColorChangedListener(new ColorChangeListener(FontTabFragment.this));

                        colorDialog = new TransBottomSheetDialog(activity, R.style.TransBottomSheetDialogStyle);
                        colorDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        colorDialog.setContentView(contentView);
                        if (colorDialog.getBehavior() == null) {
                            colorDialog.getBehavior();
                        }
                        // The close button's touch listener and the state callback both act on
                        // this same behaviour.
                        BottomSheetBehavior dialogBehavior = colorDialog.getBehavior();
                        SheetStateCallback stateCallback = new SheetStateCallback(FontTabFragment.this, dialogBehavior);
                        {
                            dialogBehavior.addBottomSheetCallback(stateCallback);
                        }
                        ivClose.setOnTouchListener(new BottomSheetTouchListener(FontTabFragment.this, dialogBehavior));
                        colorDialog.setCancelable(true);
                        // Dragging is switched off here, and SheetStateCallback switches it off
                        // again on every collapsed, expanded or hidden state.
                        dialogBehavior.setDraggable(false);
                        colorDialog.setCanceledOnTouchOutside(true);
                    }
                    // Shown on every tap of the picker entry, whether the dialog was just built or
                    // reused.
                    colorDialog.show();
                    // Full-screen mode is applied again after showing; onResume does the same.
                    MediaUtils.setFullScreen(activity);
                } else {
                    // A swatch tap reports at once. Example: "#FF6353" becomes 0xFFFF6353, because
                    // a six-digit string gets full alpha.
                    int color = Color.parseColor(colorStr);
                    if (colorListener != null) {
                        colorListener.onColorSelected(editColorType, color);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        };

        // An 11 dp gap, converted to pixels, is placed between swatches.
        recyColor.addItemDecoration(new SpacingItemDecoration( MediaUtils.dp2px(context,11)));
        recyColor.setAdapter(colorAdapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Closes the cached dialog so it is not left showing without the view. The field is kept,
        // so a later tap reuses the same dialog.
        if (colorDialog != null) {
            colorDialog.dismiss();
        }
        // Dropping the listener stops later picker changes from reaching the host.
        colorListener = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaUtils.setFullScreen(activity);
    }

    /**
     * Receives the fragment's edit colour type together with the chosen ARGB colour int.
     */
    public interface FontTabListener {
        void onColorSelected(int type, int colorInt);
    }

    /**
     * Adds the spacing to the right of every item and twice the spacing to the left of the first
     * item only. Example: spacing 30 px gives the first item a left gap of 60 and a right gap of
     * 30.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A view being removed reports NO_POSITION, -1, so it gets only the right gap.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 2 * spacing;
            }
            outRect.right = spacing;
        }
    }
}
