/*
 * Built from a TempInfo. It holds the resolved download URL, the raw URL's last path segment as
 * the file name (".../t/x.zip" gives "x.zip"), and a mutable downloading flag that
 * TemplateDownloadCallback clears.
 */
package app.base.core.util.download;

import android.net.Uri;

import com.wellevan.shouzhang.data.model.TempInfo;

import remotedata.list.RemoteData;

/**
 * One template download: the zip's url on the server, its file name (the url's last part) and
 * its md5 checksum.
 */
public class TemplateDownload {
    public final String url;
    public final String fileName;
    public final String checksum;
    public boolean downloading = false;

    public TemplateDownload(TempInfo temp) {
        url = RemoteData.resolve(temp.getUrl());
        fileName = Uri.parse(temp.getUrl()).getLastPathSegment();
        checksum = temp.getMd5();
    }
}
