/*
 * Holds typed references to every view of the interval settings layout, whose root is a
 * ScrollView. Views reach bind either through the inflate overloads, which inflate the layout and
 * pass its root on, or from a caller that already has the inflated root. bind looks up 39 child
 * views by id in a fixed order and casts the root. Construction happens only when every lookup
 * succeeds. Otherwise bind stops at the first absent view and throws an exception that names its
 * id, so no partly filled binding is ever returned. rootView and rootScrollview end up pointing at
 * the same object.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

public final class FragmentGpsTracker01SettingIntervalBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ScrollView; getRoot returns it, and rootScrollview holds
     * the same reference.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Separator views named after the 180, 300 and 90 items; they are typed as plain View, so only
     * View methods are available on them without a cast.
     */
    @NonNull
    public final View divider180;

    @NonNull
    public final View divider300;

    @NonNull
    public final View divider90;

    /**
     * Separators for the minute-based, notice-only and off items, also typed as plain View.
     */
    @NonNull
    public final View dividerInterval10Min;

    @NonNull
    public final View dividerInterval20Min;

    @NonNull
    public final View dividerInterval5Min;

    @NonNull
    public final View dividerNoticeOnly;

    @NonNull
    public final View dividerOff;

    /**
     * The 10, 20 and 5 minute options each come as a ConstraintLayout item, a RadioButton and a
     * TextView.
     */
    @NonNull
    public final ConstraintLayout interval10MinItem;

    @NonNull
    public final RadioButton interval10MinRadio;

    @NonNull
    public final TextView interval10MinTextView;

    /**
     * The 180, 300, 90 and off options expose only an item and a RadioButton, with no TextView
     * field, unlike the minute-based options.
     */
    @NonNull
    public final ConstraintLayout interval180Item;

    @NonNull
    public final RadioButton interval180Radio;

    @NonNull
    public final ConstraintLayout interval20MinItem;

    @NonNull
    public final RadioButton interval20MinRadio;

    @NonNull
    public final TextView interval20MinTextView;

    @NonNull
    public final ConstraintLayout interval300Item;

    @NonNull
    public final RadioButton interval300Radio;

    @NonNull
    public final ConstraintLayout interval5MinItem;

    @NonNull
    public final RadioButton interval5MinRadio;

    @NonNull
    public final TextView interval5MinTextView;

    @NonNull
    public final ConstraintLayout interval90Item;

    @NonNull
    public final RadioButton interval90Radio;

    @NonNull
    public final ConstraintLayout intervalOffItem;

    @NonNull
    public final RadioButton intervalOffRadio;

    /**
     * The three LinearLayout groups for manual measure period, motion interval and regular
     * interval are each looked up by id like the single views.
     */
    @NonNull
    public final LinearLayout manualMeasurePeriodLayout;

    @NonNull
    public final LinearLayout motionIntervalLayout;

    /**
     * The notice-only option follows the same item, radio and text pattern as the minute-based
     * options.
     */
    @NonNull
    public final ConstraintLayout noticeOnlyItem;

    @NonNull
    public final RadioButton noticeOnlyRadio;

    @NonNull
    public final TextView noticeOnlyTextView;

    @NonNull
    public final LinearLayout regularIntervalLayout;

    /**
     * The regular interval row exposes its title, its value text and the ConstraintLayout that
     * holds the value.
     */
    @NonNull
    public final TextView regularIntervalTitle;

    @NonNull
    public final TextView regularIntervalValue;

    @NonNull
    public final ConstraintLayout regularIntervalValueItem;

    /**
     * Not looked up by id: bind assigns it from the cast root, so it is the very object getRoot
     * returns.
     */
    @NonNull
    public final ScrollView rootScrollview;

    /**
     * Fields textView23, textView25, textView26, textView27 and textView28 are bound to the layout
     * ids of the same names.
     */
    @NonNull
    public final TextView textView23;

    @NonNull
    public final TextView textView25;

    @NonNull
    public final TextView textView26;

    @NonNull
    public final TextView textView27;

    @NonNull
    public final TextView textView28;

    /**
     * Private, so the only way to get an instance is bind, which calls this constructor only after
     * all 39 lookups and the root cast have succeeded.
     */
    private FragmentGpsTracker01SettingIntervalBinding(@NonNull ScrollView rootView,
            @NonNull View divider180, @NonNull View divider300, @NonNull View divider90,
            @NonNull View dividerInterval10Min, @NonNull View dividerInterval20Min,
            @NonNull View dividerInterval5Min, @NonNull View dividerNoticeOnly,
            @NonNull View dividerOff, @NonNull ConstraintLayout interval10MinItem,
            @NonNull RadioButton interval10MinRadio, @NonNull TextView interval10MinTextView,
            @NonNull ConstraintLayout interval180Item, @NonNull RadioButton interval180Radio,
            @NonNull ConstraintLayout interval20MinItem, @NonNull RadioButton interval20MinRadio,
            @NonNull TextView interval20MinTextView, @NonNull ConstraintLayout interval300Item,
            @NonNull RadioButton interval300Radio, @NonNull ConstraintLayout interval5MinItem,
            @NonNull RadioButton interval5MinRadio, @NonNull TextView interval5MinTextView,
            @NonNull ConstraintLayout interval90Item, @NonNull RadioButton interval90Radio,
            @NonNull ConstraintLayout intervalOffItem, @NonNull RadioButton intervalOffRadio,
            @NonNull LinearLayout manualMeasurePeriodLayout, @NonNull LinearLayout motionIntervalLayout,
            @NonNull ConstraintLayout noticeOnlyItem, @NonNull RadioButton noticeOnlyRadio,
            @NonNull TextView noticeOnlyTextView, @NonNull LinearLayout regularIntervalLayout,
            @NonNull TextView regularIntervalTitle, @NonNull TextView regularIntervalValue,
            @NonNull ConstraintLayout regularIntervalValueItem,
            @NonNull ScrollView rootScrollview, @NonNull TextView textView23,
            @NonNull TextView textView25, @NonNull TextView textView26, @NonNull TextView textView27,
            @NonNull TextView textView28) {
        // Plain assignments in parameter order; keeping this order in step with the argument list
        // in bind matters, since many parameters share a type and a swap would still compile.
        this.rootView = rootView;
        this.divider180 = divider180;
        this.divider300 = divider300;
        this.divider90 = divider90;
        this.dividerInterval10Min = dividerInterval10Min;
        this.dividerInterval20Min = dividerInterval20Min;
        this.dividerInterval5Min = dividerInterval5Min;
        this.dividerNoticeOnly = dividerNoticeOnly;
        this.dividerOff = dividerOff;
        this.interval10MinItem = interval10MinItem;
        this.interval10MinRadio = interval10MinRadio;
        this.interval10MinTextView = interval10MinTextView;
        this.interval180Item = interval180Item;
        this.interval180Radio = interval180Radio;
        this.interval20MinItem = interval20MinItem;
        this.interval20MinRadio = interval20MinRadio;
        this.interval20MinTextView = interval20MinTextView;
        this.interval300Item = interval300Item;
        this.interval300Radio = interval300Radio;
        this.interval5MinItem = interval5MinItem;
        this.interval5MinRadio = interval5MinRadio;
        this.interval5MinTextView = interval5MinTextView;
        this.interval90Item = interval90Item;
        this.interval90Radio = interval90Radio;
        this.intervalOffItem = intervalOffItem;
        this.intervalOffRadio = intervalOffRadio;
        this.manualMeasurePeriodLayout = manualMeasurePeriodLayout;
        this.motionIntervalLayout = motionIntervalLayout;
        this.noticeOnlyItem = noticeOnlyItem;
        this.noticeOnlyRadio = noticeOnlyRadio;
        this.noticeOnlyTextView = noticeOnlyTextView;
        this.regularIntervalLayout = regularIntervalLayout;
        this.regularIntervalTitle = regularIntervalTitle;
        this.regularIntervalValue = regularIntervalValue;
        this.regularIntervalValueItem = regularIntervalValueItem;
        this.rootScrollview = rootScrollview;
        this.textView23 = textView23;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textView28 = textView28;
    }

    /**
     * Declared to return ScrollView, a narrower type than the View that ViewBinding requires, so
     * callers can use scroll methods without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGpsTracker01SettingIntervalBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent and false, the root comes back unattached and without LayoutParams
        // built from its layout attributes; the caller must attach it, for example by returning it
        // from a fragment view callback.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGpsTracker01SettingIntervalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always off here, so the inflater returns the layout's own root rather than
        // the parent; the parent is used only to build LayoutParams.
        View root = inflater.inflate(R.layout.fragment_gps_tracker01_setting_interval, parent, false);
        if (attachToParent) {
            // Attaching after inflation, not inside the inflater call, keeps the value passed to
            // bind the ScrollView itself in both cases.
            parent.addView(root);
        }
        // Any missing view surfaces from bind, after the root may already have been added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentGpsTracker01SettingIntervalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets every failed lookup leave with a single break; id is written just
        // before each search, so on exit it always holds the id that came back null.
        missingId: {
            // The lookups run in the field order of this class, so when several views are absent,
            // the exception names the first one in this sequence, here divider_180.
            id = R.id.divider_180;
            // findChildViewById returns the typed view or null, so each result is checked before
            // the next lookup and no later step sees a null.
            View divider180 = ViewBindings.findChildViewById(rootView, id);
            if (divider180 == null) {
                break missingId;
            }

            id = R.id.divider_300;
            View divider300 = ViewBindings.findChildViewById(rootView, id);
            if (divider300 == null) {
                break missingId;
            }

            id = R.id.divider_90;
            View divider90 = ViewBindings.findChildViewById(rootView, id);
            if (divider90 == null) {
                break missingId;
            }

            id = R.id.divider_interval_10_min;
            View dividerInterval10Min = ViewBindings.findChildViewById(rootView, id);
            if (dividerInterval10Min == null) {
                break missingId;
            }

            id = R.id.divider_interval_20_min;
            View dividerInterval20Min = ViewBindings.findChildViewById(rootView, id);
            if (dividerInterval20Min == null) {
                break missingId;
            }

            id = R.id.divider_interval_5_min;
            View dividerInterval5Min = ViewBindings.findChildViewById(rootView, id);
            if (dividerInterval5Min == null) {
                break missingId;
            }

            id = R.id.divider_notice_only;
            View dividerNoticeOnly = ViewBindings.findChildViewById(rootView, id);
            if (dividerNoticeOnly == null) {
                break missingId;
            }

            id = R.id.divider_off;
            View dividerOff = ViewBindings.findChildViewById(rootView, id);
            if (dividerOff == null) {
                break missingId;
            }

            // Each option's item, radio and text are fetched as separate lookups, and each is
            // required on its own, so a layout that drops just the radio still fails here.
            id = R.id.interval_10_min_item;
            ConstraintLayout interval10MinItem = ViewBindings.findChildViewById(rootView, id);
            if (interval10MinItem == null) {
                break missingId;
            }

            id = R.id.interval_10_min_radio;
            RadioButton interval10MinRadio = ViewBindings.findChildViewById(rootView, id);
            if (interval10MinRadio == null) {
                break missingId;
            }

            id = R.id.interval_10_min_textView;
            TextView interval10MinTextView = ViewBindings.findChildViewById(rootView, id);
            if (interval10MinTextView == null) {
                break missingId;
            }

            id = R.id.interval_180_item;
            ConstraintLayout interval180Item = ViewBindings.findChildViewById(rootView, id);
            if (interval180Item == null) {
                break missingId;
            }

            id = R.id.interval_180_radio;
            RadioButton interval180Radio = ViewBindings.findChildViewById(rootView, id);
            if (interval180Radio == null) {
                break missingId;
            }

            id = R.id.interval_20_min_item;
            ConstraintLayout interval20MinItem = ViewBindings.findChildViewById(rootView, id);
            if (interval20MinItem == null) {
                break missingId;
            }

            id = R.id.interval_20_min_radio;
            RadioButton interval20MinRadio = ViewBindings.findChildViewById(rootView, id);
            if (interval20MinRadio == null) {
                break missingId;
            }

            id = R.id.interval_20_min_textView;
            TextView interval20MinTextView = ViewBindings.findChildViewById(rootView, id);
            if (interval20MinTextView == null) {
                break missingId;
            }

            id = R.id.interval_300_item;
            ConstraintLayout interval300Item = ViewBindings.findChildViewById(rootView, id);
            if (interval300Item == null) {
                break missingId;
            }

            id = R.id.interval_300_radio;
            RadioButton interval300Radio = ViewBindings.findChildViewById(rootView, id);
            if (interval300Radio == null) {
                break missingId;
            }

            id = R.id.interval_5_min_item;
            ConstraintLayout interval5MinItem = ViewBindings.findChildViewById(rootView, id);
            if (interval5MinItem == null) {
                break missingId;
            }

            id = R.id.interval_5_min_radio;
            RadioButton interval5MinRadio = ViewBindings.findChildViewById(rootView, id);
            if (interval5MinRadio == null) {
                break missingId;
            }

            id = R.id.interval_5_min_textView;
            TextView interval5MinTextView = ViewBindings.findChildViewById(rootView, id);
            if (interval5MinTextView == null) {
                break missingId;
            }

            id = R.id.interval_90_item;
            ConstraintLayout interval90Item = ViewBindings.findChildViewById(rootView, id);
            if (interval90Item == null) {
                break missingId;
            }

            id = R.id.interval_90_radio;
            RadioButton interval90Radio = ViewBindings.findChildViewById(rootView, id);
            if (interval90Radio == null) {
                break missingId;
            }

            id = R.id.interval_off_item;
            ConstraintLayout intervalOffItem = ViewBindings.findChildViewById(rootView, id);
            if (intervalOffItem == null) {
                break missingId;
            }

            id = R.id.interval_off_radio;
            RadioButton intervalOffRadio = ViewBindings.findChildViewById(rootView, id);
            if (intervalOffRadio == null) {
                break missingId;
            }

            // The three group layouts are required in the same way as the leaf views; a layout
            // variant without one of them cannot be bound by this class.
            id = R.id.manual_measure_period_layout;
            LinearLayout manualMeasurePeriodLayout = ViewBindings.findChildViewById(rootView, id);
            if (manualMeasurePeriodLayout == null) {
                break missingId;
            }

            id = R.id.motion_interval_layout;
            LinearLayout motionIntervalLayout = ViewBindings.findChildViewById(rootView, id);
            if (motionIntervalLayout == null) {
                break missingId;
            }

            id = R.id.notice_only_item;
            ConstraintLayout noticeOnlyItem = ViewBindings.findChildViewById(rootView, id);
            if (noticeOnlyItem == null) {
                break missingId;
            }

            id = R.id.notice_only_radio;
            RadioButton noticeOnlyRadio = ViewBindings.findChildViewById(rootView, id);
            if (noticeOnlyRadio == null) {
                break missingId;
            }

            id = R.id.notice_only_textView;
            TextView noticeOnlyTextView = ViewBindings.findChildViewById(rootView, id);
            if (noticeOnlyTextView == null) {
                break missingId;
            }

            id = R.id.regular_interval_layout;
            LinearLayout regularIntervalLayout = ViewBindings.findChildViewById(rootView, id);
            if (regularIntervalLayout == null) {
                break missingId;
            }

            id = R.id.regular_interval_title;
            TextView regularIntervalTitle = ViewBindings.findChildViewById(rootView, id);
            if (regularIntervalTitle == null) {
                break missingId;
            }

            id = R.id.regular_interval_value;
            TextView regularIntervalValue = ViewBindings.findChildViewById(rootView, id);
            if (regularIntervalValue == null) {
                break missingId;
            }

            // The last of the id lookups before the root cast; all earlier views must have been
            // found to reach this point.
            id = R.id.regular_interval_value_item;
            ConstraintLayout regularIntervalValueItem = ViewBindings.findChildViewById(rootView, id);
            if (regularIntervalValueItem == null) {
                break missingId;
            }

            // No lookup is done for the root. If rootView is not a ScrollView, this cast throws
            // ClassCastException instead of the missing-view exception.
            ScrollView rootScrollview = (ScrollView) rootView;

            // The remaining five TextViews are looked up after the root cast, so a non-ScrollView
            // root fails before they are checked.
            id = R.id.textView23;
            TextView textView23 = ViewBindings.findChildViewById(rootView, id);
            if (textView23 == null) {
                break missingId;
            }

            id = R.id.textView25;
            TextView textView25 = ViewBindings.findChildViewById(rootView, id);
            if (textView25 == null) {
                break missingId;
            }

            id = R.id.textView26;
            TextView textView26 = ViewBindings.findChildViewById(rootView, id);
            if (textView26 == null) {
                break missingId;
            }

            id = R.id.textView27;
            TextView textView27 = ViewBindings.findChildViewById(rootView, id);
            if (textView27 == null) {
                break missingId;
            }

            id = R.id.textView28;
            TextView textView28 = ViewBindings.findChildViewById(rootView, id);
            if (textView28 == null) {
                break missingId;
            }

            // Reached only when all 39 lookups returned non-null views. The root is cast again for
            // the rootView parameter, so both root fields receive the same object.
            return new FragmentGpsTracker01SettingIntervalBinding((ScrollView) rootView, divider180,
                    divider300, divider90, dividerInterval10Min, dividerInterval20Min,
                    dividerInterval5Min, dividerNoticeOnly, dividerOff, interval10MinItem,
                    interval10MinRadio, interval10MinTextView, interval180Item, interval180Radio,
                    interval20MinItem, interval20MinRadio, interval20MinTextView, interval300Item,
                    interval300Radio, interval5MinItem, interval5MinRadio, interval5MinTextView,
                    interval90Item, interval90Radio, intervalOffItem, intervalOffRadio,
                    manualMeasurePeriodLayout, motionIntervalLayout, noticeOnlyItem,
                    noticeOnlyRadio, noticeOnlyTextView, regularIntervalLayout,
                    regularIntervalTitle, regularIntervalValue, regularIntervalValueItem,
                    rootScrollview, textView23, textView25, textView26, textView27, textView28);
        }
        // id still holds the id of the first missing view. For example, if regular_interval_value
        // is absent, the message ends in id/regular_interval_value, and the later checks, down to
        // textView28, never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
