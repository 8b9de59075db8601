/*
 * Parses the rate-prompt rules once, in the constructor, into a public list. The stored config
 * wins; the asset is read only when the stored one is empty and the asset exists. Each rule names
 * its two preference keys through getCountKey and getTimeKey.
 */
package app.base;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import shared.kit.modules.config.ConfigStorage;
import smart.kit.app.io.AssetReader;

/**
 * The rate prompt's rules: "rule_list" of the stored "rate_config", else of the rate_config.json
 * asset. Each rule counts the hits of one key (rate_pref) and the time of its first hit.
 */
public class RateRuleSet {
    public static class Rule {
        public String key;
        public boolean checkAll;
        public int requiredCount;
        public long intervalMinutes;

        /**
         * For example, key "open" gives "open_count" here and "open_time" below.
         */
        public String getCountKey() {
            return key + "_count";
        }

        public String getTimeKey() {
            return key + "_time";
        }
    }

    public final List<Rule> rules = new ArrayList<>();

    public RateRuleSet(Context context) {
        String config = ConfigStorage.getString(context, "rate_config");
        if (TextUtils.isEmpty(config) && AssetReader.exists(context, "rate_config.json")) {
            config = AssetReader.readText(context, "rate_config.json");
        }
        // Parsing stops at the first bad rule but keeps the earlier ones: if the third rule lacks
        // key, the first two remain. An empty or missing config also ends up in the catch.
        try {
            JSONArray list = new JSONObject(config).getJSONArray("rule_list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                Rule rule = new Rule();
                rule.key = o.getString("key");
                rule.checkAll = o.optBoolean("check_all", false);
                // Missing fields fall back to check_all false, count 1 and interval 0 minutes. key
                // has no default, so getString throws without it.
                rule.requiredCount = o.optInt("count", 1);
                rule.intervalMinutes = o.optLong("interval_minutes", 0);
                rules.add(rule);
            }
        } catch (Exception e) {
            // no rules: nothing is counted and the prompt never shows
        }
    }
}
