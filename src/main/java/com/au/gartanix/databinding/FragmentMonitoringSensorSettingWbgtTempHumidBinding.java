/*
 * Binds a settings screen layout whose root is a ScrollView, giving typed access to twenty-two
 * child views: two selectable rows (each with a radio button, a title and a LinearLayout used as a
 * button) and temperature and humidity blocks that each have a title, a between label and min and
 * max value labels. Callers either inflate the layout through the inflate overloads or pass an
 * already inflated view to bind. Both paths end in bind, which looks up every child by id in a
 * fixed order. bind builds the object only when every lookup succeeds, so the public fields are
 * never null once a binding exists; otherwise it throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.au.gartanix.R;

/**
 * The constructor is private, so bind is the only way to create an instance, and every field is
 * final and set once, so a binding describes the view tree as it stood when bind ran.
 */
public final class FragmentMonitoringSensorSettingWbgtTempHumidBinding implements ViewBinding {
    /**
     * Each public field below holds a view found under the root by its id in bind; none can be
     * null, because bind throws before construction if any lookup returns null.
     */
    @NonNull
    public final LinearLayout selectArea;
    @NonNull
    public final LinearLayout switchContentTempHumid;
    @NonNull
    public final TextView switchHumidAreaTitle;
    @NonNull
    public final LinearLayout switchHumidContent2;
    @NonNull
    public final TextView switchHumidContent2Between;
    @NonNull
    public final TextView switchHumidContent2MaxValue;
    @NonNull
    public final TextView switchHumidContent2MinValue;
    @NonNull
    public final TextView switchHumidContent2Title;
    @NonNull
    public final TextView switchTempAreaTitle;
    @NonNull
    public final LinearLayout switchTempContent2;
    @NonNull
    public final TextView switchTempContent2Between;
    @NonNull
    public final TextView switchTempContent2MaxValue;
    @NonNull
    public final TextView switchTempContent2MinValue;
    @NonNull
    public final TextView switchTempContent2Title;
    @NonNull
    public final LinearLayout tempHumidItemButton;
    @NonNull
    public final TextView tempHumidItemDescription;
    @NonNull
    public final RadioButton tempHumidRadio;
    @NonNull
    public final TextView tempHumidTitle;
    @NonNull
    public final LinearLayout wbgtItemButton;
    @NonNull
    public final TextView wbgtItemTitle;
    @NonNull
    public final RadioButton wbgtRadio;
    @NonNull
    public final TextView wbgtTitle;
    /**
     * Returned by getRoot; it is the same ScrollView object that rootLayout holds.
     */
    private final ScrollView rootView;
    /**
     * Points at the same object as rootView, because bind passes the one root view for both; it is
     * public so callers can reach the root by its own layout name.
     */
    @NonNull
    public final ScrollView rootLayout;

