/*
 * Converts RegisterData to and from an Android Parcel one field at a time. writeToParcel pushes
 * seven values in a fixed order, and CREATOR.createFromParcel pulls them back in that same order
 * to call the RegisterData constructor. Both directions share the static adapters, and the list
 * adapter hands each element to the single ApplianceModel adapter. A Parcel carries no field
 * names, so these two sequences are the wire format and must be changed together.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register;

import android.os.Parcel;
import android.os.Parcelable;

import com.au.gartanix.ghome.domain.entity.ApplianceKind;
import com.au.gartanix.ghome.domain.entity.ApplianceMaker;
import com.au.gartanix.ghome.domain.entity.ApplianceModel;
import com.au.gartanix.ghome.domain.entity.ApplianceModelDetail;
import com.au.gartanix.ghome.domain.entity.IrRemocon;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.Utils;

final class PaperParcelRegisterData {

  /**
   * Used for the single model field and, through the list adapter below, for every element of the
   * models list.
   */
  static final TypeAdapter<ApplianceModel> APPLIANCE_MODEL_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<List<ApplianceModel>> APPLIANCE_MODEL_LIST_ADAPTER =
      new ListAdapter<>(APPLIANCE_MODEL_PARCELABLE_ADAPTER);

  static final TypeAdapter<IrRemocon> IR_REMOCON_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<ApplianceKind> APPLIANCE_KIND_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<ApplianceMaker> APPLIANCE_MAKER_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final TypeAdapter<ApplianceModelDetail> APPLIANCE_MODEL_DETAIL_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<RegisterData> CREATOR = new Parcelable.Creator<RegisterData>() {
    @Override
    public RegisterData createFromParcel(Parcel source) {
      ApplianceModel model = APPLIANCE_MODEL_PARCELABLE_ADAPTER.readFromParcel(source);
      // Read with readNullable to match writeNullable in writeToParcel, so a models list written
      // as null comes back as null.
      List<ApplianceModel> _models = Utils.readNullable(source, APPLIANCE_MODEL_LIST_ADAPTER);
      IrRemocon station = IR_REMOCON_PARCELABLE_ADAPTER.readFromParcel(source);
      ApplianceKind applianceKind = APPLIANCE_KIND_PARCELABLE_ADAPTER.readFromParcel(source);
      ApplianceMaker applianceMaker = APPLIANCE_MAKER_PARCELABLE_ADAPTER.readFromParcel(source);
      // modelCount is a plain int between the maker and the detail; reading it in any other
      // position would shift every value after it.
      int modelCount = source.readInt();
      ApplianceModelDetail modelDetail = APPLIANCE_MODEL_DETAIL_PARCELABLE_ADAPTER.readFromParcel(source);
      return new RegisterData(model, _models, station, applianceKind, applianceMaker, modelCount, modelDetail);
    }

    @Override
    public RegisterData[] newArray(int size) {
      return new RegisterData[size];
    }
  };

  private PaperParcelRegisterData() {
  }

  /**
   * Writes in exactly the order createFromParcel reads: model, models, station, kind, maker,
   * count, detail. The flags are passed on to each nested adapter.
   */
  static void writeToParcel(RegisterData value, Parcel dest, int flags) {
    APPLIANCE_MODEL_PARCELABLE_ADAPTER.writeToParcel(value.getModel(), dest, flags);
    Utils.writeNullable(value.getModels(), dest, flags, APPLIANCE_MODEL_LIST_ADAPTER);
    IR_REMOCON_PARCELABLE_ADAPTER.writeToParcel(value.getStation(), dest, flags);
    APPLIANCE_KIND_PARCELABLE_ADAPTER.writeToParcel(value.getApplianceKind(), dest, flags);
    APPLIANCE_MAKER_PARCELABLE_ADAPTER.writeToParcel(value.getApplianceMaker(), dest, flags);
    dest.writeInt(value.getModelCount());
    APPLIANCE_MODEL_DETAIL_PARCELABLE_ADAPTER.writeToParcel(value.getModelDetail(), dest, flags);
  }
}
