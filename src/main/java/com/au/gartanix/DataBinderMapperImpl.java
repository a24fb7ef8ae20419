/*
 * Maps layout resource IDs and root-view tags to data-binding classes for 32 layouts, and maps BR
 * integer IDs to property names. getDataBinder first turns a resource ID into a private index
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the single string
 * expected for that layout and constructs the matching binding with the given component and view.
 * getLayoutId runs the reverse path, from a tag string back to the resource ID, through
 * InnerLayoutIdLookup, while convertBrIdToString reads InnerBrLookup. All tables are static,
 * filled once in static initializers and only read afterwards, and collectDependencies adds the
 * base adapters mapper so the data binding library can consult it too.
 */
package com.au.gartanix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.au.gartanix.databinding.ActivityAddSceneBindingImpl;
import com.au.gartanix.databinding.ActivityMainBindingImpl;
import com.au.gartanix.databinding.ActivityMainHomeSecurityCameraBindingImpl;
import com.au.gartanix.databinding.ActivityMainJcomLockLitePlanBindingImpl;
import com.au.gartanix.databinding.ActivityRegisterDevicesCardBindingImpl;
import com.au.gartanix.databinding.ActivityRegisterDevicesCategoryItemBindingImpl;
import com.au.gartanix.databinding.ActivitySceneActionAddApplianceBindingImpl;
import com.au.gartanix.databinding.ActivitySceneActionSelectApplianceBindingImpl;
import com.au.gartanix.databinding.ActivitySceneGeofenceBindingImpl;
import com.au.gartanix.databinding.ActivitySceneSensorBindingImpl;
import com.au.gartanix.databinding.ActivitySmartplug03OperationBindingImpl;
import com.au.gartanix.databinding.FragmentAppbarLogoBindingImpl;
import com.au.gartanix.databinding.FragmentDenkaGridBindingImpl;
import com.au.gartanix.databinding.FragmentRemoconTopBindingImpl;
import com.au.gartanix.databinding.FragmentRemoveRenameApplianceBindingImpl;
import com.au.gartanix.databinding.FragmentSceneListBindingImpl;
import com.au.gartanix.databinding.Ir02SensorInfoNoRemoconViewHolderBindingImpl;
import com.au.gartanix.databinding.Ir02SensorInfoViewHolderBindingImpl;
import com.au.gartanix.databinding.LayoutAddSceneActionBindingImpl;
import com.au.gartanix.databinding.LayoutAddSceneNameBindingImpl;
import com.au.gartanix.databinding.LayoutAddSceneTriggerBindingImpl;
import com.au.gartanix.databinding.LayoutDrawerBindingImpl;
import com.au.gartanix.databinding.LayoutDrawerHomeSecurityCameraBindingImpl;
import com.au.gartanix.databinding.LayoutDrawerJcomLockLitePlanBindingImpl;
import com.au.gartanix.databinding.LayoutHasIrRemoconBindingImpl;
import com.au.gartanix.databinding.LayoutNoIrRemoconBindingImpl;
import com.au.gartanix.databinding.LayoutSceneItemBindingImpl;
import com.au.gartanix.databinding.TimelineItemSceneBindingImpl;
import com.au.gartanix.databinding.TimelineItemSceneNotExecuteBindingImpl;
import com.au.gartanix.databinding.ViewAddOperationApplianceItemBindingImpl;
import com.au.gartanix.databinding.ViewApplianceItemBindingImpl;
import com.au.gartanix.databinding.ViewLearningRemoconItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of DataBinderMapper whose overrides the data binding library calls; it keeps no
 * instance state, so every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indexes for the switch in getDataBinder, numbered 1 to 32 with no gaps or repeats.
   * None is 0, because SparseIntArray.get returns 0 for a missing key and the callers treat 0 as
   * an unknown layout. Adding a layout needs a new unique positive constant here, a lookup entry,
   * a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYADDSCENE = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYMAINHOMESECURITYCAMERA = 3;

  private static final int LAYOUT_ACTIVITYMAINJCOMLOCKLITEPLAN = 4;

  private static final int LAYOUT_ACTIVITYREGISTERDEVICESCARD = 5;

  private static final int LAYOUT_ACTIVITYREGISTERDEVICESCATEGORYITEM = 6;

  private static final int LAYOUT_ACTIVITYSCENEACTIONADDAPPLIANCE = 7;

  private static final int LAYOUT_ACTIVITYSCENEACTIONSELECTAPPLIANCE = 8;

  private static final int LAYOUT_ACTIVITYSCENEGEOFENCE = 9;

  private static final int LAYOUT_ACTIVITYSCENESENSOR = 10;

  private static final int LAYOUT_ACTIVITYSMARTPLUG03OPERATION = 11;

  private static final int LAYOUT_FRAGMENTAPPBARLOGO = 12;

  private static final int LAYOUT_FRAGMENTDENKAGRID = 13;

  private static final int LAYOUT_FRAGMENTREMOCONTOP = 14;

  private static final int LAYOUT_FRAGMENTREMOVERENAMEAPPLIANCE = 15;

  private static final int LAYOUT_FRAGMENTSCENELIST = 16;

  private static final int LAYOUT_IR02SENSORINFONOREMOCONVIEWHOLDER = 17;

  private static final int LAYOUT_IR02SENSORINFOVIEWHOLDER = 18;

  private static final int LAYOUT_LAYOUTADDSCENEACTION = 19;

  private static final int LAYOUT_LAYOUTADDSCENENAME = 20;

  private static final int LAYOUT_LAYOUTADDSCENETRIGGER = 21;

  private static final int LAYOUT_LAYOUTDRAWER = 22;

  private static final int LAYOUT_LAYOUTDRAWERHOMESECURITYCAMERA = 23;

  private static final int LAYOUT_LAYOUTDRAWERJCOMLOCKLITEPLAN = 24;

  private static final int LAYOUT_LAYOUTHASIRREMOCON = 25;

  private static final int LAYOUT_LAYOUTNOIRREMOCON = 26;

  private static final int LAYOUT_LAYOUTSCENEITEM = 27;

  private static final int LAYOUT_TIMELINEITEMSCENE = 28;

  private static final int LAYOUT_TIMELINEITEMSCENENOTEXECUTE = 29;

  private static final int LAYOUT_VIEWADDOPERATIONAPPLIANCEITEM = 30;

  private static final int LAYOUT_VIEWAPPLIANCEITEM = 31;

  /**
   * Highest index; INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup are both sized 32 to match
   * this count.
   */
  private static final int LAYOUT_VIEWLEARNINGREMOCONITEM = 32;

  /**
   * Keyed by R.layout resource ID and valued by the private index above; the initial capacity of
   * 32 gives one slot per layout, and SparseIntArray grows if more are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Filled when the class is initialized, before any getDataBinder call can read it. Each put
    // pairs a layout resource with its own index, so a resource ID put twice would keep only the
    // last index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_scene, LAYOUT_ACTIVITYADDSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_home_security_camera, LAYOUT_ACTIVITYMAINHOMESECURITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_jcom_lock_lite_plan, LAYOUT_ACTIVITYMAINJCOMLOCKLITEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_devices_card, LAYOUT_ACTIVITYREGISTERDEVICESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_devices_category_item, LAYOUT_ACTIVITYREGISTERDEVICESCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_action_add_appliance, LAYOUT_ACTIVITYSCENEACTIONADDAPPLIANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_action_select_appliance, LAYOUT_ACTIVITYSCENEACTIONSELECTAPPLIANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_geofence, LAYOUT_ACTIVITYSCENEGEOFENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scene_sensor, LAYOUT_ACTIVITYSCENESENSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smartplug03_operation, LAYOUT_ACTIVITYSMARTPLUG03OPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appbar_logo, LAYOUT_FRAGMENTAPPBARLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_denka_grid, LAYOUT_FRAGMENTDENKAGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remocon_top, LAYOUT_FRAGMENTREMOCONTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remove_rename_appliance, LAYOUT_FRAGMENTREMOVERENAMEAPPLIANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scene_list, LAYOUT_FRAGMENTSCENELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ir02_sensor_info_no_remocon_view_holder, LAYOUT_IR02SENSORINFONOREMOCONVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ir02_sensor_info_view_holder, LAYOUT_IR02SENSORINFOVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_scene_action, LAYOUT_LAYOUTADDSCENEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_scene_name, LAYOUT_LAYOUTADDSCENENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_scene_trigger, LAYOUT_LAYOUTADDSCENETRIGGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer, LAYOUT_LAYOUTDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer_home_security_camera, LAYOUT_LAYOUTDRAWERHOMESECURITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer_jcom_lock_lite_plan, LAYOUT_LAYOUTDRAWERJCOMLOCKLITEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_has_ir_remocon, LAYOUT_LAYOUTHASIRREMOCON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_ir_remocon, LAYOUT_LAYOUTNOIRREMOCON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_scene_item, LAYOUT_LAYOUTSCENEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timeline_item_scene, LAYOUT_TIMELINEITEMSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timeline_item_scene_not_execute, LAYOUT_TIMELINEITEMSCENENOTEXECUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_add_operation_appliance_item, LAYOUT_VIEWADDOPERATIONAPPLIANCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_appliance_item, LAYOUT_VIEWAPPLIANCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_learning_remocon_item, LAYOUT_VIEWLEARNINGREMOCONITEM);
  }

  /**
   * Builds the binding for a layout with a single root view. Example: layoutId
   * R.layout.activity_main looks up index 2, the root's tag must be exactly
   * "layout/activity_main_0", and the result is a new ActivityMainBindingImpl. A layoutId not in
   * the table looks up 0, and the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource ID not in the table yields the default 0 rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A null tag makes the call fail with a
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, compared with equals. A tag that is not a
      // String, or a String differing in any character, reaches the throw. Every case returns or
      // throws, so no case falls into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDSCENE: {
          if ("layout/activity_add_scene_0".equals(tag)) {
            return new ActivityAddSceneBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag through string
          // concatenation, which calls toString on it.
          throw new IllegalArgumentException("The tag for activity_add_scene is invalid. Received: " + tag);
        }
        // Index 2; the same test-then-throw shape repeats for every case below.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINHOMESECURITYCAMERA: {
          if ("layout/activity_main_home_security_camera_0".equals(tag)) {
            return new ActivityMainHomeSecurityCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_home_security_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINJCOMLOCKLITEPLAN: {
          if ("layout/activity_main_jcom_lock_lite_plan_0".equals(tag)) {
            return new ActivityMainJcomLockLitePlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_jcom_lock_lite_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERDEVICESCARD: {
          if ("layout/activity_register_devices_card_0".equals(tag)) {
            return new ActivityRegisterDevicesCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_devices_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERDEVICESCATEGORYITEM: {
          if ("layout/activity_register_devices_category_item_0".equals(tag)) {
            return new ActivityRegisterDevicesCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_devices_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENEACTIONADDAPPLIANCE: {
          if ("layout/activity_scene_action_add_appliance_0".equals(tag)) {
            return new ActivitySceneActionAddApplianceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_action_add_appliance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENEACTIONSELECTAPPLIANCE: {
          if ("layout/activity_scene_action_select_appliance_0".equals(tag)) {
            return new ActivitySceneActionSelectApplianceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_action_select_appliance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENEGEOFENCE: {
          if ("layout/activity_scene_geofence_0".equals(tag)) {
            return new ActivitySceneGeofenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_geofence is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENESENSOR: {
          if ("layout/activity_scene_sensor_0".equals(tag)) {
            return new ActivitySceneSensorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_sensor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMARTPLUG03OPERATION: {
          if ("layout/activity_smartplug03_operation_0".equals(tag)) {
            return new ActivitySmartplug03OperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_smartplug03_operation is invalid. Received: " + tag);
        }
        // Fragment layouts, indexes 12 to 16, follow the activity layouts and use the same
        // exact-tag check.
        case  LAYOUT_FRAGMENTAPPBARLOGO: {
          if ("layout/fragment_appbar_logo_0".equals(tag)) {
            return new FragmentAppbarLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appbar_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDENKAGRID: {
          if ("layout/fragment_denka_grid_0".equals(tag)) {
            return new FragmentDenkaGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_denka_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOCONTOP: {
          if ("layout/fragment_remocon_top_0".equals(tag)) {
            return new FragmentRemoconTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remocon_top is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOVERENAMEAPPLIANCE: {
          if ("layout/fragment_remove_rename_appliance_0".equals(tag)) {
            return new FragmentRemoveRenameApplianceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remove_rename_appliance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENELIST: {
          if ("layout/fragment_scene_list_0".equals(tag)) {
            return new FragmentSceneListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scene_list is invalid. Received: " + tag);
        }
        // The two ir02 layouts have separate indexes, 17 and 18, and separate tags, so a view
        // whose tag belongs to one cannot be bound as the other.
        case  LAYOUT_IR02SENSORINFONOREMOCONVIEWHOLDER: {
          if ("layout/ir02_sensor_info_no_remocon_view_holder_0".equals(tag)) {
            return new Ir02SensorInfoNoRemoconViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ir02_sensor_info_no_remocon_view_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_IR02SENSORINFOVIEWHOLDER: {
          if ("layout/ir02_sensor_info_view_holder_0".equals(tag)) {
            return new Ir02SensorInfoViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ir02_sensor_info_view_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDSCENEACTION: {
          if ("layout/layout_add_scene_action_0".equals(tag)) {
            return new LayoutAddSceneActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_scene_action is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDSCENENAME: {
          if ("layout/layout_add_scene_name_0".equals(tag)) {
            return new LayoutAddSceneNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_scene_name is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDSCENETRIGGER: {
          if ("layout/layout_add_scene_trigger_0".equals(tag)) {
            return new LayoutAddSceneTriggerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_scene_trigger is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRAWER: {
          if ("layout/layout_drawer_0".equals(tag)) {
            return new LayoutDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRAWERHOMESECURITYCAMERA: {
          if ("layout/layout_drawer_home_security_camera_0".equals(tag)) {
            return new LayoutDrawerHomeSecurityCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_drawer_home_security_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRAWERJCOMLOCKLITEPLAN: {
          if ("layout/layout_drawer_jcom_lock_lite_plan_0".equals(tag)) {
            return new LayoutDrawerJcomLockLitePlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_drawer_jcom_lock_lite_plan is invalid. Received: " + tag);
        }
        // Same pairing for indexes 25 and 26: the tag does not select the binding on its own, it
        // only confirms the layout that the index already selected.
        case  LAYOUT_LAYOUTHASIRREMOCON: {
          if ("layout/layout_has_ir_remocon_0".equals(tag)) {
            return new LayoutHasIrRemoconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_has_ir_remocon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOIRREMOCON: {
          if ("layout/layout_no_ir_remocon_0".equals(tag)) {
            return new LayoutNoIrRemoconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_ir_remocon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSCENEITEM: {
          if ("layout/layout_scene_item_0".equals(tag)) {
            return new LayoutSceneItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_scene_item is invalid. Received: " + tag);
        }
        // Timeline layouts at 28 and 29 each accept only their own tag.
        case  LAYOUT_TIMELINEITEMSCENE: {
          if ("layout/timeline_item_scene_0".equals(tag)) {
            return new TimelineItemSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timeline_item_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMELINEITEMSCENENOTEXECUTE: {
          if ("layout/timeline_item_scene_not_execute_0".equals(tag)) {
            return new TimelineItemSceneNotExecuteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timeline_item_scene_not_execute is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWADDOPERATIONAPPLIANCEITEM: {
          if ("layout/view_add_operation_appliance_item_0".equals(tag)) {
            return new ViewAddOperationApplianceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_operation_appliance_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPLIANCEITEM: {
          if ("layout/view_appliance_item_0".equals(tag)) {
            return new ViewApplianceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_appliance_item is invalid. Received: " + tag);
        }
        // Last case, index 32. An index without a case here would leave the switch and reach the
        // final return null.
        case  LAYOUT_VIEWLEARNINGREMOCONITEM: {
          if ("layout/view_learning_remocon_item_0".equals(tag)) {
            return new ViewLearningRemoconItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_learning_remocon_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource ID is not in the table, because every case inside the switch
    // either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. Null or empty arrays return null at once, and only the first view's tag is
   * checked. For a known layout, a null tag on views[0] throws; otherwise no case builds a binding
   * here, so the method returns null for every input that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-index lookup as the single-view method, with 0 for unknown IDs.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its layout resource ID. Example:
   * "layout/fragment_scene_list_0" gives R.layout.fragment_scene_list, while null, an unknown
   * string or a tag with a different suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching the map, so a null tag never reaches HashMap.get; 0 also serves as
    // the not-found answer here.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initializer, so the map is built on the
    // first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only when it is non-null, which avoids a NullPointerException for tags
    // absent from the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR integer ID; for example, 21 gives "scene" and 26 gives
   * "vm". Any ID outside 0 to 26 gives null, because SparseArray.get returns null for missing
   * keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh one-element list on every call. It holds a new instance of the base adapters
   * mapper so the data binding library can also search that module's layouts and BR IDs.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because its simple name matches this class's own name, which would
    // otherwise resolve to this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR name table. As a nested static class it is initialized on first access from
   * convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 27 covers keys 0 through 26, one slot per put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(27);

    static {
      // ID 0 maps to "_all", a name distinct from every property below; the remaining names run in
      // alphabetical order with consecutive IDs 1 to 26.
      sKeys.put(0, "_all");
      sKeys.put(1, "auAppLinkVisibility");
      sKeys.put(2, "corporationBackgroundColor");
      sKeys.put(3, "corporationColor");
      sKeys.put(4, "corporationLogo");
      sKeys.put(5, "corporationLogoHeight");
      sKeys.put(6, "device");
      sKeys.put(7, "deviceCategory");
      sKeys.put(8, "devicePurchaseVisibility");
      sKeys.put(9, "externalConnectVisibility");
      sKeys.put(10, "inquiryIcon");
      sKeys.put(11, "inquiryTitle");
      sKeys.put(12, "inquiryVisibility");
      sKeys.put(13, "isVisible");
      sKeys.put(14, "item");
      sKeys.put(15, "itemView");
      sKeys.put(16, "learningRemocon");
      sKeys.put(17, "operation");
      sKeys.put(18, "ownersSiteIcon");
      sKeys.put(19, "ownersSiteTitle");
      sKeys.put(20, "ownersSiteVisibility");
      sKeys.put(21, "scene");
      sKeys.put(22, "sceneAppliance");
      sKeys.put(23, "serviceInfoHeaderVisibility");
      sKeys.put(24, "troubleSupportMenuVisibility");
      sKeys.put(25, "troubleSupportVisibility");
      // Highest ID present; nothing is put at 27 or beyond.
      sKeys.put(26, "vm");
    }
  }

  /**
   * Tag-to-resource table used only by getLayoutId. Like InnerBrLookup, it is initialized on its
   * first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 32 equals the number of entries, but HashMap's default load factor of 0.75
     * sets the resize threshold at 24. The 25th put therefore rehashes the table to 64 buckets
     * while it is being filled.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each key is the same string that getDataBinder accepts for the layout on the right, so
      // getLayoutId and the switch in getDataBinder agree. Changing a tag in one place without the
      // other breaks that round trip.
      sKeys.put("layout/activity_add_scene_0", R.layout.activity_add_scene);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_home_security_camera_0", R.layout.activity_main_home_security_camera);
      sKeys.put("layout/activity_main_jcom_lock_lite_plan_0", R.layout.activity_main_jcom_lock_lite_plan);
      sKeys.put("layout/activity_register_devices_card_0", R.layout.activity_register_devices_card);
      sKeys.put("layout/activity_register_devices_category_item_0", R.layout.activity_register_devices_category_item);
      sKeys.put("layout/activity_scene_action_add_appliance_0", R.layout.activity_scene_action_add_appliance);
      sKeys.put("layout/activity_scene_action_select_appliance_0", R.layout.activity_scene_action_select_appliance);
      sKeys.put("layout/activity_scene_geofence_0", R.layout.activity_scene_geofence);
      sKeys.put("layout/activity_scene_sensor_0", R.layout.activity_scene_sensor);
      sKeys.put("layout/activity_smartplug03_operation_0", R.layout.activity_smartplug03_operation);
      sKeys.put("layout/fragment_appbar_logo_0", R.layout.fragment_appbar_logo);
      sKeys.put("layout/fragment_denka_grid_0", R.layout.fragment_denka_grid);
      sKeys.put("layout/fragment_remocon_top_0", R.layout.fragment_remocon_top);
      sKeys.put("layout/fragment_remove_rename_appliance_0", R.layout.fragment_remove_rename_appliance);
      sKeys.put("layout/fragment_scene_list_0", R.layout.fragment_scene_list);
      sKeys.put("layout/ir02_sensor_info_no_remocon_view_holder_0", R.layout.ir02_sensor_info_no_remocon_view_holder);
      sKeys.put("layout/ir02_sensor_info_view_holder_0", R.layout.ir02_sensor_info_view_holder);
      sKeys.put("layout/layout_add_scene_action_0", R.layout.layout_add_scene_action);
      sKeys.put("layout/layout_add_scene_name_0", R.layout.layout_add_scene_name);
      sKeys.put("layout/layout_add_scene_trigger_0", R.layout.layout_add_scene_trigger);
      sKeys.put("layout/layout_drawer_0", R.layout.layout_drawer);
      sKeys.put("layout/layout_drawer_home_security_camera_0", R.layout.layout_drawer_home_security_camera);
      sKeys.put("layout/layout_drawer_jcom_lock_lite_plan_0", R.layout.layout_drawer_jcom_lock_lite_plan);
      sKeys.put("layout/layout_has_ir_remocon_0", R.layout.layout_has_ir_remocon);
      sKeys.put("layout/layout_no_ir_remocon_0", R.layout.layout_no_ir_remocon);
      sKeys.put("layout/layout_scene_item_0", R.layout.layout_scene_item);
      sKeys.put("layout/timeline_item_scene_0", R.layout.timeline_item_scene);
      sKeys.put("layout/timeline_item_scene_not_execute_0", R.layout.timeline_item_scene_not_execute);
      sKeys.put("layout/view_add_operation_appliance_item_0", R.layout.view_add_operation_appliance_item);
      sKeys.put("layout/view_appliance_item_0", R.layout.view_appliance_item);
      // Last of 32 entries, matching the 32 indexes and 32 switch cases above.
      sKeys.put("layout/view_learning_remocon_item_0", R.layout.view_learning_remocon_item);
    }
  }
}
