/*
 * Holds two RemoteDataListView instances, list and fallback, which the caller supplies in that
 * order.
 */
package app.binding;

import com.draveto.module.remotedata.RemoteDataListView;

public final class RemoteListBinding {
    public final RemoteDataListView list;

    public final RemoteDataListView fallback;

    public RemoteListBinding(RemoteDataListView list, RemoteDataListView fallback) {
        this.list = list;
        this.fallback = fallback;
    }

}
