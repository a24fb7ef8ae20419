/*
 * Builds a typed holder of views for the layout
 * R.layout.fragment_monitoring_sensor_setting_sensor_human_motion, whose root must be a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads, which
 * both end in bind, or hand an already inflated root to bind directly. bind looks up each required
 * child by id in a fixed order. Only when every lookup succeeds does it pass the views to the
 * private constructor, which stores them in final public fields. If any child is absent, no
 * instance is created and a NullPointerException names the first id that was not found.
 */
package com.au.gartanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * View binding for the fragment_monitoring_sensor_setting_sensor_human_motion layout.
 */
@SuppressWarnings("all")
public final class FragmentMonitoringSensorSettingSensorHumanMotionBinding implements ViewBinding {
    /**
     * The root view. Provides access to the root of the inflated layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * {@link ConstraintLayout}.
     */
    @NonNull
    public final ConstraintLayout changeNotificationButton;

    /**
     * {@link TextView TextView id=@+id/change_notification_description}.
     */
    @NonNull
    public final TextView changeNotificationDescription;

    /**
     * {@link RadioButton RadioButton id=@+id/change_notification_radio}.
     */
    @NonNull
    public final RadioButton changeNotificationRadio;

    /**
     * {@link LinearLayout LinearLayout id=@+id/change_notification_start_and_duration_setting_layout}.
     */
    @NonNull
    public final LinearLayout changeNotificationStartAndDurationSettingLayout;

    /**
     * {@link TextView TextView id=@+id/change_notification_title}.
     */
    @NonNull
    public final TextView changeNotificationTitle;

    /**
     * {@link TextView TextView id=@+id/change_notification_under_description}.
     */
    @NonNull
    public final TextView changeNotificationUnderDescription;

    /**
     * {@link TextView TextView id=@+id/change_setting_end_time_value}.
     */
    @NonNull
    public final TextView changeSettingEndTimeValue;

    /**
     * {@link TextView TextView id=@+id/change_setting_start_time_value}.
     */
    @NonNull
    public final TextView changeSettingStartTimeValue;

    /**
     * {@link TextView TextView id=@+id/change_setting_total_time_value}.
     */
    @NonNull
    public final TextView changeSettingTotalTimeValue;

    /**
     * {@link LinearLayout LinearLayout id=@+id/detection_time_layout}.
     */
    @NonNull
    public final LinearLayout detectionTimeLayout;

    /**
     * {@link TextView TextView id=@+id/detection_time_title}.
     */
    @NonNull
    public final TextView detectionTimeTitle;

    /**
     * {@link LinearLayout LinearLayout id=@+id/monitoring_time_area}.
     */
    @NonNull
    public final LinearLayout monitoringTimeArea;

    /**
     * {@link LinearLayout LinearLayout id=@+id/most_recent_time_setting}.
     */
    @NonNull
    public final LinearLayout mostRecentTimeSetting;

    /**
     * {@link ConstraintLayout}.
     */
    @NonNull
    public final ConstraintLayout mostRecentTimeSettingArea;

    /**
     * {@link TextView TextView id=@+id/most_recent_time_setting_description}.
     */
    @NonNull
    public final TextView mostRecentTimeSettingDescription;

    /**
     * {@link RadioButton RadioButton id=@+id/most_recent_time_setting_radio}.
     */
    @NonNull
    public final RadioButton mostRecentTimeSettingRadio;

    /**
     * {@link TextView TextView id=@+id/most_recent_time_setting_title}.
     */
    @NonNull
    public final TextView mostRecentTimeSettingTitle;

    /**
     * {@link TextView TextView id=@+id/no_change_most_recent_time_setting_value}.
     */
    @NonNull
    public final TextView noChangeMostRecentTimeSettingValue;

    /**
     * {@link ConstraintLayout}.
     */
    @NonNull
    public final ConstraintLayout noChangeNotificationButton;

    /**
     * {@link TextView TextView id=@+id/no_change_notification_description}.
     */
    @NonNull
    public final TextView noChangeNotificationDescription;

    /**
     * {@link RadioButton RadioButton id=@+id/no_change_notification_radio}.
     */
    @NonNull
    public final RadioButton noChangeNotificationRadio;

