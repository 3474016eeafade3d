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
 * Maps this module's layout resource ids and root-view tags to their generated bindings. Layouts
 * from other libraries are reached through collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key. Any new
   * constant must stay above 0.
   */
  private static final int LAYOUT_ACTIVITYADDWASTEDISPOSERECORD = 1;

  private static final int LAYOUT_ACTIVITYHTJLY = 2;

  private static final int LAYOUT_ACTIVITYWASTEDISPOSERECORDDETAIL = 3;

  private static final int LAYOUT_ITEMWASTEDISPOSE = 4;

  private static final int LAYOUT_JLYSEARCHSTATUSVIEW = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_waste_dispose_record, LAYOUT_ACTIVITYADDWASTEDISPOSERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ht_jly, LAYOUT_ACTIVITYHTJLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_waste_dispose_record_detail, LAYOUT_ACTIVITYWASTEDISPOSERECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_waste_dispose, LAYOUT_ITEMWASTEDISPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jly_search_status_view, LAYOUT_JLYSEARCHSTATUSVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout not in the table comes back as 0, which skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDWASTEDISPOSERECORD: {
          // Only the "_0" tag is accepted. Any other tag for a known layout throws rather than
          // returning null.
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
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path ends in null. The only effect is the throw when a known layout's first view lacks
    // a tag.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same "not ours" value as the lookup above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id not in the table returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 12 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.google.android.cameraview.DataBinderMapperImpl());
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

  /**
   * As a nested holder, this table is built only on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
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

  /**
   * Keys must match the tags checked in getDataBinder exactly, or getLayoutId returns 0.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_add_waste_dispose_record_0", R.layout.activity_add_waste_dispose_record);
      sKeys.put("layout/activity_ht_jly_0", R.layout.activity_ht_jly);
      sKeys.put("layout/activity_waste_dispose_record_detail_0", R.layout.activity_waste_dispose_record_detail);
      sKeys.put("layout/item_waste_dispose_0", R.layout.item_waste_dispose);
      sKeys.put("layout/jly_search_status_view_0", R.layout.jly_search_status_view);
    }
  }
}
