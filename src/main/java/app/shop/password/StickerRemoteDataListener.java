/*
 * Decides how a tapped remote sticker pack is applied in a StickerActivity3. VIP-only packs and
 * ad-reward packs first record a pay-order remark and ask the activity to unlock, passing a
 * callback that applies the pack later; any other pack is applied at once. Taps from any other
 * activity type do nothing.
 */
package app.shop.password;

import com.wellevan.shouzhang.ui.activity.StickerActivity3;

import app.base.SimpleActivity;
import remotedata.list.RemoteData;
import remotedata.list.RemoteDataAdapter.OnItemClickListener;

public final class StickerRemoteDataListener implements OnItemClickListener {
    public final StickerRemoteFragment owner;

    public StickerRemoteDataListener(final StickerRemoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(RemoteData remoteData) {
        final SimpleActivity activity = owner.activity;
        // 点击贴纸包的处理
        if (activity instanceof StickerActivity3) {
            // vipOnly is checked before rewardAd, so a pack with both flags takes the VIP path.
            if (remoteData.vipOnly) { // VIP 资源处理
                // 显示 VIP 广告，成功回调展示资源
                app.support.util.AppUtil.appendPayOrderRemark(String.format(
                    "%s|%s|%s", "sticker", remoteData.getName(),
                    remoteData.id
                ));
                owner.activity.requestUnlock(
                    "ad_reward_vip_only",
                    new StickerVipRewardCallback(activity, remoteData)
                );
            } else if (remoteData.rewardAd) { // 广告资源处理
                // 显示广告，成功回调展示资源
                app.support.util.AppUtil.appendPayOrderRemark(String.format(
                    "%s|%s|%s", "sticker", remoteData.getName(),
                    remoteData.id
                ));
                // Only the unlock key and the callback class differ from the VIP branch.
                owner.activity.requestUnlock(
                    "ad_reward_vip_resource",
                    new StickerAdRewardCallback(activity, remoteData)
                );
            } else { // 免费资源处理
                ((StickerActivity3) activity).applyRemoteData(remoteData);
            }
        }
    }
}
