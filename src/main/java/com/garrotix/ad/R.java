package com.garrotix.ad;

public final class R {
  private R() {}

  public static final class attr {
    public static final int backColor = 0x7f040048;

    public static final int bvBMI = 0x7f0400b0;

    public static final int bvImgSrc = 0x7f0400b1;

    public static final int cbiCheckImgSrc = 0x7f0400cb;

    public static final int cbiCheckUnImgSrc = 0x7f0400cc;

    public static final int cbiIsChecked = 0x7f0400cd;

    public static final int dv_cornerBottomLeft = 0x7f0401c5;

    public static final int dv_cornerBottomRight = 0x7f0401c6;

    public static final int dv_cornerTopLeft = 0x7f0401c7;

    public static final int dv_cornerTopRight = 0x7f0401c8;

    public static final int dv_corners = 0x7f0401c9;

    public static final int dv_direction = 0x7f0401ca;

    public static final int dv_finished_color = 0x7f0401cb;

    public static final int dv_hasText = 0x7f0401cc;

    public static final int dv_hasline = 0x7f0401cd;

    public static final int dv_max = 0x7f0401ce;

    public static final int dv_progress = 0x7f0401cf;

    public static final int dv_text_color = 0x7f0401d0;

    public static final int dv_unfinished_color = 0x7f0401d1;

    public static final int itvImgHeight = 0x7f0402a5;

    public static final int itvImgSelectColor = 0x7f0402a6;

    public static final int itvImgSelectSrc = 0x7f0402a7;

    public static final int itvImgUnSelectColor = 0x7f0402a8;

    public static final int itvImgUnSelectSrc = 0x7f0402a9;

    public static final int itvImgWidth = 0x7f0402aa;

    public static final int itvShowLocal = 0x7f0402ab;

    public static final int itvSpace = 0x7f0402ac;

    public static final int itvText = 0x7f0402ad;

    public static final int itvTextIsBold = 0x7f0402ae;

    public static final int itvTextSelectColor = 0x7f0402af;

    public static final int itvTextSize = 0x7f0402b0;

    public static final int itvTextUnSelectColor = 0x7f0402b1;

    public static final int max = 0x7f04035c;

    public static final int roundColor = 0x7f04041e;

    public static final int roundProgressColor = 0x7f040420;

    public static final int roundWidth = 0x7f040421;

    public static final int shapeBackgroundColor = 0x7f04044a;

    public static final int shapeBorderColor = 0x7f04044b;

    public static final int shapeBorderWidth = 0x7f04044c;

    public static final int shapeCornerBottomLeft = 0x7f04044d;

    public static final int shapeCornerBottomRight = 0x7f04044e;

    public static final int shapeCornerTopLeft = 0x7f040450;

    public static final int shapeCornerTopRight = 0x7f040451;

    public static final int shapeCorners = 0x7f040452;

    public static final int shapeGradientAngle = 0x7f040453;

    public static final int shapeGradientCenterColor = 0x7f040454;

    public static final int shapeGradientEndColor = 0x7f040455;

    public static final int shapeGradientStartColor = 0x7f040456;

    public static final int startAngle = 0x7f0404bd;

    public static final int stv_image_width = 0x7f0404f1;

    public static final int stv_is_click = 0x7f0404f2;

    public static final int stv_is_show_bg = 0x7f0404f3;

    public static final int stv_padding = 0x7f0404f4;

    public static final int stv_type = 0x7f0404f5;

    public static final int style = 0x7f0404f6;

    public static final int textIsDisplayable = 0x7f0405e5;

    public static final int textStateCheckedColor = 0x7f0405ed;

    public static final int textStateDefaultColor = 0x7f0405ee;

    public static final int textStateEnableColor = 0x7f0405ef;

    public static final int textStatePressedColor = 0x7f0405f0;

    public static final int textStateSelectedColor = 0x7f0405f1;

    /**  比例
      */
    public static final int xpiHeightRatio = 0x7f040690;

    /**  是以宽做比例，还是以高做比例
      */
    public static final int xpiIsWidthTarget = 0x7f040691;

    public static final int xpiWidthRatio = 0x7f040692;

    public static final int xplHeightRatio = 0x7f040693;

    public static final int xplIsWidthTarget = 0x7f040694;

