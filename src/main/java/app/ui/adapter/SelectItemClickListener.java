package app.ui.adapter;

import android.view.View;

/**
 * Fixes one cart item at construction. Every click passes that same item to onSelectClick and
 * ignores the clicked view.
 */
public final class SelectItemClickListener
  implements View.OnClickListener
{
  public final CartAdapter.CartListener listener;
  public final CartAdapter.CartListItem.CartItem item;
  
  public SelectItemClickListener(CartAdapter.CartListener listener, CartAdapter.CartListItem.CartItem item)
  {
    this.listener = listener;
    this.item = item;
  }
  
  public final void onClick(View view)
  {
    listener.onSelectClick(item);
  }
}
