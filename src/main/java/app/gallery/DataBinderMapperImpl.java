/*
 * Maps the gallery's six data-binding layouts to their binding classes and back. getDataBinder
 * looks up the resource id in INTERNAL_LAYOUT_ID_LOOKUP, then checks that the root view's tag
 * names the same layout before building the binding. getLayoutId turns such a tag back into a
 * resource id, and convertBrIdToString turns a BR id into its name. All three tables are filled in
 * static blocks and are only read afterwards.
 */
package app.gallery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.gallery.databinding.AlbumItemBindingImpl;
import app.gallery.databinding.CameraItemBindingImpl;
import app.gallery.databinding.DateItemBindingImpl;
import app.gallery.databinding.FragmentGalleryAlbumDetailsBindingImpl;
import app.gallery.databinding.FragmentGalleryHomeBindingImpl;
import app.gallery.databinding.ImageItemBindingImpl;
import com.wellevan.shouzhang.R;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers used by the switch start at 1 because SparseIntArray.get returns 0 for an id
   * that is not in the table.
   */
  private static final int LAYOUT_ALBUMITEM = 1;

  private static final int LAYOUT_CAMERAITEM = 2;

  private static final int LAYOUT_DATEITEM = 3;

  private static final int LAYOUT_FRAGMENTGALLERYALBUMDETAILS = 4;

  private static final int LAYOUT_FRAGMENTGALLERYHOME = 5;

  private static final int LAYOUT_IMAGEITEM = 6;

  /**
   * The table is keyed by R.layout id and holds the local numbers above; its capacity of 6 matches
   * the six layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_item, LAYOUT_ALBUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_item, LAYOUT_CAMERAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_item, LAYOUT_DATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_album_details, LAYOUT_FRAGMENTGALLERYALBUMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery_home, LAYOUT_FRAGMENTGALLERYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_item, LAYOUT_IMAGEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.album_item gives 1, so the tag must be layout/album_item_0. An id from
    // any other layout gives 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout from this table inflated without its tag cannot be matched, so it fails here
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ALBUMITEM: {
          // The tag is compared with equals, so a tag that is not a String, or that names another
          // layout, leads to the throw below.
          if ("layout/album_item_0".equals(tag)) {
            return new AlbumItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for album_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CAMERAITEM: {
          if ("layout/camera_item_0".equals(tag)) {
            return new CameraItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for camera_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DATEITEM: {
          if ("layout/date_item_0".equals(tag)) {
            return new DateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for date_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERYALBUMDETAILS: {
          if ("layout/fragment_gallery_album_details_0".equals(tag)) {
            return new FragmentGalleryAlbumDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_album_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERYHOME: {
          if ("layout/fragment_gallery_home_0".equals(tag)) {
            return new FragmentGalleryHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_home is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEITEM: {
          if ("layout/image_item_0".equals(tag)) {
            return new ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root view whose tag could be checked, so it yields null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the six layouts has a case in this variant, so even a correctly tagged view of a
      // known layout ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, layout/image_item_0 gives R.layout.image_item. tmpVal is null for any other
    // tag, which is why 0 is the default.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids other than 0, 1 and 2, so an unknown BR id comes back as
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters library (androidx.databinding:databinding-adapters) is not a dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    // The list is empty, so no further mapper is reached through this one.
    return result;
  }

  /**
   * This holder class is initialized on first use, so its table is built the first time
   * convertBrIdToString runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The names match the constants in BR, so each BR id converts to the name of its own field.
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "item");
    }
  }

  /**
   * Like InnerBrLookup, this table is built on first use, the first time getLayoutId is given a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      // These entries reverse the tag check in getDataBinder: every tag accepted there maps back
      // to its layout here.
      sKeys.put("layout/album_item_0", com.wellevan.shouzhang.R.layout.album_item);
      sKeys.put("layout/camera_item_0", com.wellevan.shouzhang.R.layout.camera_item);
      sKeys.put("layout/date_item_0", com.wellevan.shouzhang.R.layout.date_item);
      sKeys.put("layout/fragment_gallery_album_details_0", com.wellevan.shouzhang.R.layout.fragment_gallery_album_details);
      sKeys.put("layout/fragment_gallery_home_0", com.wellevan.shouzhang.R.layout.fragment_gallery_home);
      sKeys.put("layout/image_item_0", com.wellevan.shouzhang.R.layout.image_item);
    }
  }
}
