package app.shop.password;

import d.c.a.b.j_2;

/**
 * Redraws the line grid after LineListLoader, which fills imageFiles and lineList together, so
 * their sizes match.
 */
public final class LineAdapterRefresher implements Runnable {
    public final LineFragment owner;

    public LineAdapterRefresher(final LineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final LineFragment owner = this.owner;
        j_2.a(owner.imageFiles.size(), owner.lineList.size());
        owner.adapter.notifyDataSetChanged();
    }
}
