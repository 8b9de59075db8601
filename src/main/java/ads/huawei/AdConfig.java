/*
 * Turns a JSON ad configuration into one list of slots per ad format, which callers search by
 * position name. parseConfig reads each list in a fixed order (banner, popup, reward, native,
 * splash) and appends only enabled entries. Missing optional fields get defaults. The constructor
 * runs parseConfig and swallows any exception. A malformed or partial config therefore keeps the
 * slots already appended before the failure, and every later list stays empty.
 */
package ads.huawei;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {
    /**
     * One enabled bannerList entry. width and height default to 360 and 144 when the entry leaves
     * them out, and position defaults to "banner_default".
     */
    public static class BannerSlot {
        public int height;
        public String position;
        public String codeId;
        public int width;
    }

    public static class PopupSlot {
        public String position;
        public String codeId;
    }

    public static class RewardSlot {
        public String position;
        public String codeId;
        /**
         * -1 means the position has no cap on rewards. Any other value is compared with the stored
         * reward count for that position before a reward is offered.
         */
        public int limit = -1;
    }

    /**
     * Carries nothing from its entry, so natives only records how many enabled nativeList entries
     * there were.
     */
    public static class NativeSlot {
    }

    public static class SplashSlot {
        public String position;
        public String codeId;
    }

    /**
     * Each list holds enabled entries in JSON order. Duplicate positions are all kept, but the
     * find methods and the provider's lookups return only the first match.
     */
    public ArrayList<BannerSlot> banners = new ArrayList<>();
    public ArrayList<PopupSlot> popups = new ArrayList<>();
    public ArrayList<RewardSlot> rewards = new ArrayList<>();
    public ArrayList<NativeSlot> natives = new ArrayList<>();
    public ArrayList<SplashSlot> splashes = new ArrayList<>();

    /**
     * Linear scan for the first slot whose position equals the argument. slot is reset to null
     * after each miss, so an empty list or a loop that runs out returns null. A null argument
     * never matches, because equals(null) is false.
     */
    public RewardSlot findRewardByPosition(String position) {
        RewardSlot slot = null;
        for (int i = 0; i < rewards.size(); i++) {
            slot = rewards.get(i);
            if (slot.position.equals(position)) {
                break;
            }
            slot = null;
        }
        return slot;
    }

    /**
     * Same first-match scan as findRewardByPosition, over splashes.
     */
    public SplashSlot findSplashByPosition(String position) {
        SplashSlot slot = null;
        for (int i = 0; i < splashes.size(); i++) {
            slot = splashes.get(i);
            if (slot.position.equals(position)) {
                break;
            }
            slot = null;
        }
        return slot;
    }

    /**
     * Appends to the existing lists and never clears them, so parsing twice into one instance
     * duplicates every slot. A JSONException partway through keeps whatever was appended before
     * it.
     */
    public final void parseConfig(String json) throws JSONException {
        JSONObject config = new JSONObject(json);

        String appId = null;
        if (config.has("appId")) {
            appId = config.getString("appId");
        }

        boolean downloadConfirm = false;
        if (config.has("downloadNeedConfirm")) {
            downloadConfirm = config.getBoolean("downloadNeedConfirm");
        }

        if (config.has("bannerList")) {
            JSONArray bannerArray = config.getJSONArray("bannerList");
            JSONObject item;
            for (int i = 0; i < bannerArray.length(); ++i) {
                item = bannerArray.getJSONObject(i);
                BannerSlot slot = new BannerSlot();
                // codeId is mandatory. getString throws when the key is missing, which ends the
                // whole parse, so later entries and later lists are not read.
                slot.codeId = item.getString("codeId");
                slot.position = (item.has("position")) ? (item.getString("position")) : ("banner_default");
                slot.width = (item.has("width")) ? (item.getInt("width")) : (360);
                slot.height = (item.has("height")) ? (item.getInt("height")) : (144);
                // An entry without "enable" counts as enabled. {"codeId":"a","enable":false} is
                // parsed but not added, so its position cannot be found.
                boolean enable = (!item.has("enable")) || item.getBoolean("enable");
                if (enable) {
                    banners.add(slot);
                }
            }
        }

        if (config.has("popupList")) {
            JSONArray array = config.getJSONArray("popupList");
            JSONObject item;
            for (int i = 0; i < array.length(); ++i) {
                item = array.getJSONObject(i);
                PopupSlot slot = new PopupSlot();
                slot.codeId = item.getString("codeId");
                slot.position = (item.has("position")) ? (item.getString("position")) : ("popup_default");
                String type = null;
                if (item.has("type")) {
                    type = item.getString("type");
                } else {
                    if (slot.position.equals("popup_video")) {
                        type = "video";
                    }
                }
                boolean enable = (!item.has("enable")) || item.getBoolean("enable");
                if (enable) {
                    popups.add(slot);
                }
            }
        }

        if (config.has("rewardList")) {
            JSONArray array = config.getJSONArray("rewardList");
            JSONObject item;
            for (int i = 0; i < array.length(); ++i) {
                item = array.getJSONObject(i);
                RewardSlot slot = new RewardSlot();
                slot.codeId = item.getString("codeId");
                slot.position = (item.has("position")) ? (item.getString("position")) : ("reward_default");
                // With "limit":3 the position allows three rewards. When the key is missing, limit
                // stays -1 (uncapped).
                slot.limit = (item.has("limit")) ? (item.getInt("limit")) : (-1);
                boolean enable = (!item.has("enable")) || item.getBoolean("enable");
                if (enable) {
                    rewards.add(slot);
                }
            }
        }

        if (config.has("nativeList")) {
            JSONArray array = config.getJSONArray("nativeList");
            JSONObject item;
            for (int i = 0; i < array.length(); ++i) {
                item = array.getJSONObject(i);
                NativeSlot slot = new NativeSlot();
                // The values are read only for their side effect: a native entry without codeId
                // still throws and stops the parse, just as in the other lists.
                item.getString("codeId");
                if (item.has("position")) {
                    item.getString("position");
                }
                boolean enable = (!item.has("enable")) || item.getBoolean("enable");
                if (enable) {
                    natives.add(slot);
                }
            }
        }

        if (config.has("splashList")) {
            JSONArray array = config.getJSONArray("splashList");
            JSONObject item;
            for (int i = 0; i < array.length(); ++i) {
                item = array.getJSONObject(i);
                SplashSlot slot = new SplashSlot();
                slot.codeId = item.getString("codeId");
                slot.position = (item.has("position")) ? (item.getString("position")) : ("splash_default");
                boolean enable = (!item.has("enable")) || item.getBoolean("enable");
                if (enable) {
                    splashes.add(slot);
                }
            }
        }
    }

    /**
     * Any exception is caught here, so construction never fails. A null or invalid string yields
     * an AdConfig whose lists are all empty.
     */
    public AdConfig(String json) {
        try {
            parseConfig(json);
        } catch (Exception ignored) {
        }
    }
}
