package com.melvadex;

public final class R {

    private R() {}

    public static final class array {

        public static final int si_com_google_android_gms_fonts_certs = 2130903046;

        public static final int si_com_google_android_gms_fonts_certs_dev = 2130903047;

        public static final int si_com_google_android_gms_fonts_certs_prod = 2130903048;

        private array() {}
    }

    public static final class color {

        public static final int si_color_accent = 2131100614;

        public static final int si_color_background_dark = 2131100615;

        public static final int si_color_background_light = 2131100616;

        public static final int si_color_background_lightest = 2131100617;

        public static final int si_color_background_main = 2131100618;

        public static final int si_color_error = 2131100619;

        public static final int si_color_material_background = 2131100620;

        public static final int si_color_material_error = 2131100621;

        public static final int si_color_material_error_container = 2131100622;

        public static final int si_color_material_inverse_on_surface = 2131100623;

        public static final int si_color_material_inverse_primary = 2131100624;

        public static final int si_color_material_inverse_surface = 2131100625;

        public static final int si_color_material_on_background = 2131100626;

        public static final int si_color_material_on_error = 2131100627;

        public static final int si_color_material_on_error_container = 2131100628;

        public static final int si_color_material_on_primary = 2131100629;

        public static final int si_color_material_on_primary_container = 2131100630;

        public static final int si_color_material_on_secondary = 2131100631;

        public static final int si_color_material_on_secondary_container = 2131100632;

        public static final int si_color_material_on_surface = 2131100633;

        public static final int si_color_material_on_surface_variant = 2131100634;

        public static final int si_color_material_on_tertiary = 2131100635;

        public static final int si_color_material_on_tertiary_container = 2131100636;

        public static final int si_color_material_outline = 2131100637;

        public static final int si_color_material_outline_variant = 2131100638;

        public static final int si_color_material_primary = 2131100639;

        public static final int si_color_material_primary_container = 2131100640;

        public static final int si_color_material_scrim = 2131100641;

        public static final int si_color_material_secondary = 2131100642;

        public static final int si_color_material_secondary_container = 2131100643;

        public static final int si_color_material_surface = 2131100644;

        public static final int si_color_material_surface_tint = 2131100645;

        public static final int si_color_material_surface_variant = 2131100646;

        public static final int si_color_material_tertiary = 2131100647;

        public static final int si_color_material_tertiary_container = 2131100648;

        public static final int si_color_on_dark = 2131100649;

        public static final int si_color_on_light = 2131100650;

        public static final int si_color_success = 2131100651;

        private color() {}
    }

    public static final class drawable {

        public static final int si_bvn_mode_email = 2131231978;

        public static final int si_bvn_mode_sms = 2131231979;

        public static final int si_camera_capture = 2131231980;

        public static final int si_consent_contact_information = 2131231981;

        public static final int si_consent_denied = 2131231982;

        public static final int si_consent_document_information = 2131231983;

        public static final int si_consent_personal_information = 2131231984;

        public static final int si_doc_v_back_hero = 2131231985;

        public static final int si_doc_v_front_hero = 2131231986;

        public static final int si_doc_v_processing_hero = 2131231987;

        public static final int si_error_enclosed_x = 2131231988;

        public static final int si_face_outline = 2131231989;

        public static final int si_logo_with_text = 2131231990;

        public static final int si_photo_capture_instruction_clear_image = 2131231991;

        public static final int si_photo_capture_instruction_good_light = 2131231992;

        public static final int si_photo_capture_instruction_remove_obstructions = 2131231993;

        public static final int si_processing_error = 2131231994;

        public static final int si_processing_success = 2131231995;

        public static final int si_smart_selfie_instructions_hero = 2131231996;

        public static final int si_smart_selfie_processing_hero = 2131231997;

        public static final int si_tf_face_search = 2131231998;

        public static final int si_tf_light_flash = 2131231999;

        private drawable() {}
    }

    public static final class raw {

        public static final int si_anim_face = 2131886102;

        private raw() {}
    }

    public static final class string {

        public static final int si_agent_mode = 2131954388;

        public static final int si_allow = 2131954389;

        public static final int si_attribution_powered_by = 2131954390;

        public static final int si_biometric_kyc_processing_error_subtitle = 2131954391;

        public static final int si_biometric_kyc_processing_success_subtitle = 2131954392;

        public static final int si_biometric_kyc_processing_success_title = 2131954393;

        public static final int si_biometric_kyc_processing_title = 2131954394;

        public static final int si_biometric_kyc_product_name = 2131954395;

        public static final int si_bvn_acronym = 2131954396;

        public static final int si_bvn_email_verification = 2131954397;

        public static final int si_bvn_enter_bvn_number = 2131954398;

        public static final int si_bvn_enter_bvn_number_limit = 2131954399;

        public static final int si_bvn_enter_id_bank_verification = 2131954400;

        public static final int si_bvn_enter_id_wrong_bvn = 2131954401;

        public static final int si_bvn_nibss = 2131954402;

        public static final int si_bvn_nibss_partner = 2131954403;

        public static final int si_bvn_product_name = 2131954404;

