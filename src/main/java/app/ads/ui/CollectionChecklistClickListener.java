/*
 * Opens the collection checklist page. It reads an HTML template from assets and builds table rows
 * from an optional merge JSON asset. The rows replace a placeholder token, and the resulting page
 * is passed to a newly started SmartFragmentActivity.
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

public final class CollectionChecklistClickListener implements View.OnClickListener {
    public final SettingsFragment.SettingsContentFragment fragment;

    public CollectionChecklistClickListener(SettingsFragment.SettingsContentFragment settingsContentFragment) {
        this.fragment = settingsContentFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment.SettingsContentFragment settingsContentFragment = this.fragment;
        Objects.requireNonNull(settingsContentFragment);
        // Opens WebFragment with the finished checklist HTML passed in extra_data.
        Intent intent = new Intent(settingsContentFragment.requireActivity(), SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", WebFragment.class.getName());
        String html = AssetReader.readText(settingsContentFragment.requireContext(), "smartapp/smartapp_meitastyle_collection_checklist.html");
        StringBuilder sb = new StringBuilder();
        // The merge asset is optional; without it sb stays empty and the placeholder is simply
        // removed from the page.
        if (AssetReader.exists(settingsContentFragment.requireContext(), "collection_checklist_merge.json")) {
            // Any failure inside this block, such as bad JSON or an entry missing one of the three
            // keys, ends the loop but keeps the rows already appended.
            try {
                JSONObject merge = new JSONObject(AssetReader.readText(settingsContentFragment.requireContext(), "collection_checklist_merge.json"));
                if (merge.has("append_to_collection_checklist")) {
                    JSONArray entries = merge.getJSONArray("append_to_collection_checklist");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        // Each entry yields one four-line row of three cells; for example
                        // function_name "Login", personal_info "Email" and purpose_of_usage
                        // "Account" give cells Login, Email and Account in that order.
                        sb.append(String.format("<tr>\n<td>%1s</td>\n<td>%2s</td>\n<td>%3s</td>\n</tr>", entry.getString("function_name"), entry.getString("personal_info"), entry.getString("purpose_of_usage")));
                    }
                }
            } catch (Exception unused) {
            }
        }
        // replace swaps every occurrence of the token; a template without it is passed on
        // unchanged.
        intent.putExtra("extra_data", html.replace("@append_to_collection_checklist", sb.toString()));
        settingsContentFragment.requireActivity().startActivity(intent);
    }
}
