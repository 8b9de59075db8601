/*
 * The click handler for one SyviNexAdapter row. It reports the row's position and preview data to
 * the adapter's current listener.
 */
package app.ui.adapter;

import android.view.View;

/**
 * Position and data are fixed at construction. adapter.listener is read at click time, so a
 * replaced listener still gets clicks.
 */
public final class SyviNexItemClickListener
  implements View.OnClickListener
{
  public final SyviNexAdapter adapter;
  /**
   * Captured when the listener is built, not read from a view holder at click time.
   */
  public final int position;
  public final SyviNexAdapter.SyviNexListItem.SyviNexPreviewItem data;
  
  public SyviNexItemClickListener(SyviNexAdapter adapter, int position, SyviNexAdapter.SyviNexListItem.SyviNexPreviewItem data)
  {
    this.adapter = adapter;
    this.position = position;
    this.data = data;
  }
  
  public final void onClick(View view)
  {
    int position = this.position;
    adapter.getListener().onItemClick(position, data);
  }
}
