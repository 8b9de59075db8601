/*
 * A ContentProvider that keeps image rows in memory in insertion order and serves them through
 * query, so code using the ContentResolver sees a media store. insert gives each row an _ID equal
 * to its position plus one and returns that id appended to the request Uri. query, file and update
 * all rely on this numbering. When a row has a display name, insert also points _data at a cache
 * file and registers, with Robolectric's ContentResolver shadow, an output stream that writes that
 * file.
 */
package com.draveto.module.gallery;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.robolectric.Shadows;

/**
 * The device's media store for tests: image rows inserted through the ContentResolver. A row with
 * a display name gets a file (its _data) that openOutputStream writes, as blankj save2Album does.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Row n sits at index n - 1; delete removes nothing, so ids and positions always stay in step.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // Ids start at 1: the first row gets 1, the second 2.
        row.put(MediaStore.Images.Media._ID, rows.size() + 1L);
        if (values.containsKey(MediaStore.Images.Media.DISPLAY_NAME)) {
            File file = new File(getContext().getCacheDir(), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
            row.put(MediaStore.Images.Media.DATA, file.getPath());
            // openOutputStream writes the file (a provider's openFile stream cannot close under the JDK's module rules)
            Shadows.shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(
                    ContentUris.withAppendedId(uri, rows.size() + 1), () -> {
                        try {
                            return new FileOutputStream(file);
                        } catch (FileNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                    });
        }
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Filters and sorts a copy, so the stored rows keep the positions their ids depend on.
        List<ContentValues> sorted = new ArrayList<>(rows);
        // one "column= ?" selection, as the app's look-up by display name asks
        if (selection != null)
            sorted.removeIf(r -> !selectionArgs[0].equals(r.getAsString(selection.split("=")[0].trim())));
        if (projection == null)
            projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        // Only the exact order "date_added DESC" is honoured; any other sortOrder leaves insertion
        // order.
        if ((MediaStore.Images.Media.DATE_ADDED + " DESC").equals(sortOrder)) {
            sorted.sort(Comparator.comparing((ContentValues r) -> r.getAsLong(MediaStore.Images.Media.DATE_ADDED)).reversed());
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : sorted) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A column the row lacks comes out as null in the cursor.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /** The row's file; the row is the one numbered by the Uri's last segment. */
    public File file(Uri uri) {
        // Turns the Uri's id back into a list index by subtracting 1, the reverse of insert's
        // numbering.
        return new File(rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.Images.Media.DATA));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Merges the new values into the row the Uri's id names and always reports one row
        // changed; the selection is ignored.
        rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
        return 1;
    }
}