    /**
     * Arguments arrive in exactly the order bind passes them; many share the type TextView, so
     * swapping two of them would still compile but would store views in the wrong fields.
     */
    private FragmentMonitoringSensorSettingWbgtTempHumidBinding(@NonNull ScrollView rootView,
            @NonNull ScrollView rootLayout, @NonNull LinearLayout selectArea,
            @NonNull LinearLayout switchContentTempHumid, @NonNull TextView switchHumidAreaTitle,
            @NonNull LinearLayout switchHumidContent2, @NonNull TextView switchHumidContent2Between,
            @NonNull TextView switchHumidContent2MaxValue, @NonNull TextView switchHumidContent2MinValue,
            @NonNull TextView switchHumidContent2Title, @NonNull TextView switchTempAreaTitle,
            @NonNull LinearLayout switchTempContent2, @NonNull TextView switchTempContent2Between,
            @NonNull TextView switchTempContent2MaxValue, @NonNull TextView switchTempContent2MinValue,
            @NonNull TextView switchTempContent2Title, @NonNull LinearLayout tempHumidItemButton,
            @NonNull TextView tempHumidItemDescription, @NonNull RadioButton tempHumidRadio,
            @NonNull TextView tempHumidTitle, @NonNull LinearLayout wbgtItemButton,
            @NonNull TextView wbgtItemTitle, @NonNull RadioButton wbgtRadio, @NonNull TextView wbgtTitle) {
        // rootView and the next field get the same ScrollView, passed twice by bind.
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.selectArea = selectArea;
        this.switchContentTempHumid = switchContentTempHumid;
        this.switchHumidAreaTitle = switchHumidAreaTitle;
        this.switchHumidContent2 = switchHumidContent2;
        this.switchHumidContent2Between = switchHumidContent2Between;
        this.switchHumidContent2MaxValue = switchHumidContent2MaxValue;
        this.switchHumidContent2MinValue = switchHumidContent2MinValue;
        this.switchHumidContent2Title = switchHumidContent2Title;
        this.switchTempAreaTitle = switchTempAreaTitle;
        this.switchTempContent2 = switchTempContent2;
        this.switchTempContent2Between = switchTempContent2Between;
        this.switchTempContent2MaxValue = switchTempContent2MaxValue;
        this.switchTempContent2MinValue = switchTempContent2MinValue;
        this.switchTempContent2Title = switchTempContent2Title;
        this.tempHumidItemButton = tempHumidItemButton;
        this.tempHumidItemDescription = tempHumidItemDescription;
        this.tempHumidRadio = tempHumidRadio;
        this.tempHumidTitle = tempHumidTitle;
        this.wbgtItemButton = wbgtItemButton;
        this.wbgtItemTitle = wbgtItemTitle;
        this.wbgtRadio = wbgtRadio;
        this.wbgtTitle = wbgtTitle;
    }

