/*
 * Turns a numeric error code into the id of a string resource through one switch, so callers can
 * show text for a failure without handling the codes themselves. Several codes share a resource by
 * falling through to one assignment. Any code not listed is logged and mapped to a fallback
 * string. The class keeps no state, so the lookup can be called at any time and in any order.
 */
package com.galmeto.meshow.room.util;

import com.galmeto.kkcommon.util.Logger;
import com.galmeto.meshow.room.R;

public final class ErrorMessageMapper {

	// Maps an error code to the string resource that describes it
	public static int getErrorStringId(int error) {
		// Every branch, default included, assigns res before it breaks, which Java's
		// definite-assignment rule needs for the return at the end.
		int res;
		switch (error) {
		// Case order does not affect matching, because a switch on an int jumps straight to the
		// matching label, so new codes can go anywhere in the list.
		case 1:
			res = R.string.kk_error_no_network;
			break;
		case 2:
			res = R.string.kk_no_sdcard;
			break;
		case 3:
			res = R.string.kk_error_file_not_found;
			break;
		case 90:
			res = R.string.kk_error_socket;
			break;
		case 91:
			res = R.string.kk_error_timeout;
			break;
		case 92:
			res = R.string.kk_error_io;
			break;
		case 93:
			res = R.string.kk_upload_url_invalid;
			break;
		case 80:
			res = R.string.kk_upload_cancel;
			break;
		case 103:
			res = R.string.kk_error_server_rc;
			break;
		case 1020105:
			res = R.string.kk_register_limit_hint;
			break;
		case 1310103:
			res = R.string.kk_register_failed_used;
			break;
		// Stacked labels fall through to one assignment: for example 1020110 has no statement of
		// its own, so it runs on to the duplicate-account string and breaks there.
		case 1020103:
		case 1020110:
		case 1060103:
		case 1410103:
			res = R.string.kk_duplicate_account;
			break;
		case 1020104:
		case 1020108:
		case 1020109:
		case 1060106:
		case 1310104:
			res = R.string.kk_blank_user;
			break;
		case 1020106:
		case 1020107:
		case 1060107:
		case 1060108:
		case 1310105:
		case 1310106:
			res = R.string.kk_user_ip_limit;
			break;
		case 1070103:
			res = R.string.kk_not_registered;
			break;
		case 1220011:
			res = R.string.send_message_error_notreg;
			break;
		case 1220012:
			res = R.string.send_message_error_registered;
			break;
		case 1290102:
			res = R.string.kk_error_not_phone;
			break;
		case 1290103:
			res = R.string.kk_error_not_user;
			break;
		case 1410102:
			res = R.string.reset_already_change_login_name;
			break;
		case 1410104:
			res = R.string.reset_login_name_fail;
			break;
		case 4010008:
			res = R.string.kk_get_upload_url_failed;
			break;
		case 6190005:
			res = R.string.kk_has_agreed;
			break;
		case 5120102:
			res = R.string.kk_buy_limited;
			break;
		case 5170106:
			res = R.string.kk_fill_money_wrong_pwd;
			break;
		case 1050102:
			res = R.string.old_password_error;
			break;
		case 1030102:
			res = R.string.kk_id_pwd_wrong;
			break;
		case 5120103:
			res = R.string.kk_buy_not_exists;
			break;
		case 1140102:
		case 1150102:
			res = R.string.kk_more_count_bind_failed;
			break;
		case 5120101:
		case 5100106:
			res = R.string.kk_not_enough_money;
			break;
		case 3020102:
			res = R.string.kk_un_follow_cancel_follow;
			break;
		case 8210014:
			res = R.string.kk_room_guard_seat_full;
			break;
		case 5020008:
		case 1060012:
		case 5020004:
		case 1140005:
		case 1150005:
			res = R.string.kk_error_invalid_name;
			break;
		case 1180009:
		case 1290009:
			res = R.string.kk_error_not_code;
			break;
		case 1180103:
			res = R.string.send_message_error_phone_bind;
			break;
		case 1220009:
			res = R.string.send_message_error_phone_bind_limit;
			break;
		case 1310012:
			res = R.string.kk_register_failed_verify_error;
			break;
		case 5010102:
			res = R.string.kk_no_this_user;
			break;
		case 5020102:
			res = R.string.kk_error_reduplicate_nickname;
			break;
		case 30001005:
			res = R.string.kk_error_http_invalid_token;
			break;
		// This is the largest group, and every code in it gets the same invalid-parameter string,
		// so adding a code to this message needs only one more label here.
		case 1020001:
		case 1020002:
		case 1020003:
		case 1020004:
		case 1020005:
		case 1020006:
		case 1020007:
		case 1030001:
		case 1030002:
		case 1030003:
		case 1060001:
		case 1060002:
		case 1060003:
		case 1060004:
		case 1060005:
		case 1060006:
		case 1060007:
		case 1060008:
		case 1070001:
		case 1070002:
		case 1070003:
		case 1070004:
		case 1070102:
		case 3030001:
		case 3030002:
		case 3030003:
		case 3030004:
		case 3040001:
		case 3040002:
		case 3040003:
		case 3040004:
		case 4010001:
		case 4010002:
		case 4010003:
		case 4010004:
		case 4010005:
		case 4010006:
		case 4010007:
		case 5010001:
		case 5010002:
		case 7020001:
		case 7020002:
		case 7020003:
		case 7020004:
		case 7020005:
		case 7020006:
			res = R.string.kk_error_invalid_param;
			break;
		// A switch has no range labels, so even a run such as 5100001 to 5100006 is spelled out
		// code by code, and a new code in that run needs its own case.
		case 5100001:
		case 5100002:
		case 5100003:
		case 5100004:
		case 5100005:
		case 5100006:
			res = R.string.kk_load_failed;
			break;
		case 5100104:
			res = R.string.kk_buy_failed_not_exists;
			break;
		case 5100105:
			res = R.string.kk_buy_failed_need_not;
			break;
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
			res = R.string.kk_pay_failed;
			break;
		case 5170101:
			res = R.string.kk_add_form_failed;
			break;
		case 5170102:
		case 5170103:
			res = R.string.kk_search_form_failed;
			break;
		case 5170104:
			res = R.string.kk_wait_form_timeout;
			break;
		case 7010001:
		case 7010002:
		case 7010003:
			res = R.string.kk_more_setting_feedback_commit_failed;
			break;
		default:
			// Unlisted codes are logged with their value before falling back, so an unmapped code
			// shows up in the debug log rather than failing. A case label repeated in this switch
			// would not compile, so each code maps to exactly one string.
			Logger.d("ErrorCode", "unknow error=>" + error);
			res = R.string.kk_error_unknow;
			break;
		}
		return res;
	}
}
