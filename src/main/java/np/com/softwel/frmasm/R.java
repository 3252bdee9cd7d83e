package np.com.softwel.frmasm;

/**
 * Resource identifiers generated from the Android resources visible to this application.
 *
 * <p>This class contains the package-level resource groups used by code in this application.
 */
public final class R {
   
   /**
    * Prevents construction of the generated resource identifier root.
    */
   private R(){
   }
   
   /**
    * String-array resource identifiers.
    */
   public static final class array {
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int array_condition = 0x7f030000;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int array_contract = 0x7f030001;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int array_extent = 0x7f030002;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int array_failure_details = 0x7f030003;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int array_failure_reason = 0x7f030004;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int array_flood_effect = 0x7f030005;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int array_main_basin = 0x7f030006;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int array_obs_item = 0x7f030007;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int array_rating = 0x7f030008;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int array_sub_basin = 0x7f030009;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int array_urgency = 0x7f03000a;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int no_data = 0x7f03000b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int no_data0 = 0x7f03000c;
      
      /**
       * Prevents construction of the nested resource identifier group.
       */
      private array(){
      }
   }
   
   /**
    * Color resource identifiers.
    */
   public static final class color {
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int black = 0x7f060021;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int purple_200 = 0x7f060242;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int purple_500 = 0x7f060243;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int purple_700 = 0x7f060244;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int teal_200 = 0x7f060252;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int teal_700 = 0x7f060253;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int white = 0x7f060259;
      
      /**
       * Prevents construction of the nested resource identifier group.
       */
      private color(){
      }
   }
   
   /**
    * Dimension resource identifiers.
    */
   public static final class dimen {
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int activity_horizontal_margin = 0x7f070052;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int activity_vertical_margin = 0x7f070053;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int fab_margin = 0x7f070094;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int nav_header_height = 0x7f07022b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int nav_header_vertical_spacing = 0x7f07022c;
      
      /**
       * Prevents construction of the nested resource identifier group.
       */
      private dimen(){
      }
   }
   
   /**
    * Drawable resource identifiers.
    */
   public static final class drawable {
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int disabled_enabled_color_for_hint = 0x7f080065;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int disabled_enabled_color_for_spinner = 0x7f080066;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_arrow_down = 0x7f080067;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_arrow_up = 0x7f080068;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_back_arrow = 0x7f080069;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_condition = 0x7f08006b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_construction = 0x7f08006c;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_delete = 0x7f08006d;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_edit = 0x7f08006e;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_edit2 = 0x7f08006f;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_failure = 0x7f080070;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_flood = 0x7f080071;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_gps = 0x7f080072;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_home = 0x7f080073;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_launcher_background = 0x7f080075;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_launcher_foreground = 0x7f080076;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_login = 0x7f080077;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_menu_camera = 0x7f08007b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_menu_gallery = 0x7f08007c;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_menu_manage = 0x7f08007d;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_menu_send = 0x7f08007e;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_menu_share = 0x7f08007f;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_menu_slideshow = 0x7f080080;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_new = 0x7f080085;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_upload = 0x7f080086;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int side_nav_bar = 0x7f0800b0;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int video2 = 0x7f0800b5;
      
      /**
       * Prevents construction of the nested resource identifier group.
       */
      private drawable(){
      }
   }
   