    public static final int xplWidthRatio = 0x7f040695;

    public static final int xtbBackIconColor = 0x7f040696;

    public static final int xtbBackIconIsShow = 0x7f040697;

    public static final int xtbIsWindowTranslucentStatus = 0x7f040698;

    public static final int xtbLeftImgPaddingLeft = 0x7f040699;

    public static final int xtbLeftImgPaddingRight = 0x7f04069a;

    public static final int xtbLeftImgSrc = 0x7f04069b;

    public static final int xtbRightImgColor = 0x7f04069c;

    public static final int xtbRightImgHeight = 0x7f04069d;

    public static final int xtbRightImgSrc = 0x7f04069e;

    public static final int xtbRightImgWidth = 0x7f04069f;

    public static final int xtbRightShowView = 0x7f0406a0;

    public static final int xtbRightText = 0x7f0406a1;

    public static final int xtbRightTxtColor = 0x7f0406a2;

    public static final int xtbRightTxtIsBold = 0x7f0406a3;

    public static final int xtbRightTxtSize = 0x7f0406a4;

    public static final int xtbTitleText = 0x7f0406a5;

    public static final int xtbTitleTxtColor = 0x7f0406a6;

    private attr() {}
  }

  public static final class color {
    public static final int app_divider_color = 0x7f060020;

    public static final int black = 0x7f060025;

    public static final int color_000 = 0x7f06003a;

    public static final int color_333 = 0x7f060059;

    public static final int color_50333 = 0x7f060068;

    public static final int color_9ac6e1 = 0x7f060089;

    public static final int color_9ebf6a = 0x7f06008b;

    public static final int color_f15c4d = 0x7f0600aa;

    public static final int color_f4f4f4 = 0x7f0600ab;

    public static final int color_ffbc5c = 0x7f0600bc;

    public static final int focus_light = 0x7f0600ee;

    public static final int lw_divider_color = 0x7f060116;

    public static final int lw_edit_bg_color = 0x7f060117;

    public static final int lw_progress_dialog_color = 0x7f060118;

    public static final int lw_transparent = 0x7f060119;

    public static final int lw_txt_color_1 = 0x7f06011a;

    public static final int lw_txt_color_3 = 0x7f06011b;

    public static final int lw_txt_color_8 = 0x7f06011c;

    public static final int lw_txt_write_color = 0x7f06011d;

    public static final int lw_write_color = 0x7f06011e;

    public static final int main_red_light_color = 0x7f0602bb;

    public static final int main_yellow_sub_color = 0x7f0602bc;

    public static final int purple_200 = 0x7f0603d7;

    public static final int purple_500 = 0x7f0603d8;

    public static final int purple_700 = 0x7f0603d9;

    public static final int teal_200 = 0x7f0603e7;

    public static final int teal_700 = 0x7f0603e8;

    public static final int transparent = 0x7f0603ec;

    public static final int white = 0x7f060447;

    private color() {}
  }

  public static final class id {
    public static final int BL_TR = 0x7f090001;

    public static final int BOTTOM_TOP = 0x7f090004;

    public static final int BR_TL = 0x7f090005;

    public static final int FILL = 0x7f090015;

    public static final int LEFT_RIGHT = 0x7f09001e;

    public static final int RIGHT_LEFT = 0x7f090027;

    public static final int STROKE = 0x7f090030;

    public static final int TL_BR = 0x7f090039;

    public static final int TOP_BOTTOM = 0x7f09003a;

    public static final int TO_TEXT_BOTTOM = 0x7f09003d;

    public static final int TO_TEXT_LEFT = 0x7f09003e;

    public static final int TO_TEXT_RIGHT = 0x7f09003f;

    public static final int TO_TEXT_TOP = 0x7f090040;

    public static final int TR_BL = 0x7f090041;

    public static final int VIEW_CLICK = 0x7f090044;

    public static final int VIEW_IMAGE = 0x7f090045;

    public static final int VIEW_SHOW = 0x7f090046;

    public static final int VIEW_SHOW_NO_CLICK = 0x7f090047;

    public static final int VIEW_TEXT = 0x7f090048;

    public static final int bottomToTop = 0x7f0900cd;

    public static final int leftToRight = 0x7f0902d0;

    public static final int rightToLeft = 0x7f0903cb;

