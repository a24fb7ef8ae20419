/*
 * Binds the views of R.layout.fragment_monitoring_sensor_setting_sensor_illuminance, a layout with
 * a LinearLayout root. Both inflate overloads inflate that resource and then call bind. bind looks
 * up each required child by id and either constructs the binding from all of them or throws a
 * NullPointerException naming the first id it could not find. The instance exposes the views
 * through final public fields and the root through getRoot.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for the fragment_monitoring_sensor_setting_sensor_illuminance layout.
 */
@SuppressWarnings("all")
public final class FragmentMonitoringSensorSettingSensorIlluminanceBinding implements ViewBinding {
    /**
     * The root view. Provides access to the root of the inflated layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * {@link TextView TextView id=@+id/detection_time_title}.
     */
    @NonNull
    public final TextView detectionTimeTitle;

    /**
     * {@link ConstraintLayout}.
     */
    @NonNull
    public final ConstraintLayout illuminanceContinueLayout;

    /**
     * {@link TextView TextView id=@+id/illuminance_continue_title}.
     */
    @NonNull
    public final TextView illuminanceContinueTitle;

    /**
     * {@link TextView TextView id=@+id/illuminance_continue_title_description}.
     */
    @NonNull
    public final TextView illuminanceContinueTitleDescription;

    /**
     * {@link LinearLayout LinearLayout id=@+id/most_recent_time_setting}.
     */
    @NonNull
    public final LinearLayout mostRecentTimeSetting;

    /**
     * {@link TextView TextView id=@+id/most_recent_time_setting_description}.
     */
    @NonNull
    public final TextView mostRecentTimeSettingDescription;

    /**
     * {@link TextView TextView id=@+id/notification_condition_title}.
     */
    @NonNull
    public final TextView notificationConditionTitle;

    /**
     * {@link LinearLayout LinearLayout id=@+id/root_layout}.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * {@link TextView TextView id=@+id/setting_end_hour_value}.
     */
    @NonNull
    public final TextView settingEndHourValue;

    /**
     * {@link TextView TextView id=@+id/setting_from_hour_value}.
     */
    @NonNull
    public final TextView settingFromHourValue;

    /**
     * {@link Switch Switch id=@+id/switch_illuminance}.
     */
    @NonNull
    public final Switch switchIlluminance;

    /**
     * {@link TextView TextView id=@+id/total_time_value}.
     */
    @NonNull
    public final TextView totalTimeValue;

