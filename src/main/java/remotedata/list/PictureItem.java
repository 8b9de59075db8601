/*
 * Maps one category of a remote-data list from JSON through Gson: its name and its RemoteData
 * items.
 */
package remotedata.list;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of a remote-data list (remotedata/*.json): its name and its items.
 */
public class PictureItem {
    @SerializedName("name")
    public String name;

    @SerializedName("list")
    public List<RemoteData> list = new ArrayList<>();

    public String getName() {
        return name;
    }
}