    public static final int topToBottom = 0x7f090498;

    public static final int view_NONE = 0x7f090556;

    private id() {}
  }

  public static final class style {
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f130242;

    public static final int Theme_AppCompat_NoActionBar = 0x7f130243;

    public static final int dialog_float_translucent = 0x7f130489;

    public static final int lw_AppProgressDialog = 0x7f13048d;

    public static final int lw_EdittextAlertDialog = 0x7f13048e;

    private style() {}
  }

  public static final class styleable {
    public static final int BMIView_bvBMI = 0;

    public static final int BMIView_bvImgSrc = 1;

    public static final int CheckBoxImageView_cbiCheckImgSrc = 0;

    public static final int CheckBoxImageView_cbiCheckUnImgSrc = 1;

    public static final int CheckBoxImageView_cbiIsChecked = 2;

    public static final int DirectionView_dv_cornerBottomLeft = 0;

    public static final int DirectionView_dv_cornerBottomRight = 1;

    public static final int DirectionView_dv_cornerTopLeft = 2;

    public static final int DirectionView_dv_cornerTopRight = 3;

    public static final int DirectionView_dv_corners = 4;

    public static final int DirectionView_dv_direction = 5;

    public static final int DirectionView_dv_finished_color = 6;

    public static final int DirectionView_dv_hasText = 7;

    public static final int DirectionView_dv_hasline = 8;

    public static final int DirectionView_dv_max = 9;

    public static final int DirectionView_dv_progress = 10;

    public static final int DirectionView_dv_text_color = 11;

    public static final int DirectionView_dv_unfinished_color = 12;

    public static final int ImageTextView_itvImgHeight = 0;

    public static final int ImageTextView_itvImgSelectColor = 1;

    public static final int ImageTextView_itvImgSelectSrc = 2;

    public static final int ImageTextView_itvImgUnSelectColor = 3;

    public static final int ImageTextView_itvImgUnSelectSrc = 4;

    public static final int ImageTextView_itvImgWidth = 5;

    public static final int ImageTextView_itvShowLocal = 6;

    public static final int ImageTextView_itvSpace = 7;

    public static final int ImageTextView_itvText = 8;

    public static final int ImageTextView_itvTextIsBold = 9;

    public static final int ImageTextView_itvTextSelectColor = 10;

    public static final int ImageTextView_itvTextSize = 11;

    public static final int ImageTextView_itvTextUnSelectColor = 12;

    public static final int RoundProgressBar_backColor = 0;

    public static final int RoundProgressBar_max = 1;

    public static final int RoundProgressBar_roundColor = 2;

    public static final int RoundProgressBar_roundProgressColor = 3;

    public static final int RoundProgressBar_roundWidth = 4;

    public static final int RoundProgressBar_startAngle = 5;

    public static final int RoundProgressBar_style = 6;

    /**  是否显示中间的进度
      */
    public static final int RoundProgressBar_textIsDisplayable = 7;

    public static final int ShapeConstraintLayoutLayer_shapeBackgroundColor = 0;

    public static final int ShapeConstraintLayoutLayer_shapeBorderColor = 1;

    public static final int ShapeConstraintLayoutLayer_shapeBorderWidth = 2;

    public static final int ShapeConstraintLayoutLayer_shapeCornerBottomLeft = 3;

    public static final int ShapeConstraintLayoutLayer_shapeCornerBottomRight = 4;

    public static final int ShapeConstraintLayoutLayer_shapeCornerTopLeft = 5;

    public static final int ShapeConstraintLayoutLayer_shapeCornerTopRight = 6;

    public static final int ShapeConstraintLayoutLayer_shapeCorners = 7;

    public static final int ShapeConstraintLayoutLayer_shapeGradientAngle = 8;

    public static final int ShapeConstraintLayoutLayer_shapeGradientCenterColor = 9;

    public static final int ShapeConstraintLayoutLayer_shapeGradientEndColor = 10;

    public static final int ShapeConstraintLayoutLayer_shapeGradientStartColor = 11;

    public static final int ShapeConstraintLayout_shapeBackgroundColor = 0;

    public static final int ShapeConstraintLayout_shapeBorderColor = 1;

    public static final int ShapeConstraintLayout_shapeBorderWidth = 2;