    /**
     * Only bind calls this, after all lookups succeeded. Several arguments are TextViews, so their
     * order must match the parameter list exactly, because a swap would compile and bind the wrong
     * text field.
     */
    private FragmentMonitoringSensorSettingSensorIlluminanceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView detectionTimeTitle,
            @NonNull ConstraintLayout illuminanceContinueLayout,
            @NonNull TextView illuminanceContinueTitle,
            @NonNull TextView illuminanceContinueTitleDescription,
            @NonNull LinearLayout mostRecentTimeSetting,
            @NonNull TextView mostRecentTimeSettingDescription,
            @NonNull TextView notificationConditionTitle, @NonNull LinearLayout rootLayout,
            @NonNull TextView settingEndHourValue, @NonNull TextView settingFromHourValue,
            @NonNull Switch switchIlluminance, @NonNull TextView totalTimeValue) {
        // Fields are final and set only here, so one binding always points at the views of a
        // single inflation.
        this.rootView = rootView;
        this.detectionTimeTitle = detectionTimeTitle;
        this.illuminanceContinueLayout = illuminanceContinueLayout;
        this.illuminanceContinueTitle = illuminanceContinueTitle;
        this.illuminanceContinueTitleDescription = illuminanceContinueTitleDescription;
        this.mostRecentTimeSetting = mostRecentTimeSetting;
        this.mostRecentTimeSettingDescription = mostRecentTimeSettingDescription;
        this.notificationConditionTitle = notificationConditionTitle;
        this.rootLayout = rootLayout;
        this.settingEndHourValue = settingEndHourValue;
        this.settingFromHourValue = settingFromHourValue;
        this.switchIlluminance = switchIlluminance;
        this.totalTimeValue = totalTimeValue;
    }

    /**
     * Returns the same LinearLayout object that rootLayout holds, because bind passes the one cast
     * root for both.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root's layout_ attributes do not become LayoutParams until the
     * view is added to a container.
     */
    @NonNull
    public static FragmentMonitoringSensorSettingSensorIlluminanceBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMonitoringSensorSettingSensorIlluminanceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's root rather than the parent;
        // a non-null parent only supplies LayoutParams for that root.
        View root = inflater.inflate(R.layout.fragment_monitoring_sensor_setting_sensor_illuminance, parent, false);
        // When attachToParent is true, parent must be non-null. The view is added before bind
        // runs, so a missing child throws with the view already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, and each id must belong to one of its descendants; the
     * root's own id is never searched for.
     */
    @NonNull
    public static FragmentMonitoringSensorSettingSensorIlluminanceBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        // Every failed lookup breaks out of this block, skipping the return, to the single throw
        // below.
        missingId: {
            // id is set before its lookup so that after a break it still names the view that was
            // missing.
            id = R.id.detection_time_title;
            // A view with this id but of another class throws ClassCastException at this
            // assignment instead of counting as missing.
            TextView detectionTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (detectionTimeTitle == null) {
                break missingId;
            }

            id = R.id.illuminance_continue_layout;
            ConstraintLayout illuminanceContinueLayout = ViewBindings.findChildViewById(rootView, id);
            if (illuminanceContinueLayout == null) {
                break missingId;
            }

            id = R.id.illuminance_continue_title;
            TextView illuminanceContinueTitle = ViewBindings.findChildViewById(rootView, id);
            if (illuminanceContinueTitle == null) {
                break missingId;
            }

            id = R.id.illuminance_continue_title_description;
            TextView illuminanceContinueTitleDescription = ViewBindings.findChildViewById(rootView, id);
            if (illuminanceContinueTitleDescription == null) {
                break missingId;
            }

            id = R.id.most_recent_time_setting;
            LinearLayout mostRecentTimeSetting = ViewBindings.findChildViewById(rootView, id);
            if (mostRecentTimeSetting == null) {
                break missingId;
            }

            id = R.id.most_recent_time_setting_description;
            TextView mostRecentTimeSettingDescription = ViewBindings.findChildViewById(rootView, id);
            if (mostRecentTimeSettingDescription == null) {
                break missingId;
            }

            id = R.id.notification_condition_title;
            TextView notificationConditionTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationConditionTitle == null) {
                break missingId;
            }

            // rootLayout is the root cast to LinearLayout, not a searched child. A root of another
            // type fails here with ClassCastException, but only once the seven lookups above have
            // all found their views.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // Lookups follow alphabetical id order, so setting_end_hour_value is checked before
            // setting_from_hour_value and is the one reported if both are absent.
            id = R.id.setting_end_hour_value;
            TextView settingEndHourValue = ViewBindings.findChildViewById(rootView, id);
            if (settingEndHourValue == null) {
                break missingId;
            }

            id = R.id.setting_from_hour_value;
            TextView settingFromHourValue = ViewBindings.findChildViewById(rootView, id);
            if (settingFromHourValue == null) {
                break missingId;
            }

            id = R.id.switch_illuminance;
            Switch switchIlluminance = ViewBindings.findChildViewById(rootView, id);
            if (switchIlluminance == null) {
                break missingId;
            }

            // This is the last lookup; past it every field is known to be non-null.
            id = R.id.total_time_value;
            TextView totalTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (totalTimeValue == null) {
                break missingId;
            }

            return new FragmentMonitoringSensorSettingSensorIlluminanceBinding((LinearLayout) rootView,
                    detectionTimeTitle, illuminanceContinueLayout, illuminanceContinueTitle,
                    illuminanceContinueTitleDescription, mostRecentTimeSetting,
                    mostRecentTimeSettingDescription, notificationConditionTitle, rootLayout,
                    settingEndHourValue, settingFromHourValue, switchIlluminance, totalTimeValue);
        }
        // Reachable only through a break; getResourceName converts the int id to package:id/entry
        // form. For example, when the Switch is absent the name ends in id/switch_illuminance.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so neither inflate overload can hand back a partial
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
