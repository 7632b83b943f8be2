package com.milazo.gf.iapppay.resources;

/** aapt-generated file to provide IDs for non-code resources */
public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int bt = 0x7f030000;
    public static final int gf_btn_alipay = 0x7f030001;
    public static final int gf_btn_deshi = 0x7f030003;
    public static final int gf_btn_heeypay_unionpay = 0x7f030004;
    public static final int gf_btn_no = 0x7f030005;
    public static final int gf_btn_ok = 0x7f030006;
    public static final int gf_btn_to_pay = 0x7f030007;
    public static final int gf_btn_wechatPay = 0x7f030008;
    public static final int gf_btn_wechat_xingzhi = 0x7f030009;
    public static final int gf_btn_back = 0x7f030002;
    public static final int gf_dlg_msg = 0x7f03000a;
    public static final int gf_dlg_msg1 = 0x7f03000b;
    public static final int gf_dlg_msg2 = 0x7f03000c;
    public static final int gf_ht_c_2 = 0x7f03000d;
    public static final int gf_label_costUnit = 0x7f03000e;
    public static final int gf_label_goodsCost = 0x7f03000f;
    public static final int gf_label_goodsName = 0x7f030010;
    public static final int gf_label_goodsPrice = 0x7f030011;
    public static final int gf_line = 0x7f030012;
    public static final int gf_ll1 = 0x7f030013;
    public static final int gf_rl1 = 0x7f030014;
    public static final int gf_rl2 = 0x7f030015;
    public static final int gf_rl3 = 0x7f030016;
    public static final int gf_rl6 = 0x7f030017;
    public static final int gf_text_goodsCost = 0x7f030018;
    public static final int gf_text_goodsName = 0x7f030019;
    public static final int gf_text_goodsPrice = 0x7f03001a;
    public static final int lebian_note_down_stop = 0x7f03001b;
    public static final int lebian_note_down_tv = 0x7f03001c;
    public static final int lebian_note_down_type = 0x7f03001d;
    public static final int lebian_note_download_pb = 0x7f03001e;
    public static final int lebian_note_image = 0x7f03001f;
    public static final int lebian_note_progress_layout = 0x7f030020;
    public static final int lebian_note_progress_text = 0x7f030021;
    public static final int lebian_vm_cata_id_account_row_icon = 0x7f030022;
    public static final int lebian_vm_cata_id_account_row_text = 0x7f030023;
    public static final int lebian_vm_noti_id_button_0 = 0x7f030024;
    public static final int lebian_vm_noti_id_button_1 = 0x7f030025;
    public static final int lebian_vm_noti_id_button_2 = 0x7f030026;
    public static final int lebian_vm_noti_id_button_3 = 0x7f030027;
    public static final int lebian_vm_noti_id_button_4 = 0x7f030028;
    public static final int lebian_vm_noti_id_button_5 = 0x7f030029;
    public static final int lebian_vm_noti_id_button_6 = 0x7f03002a;
    public static final int lebian_vm_noti_id_button_7 = 0x7f03002b;
    public static final int lebian_vm_noti_id_button_8 = 0x7f03002c;
    public static final int lebian_vm_noti_id_button_9 = 0x7f03002d;
    public static final int lebian_vm_noti_id_button_content_0 = 0x7f03002e;
    public static final int lebian_vm_noti_id_button_content_1 = 0x7f03002f;
    public static final int lebian_vm_noti_id_button_content_2 = 0x7f030030;
    public static final int lebian_vm_noti_id_button_content_3 = 0x7f030031;
    public static final int lebian_vm_noti_id_button_content_4 = 0x7f030032;
    public static final int lebian_vm_noti_id_button_content_5 = 0x7f030033;
    public static final int lebian_vm_noti_id_button_content_6 = 0x7f030034;
    public static final int lebian_vm_noti_id_button_content_7 = 0x7f030035;
    public static final int lebian_vm_noti_id_button_content_8 = 0x7f030036;
    public static final int lebian_vm_noti_id_button_content_9 = 0x7f030037;
    public static final int lebian_vm_noti_id_button_leftpadding_0 = 0x7f030038;
    public static final int lebian_vm_noti_id_button_leftpadding_1 = 0x7f030039;
    public static final int lebian_vm_noti_id_button_leftpadding_2 = 0x7f03003a;
    public static final int lebian_vm_noti_id_button_leftpadding_3 = 0x7f03003b;
    public static final int lebian_vm_noti_id_button_leftpadding_4 = 0x7f03003c;
    public static final int lebian_vm_noti_id_button_leftpadding_5 = 0x7f03003d;
    public static final int lebian_vm_noti_id_button_leftpadding_6 = 0x7f03003e;
    public static final int lebian_vm_noti_id_button_leftpadding_7 = 0x7f03003f;
    public static final int lebian_vm_noti_id_button_leftpadding_8 = 0x7f030040;
    public static final int lebian_vm_noti_id_button_leftpadding_9 = 0x7f030041;
    public static final int lebian_vm_noti_id_button_toppading_0 = 0x7f030042;
    public static final int lebian_vm_noti_id_button_toppading_1 = 0x7f030043;
    public static final int lebian_vm_noti_id_button_toppading_2 = 0x7f030044;
    public static final int lebian_vm_noti_id_button_toppading_3 = 0x7f030045;
    public static final int lebian_vm_noti_id_button_toppading_4 = 0x7f030046;
    public static final int lebian_vm_noti_id_button_toppading_5 = 0x7f030047;
    public static final int lebian_vm_noti_id_button_toppading_6 = 0x7f030048;
    public static final int lebian_vm_noti_id_button_toppading_7 = 0x7f030049;
    public static final int lebian_vm_noti_id_button_toppading_8 = 0x7f03004a;
    public static final int lebian_vm_noti_id_button_toppading_9 = 0x7f03004b;
    public static final int lebian_vm_noti_id_fullcontent = 0x7f03004c;
    public static final int lebian_vm_noti_id_origcontent = 0x7f03004d;
    public static final int result = 0x7f03004e;
    public static final int tv = 0x7f03004f;
    public static final int tv2 = 0x7f030050;
    public static final int tv3 = 0x7f030051;
  }

  public static final class layout {
    private layout() {}

    public static final int gf_activity_main = 0x7f040000;
    public static final int gf_activity_main_landscape = 0x7f040001;
    public static final int gf_activity_main_portrait = 0x7f040002;
    public static final int gf_hint_dialog = 0x7f040003;
    public static final int gf_tip_dialog = 0x7f040004;
    public static final int lebian_dl_notification = 0x7f040005;
    public static final int lebian_vm_cata_choose_account_row = 0x7f040006;
    public static final int lebian_vm_cata_choose_account_type = 0x7f040007;
    public static final int lebian_vm_noti_layout_contentview = 0x7f040008;
    public static final int main = 0x7f040009;
  }

  public static final class drawable {
    private drawable() {}

    public static final int app_icon = 0x7f020001;
    public static final int gf_arr = 0x7f020002;
    public static final int gf_back = 0x7f020003;
    public static final int gf_bg = 0x7f020004;
    public static final int gf_btn_alipay = 0x7f020005;
    public static final int gf_btn_alipay_discount = 0x7f020006;
    public static final int gf_btn_deshi = 0x7f020007;
    public static final int gf_btn_heeypay_unionpay = 0x7f020008;
    public static final int gf_btn_wechat = 0x7f020009;
    public static final int gf_btn_wechat1 = 0x7f02000a;
    public static final int gf_btn_wechat2 = 0x7f02000b;
    public static final int gf_btn_wechat_xingzhi = 0x7f02000c;
    public static final int gf_btn_wechat_xingzhi_discount = 0x7f02000d;
    public static final int gf_icon = 0x7f02000e;
    public static final int gf_icon2 = 0x7f02000f;
    public static final int gf_line = 0x7f020010;
    public static final int lebian_download_cancel = 0x7f020011;
    public static final int lebian_download_pause = 0x7f020012;
    public static final int lebian_download_resume = 0x7f020013;
    public static final int lebian_main_background_normal = 0x7f020014;
  }

  public static final class styleable {
    private styleable() {}

    /** Attributes that can be used with a lebian_loadingView */
    public static final int[] lebian_loadingView = { 0x7f010000 };

    /** Index of {@link R.attr#lebian_color} in the {@link #lebian_loadingView} array. */
    public static final int lebian_loadingView_lebian_color = 0;
  }

  public static final class attr {
    private attr() {}

    public static final int lebian_color = 0x7f010000;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f070000;
    public static final int gf_app_name = 0x7f070001;
    public static final int gf_company_copyright = 0x7f070002;
    public static final int gf_company_name = 0x7f070003;
    public static final int gf_company_qq = 0x7f070004;
    public static final int gf_desc_alipay = 0x7f070005;
    public static final int gf_desc_wechatPay = 0x7f070006;
    public static final int gf_icon = 0x7f070007;
    public static final int gf_label_goodsCost = 0x7f070008;
    public static final int gf_label_goodsName = 0x7f070009;
    public static final int gf_label_goodsPrice = 0x7f07000a;
    public static final int gf_label_yuan = 0x7f07000b;
    public static final int gf_msg_cancelPay = 0x7f07000c;
    public static final int gf_msg_payErr = 0x7f07000d;
    public static final int gf_text_alipay = 0x7f07000e;
    public static final int gf_text_default_value = 0x7f07000f;
    public static final int gf_text_wechatPay = 0x7f070010;
  }

  public static final class xml {
    private xml() {}

    public static final int lebian_network_security_config = 0x7f0a0000;
  }

  public static final class raw {
    private raw() {}

    public static final int lebian_keep = 0x7f060000;
    public static final int lebian_releaseid = 0x7f060001;
  }

  public static final class style {
    private style() {}

    public static final int AppBaseTheme = 0x7f080000;
    public static final int AppTheme = 0x7f080001;
    public static final int LebianMainAppTheme = 0x7f080003;
    public static final int LebianNextChapterTheme = 0x7f080004;
    public static final int LebianNoActionBarFullscreenTheme = 0x7f080005;
    public static final int LebianNoActionBarNoAnimation = 0x7f080006;
    public static final int LebianPromptTheme = 0x7f080007;
    public static final int LebianTranslucentNoActionBarFullscreenTheme = 0x7f080008;
    public static final int LebianTranslucentNoActionBarNoAnimationTheme = 0x7f080009;
    public static final int LebianTranslucentNoActionBarTheme = 0x7f08000a;
    public static final int lebian_note_down_tv = 0x7f08000d;
  }
}
