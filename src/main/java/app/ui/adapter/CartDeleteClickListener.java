/*
 * The delete-button click handler for one cart row, which forwards to the adapter's CartListener.
 */
package app.ui.adapter;

import android.view.View;

/**
 * Fixes one cart item at construction. Every click passes that same item to onDeleteClick and ignores
 * the clicked view.
 */
public final class CartDeleteClickListener
  implements View.OnClickListener
{
  public final CartAdapter.CartListener listener;
  public final CartAdapter.CartListItem.CartItem item;
  
  public CartDeleteClickListener(CartAdapter.CartListener listener, CartAdapter.CartListItem.CartItem item)
  {
    this.listener = listener;
    this.item = item;
  }
  
  public final void onClick(View view)
  {
    // listener is not null-checked, so a null listener throws when the click arrives.
    listener.onDeleteClick(item);
  }
}
