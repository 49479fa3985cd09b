package com.alnora.android.lib;

public final class R {
    public static final class attr {
        public static final int bga_sil_bottomMode = 0x7f03003f;
        public static final int bga_sil_springDistance = 0x7f030040;
        public static final int bga_sil_swipeAble = 0x7f030041;
        public static final int bga_sil_swipeDirection = 0x7f030042;
    }
    public static final class id {
        public static final int layDown = 0x7f0801a9;
        public static final int left = 0x7f0801b0;
        public static final int pullOut = 0x7f080224;
        public static final int right = 0x7f08024a;
    }
    public static final class string {
        public static final int app_name = 0x7f0d0018;
    }
    public static final class styleable {
        public static final int[] BGASwipeItemLayout = {
            0x7f03003f, 0x7f030040, 0x7f030041, 0x7f030042
        };
        public static final int BGASwipeItemLayout_bga_sil_bottomMode = 0;
        public static final int BGASwipeItemLayout_bga_sil_springDistance = 1;
        public static final int BGASwipeItemLayout_bga_sil_swipeAble = 2;
        public static final int BGASwipeItemLayout_bga_sil_swipeDirection = 3;
    }
}
