/*
 * Turns numeric error codes into user-facing message strings. getErrorMessage runs a code through
 * one switch that picks a string resource id, then turns that id into text through Strings. Codes
 * with no case are logged and shown as a shared error-code prefix followed by the raw number.
 * matchesErrorPrefix lets callers recognise text built that way, so both methods rely on the same
 * kk_error_code resource. The class holds no state, and its two methods can be called in any
 * order.
 */
package com.galmeto.kkcommon.error;

import com.galmeto.kkcommon.R;
import com.galmeto.kkcommon.util.Logger;
import com.galmeto.kkcommon.util.Strings;

/**
 * Both members are static, so callers use them through the class name.
 */
public final class ErrorMessages {
    /**
     * Gets its result in two steps: the switch stores a resource id in errorMsgId, then the shared
     * return at the end turns that id into text. Labels stacked without a break share one id, so
     * 1020003 falls through the 1020001 to 1020007 labels and yields kk_error_invalid_param. Many
     * unrelated ranges map to that same id, and messages such as kk_blank_user and
     * kk_user_ip_limit are reached from several ranges. Changing one resource therefore changes
     * the text for all of its codes. Codes with no label leave through the default branch instead.
     */
    public static String getErrorMessage(int code) {
        // Starting value for the lookup. Only case -1 keeps it, because every other label
        // overwrites it and the default branch returns before it is read.
        int errorMsgId = R.string.kk_error_unknow;
        switch (code) {
            // -1 is kept apart from the default. It breaks with the unknown-error id, so it is
            // neither logged nor shown with the error-code prefix, and matchesErrorPrefix also
            // rejects it.
            case -1:
                break;
            // The small codes from 1 to 103 each map to one message and sit beside the seven- and
            // eight-digit codes below. Every label value must stay unique, because Java rejects
            // duplicate case constants at compile time.
            case 1:
                errorMsgId = R.string.kk_error_no_network;
                break;
            case 2:
                errorMsgId = R.string.kk_no_sdcard;
                break;
            case 3:
                errorMsgId = R.string.kk_error_file_not_found;
                break;
            case 80:
                errorMsgId = R.string.kk_upload_cancel;
                break;
            case 90:
                errorMsgId = R.string.kk_error_socket;
                break;
            case 91:
                errorMsgId = R.string.kk_error_timeout;
                break;
            case 92:
                errorMsgId = R.string.kk_error_io;
                break;
            case 93:
                errorMsgId = R.string.kk_upload_url_invalid;
                break;
            case 103:
                errorMsgId = R.string.kk_error_server_rc;
                break;

            // Codes come in blocks that share their leading digits, such as 1020xxx and 1030xxx.
            // Within a block, the low numbers here map to the invalid-parameter text and the
            // higher ones get specific messages.
            case 1020001:
            case 1020002:
            case 1020003:
            case 1020004:
            case 1020005:
            case 1020006:
            case 1020007:
                errorMsgId = R.string.kk_error_invalid_param;
                break;
            case 1020103:
            case 1020110:
                errorMsgId = R.string.kk_duplicate_account;
                break;
            case 1020104:
            case 1020108:
            case 1020109:
                errorMsgId = R.string.kk_blank_user;
                break;
            case 1020105:
                errorMsgId = R.string.kk_register_limit_hint;
                break;
            case 1020106:
            case 1020107:
                errorMsgId = R.string.kk_user_ip_limit;
                break;
            case 1030001:
            case 1030002:
            case 1030003:
                errorMsgId = R.string.kk_error_invalid_param;
                break;
            case 1030102:
                errorMsgId = R.string.kk_id_pwd_wrong;
                break;
            case 1050102:
                errorMsgId = R.string.old_password_error;
                break;
            case 1060001:
            case 1060002:
            case 1060003:
            case 1060004:
            case 1060005:
            case 1060006:
            case 1060007:
            case 1060008:
                errorMsgId = R.string.kk_error_invalid_param;
                break;
            // This group joins codes from five different blocks under one message, so the switch
            // groups by message rather than by block. Moving a code means finding its label
            // wherever it sits.
            case 1060012:
            case 1140005:
            case 1150005:
            case 5020004:
            case 5020008:
                errorMsgId = R.string.kk_error_invalid_name;
                break;
            case 1060103:
                errorMsgId = R.string.kk_duplicate_account;
                break;
            case 1060104:
                errorMsgId = R.string.register_failure;
                break;
            case 1060106:
            case 1060109:
                errorMsgId = R.string.kk_blank_user;
                break;
            case 1060107:
            case 1060108:
                errorMsgId = R.string.kk_user_ip_limit;
                break;
            case 1070001:
            case 1070002:
            case 1070003:
            case 1070004:
            case 1070102:
                errorMsgId = R.string.kk_error_invalid_param;
                break;
            case 1070103:
                errorMsgId = R.string.kk_id_pwd_wrong;
                break;
            case 1090102:
            case 1140102:
            case 1150102:
                errorMsgId = R.string.kk_more_count_bind_failed;
                break;
            case 1090108:
            case 1090109:
                errorMsgId = R.string.kk_error_invalid_param;
                break;
            case 1130014:
                errorMsgId = R.string.kk_user_login_all_number;
                break;
            case 1130104:
            case 1130105:
            case 1130106:
            case 1130108:
                errorMsgId = R.string.kk_blank_user;
                break;
            case 1130110:
            case 1130111:
                errorMsgId = R.string.kk_login_phonenum_black;
                break;

            case 1180009:
            case 1290009:
                errorMsgId = R.string.kk_error_not_code;
                break;
            case 1180103:
                errorMsgId = R.string.send_message_error_phone_bind;
                break;
            case 1180104:
                errorMsgId = R.string.kk_use_phonenum_black;
                break;
            case 1220009:
                errorMsgId = R.string.send_message_error_phone_bind_limit;
                break;
            case 1220011:
                errorMsgId = R.string.send_message_error_notreg;
                break;
            case 1220012:
                errorMsgId = R.string.send_message_error_registered;
                break;
            case 1220014:
                errorMsgId = R.string.kk_phone_verify_minute_error;
                break;

            case 1290102:
                errorMsgId = R.string.kk_error_not_phone;
                break;
            case 1290103:
                errorMsgId = R.string.kk_error_not_user;
                break;
            case 1290104:
                errorMsgId = R.string.kk_login_phonenum_black;
                break;
            case 1310012:
            case 1440003:
                errorMsgId = R.string.kk_register_failed_verify_error;
                break;
            case 1310103:
                errorMsgId = R.string.kk_register_failed_used;
                break;
            case 1310104:
                errorMsgId = R.string.kk_blank_user;
                break;
            case 1310105:
            case 1310106:
                errorMsgId = R.string.kk_user_ip_limit;
                break;
            case 1310108:
            case 1440005:
                errorMsgId = R.string.kk_use_phonenum_black;
                break;
            case 1410102:
                errorMsgId = R.string.reset_already_change_login_name;
                break;
            case 1410103:
                errorMsgId = R.string.kk_duplicate_account;
                break;
            case 1410104:
                errorMsgId = R.string.reset_login_name_fail;
                break;

            // From here on, some cases resolve the id by resource name through Strings.getStringId
            // instead of an R constant. The id it returns goes through the same Strings.getString
            // call at the end as the constant ids.
            case 2050101:
                errorMsgId = Strings.getStringId("main_apply_live_new_is_actor_other");
                break;
            case 2050103:
                errorMsgId = Strings.getStringId("apply_past_30");
                break;
            case 2050202:
                errorMsgId = R.string.bang_apply_name_long;
                break;
            case 2050203:
                errorMsgId = R.string.bang_apply_identy_long;
                break;
            case 2050209:
                errorMsgId = Strings.getStringId("apply_id_number_used");
                break;
            case 2050210:
                errorMsgId = Strings.getStringId("apply_mobile_used");
                break;
            case 2050302:
                errorMsgId = Strings.getStringId("kk_error_apply_applying");
                break;
            case 2050303:
                errorMsgId = Strings.getStringId("main_apply_live_new_apply_passed");
                break;
            case 2050604:
                errorMsgId = Strings.getStringId("kk_error_family_actor_error");
                break;
            case 2050606:
                errorMsgId = Strings.getStringId("apply_in_identify_black_list");
                break;

            case 3030001:
            case 3030002:
            case 3030003:
            case 3030004:
            case 3040001:
            case 3040002:
            case 3040003:
            case 3040004:
                errorMsgId = R.string.kk_error_invalid_param;
                break;
            case 4010001:
            case 4010002:
            case 4010003:
            case 4010004:
            case 4010005:
            case 4010006:
            case 4010007:
                errorMsgId = R.string.kk_error_invalid_param;
                break;
            case 4010008:
                errorMsgId = R.string.kk_get_upload_url_failed;
                break;
            case 5010001:
            case 5010002:
                errorMsgId = R.string.kk_error_invalid_param;
                break;
            case 5010102:
            case 30002001:
                errorMsgId = R.string.kk_no_this_user;
                break;
            case 5020001:
                errorMsgId = R.string.kk_task_no_sign_in_day;
                break;
            case 5020002:
                errorMsgId = R.string.kk_task_sign_in_money_faily;
                break;
            case 5020102:
                errorMsgId = R.string.kk_error_reduplicate_nickname;
                break;
            case 5100001:
            case 5100002:
            case 5100003:
            case 5100004:
            case 5100005:
            case 5100006:
                errorMsgId = R.string.kk_load_failed;
                break;
            case 5100104:
                errorMsgId = R.string.kk_buy_failed_not_exists;
                break;
            case 5100105:
                errorMsgId = R.string.kk_buy_failed_need_not;
                break;
            case 5100106:
                errorMsgId = R.string.kk_buy_failed_not_enough_money;
                break;
            case 5120101:
                errorMsgId = R.string.kk_not_enough_money;
                break;
            case 5120102:
                errorMsgId = R.string.kk_buy_limited;
                break;
            case 5120103:
                errorMsgId = R.string.kk_buy_not_exists;
                break;

            // Fifteen codes end here with the generic payment-failure text, including 5170105,
            // 5170107 and 5170108. The remaining 5170xxx codes, 101 to 104 and 106, get the
            // specific messages that follow.
            case 5170001:
            case 5170002:
            case 5170003:
            case 5170004:
            case 5170005:
            case 5170006:
            case 5170007:
            case 5170008:
            case 5170009:
            case 5170010:
            case 5170011:
            case 5170012:
            case 5170105:
            case 5170107:
            case 5170108:
                errorMsgId = R.string.kk_pay_failed;
                break;
            case 5170101:
                errorMsgId = R.string.kk_add_form_failed;
                break;
            case 5170102:
            case 5170103:
                errorMsgId = R.string.kk_search_form_failed;
                break;
            case 5170104:
                errorMsgId = R.string.kk_wait_form_timeout;
                break;
            case 5170106:
                errorMsgId = R.string.kk_fill_money_wrong_pwd;
                break;
            case 5220012:
                errorMsgId = R.string.kk_http_none_verify_phone;
                break;
            case 5220102:
                errorMsgId = R.string.kk_http_none_task;
                break;
            case 5220103:
                errorMsgId = R.string.kk_http_undone_task;
                break;
            case 5220104:
                errorMsgId=R.string.kk_http_receive_reward_task;
                break;
            case 5220107:
                errorMsgId=R.string.kk_http_can_not_receive_reward_task;
                break;
            case 5650002:
                errorMsgId = Strings.getStringId("kk_prop_medal_max");
                break;
            case 5650004:
                errorMsgId = Strings.getStringId("kk_prop_medal_invalid");
                break;

            case 6030103:
                errorMsgId = R.string.kk_news_not_exist;
                break;
            case 6050007:
                errorMsgId = R.string.kk_comment_has_exist;
                break;
            case 6050008:
                errorMsgId = R.string.kk_comment_wait_check;
                break;
            case 6060103:
            case 6060104:
                errorMsgId = R.string.kk_news_comment_not_exist;
                break;
            case 6070005:
                errorMsgId = Strings.getStringId("kk_out_comment_limit");
                break;
            case 6190004:
                errorMsgId = R.string.kk_has_agreed;
                break;
            // 6190005 uses the same resource name as 6190004 above, but looks it up by name at
            // runtime rather than through the R constant.
            case 6190005:
                errorMsgId = Strings.getStringId("kk_has_agreed");
                break;
            case 6250001:
                errorMsgId = R.string.kk_newsid_not_exist;
                break;
            case 6250002:
                errorMsgId = R.string.kk_checknews_not_exist;
                break;
            // Feedback codes 7010001 to 7010003 all show the submit-failed message, while the next
            // block, 7020001 to 7020006, shows the invalid-parameter text.
            case 7010001:
            case 7010002:
            case 7010003:
                errorMsgId = R.string.kk_more_setting_feedback_commit_failed;
                break;
            case 7020001:
            case 7020002:
            case 7020003:
            case 7020004:
            case 7020005:
            case 7020006:
                errorMsgId = R.string.kk_error_invalid_param;
                break;
            case 8210018:
                errorMsgId = R.string.kk_error_nosvip_setcar;
                break;

            // Eight-digit codes follow. Like the rest, they are matched exactly with no range
            // test, so a nearby unlisted code such as 30001015 goes to the default branch.
            case 10000002:
            case 30001014:
                errorMsgId = R.string.kk_error_invalid_param;
                break;
            case 20001007:
                errorMsgId = R.string.kk_interface_stop_use;
                break;
            case 20001008:
                errorMsgId = R.string.kk_phone_verify_frequently;
                break;
            case 30001005:
            case 30001007:
                errorMsgId = R.string.kk_error_http_invalid_token;
                break;
            case 30001033:
                errorMsgId = Strings.getStringId("apply_in_black_list");
                break;
            case 30001034:
                errorMsgId = Strings.getStringId("apply_info_used");
                break;
            case 30002029:
                errorMsgId = Strings.getStringId("bang_ticket_not_enough");
                break;
            case 30002079:
                errorMsgId = R.string.bang_im_gift_receiver_not_exists;
                break;
            case 30002082:
                errorMsgId = R.string.bang_im_gift_receiver_is_visitor;
                break;
            case 30002083:
                errorMsgId = R.string.bang_im_gift_not_exists;
                break;
            case 30002401:
                errorMsgId = R.string.bang_no_attent;
                break;
            case 31060004:
                errorMsgId = R.string.kk_redpacket_un_lv;
                break;
            case 31060008:
                errorMsgId = R.string.kk_redpacket_un_play;
                break;

            // The only path that skips the final lookup: it returns directly after logging the
            // code under the ErrorCode tag. For code 12345, the result is the kk_error_code text
            // with 12345 appended, and this method adds no separator.
            default:
                // Unmapped codes are shown as the error-code prefix followed by the raw code
                Logger.d("ErrorCode", "unknow error=>" + code);
                return Strings.getString(R.string.kk_error_code) + code;
        }
        // Reached by every labelled case and by -1. Here errorMsgId holds either an R.string
        // constant or an id returned by Strings.getStringId.
        return Strings.getString(errorMsgId);
    }

    /**
     * Reports whether errorMsg looks like output of the default branch above by testing for the
     * same kk_error_code prefix. A code of -1 always gives false.
     */
    public static boolean matchesErrorPrefix(int code, String errorMsg) {
        // The && checks the code first, so errorMsg is never read when the code is -1. For any
        // other code, errorMsg must be non-null, since startsWith is called on it.
        return code != -1 && errorMsg.startsWith(Strings.getString(R.string.kk_error_code));
    }
}