    public static final int ShapeConstraintLayout_shapeCornerBottomLeft = 3;

    public static final int ShapeConstraintLayout_shapeCornerBottomRight = 4;

    public static final int ShapeConstraintLayout_shapeCornerTopLeft = 5;

    public static final int ShapeConstraintLayout_shapeCornerTopRight = 6;

    public static final int ShapeConstraintLayout_shapeCorners = 7;

    public static final int ShapeConstraintLayout_shapeGradientAngle = 8;

    public static final int ShapeConstraintLayout_shapeGradientCenterColor = 9;

    public static final int ShapeConstraintLayout_shapeGradientEndColor = 10;

    public static final int ShapeConstraintLayout_shapeGradientStartColor = 11;

    public static final int ShapeEditText_shapeBackgroundColor = 0;

    public static final int ShapeEditText_shapeBorderColor = 1;

    public static final int ShapeEditText_shapeBorderWidth = 2;

    public static final int ShapeEditText_shapeCornerBottomLeft = 3;

    public static final int ShapeEditText_shapeCornerBottomRight = 4;

    public static final int ShapeEditText_shapeCornerTopLeft = 5;

    public static final int ShapeEditText_shapeCornerTopRight = 6;

    public static final int ShapeEditText_shapeCorners = 7;

    public static final int ShapeEditText_shapeGradientAngle = 8;

    public static final int ShapeEditText_shapeGradientCenterColor = 9;

    public static final int ShapeEditText_shapeGradientEndColor = 10;

    public static final int ShapeEditText_shapeGradientStartColor = 11;

    /**  背景颜色
      */
    public static final int ShapeFrameLayout_shapeBackgroundColor = 0;

    /**  边框颜色
      */
    public static final int ShapeFrameLayout_shapeBorderColor = 1;

    /**  边框宽度
      */
    public static final int ShapeFrameLayout_shapeBorderWidth = 2;

    /**  左下角
      */
    public static final int ShapeFrameLayout_shapeCornerBottomLeft = 3;

    /**  右下角
      */
    public static final int ShapeFrameLayout_shapeCornerBottomRight = 4;

    /**  左上角
      */
    public static final int ShapeFrameLayout_shapeCornerTopLeft = 5;

    /**  右上角
      */
    public static final int ShapeFrameLayout_shapeCornerTopRight = 6;

    /**  四个圆角半径
      */
    public static final int ShapeFrameLayout_shapeCorners = 7;

    /**  渐变起止角度
      */
    public static final int ShapeFrameLayout_shapeGradientAngle = 8;

    /**  渐变中心颜色
      */
    public static final int ShapeFrameLayout_shapeGradientCenterColor = 9;

    /**  渐变终止颜色
      */
    public static final int ShapeFrameLayout_shapeGradientEndColor = 10;

    /**  渐变起始颜色
      */
    public static final int ShapeFrameLayout_shapeGradientStartColor = 11;

    public static final int ShapeImageView_shapeBackgroundColor = 0;

    public static final int ShapeImageView_shapeBorderColor = 1;

    public static final int ShapeImageView_shapeBorderWidth = 2;

    public static final int ShapeImageView_shapeCornerBottomLeft = 3;

    public static final int ShapeImageView_shapeCornerBottomRight = 4;

    public static final int ShapeImageView_shapeCornerTopLeft = 5;

    public static final int ShapeImageView_shapeCornerTopRight = 6;

    public static final int ShapeImageView_shapeCorners = 7;

    public static final int ShapeImageView_shapeGradientAngle = 8;

    public static final int ShapeImageView_shapeGradientCenterColor = 9;

    public static final int ShapeImageView_shapeGradientEndColor = 10;

    public static final int ShapeImageView_shapeGradientStartColor = 11;

    public static final int ShapeLinearLayout_shapeBackgroundColor = 0;

    public static final int ShapeLinearLayout_shapeBorderColor = 1;

    public static final int ShapeLinearLayout_shapeBorderWidth = 2;

    public static final int ShapeLinearLayout_shapeCornerBottomLeft = 3;

    public static final int ShapeLinearLayout_shapeCornerBottomRight = 4;

    public static final int ShapeLinearLayout_shapeCornerTopLeft = 5;

