package com.tormeria.nuringcare;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormeria.nuringcare.databinding.ActivityAddWasteDisposeRecordBindingImpl;
import com.tormeria.nuringcare.databinding.ActivityHtJlyBindingImpl;
import com.tormeria.nuringcare.databinding.ActivityWasteDisposeRecordDetailBindingImpl;
import com.tormeria.nuringcare.databinding.ItemWasteDisposeBindingImpl;
import com.tormeria.nuringcare.databinding.JlySearchStatusViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids and view tags to generated binding classes. Layouts from other
 * libraries are resolved by the mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYADDWASTEDISPOSERECORD = 1;

  private static final int LAYOUT_ACTIVITYHTJLY = 2;

  private static final int LAYOUT_ACTIVITYWASTEDISPOSERECORDDETAIL = 3;

  private static final int LAYOUT_ITEMWASTEDISPOSE = 4;

  private static final int LAYOUT_JLYSEARCHSTATUSVIEW = 5;

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. A result of 0
   * therefore means the layout is not from this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormeria.nuringcare.R.layout.activity_add_waste_dispose_record, LAYOUT_ACTIVITYADDWASTEDISPOSERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormeria.nuringcare.R.layout.activity_ht_jly, LAYOUT_ACTIVITYHTJLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormeria.nuringcare.R.layout.activity_waste_dispose_record_detail, LAYOUT_ACTIVITYWASTEDISPOSERECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormeria.nuringcare.R.layout.item_waste_dispose, LAYOUT_ITEMWASTEDISPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormeria.nuringcare.R.layout.jly_search_status_view, LAYOUT_JLYSEARCHSTATUSVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a foreign layout this returns null, so another mapper can handle it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag must equal "layout/<name>_0" exactly. A wrong tag on a known layout throws, while
      // an unknown layout returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDWASTEDISPOSERECORD: {
          if ("layout/activity_add_waste_dispose_record_0".equals(tag)) {
            return new ActivityAddWasteDisposeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_waste_dispose_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHTJLY: {
          if ("layout/activity_ht_jly_0".equals(tag)) {
            return new ActivityHtJlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ht_jly is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWASTEDISPOSERECORDDETAIL: {
          if ("layout/activity_waste_dispose_record_detail_0".equals(tag)) {
            return new ActivityWasteDisposeRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_waste_dispose_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWASTEDISPOSE: {
          if ("layout/item_waste_dispose_0".equals(tag)) {
            return new ItemWasteDisposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_waste_dispose is invalid. Received: " + tag);
        }
        case  LAYOUT_JLYSEARCHSTATUSVIEW: {
          if ("layout/jly_search_status_view_0".equals(tag)) {
            return new JlySearchStatusViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jly_search_status_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and a missing tag throws. No
    // binding is built from several views, so this method always returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 11 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gs.keyboard.DataBinderMapperImpl());
    result.add(new com.kangxin.common.DataBinderMapperImpl());
    result.add(new com.kangxin.doctor.share.DataBinderMapperImpl());
    result.add(new com.kangxin.im.parsing.DataBinderMapperImpl());
    result.add(new com.kangxin.push.DataBinderMapperImpl());
    result.add(new com.kangxin.util.DataBinderMapperImpl());
    result.add(new com.kangxin.widget.DataBinderMapperImpl());
    result.add(new ezy.boost.update.DataBinderMapperImpl());
    result.add(new io.rong.imkit.DataBinderMapperImpl());
    result.add(new me.yokeyword.indexablerecyclerview.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Id 0 is "_all", and names are ordered alphabetically from 1. The names are used as they
     * stand and must match the variable names in the layouts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "itemData");
      sKeys.put(2, "model");
      sKeys.put(3, "serrch");
      sKeys.put(4, "title");
      sKeys.put(5, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * These keys are the same tags that getDataBinder compares against, so a renamed layout must
     * change both places.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_add_waste_dispose_record_0", com.tormeria.nuringcare.R.layout.activity_add_waste_dispose_record);
      sKeys.put("layout/activity_ht_jly_0", com.tormeria.nuringcare.R.layout.activity_ht_jly);
      sKeys.put("layout/activity_waste_dispose_record_detail_0", com.tormeria.nuringcare.R.layout.activity_waste_dispose_record_detail);
      sKeys.put("layout/item_waste_dispose_0", com.tormeria.nuringcare.R.layout.item_waste_dispose);
      sKeys.put("layout/jly_search_status_view_0", com.tormeria.nuringcare.R.layout.jly_search_status_view);
    }
  }
}