   /**
    * View identifiers.
    */
   public static final class id {
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int action_cancel = 0x7f09003a;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int action_home = 0x7f09003e;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int action_login = 0x7f090040;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int action_return = 0x7f090046;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int action_settings = 0x7f090047;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int app_bar_monitoring = 0x7f090056;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int backup_report_name = 0x7f09005e;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_asset_photo = 0x7f09006a;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_assets_save = 0x7f09006b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_condition = 0x7f09006c;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_condition_save = 0x7f09006d;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_construction = 0x7f09006e;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_construction_save = 0x7f09006f;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_edit = 0x7f090070;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_emp = 0x7f090071;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_emp_save = 0x7f090072;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_failure = 0x7f090073;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_failure_save = 0x7f090074;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_flood = 0x7f090075;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_flood_save = 0x7f090076;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_location = 0x7f090077;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_login = 0x7f090078;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_login_cancel = 0x7f090079;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_new = 0x7f09007a;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_sync = 0x7f09007b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int btn_upload = 0x7f09007c;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int condition = 0x7f09009a;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int drawer_layout = 0x7f0900c5;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_accuracy = 0x7f0900d5;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_actions = 0x7f0900d6;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_affected_length = 0x7f0900d7;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_animal_loss = 0x7f0900d8;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_caption = 0x7f0900d9;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_chainage = 0x7f0900da;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_crop_loss = 0x7f0900db;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_damage_reason = 0x7f0900dc;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_date = 0x7f0900dd;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_elevation = 0x7f0900de;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_emp_obs = 0x7f0900df;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_emp_remark = 0x7f0900e0;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_fail_date = 0x7f0900e1;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_fail_det = 0x7f0900e2;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_flood_actions = 0x7f0900e3;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_flood_date = 0x7f0900e4;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_flood_duration = 0x7f0900e5;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_flood_note = 0x7f0900e6;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_human_loss = 0x7f0900e7;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_land_erosion = 0x7f0900e8;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_latitude = 0x7f0900e9;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_location = 0x7f0900ea;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_location_name = 0x7f0900eb;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_longitude = 0x7f0900ec;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_note = 0x7f0900ed;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_obs_note = 0x7f0900ee;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_other_reason = 0x7f0900ef;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_photo1_desc = 0x7f0900f0;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_photo2_desc = 0x7f0900f1;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_photo3_desc = 0x7f0900f2;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_photo4_desc = 0x7f0900f3;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_rcost = 0x7f0900f4;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int et_remarks = 0x7f0900f5;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int fab = 0x7f0900f9;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int fab_add_monitoring = 0x7f0900fa;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int fab_location = 0x7f0900fb;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int fab_location2 = 0x7f0900fc;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int failure = 0x7f0900fe;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int flood = 0x7f09010b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int gps_progress_bar = 0x7f090113;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int gps_progress_bar2 = 0x7f090114;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int gv_image = 0x7f09011b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int imageView = 0x7f090128;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int iv_delete = 0x7f090130;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int iv_edit = 0x7f090131;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int iv_photo1 = 0x7f090132;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int iv_photo2 = 0x7f090133;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int iv_photo3 = 0x7f090134;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int iv_photo4 = 0x7f090135;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int iv_video = 0x7f090136;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int iv_view_image = 0x7f090137;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ll_asset = 0x7f090144;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ll_condn = 0x7f090145;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ll_contract = 0x7f090146;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ll_fail = 0x7f090147;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ll_flood = 0x7f090148;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ll_list_row = 0x7f090149;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ll_menu = 0x7f09014a;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ll_photo = 0x7f09014b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ll_title = 0x7f09014c;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int menu_asset = 0x7f090166;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int menu_contract_emp = 0x7f090167;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int mobile_navigation = 0x7f09016b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int mybutton = 0x7f09018b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int nav_condition = 0x7f09018c;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int nav_construction = 0x7f09018d;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int nav_failure = 0x7f09018f;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int nav_flood = 0x7f090190;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int nav_host_fragment_content_monitoring = 0x7f090192;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int nav_photo = 0x7f090193;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int nav_view = 0x7f090194;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int password = 0x7f0901b3;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int photo = 0x7f0901b9;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int report_name = 0x7f0901c2;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int report_tabhost = 0x7f0901c3;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int rl_list_view = 0x7f0901c9;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int rv_monitoring = 0x7f0901cd;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_asset_name = 0x7f0901f6;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_category = 0x7f0901f7;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_condition = 0x7f0901f8;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_contract = 0x7f0901f9;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_emp_comp = 0x7f0901fa;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_emp_item = 0x7f0901fb;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_emp_rating = 0x7f0901fc;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_extent = 0x7f0901fd;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_flood_ef = 0x7f0901fe;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_main_basin = 0x7f0901ff;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_obs_item = 0x7f090200;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_rating = 0x7f090201;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_reason = 0x7f090202;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_severity = 0x7f090203;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_sub_basin = 0x7f090204;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_sub_category = 0x7f090205;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int sp_urgency = 0x7f090206;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tab_report_listview = 0x7f09021f;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int textView = 0x7f090238;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int text_failure = 0x7f090239;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int text_gallery = 0x7f09023a;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int text_home = 0x7f09023b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int text_slideshow = 0x7f09023f;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int til_caption = 0x7f090246;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int toolbar = 0x7f09024c;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tv_accuracy = 0x7f090258;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tv_caption = 0x7f090259;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tv_custom_spinner_dropdown = 0x7f09025a;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tv_date = 0x7f09025b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tv_elevation = 0x7f09025c;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tv_error = 0x7f09025d;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tv_hint = 0x7f09025e;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tv_latitude = 0x7f09025f;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tv_longitude = 0x7f090260;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tv_photo_date = 0x7f090261;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tv_sn = 0x7f090262;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tv_title = 0x7f090263;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tv_version = 0x7f090264;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tv_video_desc = 0x7f090265;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int u_tab_report_listview = 0x7f090266;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int username = 0x7f09026c;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int video_desc = 0x7f09026e;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int videoview = 0x7f09026f;
      