    public static final int ShapeLinearLayout_shapeCornerTopRight = 6;

    public static final int ShapeLinearLayout_shapeCorners = 7;

    public static final int ShapeLinearLayout_shapeGradientAngle = 8;

    public static final int ShapeLinearLayout_shapeGradientCenterColor = 9;

    public static final int ShapeLinearLayout_shapeGradientEndColor = 10;

    public static final int ShapeLinearLayout_shapeGradientStartColor = 11;

    public static final int ShapeRelativeLayout_shapeBackgroundColor = 0;

    public static final int ShapeRelativeLayout_shapeBorderColor = 1;

    public static final int ShapeRelativeLayout_shapeBorderWidth = 2;

    public static final int ShapeRelativeLayout_shapeCornerBottomLeft = 3;

    public static final int ShapeRelativeLayout_shapeCornerBottomRight = 4;

    public static final int ShapeRelativeLayout_shapeCornerTopLeft = 5;

    public static final int ShapeRelativeLayout_shapeCornerTopRight = 6;

    public static final int ShapeRelativeLayout_shapeCorners = 7;

    public static final int ShapeRelativeLayout_shapeGradientAngle = 8;

    public static final int ShapeRelativeLayout_shapeGradientCenterColor = 9;

    public static final int ShapeRelativeLayout_shapeGradientEndColor = 10;

    public static final int ShapeRelativeLayout_shapeGradientStartColor = 11;

    public static final int ShapeTextView_shapeBackgroundColor = 0;

    public static final int ShapeTextView_shapeBorderColor = 1;

    public static final int ShapeTextView_shapeBorderWidth = 2;

    public static final int ShapeTextView_shapeCornerBottomLeft = 3;

    public static final int ShapeTextView_shapeCornerBottomRight = 4;

    public static final int ShapeTextView_shapeCornerTopLeft = 5;

    public static final int ShapeTextView_shapeCornerTopRight = 6;

    public static final int ShapeTextView_shapeCorners = 7;

    public static final int ShapeTextView_shapeGradientAngle = 8;

    public static final int ShapeTextView_shapeGradientCenterColor = 9;

    public static final int ShapeTextView_shapeGradientEndColor = 10;

    public static final int ShapeTextView_shapeGradientStartColor = 11;

    public static final int ShapeTextView_textStateCheckedColor = 12;

    public static final int ShapeTextView_textStateDefaultColor = 13;

    public static final int ShapeTextView_textStateEnableColor = 14;

    public static final int ShapeTextView_textStatePressedColor = 15;

    public static final int ShapeTextView_textStateSelectedColor = 16;

    public static final int ShapeView_shapeBackgroundColor = 0;

    public static final int ShapeView_shapeBorderColor = 1;

    public static final int ShapeView_shapeBorderWidth = 2;

    public static final int ShapeView_shapeCornerBottomLeft = 3;

    public static final int ShapeView_shapeCornerBottomRight = 4;

    public static final int ShapeView_shapeCornerTopLeft = 5;

    public static final int ShapeView_shapeCornerTopRight = 6;

    public static final int ShapeView_shapeCorners = 7;

    public static final int ShapeView_shapeGradientAngle = 8;

    public static final int ShapeView_shapeGradientCenterColor = 9;

    public static final int ShapeView_shapeGradientEndColor = 10;

    public static final int ShapeView_shapeGradientStartColor = 11;

    public static final int StarView_stv_image_width = 0;

    /**  是否是可以点击的
      */
    public static final int StarView_stv_is_click = 1;

    /**  是否显示背景图
      */
    public static final int StarView_stv_is_show_bg = 2;

    public static final int StarView_stv_padding = 3;

    /**  显示的类型
      */
    public static final int StarView_stv_type = 4;

    public static final int XAppTitleBar_xtbBackIconColor = 0;

    public static final int XAppTitleBar_xtbBackIconIsShow = 1;

    public static final int XAppTitleBar_xtbIsWindowTranslucentStatus = 2;

    public static final int XAppTitleBar_xtbLeftImgPaddingLeft = 3;

    public static final int XAppTitleBar_xtbLeftImgPaddingRight = 4;

    public static final int XAppTitleBar_xtbLeftImgSrc = 5;

    public static final int XAppTitleBar_xtbRightImgColor = 6;