        public static final int si_bvn_select_contact_method = 2131954405;

        public static final int si_bvn_sms_verification = 2131954406;

        public static final int si_bvn_verification = 2131954407;

        public static final int si_bvn_verification_didnt_receive_otp = 2131954408;

        public static final int si_bvn_verification_didnt_receive_otp_at = 2131954409;

        public static final int si_bvn_verification_different_contact_method = 2131954410;

        public static final int si_bvn_verification_enter_otp = 2131954411;

        public static final int si_bvn_verification_invalid_otp = 2131954412;

        public static final int si_bvn_verification_otp_acronym = 2131954413;

        public static final int si_camera_permission_rationale = 2131954414;

        public static final int si_cancel = 2131954415;

        public static final int si_cd_agent_mode_enabled = 2131954416;

        public static final int si_cd_logo = 2131954417;

        public static final int si_cd_selfie_capture_instructions = 2131954418;

        public static final int si_company_name = 2131954419;

        public static final int si_consent_cancel_verification = 2131954420;

        public static final int si_consent_consent_denied = 2131954421;

        public static final int si_consent_consent_denied_description = 2131954422;

        public static final int si_consent_consent_denied_title = 2131954423;

        public static final int si_consent_go_back = 2131954424;

        public static final int si_consent_info_one_description = 2131954425;

        public static final int si_consent_info_one_title = 2131954426;

        public static final int si_consent_info_three_description = 2131954427;

        public static final int si_consent_info_three_title = 2131954428;

        public static final int si_consent_info_two_description = 2131954429;

        public static final int si_consent_info_two_title = 2131954430;

        public static final int si_consent_privacy_policy = 2131954431;

        public static final int si_consent_privacy_policy_description = 2131954432;

        public static final int si_consent_sub_title = 2131954433;

        public static final int si_consent_title = 2131954434;

        public static final int si_continue = 2131954435;

        public static final int si_country_name_ghana = 2131954436;

        public static final int si_country_name_kenya = 2131954437;

        public static final int si_country_name_nigeria = 2131954438;

        public static final int si_country_name_south_africa = 2131954439;

        public static final int si_country_name_uganda = 2131954440;

        public static final int si_doc_v_capture_directive_capturing = 2131954441;

        public static final int si_doc_v_capture_directive_default = 2131954442;

        public static final int si_doc_v_capture_directive_ensure_well_lit = 2131954443;

        public static final int si_doc_v_capture_directive_focusing = 2131954444;

        public static final int si_doc_v_capture_error_subtitle = 2131954445;

        public static final int si_doc_v_capture_instructions_back_title = 2131954446;

        public static final int si_doc_v_capture_instructions_front_title = 2131954447;

        public static final int si_doc_v_confirmation_dialog_confirm_button = 2131954448;

        public static final int si_doc_v_confirmation_dialog_retake_button = 2131954449;

        public static final int si_doc_v_confirmation_dialog_subtitle = 2131954450;

        public static final int si_doc_v_confirmation_dialog_title = 2131954451;

        public static final int si_doc_v_instruction_back_subtitle = 2131954452;

        public static final int si_doc_v_instruction_back_title = 2131954453;

        public static final int si_doc_v_instruction_ready_button = 2131954454;

        public static final int si_doc_v_instruction_skip_back_id = 2131954455;

        public static final int si_doc_v_instruction_title = 2131954456;

        public static final int si_doc_v_instruction_upload_button = 2131954457;

        public static final int si_doc_v_processing_error_title = 2131954458;

        public static final int si_doc_v_processing_subtitle = 2131954459;

        public static final int si_doc_v_processing_success_subtitle = 2131954460;

        public static final int si_doc_v_processing_success_title = 2131954461;

        public static final int si_doc_v_processing_title = 2131954462;

        public static final int si_doc_v_product_name = 2131954463;

        public static final int si_doc_v_validation_image_too_small = 2131954464;

        public static final int si_enhanced_docv_product_name = 2131954465;

        public static final int si_error_message_2201 = 2131954466;

        public static final int si_error_message_2203 = 2131954467;

        public static final int si_error_message_2204 = 2131954468;

        public static final int si_error_message_2205 = 2131954469;

        public static final int si_error_message_2207 = 2131954470;

        public static final int si_error_message_2208 = 2131954471;

        public static final int si_error_message_2209 = 2131954472;

        public static final int si_error_message_2210 = 2131954473;

        public static final int si_error_message_2211 = 2131954474;

        public static final int si_error_message_2212 = 2131954475;

        public static final int si_error_message_2213 = 2131954476;

        public static final int si_error_message_2214 = 2131954477;

        public static final int si_error_message_2215 = 2131954478;

        public static final int si_error_message_2216 = 2131954479;

        public static final int si_error_message_2220 = 2131954480;

        public static final int si_error_message_2221 = 2131954481;

        public static final int si_error_message_2301 = 2131954482;

        public static final int si_error_message_2314 = 2131954483;

        public static final int si_error_message_2401 = 2131954484;

        public static final int si_error_message_2405 = 2131954485;

        public static final int si_error_message_2413 = 2131954486;

