/*
 * Moves a SensorDeviceMeta through a Parcel: writeToParcel writes six URL strings, a flag, another
 * string, two more flags and an optional status list, and CREATOR reads them back in exactly that
 * order to rebuild the object. The status list goes through a list adapter that wraps a per-item
 * parcelable adapter, and both methods also pass it through the nullable helpers so that a missing
 * list stays null.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelSensorDeviceMeta {
  /**
   * Per-item adapter, built with null rather than a named creator, that STATUS_INFO_LIST_ADAPTER
   * applies to each StatusInfo.
   */
  static final TypeAdapter<StatusInfo> STATUS_INFO_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<List<StatusInfo>> STATUS_INFO_LIST_ADAPTER = new ListAdapter<>(STATUS_INFO_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<SensorDeviceMeta> CREATOR = new Parcelable.Creator<SensorDeviceMeta>() {
    @Override
    public SensorDeviceMeta createFromParcel(Parcel source) {
      String attach_movie_url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String attach_help_url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String attach_help_url_wh = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String detach_guide_url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String icon_image_url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String device_image_url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // Flags are ints in the parcel: 1 reads as true and every other value as false, mirroring
      // the ? 1 : 0 writes below.
      boolean is_operation_check = source.readInt() == 1;
      String operation_check_url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      boolean is_show_detail = source.readInt() == 1;
      boolean is_scene_condition = source.readInt() == 1;
      // Read through readNullable because writeToParcel wrote the list through writeNullable; the
      // two calls must change together.
      List<StatusInfo> status_info = Utils.readNullable(source, STATUS_INFO_LIST_ADAPTER);

      return new SensorDeviceMeta(attach_movie_url, attach_help_url, attach_help_url_wh, detach_guide_url, icon_image_url, device_image_url, is_operation_check, operation_check_url, is_show_detail, is_scene_condition, status_info);
    }

    @Override
    public SensorDeviceMeta[] newArray(int size) {
      return new SensorDeviceMeta[size];
    }
  };

  private PaperParcelSensorDeviceMeta() {}

  /**
   * Field order here is the contract with createFromParcel; operation_check_url sits between the
   * first and second flags, so a new field must be inserted at the same point on both sides.
   */
  static void writeToParcel(SensorDeviceMeta value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAttach_movie_url(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAttach_help_url(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAttach_help_url_wh(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDetach_guide_url(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIcon_image_url(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDevice_image_url(), dest, flags);
    // Boolean accessors here use is_ names rather than get, but the encoding is the same 1 or 0
    // int.
    dest.writeInt(value.is_operation_check() ? 1 : 0);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOperation_check_url(), dest, flags);
    dest.writeInt(value.is_show_detail() ? 1 : 0);
    dest.writeInt(value.is_scene_condition() ? 1 : 0);
    Utils.writeNullable(value.getStatus_info(), dest, flags, STATUS_INFO_LIST_ADAPTER);
  }
}
