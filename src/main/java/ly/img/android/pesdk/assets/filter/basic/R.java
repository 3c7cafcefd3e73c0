package ly.img.android.pesdk.assets.filter.basic;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int imgly_broken_or_missing_file = 0x7f080092;

        public static final int imgly_filter_preview_photo = 0x7f0800aa;
        public static final int imgly_layer_element_color_pipette = 0x7f08019c;
        public static final int imgly_layer_element_color_pipette_mask = 0x7f08019d;
        public static final int imgly_transparent_identity = 0x7f080231;
        public static final int imgly_transparent_identity_image_bg = 0x7f080234;
        public static final int imgly_lut_ad1920_5_5_128 = 0x7f0801a3;
        public static final int imgly_lut_ancient_5_5_128 = 0x7f0801a4;
        public static final int imgly_lut_bleached_5_5_128 = 0x7f0801a5;
        public static final int imgly_lut_bleachedblue_5_5_128 = 0x7f0801a6;
        public static final int imgly_lut_blues_5_5_128 = 0x7f0801a7;
        public static final int imgly_lut_blueshadows_5_5_128 = 0x7f0801a8;
        public static final int imgly_lut_breeze_5_5_128 = 0x7f0801a9;
        public static final int imgly_lut_bw_5_5_128 = 0x7f0801aa;
        public static final int imgly_lut_celsius = 0x7f0801ab;
        public static final int imgly_lut_chest = 0x7f0801ac;
        public static final int imgly_lut_classic_5_5_128 = 0x7f0801ad;
        public static final int imgly_lut_colorful_5_5_128 = 0x7f0801ae;
        public static final int imgly_lut_cool_5_5_128 = 0x7f0801af;
        public static final int imgly_lut_cottoncandy_5_5_128 = 0x7f0801b0;
        public static final int imgly_lut_creamy_5_5_128 = 0x7f0801b1;
        public static final int imgly_lut_eighties_5_5_128 = 0x7f0801b2;
        public static final int imgly_lut_elder_5_5_128 = 0x7f0801b3;
        public static final int imgly_lut_evening_5_5_128 = 0x7f0801b4;
        public static final int imgly_lut_fall_5_5_128 = 0x7f0801b5;
        public static final int imgly_lut_fixie = 0x7f0801b6;
        public static final int imgly_lut_food_5_5_128 = 0x7f0801b7;
        public static final int imgly_lut_fridge = 0x7f0801b8;
        public static final int imgly_lut_front = 0x7f0801b9;
        public static final int imgly_lut_glam_5_5_128 = 0x7f0801ba;
        public static final int imgly_lut_gobblin_5_5_128 = 0x7f0801bb;
        public static final int imgly_lut_highcarb_5_5_128 = 0x7f0801bc;
        public static final int imgly_lut_highcontrast_5_5_128 = 0x7f0801bd;
        public static final int imgly_lut_k1_5_5_128 = 0x7f0801be;
        public static final int imgly_lut_k2 = 0x7f0801bf;
        public static final int imgly_lut_k6_5_5_128 = 0x7f0801c0;
        public static final int imgly_lut_kdynamic_5_5_128 = 0x7f0801c1;
        public static final int imgly_lut_keen_5_5_128 = 0x7f0801c2;
        public static final int imgly_lut_lenin_5_5_128 = 0x7f0801c3;
        public static final int imgly_lut_litho_5_5_128 = 0x7f0801c4;
        public static final int imgly_lut_lomo = 0x7f0801c5;
        public static final int imgly_lut_lomo100_5_5_128 = 0x7f0801c6;
        public static final int imgly_lut_lucid_5_5_128 = 0x7f0801c7;
        public static final int imgly_lut_mellow = 0x7f0801c8;
        public static final int imgly_lut_neat_5_5_128 = 0x7f0801c9;
        public static final int imgly_lut_nogreen_5_5_128 = 0x7f0801ca;
        public static final int imgly_lut_orchid_5_5_128 = 0x7f0801cb;
        public static final int imgly_lut_pale_5_5_128 = 0x7f0801cc;
        public static final int imgly_lut_pitched_5_5_128 = 0x7f0801cd;
        public static final int imgly_lut_plate_5_5_128 = 0x7f0801ce;
        public static final int imgly_lut_pola669_5_5_128 = 0x7f0801cf;
        public static final int imgly_lut_polasx_5_5_128 = 0x7f0801d0;
        public static final int imgly_lut_pro400_5_5_128 = 0x7f0801d1;
        public static final int imgly_lut_quozi_5_5_128 = 0x7f0801d2;
        public static final int imgly_lut_sepiahigh_5_5_128 = 0x7f0801d3;
        public static final int imgly_lut_settled_5_5_128 = 0x7f0801d4;
        public static final int imgly_lut_seventies_5_5_128 = 0x7f0801d5;
        public static final int imgly_lut_sin = 0x7f0801d6;
        public static final int imgly_lut_soft_5_5_128 = 0x7f0801d7;
        public static final int imgly_lut_steel_5_5_128 = 0x7f0801d8;
        public static final int imgly_lut_summer_5_5_128 = 0x7f0801d9;
        public static final int imgly_lut_sunset_5_5_128 = 0x7f0801da;
        public static final int imgly_lut_tender_5_5_128 = 0x7f0801db;
        public static final int imgly_lut_texas = 0x7f0801dc;
        public static final int imgly_lut_twilight_5_5_128 = 0x7f0801dd;
        public static final int imgly_lut_winter_5_5_128 = 0x7f0801de;
        public static final int imgly_lut_x400_5_5_128 = 0x7f0801df;

        public static final int notification_action_background = 0x7f080305;
        public static final int notification_bg = 0x7f080306;
        public static final int notification_bg_low = 0x7f080307;
        public static final int notification_bg_low_normal = 0x7f080308;
        public static final int notification_bg_low_pressed = 0x7f080309;
        public static final int notification_bg_normal = 0x7f08030a;
        public static final int notification_bg_normal_pressed = 0x7f08030b;
        public static final int notification_icon_background = 0x7f08030c;
        public static final int notification_template_icon_bg = 0x7f08030d;
        public static final int notification_template_icon_low_bg = 0x7f08030e;
        public static final int notification_tile_bg = 0x7f08030f;
        public static final int notify_panel_notification_icon_bg = 0x7f080310;

        public static final int pesdk_filter_category_b_w = 0x7f0803b3;
        public static final int pesdk_filter_category_cold = 0x7f0803b4;
        public static final int pesdk_filter_category_duotone = 0x7f0803b5;
        public static final int pesdk_filter_category_legacy = 0x7f0803b6;
        public static final int pesdk_filter_category_smooth = 0x7f0803b7;
        public static final int pesdk_filter_category_vintage = 0x7f0803b8;
        public static final int pesdk_filter_category_warm = 0x7f0803b9;

        private drawable() {
        }
    }

}