        public static final int si_error_message_2414 = 2131954487;

        public static final int si_id_field_name_bank_code = 2131954488;

        public static final int si_id_field_name_dob = 2131954489;

        public static final int si_id_field_name_first_name = 2131954490;

        public static final int si_id_field_name_id_number = 2131954491;

        public static final int si_id_field_name_last_name = 2131954492;

        public static final int si_id_type_name_alien_card = 2131954493;

        public static final int si_id_type_name_bank_account = 2131954494;

        public static final int si_id_type_name_bvn = 2131954495;

        public static final int si_id_type_name_drivers_license = 2131954496;

        public static final int si_id_type_name_national_id = 2131954497;

        public static final int si_id_type_name_national_id_no_photo = 2131954498;

        public static final int si_id_type_name_new_voter_id = 2131954499;

        public static final int si_id_type_name_nin_slip = 2131954500;

        public static final int si_id_type_name_nin_v2 = 2131954501;

        public static final int si_id_type_name_passport = 2131954502;

        public static final int si_id_type_name_phone_number = 2131954503;

        public static final int si_id_type_name_ssnit = 2131954504;

        public static final int si_id_type_name_v_nin = 2131954505;

        public static final int si_id_type_name_voter_id = 2131954506;

        public static final int si_no_internet = 2131954507;

        public static final int si_offline_message = 2131954508;

        public static final int si_photo_capture_instruction_clear_image_subtitle = 2131954509;

        public static final int si_photo_capture_instruction_clear_image_title = 2131954510;

        public static final int si_photo_capture_instruction_good_light_subtitle = 2131954511;

        public static final int si_photo_capture_instruction_good_light_title = 2131954512;

        public static final int si_photo_capture_instruction_remove_obstructions_subtitle = 2131954513;

        public static final int si_photo_capture_instruction_remove_obstructions_title = 2131954514;

        public static final int si_processing_error_subtitle = 2131954515;

        public static final int si_smart_selfie_authentication_product_name = 2131954516;

        public static final int si_smart_selfie_confirmation_dialog_confirm_button = 2131954517;

        public static final int si_smart_selfie_confirmation_dialog_retake_button = 2131954518;

        public static final int si_smart_selfie_confirmation_dialog_subtitle = 2131954519;

        public static final int si_smart_selfie_confirmation_dialog_title = 2131954520;

        public static final int si_smart_selfie_directive_capturing = 2131954521;

        public static final int si_smart_selfie_directive_face_too_close = 2131954522;

        public static final int si_smart_selfie_directive_face_too_far = 2131954523;

        public static final int si_smart_selfie_directive_multiple_faces = 2131954524;

        public static final int si_smart_selfie_directive_smile = 2131954525;

        public static final int si_smart_selfie_directive_unable_to_detect_face = 2131954526;

        public static final int si_smart_selfie_enrollment_product_name = 2131954527;

        public static final int si_smart_selfie_instruction_ready_button = 2131954528;

        public static final int si_smart_selfie_instruction_title = 2131954529;

        public static final int si_smart_selfie_instructions = 2131954530;

        public static final int si_smart_selfie_processing_close_button = 2131954531;

        public static final int si_smart_selfie_processing_error_title = 2131954532;

        public static final int si_smart_selfie_processing_retry_button = 2131954533;

        public static final int si_smart_selfie_processing_subtitle = 2131954534;

        public static final int si_smart_selfie_processing_success_subtitle = 2131954535;

        public static final int si_smart_selfie_processing_success_title = 2131954536;

        public static final int si_smart_selfie_processing_title = 2131954537;

        public static final int si_smart_selfie_v2_auth_product_name = 2131954538;

        public static final int si_smart_selfie_v2_directive_ensure_device_upright = 2131954539;

        public static final int si_smart_selfie_v2_directive_ensure_entire_face_visible = 2131954540;

        public static final int si_smart_selfie_v2_directive_ensure_one_face = 2131954541;

        public static final int si_smart_selfie_v2_directive_keep_looking = 2131954542;

        public static final int si_smart_selfie_v2_directive_look_left = 2131954543;

        public static final int si_smart_selfie_v2_directive_look_right = 2131954544;

        public static final int si_smart_selfie_v2_directive_look_up = 2131954545;

        public static final int si_smart_selfie_v2_directive_move_back = 2131954546;

        public static final int si_smart_selfie_v2_directive_move_closer = 2131954547;

        public static final int si_smart_selfie_v2_directive_need_more_light = 2131954548;

        public static final int si_smart_selfie_v2_directive_place_entire_head_in_frame = 2131954549;

        public static final int si_smart_selfie_v2_directive_poor_image_quality = 2131954550;

        public static final int si_smart_selfie_v2_directive_smile = 2131954551;

        public static final int si_smart_selfie_v2_enroll_product_name = 2131954552;

        public static final int si_smart_selfie_v2_submission_failed = 2131954553;

        public static final int si_smart_selfie_v2_submission_successful = 2131954554;

        public static final int si_smart_selfie_v2_submitting = 2131954555;

        public static final int si_verify_identity_instruction_subtitle = 2131954556;

        private string() {}
    }
}