      /**
       * Prevents construction of the nested resource identifier group.
       */
      private id(){
      }
   }
   
   /**
    * Layout resource identifiers.
    */
   public static final class layout {
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int activity_condition = 0x7f0c001c;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int activity_construction = 0x7f0c001d;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int activity_emp = 0x7f0c001e;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int activity_failure = 0x7f0c001f;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int activity_flood = 0x7f0c0020;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int activity_home_page = 0x7f0c0021;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int activity_initial_asset = 0x7f0c0022;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int activity_menu = 0x7f0c0023;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int activity_monitoring = 0x7f0c0024;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int activity_monitoring_list = 0x7f0c0025;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int activity_splash_screen = 0x7f0c0026;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int activity_video_record = 0x7f0c0027;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int app_bar_monitoring = 0x7f0c0028;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int content_monitoring = 0x7f0c0029;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int custom_list_item_layout = 0x7f0c002b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int custom_spinner = 0x7f0c002c;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int custom_spinner_dropdown = 0x7f0c002d;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int fragment_condition = 0x7f0c003d;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int fragment_construction = 0x7f0c003e;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int fragment_failure = 0x7f0c003f;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int fragment_flood = 0x7f0c0040;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int gridview_single_layout = 0x7f0c0041;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int layout_upload_report_listview_row = 0x7f0c0042;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int nav_header_monitoring = 0x7f0c0073;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int tab_layout_for_sync = 0x7f0c007e;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int user_detail = 0x7f0c008f;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int view_full_image = 0x7f0c0090;
      
      /**
       * Prevents construction of the nested resource identifier group.
       */
      private layout(){
      }
   }
   
   /**
    * Menu resource identifiers.
    */
   public static final class menu {
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int activity_main_drawer = 0x7f0d0000;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int image_video_menu = 0x7f0d0001;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int main_menu = 0x7f0d0002;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int menu_menu = 0x7f0d0003;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int monitoring = 0x7f0d0004;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int popup_filters = 0x7f0d0005;
      
      /**
       * Prevents construction of the nested resource identifier group.
       */
      private menu(){
      }
   }
   
   /**
    * Launcher icon resource identifiers.
    */
   public static final class mipmap {
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_launcher = 0x7f0e0000;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_launcher_round = 0x7f0e0001;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int ic_logo = 0x7f0e0002;
      
      /**
       * Prevents construction of the nested resource identifier group.
       */
      private mipmap(){
      }
   }
   
   /**
    * Navigation resource identifiers.
    */
   public static final class navigation {
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int mobile_navigation = 0x7f0f0000;
      
      /**
       * Prevents construction of the nested resource identifier group.
       */
      private navigation(){
      }
   }
   
   /**
    * String resource identifiers.
    */
   public static final class string {
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int action_settings = 0x7f11001b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int app_name = 0x7f11001d;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int menu_gallery = 0x7f110051;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int menu_home = 0x7f110052;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int menu_slideshow = 0x7f110053;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int nav_header_desc = 0x7f11007a;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int nav_header_subtitle = 0x7f11007b;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int nav_header_title = 0x7f11007c;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int navigation_drawer_close = 0x7f11007d;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int navigation_drawer_open = 0x7f11007e;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int title_activity_monitoring = 0x7f110086;
      
      /**
       * Prevents construction of the nested resource identifier group.
       */
      private string(){
      }
   }
   
   /**
    * Style resource identifiers.
    */
   public static final class style {
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int MyAlertDialogTheme = 0x7f120124;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int Theme_FRMASM = 0x7f120215;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int Theme_FRMASM_AppBarOverlay = 0x7f120216;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int Theme_FRMASM_NoActionBar = 0x7f120217;
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int Theme_FRMASM_PopupOverlay = 0x7f120218;
      
      /**
       * Prevents construction of the nested resource identifier group.
       */
      private style(){
      }
   }
   
   /**
    * XML resource identifiers.
    */
   public static final class xml {
      
      /**
       * Backing value for the resource identifier.
       */
      public static final int provider_paths = 0x7f140000;
      
      /**
       * Prevents construction of the nested resource identifier group.
       */
      private xml(){
      }
   }
}