    public static final int XAppTitleBar_xtbRightImgHeight = 7;

    public static final int XAppTitleBar_xtbRightImgSrc = 8;

    public static final int XAppTitleBar_xtbRightImgWidth = 9;

    public static final int XAppTitleBar_xtbRightShowView = 10;

    public static final int XAppTitleBar_xtbRightText = 11;

    public static final int XAppTitleBar_xtbRightTxtColor = 12;

    public static final int XAppTitleBar_xtbRightTxtIsBold = 13;

    public static final int XAppTitleBar_xtbRightTxtSize = 14;

    public static final int XAppTitleBar_xtbTitleText = 15;

    public static final int XAppTitleBar_xtbTitleTxtColor = 16;

    public static final int XProportionConstraintLayout_xplHeightRatio = 0;

    public static final int XProportionConstraintLayout_xplIsWidthTarget = 1;

    public static final int XProportionConstraintLayout_xplWidthRatio = 2;

    public static final int XProportionFrameLayout_xplHeightRatio = 0;

    public static final int XProportionFrameLayout_xplIsWidthTarget = 1;

    public static final int XProportionFrameLayout_xplWidthRatio = 2;

    public static final int XProportionImageView_xpiHeightRatio = 0;

    public static final int XProportionImageView_xpiIsWidthTarget = 1;

    public static final int XProportionImageView_xpiWidthRatio = 2;

    public static final int XProportionLinearLayout_xplHeightRatio = 0;

    public static final int XProportionLinearLayout_xplIsWidthTarget = 1;

    public static final int XProportionLinearLayout_xplWidthRatio = 2;

    public static final int XProportionRelativeLayout_xplHeightRatio = 0;

    public static final int XProportionRelativeLayout_xplIsWidthTarget = 1;

    public static final int XProportionRelativeLayout_xplWidthRatio = 2;

    public static final int XShapeCommonlyView_shapeBackgroundColor = 0;

    public static final int XShapeCommonlyView_shapeBorderColor = 1;

    public static final int XShapeCommonlyView_shapeBorderWidth = 2;

    public static final int XShapeCommonlyView_shapeCornerBottomLeft = 3;

    public static final int XShapeCommonlyView_shapeCornerBottomRight = 4;

    public static final int XShapeCommonlyView_shapeCornerTopLeft = 5;

    public static final int XShapeCommonlyView_shapeCornerTopRight = 6;

    public static final int XShapeCommonlyView_shapeCorners = 7;

    public static final int XShapeCommonlyView_shapeGradientAngle = 8;

    public static final int XShapeCommonlyView_shapeGradientCenterColor = 9;

    public static final int XShapeCommonlyView_shapeGradientEndColor = 10;

    public static final int XShapeCommonlyView_shapeGradientStartColor = 11;

    public static final int[] BMIView = {
      0x7f0400b0, 0x7f0400b1
    };

    public static final int[] CheckBoxImageView = {
      0x7f0400cb, 0x7f0400cc, 0x7f0400cd
    };

    public static final int[] DirectionView = {
      0x7f0401c5, 0x7f0401c6, 0x7f0401c7, 0x7f0401c8,
      0x7f0401c9, 0x7f0401ca, 0x7f0401cb, 0x7f0401cc,
      0x7f0401cd, 0x7f0401ce, 0x7f0401cf, 0x7f0401d0,
      0x7f0401d1
    };

    public static final int[] ImageTextView = {
      0x7f0402a5, 0x7f0402a6, 0x7f0402a7, 0x7f0402a8,
      0x7f0402a9, 0x7f0402aa, 0x7f0402ab, 0x7f0402ac,
      0x7f0402ad, 0x7f0402ae, 0x7f0402af, 0x7f0402b0,
      0x7f0402b1
    };

    public static final int[] RoundProgressBar = {
      0x7f040048, 0x7f04035c, 0x7f04041e, 0x7f040420,
      0x7f040421, 0x7f0404bd, 0x7f0404f6, 0x7f0405e5
    };

    public static final int[] ShapeConstraintLayout = {
      0x7f04044a, 0x7f04044b, 0x7f04044c, 0x7f04044d,
      0x7f04044e, 0x7f040450, 0x7f040451, 0x7f040452,
      0x7f040453, 0x7f040454, 0x7f040455, 0x7f040456
    };

