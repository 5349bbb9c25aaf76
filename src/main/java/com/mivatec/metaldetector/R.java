package com.mivatec.metaldetector;

public final class R
{
    public static final class attr
    {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int circleCrop = 0x7f010005;
        public static final int imageAspectRatio = 0x7f010004;
        public static final int imageAspectRatioAdjust = 0x7f010003;
    }
    public static final class color
    {
        public static final int black = 0x7f080000;
        public static final int mainbg = 0x7f080001;
        public static final int nightmode = 0x7f080002;
        public static final int red = 0x7f080003;
        public static final int white = 0x7f080004;
    }
    public static final class dimen
    {
        public static final int activity_horizontal_margin = 0x7f070000;
        public static final int activity_vertical_margin = 0x7f070001;
        public static final int image_border = 0x7f070002;
    }
    public static final class drawable
    {
        public static final int back = 0x7f020000;
        public static final int back_rad = 0x7f020001;
        public static final int circle = 0x7f020002;
        public static final int help = 0x7f020003;
        public static final int ic_launcher = 0x7f020004;
        public static final int soff = 0x7f020005;
        public static final int son = 0x7f020006;
        public static final int tool_back = 0x7f020007;
        public static final int valbg = 0x7f020008;
    }
    public static final class id
    {
        public static final int ad_view = 0x7f0b000c;
        public static final int adjust_height = 0x7f0b0000;
        public static final int adjust_width = 0x7f0b0001;
        public static final int chartContainer = 0x7f0b0007;
        public static final int desc = 0x7f0b000e;
        public static final int header_text = 0x7f0b0010;
        public static final int imgViewAbout = 0x7f0b000a;
        public static final int imgViewCalibrate = 0x7f0b0009;
        public static final int imgViewSettings = 0x7f0b000b;
        public static final int imgViewSoundmeter = 0x7f0b0005;
        public static final int lel = 0x7f0b0008;
        public static final int main = 0x7f0b0003;
        public static final int none = 0x7f0b0002;
        public static final int online_add_title = 0x7f0b000d;
        public static final int ratingBar = 0x7f0b000f;
        public static final int textViewTCoords = 0x7f0b0006;
        public static final int textViewTVal = 0x7f0b0004;
    }
    public static final class integer
    {
        public static final int google_play_services_version = 0x7f090000;
    }
    public static final class layout
    {
        public static final int activity_main = 0x7f040000;
        public static final int dialog_about = 0x7f040001;
        public static final int fragment_rate = 0x7f040002;
        public static final int titlebar = 0x7f040003;
    }
    public static final class mipmap
    {
        public static final int ic_launcher = 0x7f030000;
    }
    public static final class raw
    {
        public static final int sound = 0x7f050000;
    }
    public static final class string
    {
        public static final int about = 0x7f06001a;
        public static final int accept = 0x7f06001b;
        public static final int action_settings = 0x7f06001c;
        public static final int app_name = 0x7f06001d;
        public static final int auth_client_needs_enabling_title = 0x7f060000;
        public static final int auth_client_needs_installation_title = 0x7f060001;
        public static final int auth_client_needs_update_title = 0x7f060002;
        public static final int auth_client_play_services_err_notification_msg = 0x7f060003;
        public static final int auth_client_requested_by_msg = 0x7f060004;
        public static final int auth_client_using_bad_version_title = 0x7f060005;
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f06001e;
        public static final int auth_google_play_services_client_google_display_name = 0x7f06001f;
        public static final int banner_ad_unit_id = 0x7f060020;
        public static final int common_google_play_services_enable_button = 0x7f060006;
        public static final int common_google_play_services_enable_text = 0x7f060007;
        public static final int common_google_play_services_enable_title = 0x7f060008;
        public static final int common_google_play_services_install_button = 0x7f060009;
        public static final int common_google_play_services_install_text_phone = 0x7f06000a;
        public static final int common_google_play_services_install_text_tablet = 0x7f06000b;
        public static final int common_google_play_services_install_title = 0x7f06000c;
        public static final int common_google_play_services_invalid_account_text = 0x7f06000d;
        public static final int common_google_play_services_invalid_account_title = 0x7f06000e;
        public static final int common_google_play_services_network_error_text = 0x7f06000f;
        public static final int common_google_play_services_network_error_title = 0x7f060010;
        public static final int common_google_play_services_unknown_issue = 0x7f060011;
        public static final int common_google_play_services_unsupported_date_text = 0x7f060012;
        public static final int common_google_play_services_unsupported_text = 0x7f060013;
        public static final int common_google_play_services_unsupported_title = 0x7f060014;
        public static final int common_google_play_services_update_button = 0x7f060015;
        public static final int common_google_play_services_update_text = 0x7f060016;
        public static final int common_google_play_services_update_title = 0x7f060017;
        public static final int common_signin_button_text = 0x7f060018;
        public static final int common_signin_button_text_long = 0x7f060019;
        public static final int create_calendar_message = 0x7f060021;
        public static final int create_calendar_title = 0x7f060022;
        public static final int decline = 0x7f060023;
        public static final int hello_world = 0x7f060024;
        public static final int info = 0x7f060025;
        public static final int inter_ad_unit_id = 0x7f060026;
        public static final int store_picture_message = 0x7f060027;
        public static final int store_picture_title = 0x7f060028;
    }
    public static final class style
    {
        public static final int AppTheme = 0x7f0a0000;
        public static final int MyTheme = 0x7f0a0001;
        public static final int Theme_IAPTheme = 0x7f0a0002;
        public static final int WindowTitleBackground = 0x7f0a0003;
    }
    public static final class styleable
    {
        public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
        /**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#adSize} attribute's
		 * value can be found in the {@link #AdsAttrs} array.
		 */
        public static final int AdsAttrs_adSize = 0;
        /**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#adSizes} attribute's
		 * value can be found in the {@link #AdsAttrs} array.
		 */
        public static final int AdsAttrs_adSizes = 1;
        /**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#adUnitId} attribute's
		 * value can be found in the {@link #AdsAttrs} array.
		 */
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = { 0x7f010003, 0x7f010004, 0x7f010005 };
        /**
		 * <p>
		 * This symbol is the offset where the {@link R.attr#circleCrop} attribute's
		 * value can be found in the {@link #LoadingImageView} array.
		 */
        public static final int LoadingImageView_circleCrop = 2;
        /**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#imageAspectRatio} attribute's value can be
		 * found in the {@link #LoadingImageView} array.
		 */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
		 * <p>
		 * This symbol is the offset where the
		 * {@link R.attr#imageAspectRatioAdjust} attribute's value
		 * can be found in the {@link #LoadingImageView} array.
		 */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }
}
