/*
 * Each constructor sets type and fills only its own payload, leaving the other field null. equals
 * and hashCode read only that payload, so the two stay consistent for hash collections and for
 * list lookups.
 */
package com.wellevan.shouzhang.data.model;

import java.util.Objects;

import remotedata.list.RemoteData;

/**
 * One entry of the recently used stickers (pref KEY_STICKER_HISTORY_USED_LIST): type 0 a remote
 * sticker, type 1 a local picture. Equal entries (same remote id or same uri) are one sticker.
 */
public class HistorySticker {
    public int type;
    public RemoteData remoteData;
    public LocalPicture localPicture;

    public HistorySticker(RemoteData remoteData) {
        this.type = 0;
        this.remoteData = remoteData;
    }

    public HistorySticker(LocalPicture localPicture) {
        this.type = 1;
        this.localPicture = localPicture;
    }

    public int getType() {
        return type;
    }

    public RemoteData getRemoteData() {
        return remoteData;
    }

    public LocalPicture getLocalPicture() {
        return localPicture;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HistorySticker)) return false;
        HistorySticker other = (HistorySticker) o;
        if (type != other.type) return false;
        // Example: two type 0 entries holding different RemoteData objects with the same id are
        // equal, while a type 0 and a type 1 entry never are, because the type check above returns
        // first.
        return type == 0 ? remoteData != null && other.remoteData != null && Objects.equals(remoteData.id, other.remoteData.id)
                : Objects.equals(localPicture, other.localPicture);
    }

    @Override
    public int hashCode() {
        // Hashes the same key that equals compares, so equal entries always land in the same
        // bucket.
        return type == 0 ? Objects.hashCode(remoteData == null ? null : remoteData.id) : Objects.hashCode(localPicture);
    }
}
