/*
 * Opens a WebFragment in SmartFragmentActivity showing the third-party SDK checklist. The base
 * HTML comes from an asset. Entries from an optional merge JSON asset are formatted as HTML and
 * placed where the page holds the @append_to_third_party_checklist marker. The finished page is
 * passed as extra_data.
 */
package app.ads.ui;

import android.content.Intent;
import android.view.View;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import smart.kit.app.lib.base.WebFragment;
import smart.kit.app.io.AssetReader;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

    public final class ThirdPartyChecklistClickListener implements View.OnClickListener {
        public final SettingsFragment.SettingsContentFragment host;

        public ThirdPartyChecklistClickListener(SettingsFragment.SettingsContentFragment settingsContentFragment) {
            this.host = settingsContentFragment;
        }

        @Override
        public final void onClick(View view) {
            SettingsFragment.SettingsContentFragment settingsContentFragment = this.host;
            Objects.requireNonNull(settingsContentFragment);
            Intent intent = new Intent(settingsContentFragment.requireActivity(), SmartFragmentActivity.class);
            intent.putExtra("extra_fragment_class_name", WebFragment.class.getName());
            String html = AssetReader.readText(settingsContentFragment.requireContext(), "smartapp/smartapp_meitastyle_third_party_checklist.html");
            StringBuilder sb = new StringBuilder();
            // Without the merge file, sb stays empty and the marker is replaced with nothing.
            if (AssetReader.exists(settingsContentFragment.requireContext(), "third_party_checklist_merge.json")) {
                try {
                    JSONObject merge = new JSONObject(AssetReader.readText(settingsContentFragment.requireContext(), "third_party_checklist_merge.json"));
                    if (merge.has("append_to_third_party_checklist")) {
                        JSONArray entries = merge.getJSONArray("append_to_third_party_checklist");
                        for (int i = 0; i < entries.length(); i++) {
                            JSONObject entry = entries.getJSONObject(i);
                            // %1s to %7s are plain %s with a minimum width of 1, filled in order,
                            // so each value goes in unchanged. The labels mean user info, purpose,
                            // scene, third party, collection method and link. A missing key
                            // throws, which ends the loop but keeps the entries already appended.
                            sb.append(String.format("<p></p><p><strong>%1s</strong></p><ul><li>用户信息：%2s</li><li>使用目的：%3s</li><li>使用场景：%4s</li><li>第三方主体：<strong>%5s</strong></li><li>收集方式：%6s</li><li>相关链接：%7s</li>", entry.getString("sdk_name"), entry.getString("use_personal_info"), entry.getString("purpose_of_usage"), entry.getString("scenes_of_usage"), entry.getString("use_permission"), entry.getString("collect_method"), entry.getString("official_link")));
                        }
                    }
                } catch (Exception unused) {
                }
            }
            // Every occurrence of the marker is replaced; a page without it is passed on
            // unchanged.
            intent.putExtra("extra_data", html.replace("@append_to_third_party_checklist", sb.toString()));
            settingsContentFragment.requireActivity().startActivity(intent);
        }
    }
