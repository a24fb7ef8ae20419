/*
 * Moves a SceneWizardAction through a Parcel as two optional lists, one of SensorDevice and one of
 * ApplianceRemocon. writeToParcel stores devices before appliances, each through
 * Utils.writeNullable, and createFromParcel reads them with Utils.readNullable in that same order.
 */
package com.au.meldario.presentation.screen.scene;

import android.os.Parcel;
import android.os.Parcelable;

import com.au.meldario.data.api.SensorDevice;
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.Utils;

final class PaperParcelSceneWizardAction {
  static final TypeAdapter<SensorDevice> SENSOR_DEVICE_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
  /**
   * The element adapter must be declared first, because static fields are set up in source order.
   */
  static final TypeAdapter<List<SensorDevice>> SENSOR_DEVICE_LIST_ADAPTER = new ListAdapter<>(SENSOR_DEVICE_PARCELABLE_ADAPTER);
  static final TypeAdapter<ApplianceRemocon> APPLIANCE_REMOCON_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
  static final TypeAdapter<List<ApplianceRemocon>> APPLIANCE_REMOCON_LIST_ADAPTER = new ListAdapter<>(APPLIANCE_REMOCON_PARCELABLE_ADAPTER);
  static final Parcelable.Creator<SceneWizardAction> CREATOR
      = new Parcelable.Creator<SceneWizardAction>() {
    @Override
    public SceneWizardAction createFromParcel(Parcel source) {
      // readNullable pairs with writeNullable, so either list may be null when written and comes
      // back null; reading with the bare list adapter instead would not match what writeNullable
      // wrote.
      List<SensorDevice> devices = Utils.readNullable(source, SENSOR_DEVICE_LIST_ADAPTER);
      List<ApplianceRemocon> appliances = Utils.readNullable(source, APPLIANCE_REMOCON_LIST_ADAPTER);
      return new SceneWizardAction(
          devices,
          appliances
      );
    }
    @Override
    public SceneWizardAction[] newArray(int size) {
      return new SceneWizardAction[size];
    }
  };

  private PaperParcelSceneWizardAction() {}

  static void writeToParcel(SceneWizardAction value, Parcel dest, int flags) {
    Utils.writeNullable(value.getDevices(), dest, flags, SENSOR_DEVICE_LIST_ADAPTER);
    Utils.writeNullable(value.getAppliances(), dest, flags, APPLIANCE_REMOCON_LIST_ADAPTER);
  }
}
