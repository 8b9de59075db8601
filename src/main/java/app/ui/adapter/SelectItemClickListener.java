package app.ui.adapter;

import android.view.View;

/**
 * Fixes one sticker item at construction. Every click passes that same item to onSelect and
 * ignores the clicked view.
 */
public final /* synthetic */ class SelectItemClickListener
  implements View.OnClickListener
{
  public final /* synthetic */ StickerAdapter.StickerClickListener listener;
  public final /* synthetic */ StickerAdapter.StickerListItem.StickerItem item;
  
  public SelectItemClickListener(StickerAdapter.StickerClickListener listener, StickerAdapter.StickerListItem.StickerItem item)
  {
    this.listener = listener;
    this.item = item;
  }
  
  public final void onClick(View view)
  {
    StickerAdapter.StickerClickListener listener = this.listener;
    StickerAdapter.StickerListItem.StickerItem item = this.item;
    listener.onSelect(item);
  }
}