    /**
     * {@link TextView TextView id=@+id/no_change_notification_title}.
     */
    @NonNull
    public final TextView noChangeNotificationTitle;

    /**
     * {@link TextView TextView id=@+id/no_change_setting_end_time_value}.
     */
    @NonNull
    public final TextView noChangeSettingEndTimeValue;

    /**
     * {@link TextView TextView id=@+id/no_change_setting_start_time_value}.
     */
    @NonNull
    public final TextView noChangeSettingStartTimeValue;

    /**
     * {@link TextView TextView id=@+id/no_change_setting_total_time_value}.
     */
    @NonNull
    public final TextView noChangeSettingTotalTimeValue;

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
     * {@link LinearLayout LinearLayout id=@+id/start_and_duration_setting}.
     */
    @NonNull
    public final LinearLayout startAndDurationSetting;

    /**
     * {@link ConstraintLayout}.
     */
    @NonNull
    public final ConstraintLayout startAndDurationSettingArea;

    /**
     * {@link TextView TextView id=@+id/start_and_duration_setting_description}.
     */
    @NonNull
    public final TextView startAndDurationSettingDescription;

    /**
     * {@link RadioButton RadioButton id=@+id/start_and_duration_setting_radio}.
     */
    @NonNull
    public final RadioButton startAndDurationSettingRadio;

    /**
     * {@link TextView TextView id=@+id/start_and_duration_setting_title}.
     */
    @NonNull
    public final TextView startAndDurationSettingTitle;

    /**
     * {@link Switch Switch id=@+id/switch_human_motion}.
     */
    @NonNull
    public final Switch switchHumanMotion;

    /**
     * {@link LinearLayout LinearLayout id=@+id/usage_scenes}.
     */
    @NonNull
    public final LinearLayout usageScenes;

