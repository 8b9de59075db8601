/*
 * Builds the crop screen once the bitmap is ready. The full option list gets two built-in options
 * first, then one per entry in crop/crop.json, decoded with TextCodec. That list is then filtered
 * into the displayed list. Next the frame view, the two tabs and a horizontal option list are
 * wired up. The activity itself handles the clicks on the finish button and the tabs.
 */
package app.ui.listener;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellevan.shouzhang.R;
import com.wellevan.shouzhang.data.model.CropInfo;
import com.wellevan.shouzhang.data.model.CropOption;
import com.wellevan.shouzhang.data.model.FileCrop;
import com.wellevan.shouzhang.ui.activity.CropActivity;

import app.base.util.JsonHelper;
import app.base.util.MediaUtils;
import app.kit.core.data.TextCodec;
import app.module.photoframe.SourceImageAdapter;
import app.support.util.AppUtil;

public final
class CropInitTask implements Runnable
{
    public final CropActivity activity;

    public CropInitTask(CropActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Without a bitmap the screen closes through closeActivity(false), and nothing is built.
        if (activity.bitmap == null)
        {
            activity.closeActivity(false);
            return;
        }

        // Both lists are cleared first, so a second run rebuilds them instead of adding
        // duplicates.
        activity.allOptions.clear();
        activity.allOptions.add(new CropOption(true));
        activity.allOptions.add(new CropOption(false));
        JsonHelper jsonStore = AppUtil.getJsonStore();
        String cropJson = com.blankj.utilcode.util.ResourceUtils.readAssets2String("crop/crop.json");
        for (CropInfo cropInfo : jsonStore.gson.fromJson(TextCodec.decode(cropJson), FileCrop.class).getCropList())
        {
            activity.allOptions.add(new CropOption(cropInfo));
        }

        activity.displayOptions.clear();
        // Shape options are left out of the displayed list, and default ones start selected. The
        // option objects are shared with allOptions, so the selection shows through both lists.
        for (CropOption option : activity.allOptions)
        {
            if (option.isShape())
            {
                continue;
            }
            if (option.isDefault())
            {
                option.setSelect(true);
            }
            activity.displayOptions.add(option);
        }

        activity.photoFrameView = activity.findViewById(R.id.photo_frame_view);
        activity.photoFrameView.setSourceImage(new SourceImageAdapter(activity.bitmap));
        activity.photoFrameView.refresh();

        activity.photoFrameTab = activity.findViewById(R.id.photo_frame);
        activity.shapeTab = activity.findViewById(R.id.shape);
        activity.photoFrameTab.setSelected(true);
        activity.shapeTab.setSelected(false);

        activity.recyclerView = activity.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activity.recyclerView.setLayoutManager(layoutManager);

        // This adds a transparent 17.5dp gap, converted to pixels, between the horizontal items.
        com.fondesa.recyclerviewdivider.DividerBuilder dividerBuilder = com.fondesa.recyclerviewdivider.DividerDecoration.builder(activity.self);
        dividerBuilder.colorRes(R.color.transparent);
        dividerBuilder.size(MediaUtils.dp2px(activity.context, 17.5F), 0);
        dividerBuilder.build().addTo(activity.recyclerView);

        // The adapter is built over displayOptions, which is why that list is filled before this
        // point.
        activity.optionAdapter = new CropOptionAdapter(activity, activity.context, R.layout.mt_sz_recycler_view_crop_list, activity.displayOptions);
        activity.optionAdapter.onItemClickListener = new CropItemClickListener(activity);
        activity.recyclerView.setAdapter(activity.optionAdapter);

        activity.findViewById(R.id.finish).setOnClickListener(activity);
        activity.photoFrameTab.setOnClickListener(activity);
        activity.shapeTab.setOnClickListener(activity);
    }
}
