/*
 * Gives typed access to the sensor input dialog layout. Its LinearLayout root holds an EditText, a
 * note, a nested LinearLayout and two text views used as close and OK buttons. The inflate
 * overloads inflate the layout detached, optionally add it to a parent, and pass the root to bind.
 * bind resolves the five children in order and returns a binding only when all are found;
 * otherwise it throws with the first missing ID.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * センサー入力ダイアログレイアウト
 */
public final class DialogMonitoringSensorInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView easySettingNote;

  @NonNull
  public final LinearLayout editContact;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final TextView okBtn;

  /**
   * The five children arrive in the same order bind looks them up. The constructor is private, so
   * no instance can hold a null field.
   */
  private DialogMonitoringSensorInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeBtn, @NonNull TextView easySettingNote,
      @NonNull LinearLayout editContact, @NonNull EditText editInput, @NonNull TextView okBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.easySettingNote = easySettingNote;
    this.editContact = editContact;
    this.editInput = editInput;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonitoringSensorInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonitoringSensorInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is this layout's root even
    // when a parent is supplied.
    View root = inflater.inflate(R.layout.dialog_monitoring_sensor_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonitoringSensorInputBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this block to the shared exception code below, carrying
    // the failed ID in id.
    missingId: {
      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.easy_setting_note;
      TextView easySettingNote = ViewBindings.findChildViewById(rootView, id);
      if (easySettingNote == null) {
        break missingId;
      }

      // edit_contact is third in order. If it and ok_btn are both absent, edit_contact is reported
      // and ok_btn is never searched for.
      id = R.id.edit_contact;
      LinearLayout editContact = ViewBindings.findChildViewById(rootView, id);
      if (editContact == null) {
        break missingId;
      }

      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views. The root must be a LinearLayout for
      // the cast to succeed.
      return new DialogMonitoringSensorInputBinding((LinearLayout) rootView, closeBtn,
          easySettingNote, editContact, editInput, okBtn);
    }
    // Resolves the numeric ID that failed to its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