    public static final int[] ShapeConstraintLayoutLayer = {
      0x7f04044a, 0x7f04044b, 0x7f04044c, 0x7f04044d,
      0x7f04044e, 0x7f040450, 0x7f040451, 0x7f040452,
      0x7f040453, 0x7f040454, 0x7f040455, 0x7f040456
    };

    public static final int[] ShapeEditText = {
      0x7f04044a, 0x7f04044b, 0x7f04044c, 0x7f04044d,
      0x7f04044e, 0x7f040450, 0x7f040451, 0x7f040452,
      0x7f040453, 0x7f040454, 0x7f040455, 0x7f040456
    };

    public static final int[] ShapeFrameLayout = {
      0x7f04044a, 0x7f04044b, 0x7f04044c, 0x7f04044d,
      0x7f04044e, 0x7f040450, 0x7f040451, 0x7f040452,
      0x7f040453, 0x7f040454, 0x7f040455, 0x7f040456
    };

    public static final int[] ShapeImageView = {
      0x7f04044a, 0x7f04044b, 0x7f04044c, 0x7f04044d,
      0x7f04044e, 0x7f040450, 0x7f040451, 0x7f040452,
      0x7f040453, 0x7f040454, 0x7f040455, 0x7f040456
    };

    public static final int[] ShapeLinearLayout = {
      0x7f04044a, 0x7f04044b, 0x7f04044c, 0x7f04044d,
      0x7f04044e, 0x7f040450, 0x7f040451, 0x7f040452,
      0x7f040453, 0x7f040454, 0x7f040455, 0x7f040456
    };

    public static final int[] ShapeRelativeLayout = {
      0x7f04044a, 0x7f04044b, 0x7f04044c, 0x7f04044d,
      0x7f04044e, 0x7f040450, 0x7f040451, 0x7f040452,
      0x7f040453, 0x7f040454, 0x7f040455, 0x7f040456
    };

    public static final int[] ShapeTextView = {
      0x7f04044a, 0x7f04044b, 0x7f04044c, 0x7f04044d,
      0x7f04044e, 0x7f040450, 0x7f040451, 0x7f040452,
      0x7f040453, 0x7f040454, 0x7f040455, 0x7f040456,
      0x7f0405ed, 0x7f0405ee, 0x7f0405ef, 0x7f0405f0,
      0x7f0405f1
    };

    public static final int[] ShapeView = {
      0x7f04044a, 0x7f04044b, 0x7f04044c, 0x7f04044d,
      0x7f04044e, 0x7f040450, 0x7f040451, 0x7f040452,
      0x7f040453, 0x7f040454, 0x7f040455, 0x7f040456
    };

    public static final int[] StarView = {
      0x7f0404f1, 0x7f0404f2, 0x7f0404f3, 0x7f0404f4,
      0x7f0404f5
    };

    public static final int[] XAppTitleBar = {
      0x7f040696, 0x7f040697, 0x7f040698, 0x7f040699,
      0x7f04069a, 0x7f04069b, 0x7f04069c, 0x7f04069d,
      0x7f04069e, 0x7f04069f, 0x7f0406a0, 0x7f0406a1,
      0x7f0406a2, 0x7f0406a3, 0x7f0406a4, 0x7f0406a5,
      0x7f0406a6
    };

    public static final int[] XProportionConstraintLayout = {
      0x7f040693, 0x7f040694, 0x7f040695
    };

    public static final int[] XProportionFrameLayout = {
      0x7f040693, 0x7f040694, 0x7f040695
    };

    public static final int[] XProportionImageView = {
      0x7f040690, 0x7f040691, 0x7f040692
    };

    public static final int[] XProportionLinearLayout = {
      0x7f040693, 0x7f040694, 0x7f040695
    };

    public static final int[] XProportionRelativeLayout = {
      0x7f040693, 0x7f040694, 0x7f040695
    };

    public static final int[] XShapeCommonlyView = {
      0x7f04044a, 0x7f04044b, 0x7f04044c, 0x7f04044d,
      0x7f04044e, 0x7f040450, 0x7f040451, 0x7f040452,
      0x7f040453, 0x7f040454, 0x7f040455, 0x7f040456
    };

    private styleable() {}
  }
}
