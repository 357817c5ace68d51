package org.calravio.ycrefreshviewlib;

public final class R {
    public static final class attr {
        public static final int layoutManager = 0x7f010159;
        public static final int spanCount = 0x7f01015a;
        public static final int reverseLayout = 0x7f01015b;
        public static final int stackFromEnd = 0x7f01015c;
        public static final int recyclerClipToPadding = 0x7f0101f0;
        public static final int recyclerPadding = 0x7f0101f1;
        public static final int recyclerPaddingTop = 0x7f0101f2;
        public static final int recyclerPaddingBottom = 0x7f0101f3;
        public static final int recyclerPaddingLeft = 0x7f0101f4;
        public static final int recyclerPaddingRight = 0x7f0101f5;
        public static final int layout_empty = 0x7f0101fd;
        public static final int layout_progress = 0x7f0101fe;
        public static final int layout_error = 0x7f0101ff;
        public static final int scrollbarStyle = 0x7f010200;
        public static final int scrollbars = 0x7f010201;
        public static final int swipeEnable = 0x7f010202;
        public static final int ios = 0x7f010203;
        public static final int leftSwipe = 0x7f010204;
    }
    public static final class styleable {
        public static final int YCRefreshView_recyclerClipToPadding = 0;
        public static final int YCRefreshView_recyclerPadding = 1;
        public static final int YCRefreshView_recyclerPaddingTop = 2;
        public static final int YCRefreshView_recyclerPaddingBottom = 3;
        public static final int YCRefreshView_recyclerPaddingLeft = 4;
        public static final int YCRefreshView_recyclerPaddingRight = 5;
        public static final int YCRefreshView_layout_empty = 6;
        public static final int YCRefreshView_layout_progress = 7;
        public static final int YCRefreshView_layout_error = 8;
        public static final int YCRefreshView_scrollbarStyle = 9;
        public static final int YCRefreshView_scrollbars = 10;
        public static final int[] RecyclerView = {
            0x010100c4, 0x010100f1, 0x7f010159, 0x7f01015a,
            0x7f01015b, 0x7f01015c, 0x7f01015d, 0x7f01015e,
            0x7f01015f, 0x7f010160, 0x7f010161
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] YCRefreshView = {
                0x7f0101f0, 0x7f0101f1, 0x7f0101f2, 0x7f0101f3,
                0x7f0101f4, 0x7f0101f5, 0x7f0101fd, 0x7f0101fe,
                0x7f0101ff, 0x7f010200, 0x7f010201
        };
        public static final int[] YCSwipeMenu = {
                0x7f010202, 0x7f010203, 0x7f010204
        };
        public static final int YCSwipeMenu_swipeEnable = 0;
        public static final int YCSwipeMenu_ios = 1;
        public static final int YCSwipeMenu_leftSwipe = 2;
    }
    public static final class layout {
        public static final int refresh_recyclerview = 0x7f04007e;
    }
    public static final class id {
        public static final int ptr_layout = 0x7f0f01d1;
        public static final int empty = 0x7f0f01d2;
        public static final int progress = 0x7f0f01b0;
        public static final int error = 0x7f0f018a;
        public static final int item_touch_helper_previous_elevation = 0x7f0f0007;
        public static final int none = 0x7f0f0041;
        public static final int horizontal = 0x7f0f008b;
        public static final int vertical = 0x7f0f008c;
        public static final int insideOverlay = 0x7f0f0088;
        public static final int insideInset = 0x7f0f0087;
        public static final int outsideOverlay = 0x7f0f008a;
        public static final int outsideInset = 0x7f0f0089;
    }
    public static final class string {
        public static final int app_name = 0x7f080021;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0900a6;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0900a7;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0900a8;
    }
}
