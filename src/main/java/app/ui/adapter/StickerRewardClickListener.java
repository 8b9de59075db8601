/*
 * Handles a tap on a remote sticker in the history list. It reaches the StickerHistoryFragment
 * behind the item listener and acts only when that fragment's activity is a StickerActivity3. A
 * free sticker is applied at once. A vip-only or reward-ad sticker first records a pay-order
 * remark, then asks the activity to unlock it with a matching key and callback.
 */
package app.ui.adapter;

import android.view.View;

import com.wellevan.shouzhang.ui.activity.StickerActivity3;

import app.base.SimpleActivity;
import app.shop.password.StickerHistoryItemListener;
import app.shop.password.ResourceRewardCallback;
import app.shop.password.StickerHistoryFragment;
import app.shop.password.VipRewardCallback;

import app.support.util.AppUtil;
import remotedata.list.RemoteData;

import java.util.Arrays;

public final class StickerRewardClickListener
  implements View.OnClickListener
{
  public final HistoryPictureAdapter.HistoryItemClickListener itemClickListener;
  public final HistoryPictureAdapter.HistoryListItem.HistoryRemoteItem listItem;
  
  public StickerRewardClickListener(HistoryPictureAdapter.HistoryItemClickListener itemClickListener, HistoryPictureAdapter.HistoryListItem.HistoryRemoteItem listItem)
  {
    this.itemClickListener = itemClickListener;
    this.listItem = listItem;
  }
  
  public final void onClick(View view)
  {

    RemoteData remoteData = listItem.remoteData;
    // The listener must be a StickerHistoryItemListener, or this cast throws ClassCastException.
    StickerHistoryFragment presenter = ((StickerHistoryItemListener)itemClickListener).parent;

    SimpleActivity activity = presenter.activity;
    boolean isStickerActivity = activity instanceof StickerActivity3;
    // Any other host activity makes the click do nothing.
    if (isStickerActivity) {
      app.base.BaseActivity.Callback callback = null;
      String key = null;
      // vipOnly is tested before rewardAd, so when both are set the vip-only reward path wins.
      if (remoteData.vipOnly) {
        key = "ad_reward_vip_only";
        // Builds "sticker|<name>|<id>". copyOf with length 3 passes the array through unchanged.
        String remark = String.format("%s|%s|%s", Arrays.copyOf(new Object[] { "sticker", remoteData.getName(), remoteData.id }, 3));
        // Example: a sticker named "Star" with id 7 gives the remark "sticker|Star|7", appended
        // before the unlock request.
        AppUtil.appendPayOrderRemark(remark);
        callback = new VipRewardCallback(activity, remoteData);
      } else {
        if (remoteData.rewardAd) {
          key = "ad_reward_vip_resource";
          String remark = String.format("%s|%s|%s", Arrays.copyOf(new Object[] { "sticker", remoteData.getName(), remoteData.id }, 3));
          AppUtil.appendPayOrderRemark(remark);
          callback = new ResourceRewardCallback(activity, remoteData);
        } else {
          ((StickerActivity3)activity).applyRemoteData(remoteData);
          return;
        }
      }
      // Both branches that reach this line set key and callback, so neither is null here.
      presenter.activity.requestUnlock(key, callback);
    }
  }
}
