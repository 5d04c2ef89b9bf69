// Stand-in for the TNK SDK resource table (missing core): the SDK's resource ids, from this build's shared R.
package com.tnkfactory.ad;

public final class ResourceIds {
    public static final class id {
        public static final int com_tnk_ad_placement_view_page_item_list = R.id.com_tnk_ad_placement_view_page_item_list;
        public static final int com_tnk_off_detail_action_complete = R.id.com_tnk_off_detail_action_complete;
        public static final int com_tnk_off_detail_action_icon = R.id.com_tnk_off_detail_action_icon;
        public static final int com_tnk_off_detail_action_item_count = R.id.com_tnk_off_detail_action_item_count;
        public static final int com_tnk_off_detail_action_items = R.id.com_tnk_off_detail_action_items;
        public static final int com_tnk_off_detail_action_size = R.id.com_tnk_off_detail_action_size;
        public static final int com_tnk_off_detail_app_desc = R.id.com_tnk_off_detail_app_desc;
        public static final int com_tnk_off_detail_app_info_layout = R.id.com_tnk_off_detail_app_info_layout;
        public static final int com_tnk_off_detail_campaign = R.id.com_tnk_off_detail_campaign;
        public static final int com_tnk_off_detail_close = R.id.com_tnk_off_detail_close;
        public static final int com_tnk_off_detail_confirm = R.id.com_tnk_off_detail_confirm;
        public static final int com_tnk_off_detail_confirm_desc = R.id.com_tnk_off_detail_confirm_desc;
        public static final int com_tnk_off_detail_content_background = R.id.com_tnk_off_detail_content_background;
        public static final int com_tnk_off_detail_content_layout = R.id.com_tnk_off_detail_content_layout;
        public static final int com_tnk_off_detail_icon = R.id.com_tnk_off_detail_icon;
        public static final int com_tnk_off_detail_image = R.id.com_tnk_off_detail_image;
        public static final int com_tnk_off_detail_image_background = R.id.com_tnk_off_detail_image_background;
        public static final int com_tnk_off_detail_join_desc = R.id.com_tnk_off_detail_join_desc;
        public static final int com_tnk_off_detail_multi_reward_text = R.id.com_tnk_off_detail_multi_reward_text;
        public static final int com_tnk_off_detail_my = R.id.com_tnk_off_detail_my;
        public static final int com_tnk_off_detail_org_pnt_amt = R.id.com_tnk_off_detail_org_pnt_amt;
        public static final int com_tnk_off_detail_point = R.id.com_tnk_off_detail_point;
        public static final int com_tnk_off_detail_receipt = R.id.com_tnk_off_detail_receipt;
        public static final int com_tnk_off_detail_sub_title = R.id.com_tnk_off_detail_sub_title;
        public static final int com_tnk_off_detail_title = R.id.com_tnk_off_detail_title;
        public static final int com_tnk_off_detail_tv_confirm_campaign = R.id.com_tnk_off_detail_tv_confirm_campaign;
        public static final int com_tnk_off_detail_tv_confirm_icon = R.id.com_tnk_off_detail_tv_confirm_icon;
        public static final int com_tnk_off_detail_tv_confirm_multi = R.id.com_tnk_off_detail_tv_confirm_multi;
        public static final int com_tnk_off_detail_tv_confirm_point = R.id.com_tnk_off_detail_tv_confirm_point;
        public static final int com_tnk_off_detail_tv_confirm_unit = R.id.com_tnk_off_detail_tv_confirm_unit;
        public static final int com_tnk_off_detail_unit = R.id.com_tnk_off_detail_unit;
        public static final int com_tnk_off_detail_unit_icon = R.id.com_tnk_off_detail_unit_icon;
        public static final int com_tnk_off_join_desc_fold = R.id.com_tnk_off_join_desc_fold;
        public static final int com_tnk_off_join_desc_icon = R.id.com_tnk_off_join_desc_icon;
        public static final int com_tnk_off_join_desc_script = R.id.com_tnk_off_join_desc_script;
        public static final int com_tnk_off_ll_page_control = R.id.com_tnk_off_ll_page_control;
        public static final int com_tnk_off_page_control_left = R.id.com_tnk_off_page_control_left;
        public static final int com_tnk_off_page_control_right = R.id.com_tnk_off_page_control_right;
        public static final int com_tnk_off_vp_popular_list = R.id.com_tnk_off_vp_popular_list;
        public static final int com_tnk_offerwall_more = R.id.com_tnk_offerwall_more;
        public static final int tnk_placement_view_tv_title = R.id.tnk_placement_view_tv_title;
        public static final int tnk_tv_page_position_idx = R.id.tnk_tv_page_position_idx;
        public static final int tnk_tv_page_position_size = R.id.tnk_tv_page_position_size;
        public static final int tv_title = R.id.tv_title;
    }

    public static final class layout {
        public static final int com_tnk_ad_placement_feed_layout = R.layout.com_tnk_ad_placement_feed_layout;
        public static final int com_tnk_ad_placement_scroll_layout = R.layout.com_tnk_ad_placement_scroll_layout;
        public static final int com_tnk_ad_placement_view_page_item = R.layout.com_tnk_ad_placement_view_page_item;
        public static final int com_tnk_offerwall_curation_control_cps_primary = R.layout.com_tnk_offerwall_curation_control_cps_primary;
        public static final int com_tnk_offerwall_detail = R.layout.com_tnk_offerwall_detail;
        public static final int com_tnk_offerwall_extra_list_popup = R.layout.com_tnk_offerwall_extra_list_popup;
        public static final int com_tnk_offerwall_adlist_promotion = R.layout.com_tnk_offerwall_adlist_promotion;
        public static final int com_tnk_offerwall_curation_header_primary = R.layout.com_tnk_offerwall_curation_header_primary;
        public static final int com_tnk_offerwall_curation_header_secondary = R.layout.com_tnk_offerwall_curation_header_secondary;
    }

    public static final class style {
        public static final int tnk_full_screen_dialog = R.style.tnk_full_screen_dialog;
    }

    public static final class drawable {
        public static final int com_tnk_offerwall_up_arrow_lighter = R.drawable.com_tnk_offerwall_up_arrow_lighter;
        public static final int down_arrow_lighter = R.drawable.down_arrow_lighter;
    }
}