    private FragmentMonitoringSensorSettingSensorHumanMotionBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout changeNotificationButton,
            @NonNull TextView changeNotificationDescription,
            @NonNull RadioButton changeNotificationRadio,
            @NonNull LinearLayout changeNotificationStartAndDurationSettingLayout,
            @NonNull TextView changeNotificationTitle,
            @NonNull TextView changeNotificationUnderDescription,
            @NonNull TextView changeSettingEndTimeValue,
            @NonNull TextView changeSettingStartTimeValue,
            @NonNull TextView changeSettingTotalTimeValue,
            @NonNull LinearLayout detectionTimeLayout, @NonNull TextView detectionTimeTitle,
            @NonNull LinearLayout monitoringTimeArea, @NonNull LinearLayout mostRecentTimeSetting,
            @NonNull ConstraintLayout mostRecentTimeSettingArea,
            @NonNull TextView mostRecentTimeSettingDescription,
            @NonNull RadioButton mostRecentTimeSettingRadio,
            @NonNull TextView mostRecentTimeSettingTitle,
            @NonNull TextView noChangeMostRecentTimeSettingValue,
            @NonNull ConstraintLayout noChangeNotificationButton,
            @NonNull TextView noChangeNotificationDescription,
            @NonNull RadioButton noChangeNotificationRadio,
            @NonNull TextView noChangeNotificationTitle,
            @NonNull TextView noChangeSettingEndTimeValue,
            @NonNull TextView noChangeSettingStartTimeValue,
            @NonNull TextView noChangeSettingTotalTimeValue,
            @NonNull TextView notificationConditionTitle, @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout startAndDurationSetting,
            @NonNull ConstraintLayout startAndDurationSettingArea,
            @NonNull TextView startAndDurationSettingDescription,
            @NonNull RadioButton startAndDurationSettingRadio,
            @NonNull TextView startAndDurationSettingTitle, @NonNull Switch switchHumanMotion,
            @NonNull LinearLayout usageScenes) {
        // Each field is final and assigned only here, so a binding stays tied to the view objects
        // of one inflation; inflating the layout again yields new views that only a new binding
        // can reach.
        this.rootView = rootView;
        this.changeNotificationButton = changeNotificationButton;
        this.changeNotificationDescription = changeNotificationDescription;
        this.changeNotificationRadio = changeNotificationRadio;
        this.changeNotificationStartAndDurationSettingLayout = changeNotificationStartAndDurationSettingLayout;
        this.changeNotificationTitle = changeNotificationTitle;
        this.changeNotificationUnderDescription = changeNotificationUnderDescription;
        this.changeSettingEndTimeValue = changeSettingEndTimeValue;
        this.changeSettingStartTimeValue = changeSettingStartTimeValue;
        this.changeSettingTotalTimeValue = changeSettingTotalTimeValue;
        this.detectionTimeLayout = detectionTimeLayout;
        this.detectionTimeTitle = detectionTimeTitle;
        this.monitoringTimeArea = monitoringTimeArea;
        this.mostRecentTimeSetting = mostRecentTimeSetting;
        this.mostRecentTimeSettingArea = mostRecentTimeSettingArea;
        this.mostRecentTimeSettingDescription = mostRecentTimeSettingDescription;
        this.mostRecentTimeSettingRadio = mostRecentTimeSettingRadio;
        this.mostRecentTimeSettingTitle = mostRecentTimeSettingTitle;
        this.noChangeMostRecentTimeSettingValue = noChangeMostRecentTimeSettingValue;
        this.noChangeNotificationButton = noChangeNotificationButton;
        this.noChangeNotificationDescription = noChangeNotificationDescription;
        this.noChangeNotificationRadio = noChangeNotificationRadio;
        this.noChangeNotificationTitle = noChangeNotificationTitle;
        this.noChangeSettingEndTimeValue = noChangeSettingEndTimeValue;
        this.noChangeSettingStartTimeValue = noChangeSettingStartTimeValue;
        this.noChangeSettingTotalTimeValue = noChangeSettingTotalTimeValue;
        this.notificationConditionTitle = notificationConditionTitle;
        this.rootLayout = rootLayout;
        this.startAndDurationSetting = startAndDurationSetting;
        this.startAndDurationSettingArea = startAndDurationSettingArea;
        this.startAndDurationSettingDescription = startAndDurationSettingDescription;
        this.startAndDurationSettingRadio = startAndDurationSettingRadio;
        this.startAndDurationSettingTitle = startAndDurationSettingTitle;
        this.switchHumanMotion = switchHumanMotion;
        this.usageScenes = usageScenes;
    }

    /**
     * Returns the reference stored by the constructor, which is the same view object that inflate
     * returned or attached and the same one rootLayout holds, since bind passes the one cast root
     * for both.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attachment, so the inflated root's layout_ attributes are not turned
     * into LayoutParams until the view is added to some container.
     */
    @NonNull
    public static FragmentMonitoringSensorSettingSensorHumanMotionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMonitoringSensorSettingSensorHumanMotionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asked to attach, so that inflate
        // returns the layout's own root instead of the parent; a non-null parent is still used to
        // build LayoutParams of the parent's type for that root.
        View root = inflater.inflate(R.layout.fragment_monitoring_sensor_setting_sensor_human_motion, parent, false);
        // Attaching is done by hand after inflation so that bind below receives the inflated root
        // and not the container.
        if (attachToParent) {
            // parent is dereferenced here, so when attachToParent is true a non-null parent is
            // required.
            parent.addView(root);
        }
        // The view has already been added to parent at this point, so if bind throws for a missing
        // child, the inflated view stays attached.
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, and every required id must sit on a descendant, not on the
     * root itself, because ViewBindings.findChildViewById searches only the root's children and
     * the views below them.
     */
    @NonNull
    public static FragmentMonitoringSensorSettingSensorHumanMotionBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id still in "id".
        int id;
        // The labeled block is the single failure exit: each null result does break missingId,
        // which skips the return and lands on the throw after the block, so one error path serves
        // every lookup.
        missingId: {
            // id is set before each lookup and never cleared; at a break it still holds the id
            // whose view was not found, and each successful lookup simply overwrites it with the
            // next one.
            id = R.id.change_notification_button;
            // findChildViewById casts whatever view it finds to the declared type without
            // checking, so a view with this id but of another class does not count as missing; the
            // assignment throws ClassCastException instead of reaching the break.
            ConstraintLayout changeNotificationButton = ViewBindings.findChildViewById(rootView, id);
            if (changeNotificationButton == null) {
                break missingId;
            }

            id = R.id.change_notification_description;
            TextView changeNotificationDescription = ViewBindings.findChildViewById(rootView, id);
            if (changeNotificationDescription == null) {
                break missingId;
            }

            id = R.id.change_notification_radio;
            RadioButton changeNotificationRadio = ViewBindings.findChildViewById(rootView, id);
            if (changeNotificationRadio == null) {
                break missingId;
            }

            // The search descends through the whole subtree, so views nested at any depth are
            // found, not only direct children of the root.
            id = R.id.change_notification_start_and_duration_setting_layout;
            LinearLayout changeNotificationStartAndDurationSettingLayout = ViewBindings.findChildViewById(rootView, id);
            if (changeNotificationStartAndDurationSettingLayout == null) {
                break missingId;
            }

            id = R.id.change_notification_title;
            TextView changeNotificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (changeNotificationTitle == null) {
                break missingId;
            }

            id = R.id.change_notification_under_description;
            TextView changeNotificationUnderDescription = ViewBindings.findChildViewById(rootView, id);
            if (changeNotificationUnderDescription == null) {
                break missingId;
            }

            id = R.id.change_setting_end_time_value;
            TextView changeSettingEndTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (changeSettingEndTimeValue == null) {
                break missingId;
            }

            // The lookups run in alphabetical order of id name, not layout order, which is why end
            // time precedes start time; order only decides which id an error reports when several
            // are missing.
            id = R.id.change_setting_start_time_value;
            TextView changeSettingStartTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (changeSettingStartTimeValue == null) {
                break missingId;
            }

            id = R.id.change_setting_total_time_value;
            TextView changeSettingTotalTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (changeSettingTotalTimeValue == null) {
                break missingId;
            }

            id = R.id.detection_time_layout;
            LinearLayout detectionTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (detectionTimeLayout == null) {
                break missingId;
            }

            id = R.id.detection_time_title;
            TextView detectionTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (detectionTimeTitle == null) {
                break missingId;
            }

            id = R.id.monitoring_time_area;
            LinearLayout monitoringTimeArea = ViewBindings.findChildViewById(rootView, id);
            if (monitoringTimeArea == null) {
                break missingId;
            }

            // If an id occurs more than once below the root, only the first match in child order
            // is returned and bound; the other views with that id stay unreachable through this
            // binding.
            id = R.id.most_recent_time_setting;
            LinearLayout mostRecentTimeSetting = ViewBindings.findChildViewById(rootView, id);
            if (mostRecentTimeSetting == null) {
                break missingId;
            }

            id = R.id.most_recent_time_setting_area;
            ConstraintLayout mostRecentTimeSettingArea = ViewBindings.findChildViewById(rootView, id);
            if (mostRecentTimeSettingArea == null) {
                break missingId;
            }

            id = R.id.most_recent_time_setting_description;
            TextView mostRecentTimeSettingDescription = ViewBindings.findChildViewById(rootView, id);
            if (mostRecentTimeSettingDescription == null) {
                break missingId;
            }

            id = R.id.most_recent_time_setting_radio;
            RadioButton mostRecentTimeSettingRadio = ViewBindings.findChildViewById(rootView, id);
            if (mostRecentTimeSettingRadio == null) {
                break missingId;
            }

            id = R.id.most_recent_time_setting_title;
            TextView mostRecentTimeSettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (mostRecentTimeSettingTitle == null) {
                break missingId;
            }

            id = R.id.no_change_most_recent_time_setting_value;
            TextView noChangeMostRecentTimeSettingValue = ViewBindings.findChildViewById(rootView, id);
            if (noChangeMostRecentTimeSettingValue == null) {
                break missingId;
            }

            // The no_change_ ids are separate views from their change_ counterparts above, so
            // removing either one from the layout makes bind fail even if the other is still
            // present.
            id = R.id.no_change_notification_button;
            ConstraintLayout noChangeNotificationButton = ViewBindings.findChildViewById(rootView, id);
            if (noChangeNotificationButton == null) {
                break missingId;
            }

            id = R.id.no_change_notification_description;
            TextView noChangeNotificationDescription = ViewBindings.findChildViewById(rootView, id);
            if (noChangeNotificationDescription == null) {
                break missingId;
            }

            id = R.id.no_change_notification_radio;
            RadioButton noChangeNotificationRadio = ViewBindings.findChildViewById(rootView, id);
            if (noChangeNotificationRadio == null) {
                break missingId;
            }

            id = R.id.no_change_notification_title;
            TextView noChangeNotificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (noChangeNotificationTitle == null) {
                break missingId;
            }

            id = R.id.no_change_setting_end_time_value;
            TextView noChangeSettingEndTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (noChangeSettingEndTimeValue == null) {
                break missingId;
            }

            id = R.id.no_change_setting_start_time_value;
            TextView noChangeSettingStartTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (noChangeSettingStartTimeValue == null) {
                break missingId;
            }

            id = R.id.no_change_setting_total_time_value;
            TextView noChangeSettingTotalTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (noChangeSettingTotalTimeValue == null) {
                break missingId;
            }

            id = R.id.notification_condition_title;
            TextView notificationConditionTitle = ViewBindings.findChildViewById(rootView, id);
            if (notificationConditionTitle == null) {
                break missingId;
            }

            // rootLayout is not searched for but is the root itself, which findChildViewById never
            // returns. A root of another class therefore gets through every lookup above and fails
            // here with ClassCastException rather than the missing-view error. id is left
            // unchanged because nothing can be missing at this step.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.start_and_duration_setting;
            LinearLayout startAndDurationSetting = ViewBindings.findChildViewById(rootView, id);
            if (startAndDurationSetting == null) {
                break missingId;
            }

            id = R.id.start_and_duration_setting_area;
            ConstraintLayout startAndDurationSettingArea = ViewBindings.findChildViewById(rootView, id);
            if (startAndDurationSettingArea == null) {
                break missingId;
            }

            id = R.id.start_and_duration_setting_description;
            TextView startAndDurationSettingDescription = ViewBindings.findChildViewById(rootView, id);
            if (startAndDurationSettingDescription == null) {
                break missingId;
            }

            id = R.id.start_and_duration_setting_radio;
            RadioButton startAndDurationSettingRadio = ViewBindings.findChildViewById(rootView, id);
            if (startAndDurationSettingRadio == null) {
                break missingId;
            }

            id = R.id.start_and_duration_setting_title;
            TextView startAndDurationSettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (startAndDurationSettingTitle == null) {
                break missingId;
            }

            id = R.id.switch_human_motion;
            Switch switchHumanMotion = ViewBindings.findChildViewById(rootView, id);
            if (switchHumanMotion == null) {
                break missingId;
            }

            // This is the final lookup; reaching the return below means every required view was
            // found, so no field of the new binding can be null.
            id = R.id.usage_scenes;
            LinearLayout usageScenes = ViewBindings.findChildViewById(rootView, id);
            if (usageScenes == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument and also passed as rootLayout, so
            // getRoot() and rootLayout refer to one object.
            return new FragmentMonitoringSensorSettingSensorHumanMotionBinding((LinearLayout) rootView,
                    changeNotificationButton, changeNotificationDescription, changeNotificationRadio,
                    changeNotificationStartAndDurationSettingLayout, changeNotificationTitle,
                    changeNotificationUnderDescription, changeSettingEndTimeValue,
                    changeSettingStartTimeValue, changeSettingTotalTimeValue, detectionTimeLayout,
                    detectionTimeTitle, monitoringTimeArea, mostRecentTimeSetting,
                    mostRecentTimeSettingArea, mostRecentTimeSettingDescription,
                    mostRecentTimeSettingRadio, mostRecentTimeSettingTitle,
                    noChangeMostRecentTimeSettingValue, noChangeNotificationButton,
                    noChangeNotificationDescription, noChangeNotificationRadio,
                    noChangeNotificationTitle, noChangeSettingEndTimeValue,
                    noChangeSettingStartTimeValue, noChangeSettingTotalTimeValue,
                    notificationConditionTitle, rootLayout, startAndDurationSetting,
                    startAndDurationSettingArea, startAndDurationSettingDescription,
                    startAndDurationSettingRadio, startAndDurationSettingTitle, switchHumanMotion,
                    usageScenes);
        }
        // Reached only through a break, so id holds the first id in lookup order without a view.
        // For example, if change_notification_radio and usage_scenes were both absent, the search
        // stops at the radio button and usage_scenes is never checked. getResourceName turns the
        // int into a name of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers of bind and of both inflate overloads
        // never receive a partial binding; the message ends with the name found above, for example
        // one ending in id/change_notification_radio.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