    /**
     * Returns the ScrollView that was inflated or passed to bind, which is the view a host
     * attaches or returns as its content.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflated root gets no layout params from any parent
     * and stays detached.
     */
    @NonNull
    public static FragmentMonitoringSensorSettingWbgtTempHumidBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater build layout params for the root from that parent even
     * when attachToParent is false.
     */
    @NonNull
    public static FragmentMonitoringSensorSettingWbgtTempHumidBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed here on purpose, so the inflater only returns the root; attaching is
        // done by addView below, and only when asked.
        View root = inflater.inflate(R.layout.fragment_monitoring_sensor_setting_wbgt_temp_humid, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a child is missing the exception is thrown
        // after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required child by id inside the labeled block; the first null lookup leaves
     * the block through break, skipping the return, and control falls through to the throw.
     */
    @NonNull
    public static FragmentMonitoringSensorSettingWbgtTempHumidBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is then reported in the exception.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a ScrollView fails with
            // ClassCastException before any missing child can be reported.
            ScrollView rootLayout = (ScrollView) rootView;

            // The order of these lookups decides which id is reported: if both select_area and
            // wbgt_title were absent, the message would name select_area, because the method stops
            // at the first miss.
            id = R.id.select_area;
            // findChildViewById searches the views beneath rootView for the id and returns null
            // when nothing matches, which is the only case the check below handles.
            LinearLayout selectArea = ViewBindings.findChildViewById(rootView, id);
            if (selectArea == null) {
                break missingId;
            }

            id = R.id.switch_content_temp_humid;
            LinearLayout switchContentTempHumid = ViewBindings.findChildViewById(rootView, id);
            if (switchContentTempHumid == null) {
                break missingId;
            }

            id = R.id.switch_humid_area_title;
            TextView switchHumidAreaTitle = ViewBindings.findChildViewById(rootView, id);
            if (switchHumidAreaTitle == null) {
                break missingId;
            }

            id = R.id.switch_humid_content2;
            LinearLayout switchHumidContent2 = ViewBindings.findChildViewById(rootView, id);
            if (switchHumidContent2 == null) {
                break missingId;
            }

            id = R.id.switch_humid_content2_between;
            TextView switchHumidContent2Between = ViewBindings.findChildViewById(rootView, id);
            if (switchHumidContent2Between == null) {
                break missingId;
            }

            id = R.id.switch_humid_content2_max_value;
            TextView switchHumidContent2MaxValue = ViewBindings.findChildViewById(rootView, id);
            if (switchHumidContent2MaxValue == null) {
                break missingId;
            }

            id = R.id.switch_humid_content2_min_value;
            TextView switchHumidContent2MinValue = ViewBindings.findChildViewById(rootView, id);
            if (switchHumidContent2MinValue == null) {
                break missingId;
            }

            id = R.id.switch_humid_content2_title;
            TextView switchHumidContent2Title = ViewBindings.findChildViewById(rootView, id);
            if (switchHumidContent2Title == null) {
                break missingId;
            }

            id = R.id.switch_temp_area_title;
            TextView switchTempAreaTitle = ViewBindings.findChildViewById(rootView, id);
            if (switchTempAreaTitle == null) {
                break missingId;
            }

            id = R.id.switch_temp_content2;
            LinearLayout switchTempContent2 = ViewBindings.findChildViewById(rootView, id);
            if (switchTempContent2 == null) {
                break missingId;
            }

            id = R.id.switch_temp_content2_between;
            TextView switchTempContent2Between = ViewBindings.findChildViewById(rootView, id);
            if (switchTempContent2Between == null) {
                break missingId;
            }

            id = R.id.switch_temp_content2_max_value;
            TextView switchTempContent2MaxValue = ViewBindings.findChildViewById(rootView, id);
            if (switchTempContent2MaxValue == null) {
                break missingId;
            }

            id = R.id.switch_temp_content2_min_value;
            TextView switchTempContent2MinValue = ViewBindings.findChildViewById(rootView, id);
            if (switchTempContent2MinValue == null) {
                break missingId;
            }

            id = R.id.switch_temp_content2_title;
            TextView switchTempContent2Title = ViewBindings.findChildViewById(rootView, id);
            if (switchTempContent2Title == null) {
                break missingId;
            }

            id = R.id.temp_humid_item_button;
            LinearLayout tempHumidItemButton = ViewBindings.findChildViewById(rootView, id);
            if (tempHumidItemButton == null) {
                break missingId;
            }

            id = R.id.temp_humid_item_description;
            TextView tempHumidItemDescription = ViewBindings.findChildViewById(rootView, id);
            if (tempHumidItemDescription == null) {
                break missingId;
            }

            id = R.id.temp_humid_radio;
            RadioButton tempHumidRadio = ViewBindings.findChildViewById(rootView, id);
            if (tempHumidRadio == null) {
                break missingId;
            }

            id = R.id.temp_humid_title;
            TextView tempHumidTitle = ViewBindings.findChildViewById(rootView, id);
            if (tempHumidTitle == null) {
                break missingId;
            }

            id = R.id.wbgt_item_button;
            LinearLayout wbgtItemButton = ViewBindings.findChildViewById(rootView, id);
            if (wbgtItemButton == null) {
                break missingId;
            }

            id = R.id.wbgt_item_title;
            TextView wbgtItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (wbgtItemTitle == null) {
                break missingId;
            }

            id = R.id.wbgt_radio;
            RadioButton wbgtRadio = ViewBindings.findChildViewById(rootView, id);
            if (wbgtRadio == null) {
                break missingId;
            }

            // Last of the twenty-two lookups; reaching the return below means every one of them
            // found a view.
            id = R.id.wbgt_title;
            TextView wbgtTitle = ViewBindings.findChildViewById(rootView, id);
            if (wbgtTitle == null) {
                break missingId;
            }

            // rootView is cast again here, so it and rootLayout end up being the same object under
            // both names.
            return new FragmentMonitoringSensorSettingWbgtTempHumidBinding((ScrollView) rootView, rootLayout,
                    selectArea, switchContentTempHumid, switchHumidAreaTitle, switchHumidContent2,
                    switchHumidContent2Between, switchHumidContent2MaxValue, switchHumidContent2MinValue,
                    switchHumidContent2Title, switchTempAreaTitle, switchTempContent2, switchTempContent2Between,
                    switchTempContent2MaxValue, switchTempContent2MinValue, switchTempContent2Title,
                    tempHumidItemButton, tempHumidItemDescription, tempHumidRadio, tempHumidTitle, wbgtItemButton,
                    wbgtItemTitle, wbgtRadio, wbgtTitle);
        }
        // getResourceName turns the numeric id into its "package:type/entry" form, e.g. the
        // message becomes "Missing required view with ID: com.au.gartanix:id/select_area".
        String missingId = rootView.getResources().getResourceName(id);
        // id still holds the value set just before the failed lookup, so the message names exactly
        // the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
