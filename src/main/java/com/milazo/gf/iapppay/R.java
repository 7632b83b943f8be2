package com.milazo.gf.iapppay;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int lebian_color = 2130771968;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int app_banner = 2130837504;
        public static final int app_icon = 2130837505;
        public static final int gf_arr = 2130837506;
        public static final int gf_back = 2130837507;
        public static final int gf_bg = 2130837508;
        public static final int gf_btn_alipay = 2130837509;
        public static final int gf_btn_alipay_discount = 2130837510;
        public static final int gf_btn_deshi = 2130837511;
        public static final int gf_btn_heeypay_unionpay = 2130837512;
        public static final int gf_btn_wechat = 2130837513;
        public static final int gf_btn_wechat1 = 2130837514;
        public static final int gf_btn_wechat2 = 2130837515;
        public static final int gf_btn_wechat_xingzhi = 2130837516;
        public static final int gf_btn_wechat_xingzhi_discount = 2130837517;
        public static final int gf_icon = 2130837518;
        public static final int gf_icon2 = 2130837519;
        public static final int gf_line = 2130837520;
        public static final int lebian_download_cancel = 2130837521;
        public static final int lebian_download_pause = 2130837522;
        public static final int lebian_download_resume = 2130837523;
        public static final int lebian_main_background_normal = 2130837524;
    }

    public static final class id {
        private id() {
        }

        public static final int bt = 2130903040;
        public static final int gf_btn_alipay = 2130903041;
        public static final int gf_btn_back = 2130903042;
        public static final int gf_btn_deshi = 2130903043;
        public static final int gf_btn_heeypay_unionpay = 2130903044;
        public static final int gf_btn_no = 2130903045;
        public static final int gf_btn_ok = 2130903046;
        public static final int gf_btn_to_pay = 2130903047;
        public static final int gf_btn_wechatPay = 2130903048;
        public static final int gf_btn_wechat_xingzhi = 2130903049;
        public static final int gf_dlg_msg = 2130903050;
        public static final int gf_dlg_msg1 = 2130903051;
        public static final int gf_dlg_msg2 = 2130903052;
        public static final int gf_ht_c_2 = 2130903053;
        public static final int gf_label_costUnit = 2130903054;
        public static final int gf_label_goodsCost = 2130903055;
        public static final int gf_label_goodsName = 2130903056;
        public static final int gf_label_goodsPrice = 2130903057;
        public static final int gf_line = 2130903058;
        public static final int gf_ll1 = 2130903059;
        public static final int gf_rl1 = 2130903060;
        public static final int gf_rl2 = 2130903061;
        public static final int gf_rl3 = 2130903062;
        public static final int gf_rl6 = 2130903063;
        public static final int gf_text_goodsCost = 2130903064;
        public static final int gf_text_goodsName = 2130903065;
        public static final int gf_text_goodsPrice = 2130903066;
        public static final int lebian_note_down_stop = 2130903067;
        public static final int lebian_note_down_tv = 2130903068;
        public static final int lebian_note_down_type = 2130903069;
        public static final int lebian_note_download_pb = 2130903070;
        public static final int lebian_note_image = 2130903071;
        public static final int lebian_note_progress_layout = 2130903072;
        public static final int lebian_note_progress_text = 2130903073;
        public static final int lebian_vm_cata_id_account_row_icon = 2130903074;
        public static final int lebian_vm_cata_id_account_row_text = 2130903075;
        public static final int lebian_vm_noti_id_button_0 = 2130903076;
        public static final int lebian_vm_noti_id_button_1 = 2130903077;
        public static final int lebian_vm_noti_id_button_2 = 2130903078;
        public static final int lebian_vm_noti_id_button_3 = 2130903079;
        public static final int lebian_vm_noti_id_button_4 = 2130903080;
        public static final int lebian_vm_noti_id_button_5 = 2130903081;
        public static final int lebian_vm_noti_id_button_6 = 2130903082;
        public static final int lebian_vm_noti_id_button_7 = 2130903083;
        public static final int lebian_vm_noti_id_button_8 = 2130903084;
        public static final int lebian_vm_noti_id_button_9 = 2130903085;
        public static final int lebian_vm_noti_id_button_content_0 = 2130903086;
        public static final int lebian_vm_noti_id_button_content_1 = 2130903087;
        public static final int lebian_vm_noti_id_button_content_2 = 2130903088;
        public static final int lebian_vm_noti_id_button_content_3 = 2130903089;
        public static final int lebian_vm_noti_id_button_content_4 = 2130903090;
        public static final int lebian_vm_noti_id_button_content_5 = 2130903091;
        public static final int lebian_vm_noti_id_button_content_6 = 2130903092;
        public static final int lebian_vm_noti_id_button_content_7 = 2130903093;
        public static final int lebian_vm_noti_id_button_content_8 = 2130903094;
        public static final int lebian_vm_noti_id_button_content_9 = 2130903095;
        public static final int lebian_vm_noti_id_button_leftpadding_0 = 2130903096;
        public static final int lebian_vm_noti_id_button_leftpadding_1 = 2130903097;
        public static final int lebian_vm_noti_id_button_leftpadding_2 = 2130903098;
        public static final int lebian_vm_noti_id_button_leftpadding_3 = 2130903099;
        public static final int lebian_vm_noti_id_button_leftpadding_4 = 2130903100;
        public static final int lebian_vm_noti_id_button_leftpadding_5 = 2130903101;
        public static final int lebian_vm_noti_id_button_leftpadding_6 = 2130903102;
        public static final int lebian_vm_noti_id_button_leftpadding_7 = 2130903103;
        public static final int lebian_vm_noti_id_button_leftpadding_8 = 2130903104;
        public static final int lebian_vm_noti_id_button_leftpadding_9 = 2130903105;
        public static final int lebian_vm_noti_id_button_toppading_0 = 2130903106;
        public static final int lebian_vm_noti_id_button_toppading_1 = 2130903107;
        public static final int lebian_vm_noti_id_button_toppading_2 = 2130903108;
        public static final int lebian_vm_noti_id_button_toppading_3 = 2130903109;
        public static final int lebian_vm_noti_id_button_toppading_4 = 2130903110;
        public static final int lebian_vm_noti_id_button_toppading_5 = 2130903111;
        public static final int lebian_vm_noti_id_button_toppading_6 = 2130903112;
        public static final int lebian_vm_noti_id_button_toppading_7 = 2130903113;
        public static final int lebian_vm_noti_id_button_toppading_8 = 2130903114;
        public static final int lebian_vm_noti_id_button_toppading_9 = 2130903115;
        public static final int lebian_vm_noti_id_fullcontent = 2130903116;
        public static final int lebian_vm_noti_id_origcontent = 2130903117;
        public static final int result = 2130903118;
        public static final int tv = 2130903119;
        public static final int tv2 = 2130903120;
        public static final int tv3 = 2130903121;
    }

    public static final class layout {
        private layout() {
        }

        public static final int gf_activity_main = 2130968576;
        public static final int gf_activity_main_landscape = 2130968577;
        public static final int gf_activity_main_portrait = 2130968578;
        public static final int gf_hint_dialog = 2130968579;
        public static final int gf_tip_dialog = 2130968580;
        public static final int lebian_dl_notification = 2130968581;
        public static final int lebian_vm_cata_choose_account_row = 2130968582;
        public static final int lebian_vm_cata_choose_account_type = 2130968583;
        public static final int lebian_vm_noti_layout_contentview = 2130968584;
        public static final int main = 2130968585;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int app_icon = 2131034112;
        public static final int app_icon_round = 2131034113;
    }

    public static final class raw {
        private raw() {
        }

        public static final int lebian_keep = 2131099648;
        public static final int lebian_releaseid = 2131099649;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131165184;
        public static final int gf_app_name = 2131165185;
        public static final int gf_company_copyright = 2131165186;
        public static final int gf_company_name = 2131165187;
        public static final int gf_company_qq = 2131165188;
        public static final int gf_desc_alipay = 2131165189;
        public static final int gf_desc_wechatPay = 2131165190;
        public static final int gf_icon = 2131165191;
        public static final int gf_label_goodsCost = 2131165192;
        public static final int gf_label_goodsName = 2131165193;
        public static final int gf_label_goodsPrice = 2131165194;
        public static final int gf_label_yuan = 2131165195;
        public static final int gf_msg_cancelPay = 2131165196;
        public static final int gf_msg_payErr = 2131165197;
        public static final int gf_text_alipay = 2131165198;
        public static final int gf_text_default_value = 2131165199;
        public static final int gf_text_wechatPay = 2131165200;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int BaseUnityTheme = 2131230722;
        public static final int LebianMainAppTheme = 2131230723;
        public static final int LebianNextChapterTheme = 2131230724;
        public static final int LebianNoActionBarFullscreenTheme = 2131230725;
        public static final int LebianNoActionBarNoAnimation = 2131230726;
        public static final int LebianPromptTheme = 2131230727;
        public static final int LebianTranslucentNoActionBarFullscreenTheme = 2131230728;
        public static final int LebianTranslucentNoActionBarNoAnimationTheme = 2131230729;
        public static final int LebianTranslucentNoActionBarTheme = 2131230730;
        public static final int UnityThemeSelector = 2131230731;
        public static final int UnityThemeSelector_Translucent = 2131230732;
        public static final int lebian_note_down_tv = 2131230733;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] lebian_loadingView = {
                        2130771968
        };
        public static final int lebian_loadingView_lebian_color = 0;
    }

    public static final class xml {
        private xml() {
        }

        public static final int lebian_network_security_config = 2131361792;
    }
}
