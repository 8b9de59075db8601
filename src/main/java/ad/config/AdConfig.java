/*
 * Turns a JSON ad configuration string into an app id and lists of banner, popup, reward, native
 * and splash slots, and finds reward and splash slots by position. The constructor runs
 * parseConfig and drops any exception, so bad input leaves appId and the lists holding only what
 * was parsed before the failing key. Each section key is optional; in every entry, missing
 * optional keys get defaults and entries whose enable is false are skipped. parseConfig appends to
 * the public lists without clearing them, so a second call on one object adds its entries after
 * the first call's.
 */
package ad.config;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {
    /**
     * Width and height fall back to 300 and 150 when the entry omits them; position falls back to
     * banner_default.
     */
    public static class BannerSlot {
        public String codeId; // 广告位ID
        public String position; // banner位置
        public int width; // 期望宽度
        public int height; // 期望高度
    }
    /**
     * Holds only enabled banner entries, in the order they appear in bannerList.
     */
    public ArrayList<BannerSlot> banners = new ArrayList<>();

    public static class PopupSlot {
        public String codeId; // 公用广告位ID
        public String position;
        public String type;
    }
    public ArrayList<PopupSlot> popups = new ArrayList<>();

    public static class RewardSlot {
        public String codeId; // 公用广告位ID
        public String position; // 激励广告位置
        /**
         * Stays -1 whenever the entry has no limit key, since the parser also sets -1 explicitly
         * in that case.
         */
        public int limit = -1; // 播放次数限制
    }
    public ArrayList<RewardSlot> rewards = new ArrayList<>();

    /**
     * Read first and required: a missing appId makes parseConfig throw before any slot list is
     * touched.
     */
    public String appId; // 应用ID

    /**
     * Carries no data; nativeSlots grows by one per enabled nativeList entry, so its size is the
     * count of enabled native entries.
     */
    public static class NativeSlot {
    }
    public ArrayList<NativeSlot> nativeSlots = new ArrayList<>();

    public static class SplashSlot {
        public String codeId; // 公用广告位ID
        public String position; // 开屏广告位置
    }
    public ArrayList<SplashSlot> splashSlots = new ArrayList<>();


    /**
     * Sections run in a fixed order (banners, popups, rewards, natives, splashes), and an absent
     * list key skips its section. Every entry must hold codeId, or getString throws JSONException
     * and stops the rest of the parse while keeping the slots already added.
     */
    public final void parseConfig(final String config) throws JSONException {
        final JSONObject json = new JSONObject(config);

        // APP ID
        appId = json.getString("appId");

        if (json.has("downloadNeedConfirm")) {
            json.getBoolean("downloadNeedConfirm");
        }

        if (json.has("bannerList")) {
            JSONArray jsonBanners = json.getJSONArray("bannerList");
            for (int i = 0; i < jsonBanners.length(); i++) {
                JSONObject jsonBanner = jsonBanners.getJSONObject(i);

                BannerSlot slot = new BannerSlot();
                slot.codeId = jsonBanner.getString("codeId");
                if (jsonBanner.has("position")) {
                    slot.position = jsonBanner.getString("position");
                } else {
                    slot.position = "banner_default"; // use banner_default位置
                }
                if (jsonBanner.has("width")) {
                    slot.width = jsonBanner.getInt("width");
                } else {
                    slot.width = 300; // 默认取300
                }
                if (jsonBanner.has("height")) {
                    slot.height = jsonBanner.getInt("height");
                } else {
                    slot.height = 150; // 默认取150
                }
                // 添加广告位
                boolean enable = true;
                if (jsonBanner.has("enable")) {
                    enable = jsonBanner.getBoolean("enable");
                }
                if (enable) {
                    banners.add(slot);
                }
            }
        }

        if (json.has("popupList")) {
            JSONArray jsonPopups = json.getJSONArray("popupList");
            for (int i = 0; i < jsonPopups.length(); i++) {
                JSONObject jsonPopup = jsonPopups.getJSONObject(i);

                PopupSlot slot = new PopupSlot();
                slot.codeId = jsonPopup.getString("codeId");
                if (jsonPopup.has("position")) {
                    slot.position = jsonPopup.getString("position");
                } else {
                    slot.position = "popup_default"; // use popup_default位置
                }
                if (jsonPopup.has("type")) {
                    slot.type = jsonPopup.getString("type");
                } else {
                    // With no type key the type follows the position: popup_video gives video, and
                    // any other position, including the popup_default fallback, gives default.
                    slot.type = (slot.position.equals("popup_video") ? "video" : "default");
                }
                // 添加广告位
                boolean enable = true;
                if (jsonPopup.has("enable")) {
                    enable = jsonPopup.getBoolean("enable");
                }
                if (enable) {
                    popups.add(slot);
                }
            }
        }

        if (json.has("rewardList")) {
            final JSONArray jsonRewards = json.getJSONArray("rewardList");
            int sz = jsonRewards.length();
            for (int i = 0; i < sz; i++) {
                JSONObject jsonItem = jsonRewards.getJSONObject(i);

                RewardSlot slot = new RewardSlot();
                slot.codeId = jsonItem.getString("codeId");
                if (jsonItem.has("position")) {
                    slot.position = jsonItem.getString("position");
                } else {
                    slot.position = "reward_default";
                }
                if (jsonItem.has("limit")) {
                    slot.limit = jsonItem.getInt("limit");
                } else {
                    slot.limit = -1; // 默认-1
                }
                // 添加广告位
                boolean enable = true;
                if (jsonItem.has("enable")) {
                    enable = jsonItem.getBoolean("enable");
                }
                if (enable) {
                    rewards.add(slot);
                }
            }
        }

        if (json.has("nativeList")) {
            JSONArray jsonNatives = json.getJSONArray("nativeList");
            for (int i = 0; i < jsonNatives.length(); i++) {
                JSONObject jsonNative = jsonNatives.getJSONObject(i);

                NativeSlot slot = new NativeSlot();
                // codeId is read but not stored; it is still required, since an entry without it
                // throws.
                String codeId = jsonNative.getString("codeId");
                if (jsonNative.has("position")) {
                    String position  = jsonNative.getString("position");
                }
                // 添加广告位
                boolean enable = true;
                if (jsonNative.has("enable")) {
                    enable = jsonNative.getBoolean("enable");
                }
                if (enable) {
                    nativeSlots.add(slot);
                }
            }
        }

        if (json.has("splashList")) {
            final JSONArray jsonSplashes = json.getJSONArray("splashList");
            int sz = jsonSplashes.length();
            for (int i = 0; i < sz; i++) {
                JSONObject jsonSplash = jsonSplashes.getJSONObject(i);

                SplashSlot slot = new SplashSlot();
                slot.codeId = jsonSplash.getString("codeId");
                if (jsonSplash.has("position")) {
                    slot.position = jsonSplash.getString("position");
                } else {
                    slot.position = "splash_default";
                }
                // 添加广告位
                boolean enable = true;
                if (jsonSplash.has("enable")) {
                    enable = jsonSplash.getBoolean("enable");
                }
                if (enable) {
                    splashSlots.add(slot);
                }
            }
        }
    }

    /**
     * Any exception from parseConfig, including one from a malformed string or a missing appId, is
     * discarded, so the object is built even then and callers see only the fields set before the
     * failure.
     */
    public AdConfig(final String config) {
        try {
            parseConfig(config);
        } catch (Exception exi) {}
    }

    /**
     * Linear scan returning the first reward whose position equals the argument, so with duplicate
     * positions the earliest enabled entry in rewardList wins; an entry with no position key is
     * found under reward_default, and null comes back when nothing matches, including on an empty
     * list.
     */
    public RewardSlot findRewardByPosition(final String position) {
        final int sz = rewards.size();
        for (int i = 0; i < sz; i++) {
            RewardSlot rec = rewards.get(i);
            if (rec.position.equals(position)) {
                return rec;
            }
        }

        return null; // not found
    }

    /**
     * Same first-match scan over splashSlots; a splash entry with no position key is found under
     * splash_default.
     */
    public SplashSlot findSplashByPosition(final String position) {
        final int sz = splashSlots.size();
        for (int i = 0; i < sz; i++) {
            SplashSlot rec = splashSlots.get(i);
            if (rec.position.equals(position)) {
                return rec;
            }
        }

        return null;  // not found
    }

}
