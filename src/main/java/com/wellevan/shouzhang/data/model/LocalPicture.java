/*
 * Equality and hash depend only on the uri string, so two instances with the same uri are
 * interchangeable in sets and in HistorySticker comparisons; two null uris are equal too.
 */
package com.wellevan.shouzhang.data.model;

import java.util.Objects;

/**
 * A picture on the device (a content Uri) or a cached sticker file (a file Uri), as a string.
 */
public class LocalPicture {
    public String uri;

    public LocalPicture(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocalPicture && Objects.equals(uri, ((LocalPicture) o).uri);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uri);
    }
}
