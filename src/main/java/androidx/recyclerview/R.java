package androidx.recyclerview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int fastScrollEnabled = 2130968977;
        public static int fastScrollHorizontalThumbDrawable = 2130968978;
        public static int fastScrollHorizontalTrackDrawable = 2130968979;
        public static int fastScrollVerticalThumbDrawable = 2130968980;
        public static int fastScrollVerticalTrackDrawable = 2130968981;
        public static int layoutManager = 2130969127;
        public static int recyclerViewStyle = 2130969395;
        public static int reverseLayout = 2130969405;
        public static int spanCount = 2130969484;
        public static int stackFromEnd = 2130969495;

        private attr() {
        }
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 2131165416;
        public static int fastscroll_margin = 2131165417;
        public static int fastscroll_minimum_range = 2131165418;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165462;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165463;
        public static int item_touch_helper_swipe_escape_velocity = 2131165464;

        private dimen() {
        }
    }

    public static final class id {
        public static int item_touch_helper_previous_elevation = 2131363070;

        private id() {
        }
    }

    public static final class styleable {
        public static int[] RecyclerView = {android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130969127, 2130969405, 2130969484, 2130969495};
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;

        private styleable() {
        }
    }
}
