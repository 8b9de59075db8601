/*
 * Shows local pictures in a RecyclerView as center-cropped Glide thumbnails. onCreateViewHolder
 * inflates one LocalPictureItemBinding per row. onBindViewHolder loads the picture at that
 * position and attaches a LocalPictureClickListener, which caches the picked picture, records it
 * in sticker history and returns it to the activity.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellevan.shouzhang.data.model.LocalPicture;

import app.base.BaseActivity;
import app.binding.LocalPictureItemBinding;

import java.util.List;

public final class LocalPictureAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public final BaseActivity activity;
  public final Context context;
  /**
   * Not final, so it can be replaced, and getItemCount reads its size on every call, so the
   * adapter has to be notified after any change.
   */
  public List<LocalPicture> localPictures;
  
  public LocalPictureAdapter(Context context, BaseActivity activity, List<LocalPicture> localPictures)
  {
    super();
    this.context = context;
    this.activity = activity;
    this.localPictures = localPictures;
  }
  
  public int getItemCount()
  {
    return this.localPictures.size();
  }
  
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    // Only PictureViewHolder is ever created here, so any other holder is left unbound.
    if ((holder instanceof PictureViewHolder))
    {
      PictureViewHolder viewHolder = (PictureViewHolder)holder;
      LocalPicture localPicture = this.localPictures.get(position);
      com.bumptech.glide.RequestBuilder builderRequest = com.bumptech.glide.Glide.with(context).load(localPicture.getUri()).centerCrop();
      builderRequest.into(viewHolder.binding.image);
      
      // A new listener is set on every bind, so a recycled row always acts on the picture it now
      // shows.
      viewHolder.binding.root.setOnClickListener(new LocalPictureClickListener(context, localPicture, activity));
    }
  }
  
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // attachToParent is false because RecyclerView adds the row view itself.
    LocalPictureItemBinding binding = LocalPictureItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
    return new PictureViewHolder(binding);
  }
  
  public static final class PictureViewHolder
    extends RecyclerView.ViewHolder
  {
    public final LocalPictureItemBinding binding;
    
    public PictureViewHolder(LocalPictureItemBinding binding)
    {
      super(binding.root);
      this.binding = binding;
    }
  }
}
