package am.widget.shapeimageview;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] ShapeImageView = new int[]{2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694};
        public static final int ShapeImageView_sivBorderColor = 0;
        public static final int ShapeImageView_sivBorderWidth = 1;
        public static final int ShapeImageView_sivForeground = 2;
        public static final int ShapeImageView_sivHeightScale = 3;
        public static final int ShapeImageView_sivRoundRectRadius = 4;
        public static final int ShapeImageView_sivScaleTarget = 5;
        public static final int ShapeImageView_sivShape = 6;
        public static final int ShapeImageView_sivWidthScale = 7;

        private styleable() {
        }
    }

    public static final class attr {
        public static final int sivBorderColor = 2130903687;
        public static final int sivBorderWidth = 2130903688;
        public static final int sivForeground = 2130903689;
        public static final int sivHeightScale = 2130903690;
        public static final int sivRoundRectRadius = 2130903691;
        public static final int sivScaleTarget = 2130903692;
        public static final int sivShape = 2130903693;
        public static final int sivWidthScale = 2130903694;

        private attr() {
        }
    }

    public static final class id {
        public static final int Circle = 2131230722;
        public static final int RoundRect = 2131230725;
        public static final int expand = 2131230962;
        public static final int height = 2131231007;
        public static final int inside = 2131231035;
        public static final int width = 2131231882;

        private id() {
        }
    }
}
