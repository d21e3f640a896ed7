package com.luck.easyrecyclerview;

public final class R {

    public static final class attr {
        public static final int contentViewId = 2130772365;
        public static final int layoutManager = 2130772328;
        public static final int layout_empty = 2130772445;
        public static final int layout_error = 2130772447;
        public static final int layout_progress = 2130772446;
        public static final int leftViewId = 2130772363;
        public static final int recyclerClipToPadding = 2130772448;
        public static final int recyclerPadding = 2130772449;
        public static final int recyclerPaddingBottom = 2130772451;
        public static final int recyclerPaddingLeft = 2130772452;
        public static final int recyclerPaddingRight = 2130772453;
        public static final int recyclerPaddingTop = 2130772450;
        public static final int reverseLayout = 2130772330;
        public static final int rightViewId = 2130772364;
        public static final int scrollbarStyle = 2130772454;
        public static final int spanCount = 2130772329;
        public static final int stackFromEnd = 2130772331;
    }

    public static final class color {
        public static final int white = 2131624096;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131362038;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131362039;
        public static final int item_touch_helper_swipe_escape_velocity = 2131362040;
    }

    public static final class id {
        public static final int empty = 2131689922;
        public static final int error = 2131689924;
        public static final int insideInset = 2131689579;
        public static final int insideOverlay = 2131689580;
        public static final int item_touch_helper_previous_elevation = 2131689480;
        public static final int outsideInset = 2131689581;
        public static final int outsideOverlay = 2131689582;
        public static final int progress = 2131689923;
        public static final int ptr_layout = 2131689921;
        public static final int swipe_content = 2131690053;
        public static final int swipe_left = 2131690054;
        public static final int swipe_right = 2131690055;
    }

    public static final class layout {
        public static final int layout_progress_recyclerview = 2130968704;
        public static final int yanzhenjie_item_default = 2130968775;
    }

    public static final class string {
        public static final int app_name = 2131296337;
    }

    public static final class styleable {
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130772328, 2130772329, 2130772330, 2130772331, 2130772332, 2130772333, 2130772334, 2130772335, 2130772336};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] SwipeMenuLayout = new int[]{2130772363, 2130772364, 2130772365};
        public static final int SwipeMenuLayout_contentViewId = 2;
        public static final int SwipeMenuLayout_leftViewId = 0;
        public static final int SwipeMenuLayout_rightViewId = 1;
        public static final int[] superrecyclerview = new int[]{2130772445, 2130772446, 2130772447, 2130772448, 2130772449, 2130772450, 2130772451, 2130772452, 2130772453, 2130772454};
        public static final int superrecyclerview_layout_empty = 0;
        public static final int superrecyclerview_layout_error = 2;
        public static final int superrecyclerview_layout_progress = 1;
        public static final int superrecyclerview_recyclerClipToPadding = 3;
        public static final int superrecyclerview_recyclerPadding = 4;
        public static final int superrecyclerview_recyclerPaddingBottom = 6;
        public static final int superrecyclerview_recyclerPaddingLeft = 7;
        public static final int superrecyclerview_recyclerPaddingRight = 8;
        public static final int superrecyclerview_recyclerPaddingTop = 5;
        public static final int superrecyclerview_scrollbarStyle = 9;
    }
}
