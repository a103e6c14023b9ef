/*
 * Holds the result passed to IKKOpenCallback: a public error code and an optional message. One
 * constructor stores them as given; the other turns a raw result code into a public code and
 * message and uses a supplied fallback for codes it does not list.
 */
package com.galmeto.meshow.kkopen;

import android.text.TextUtils;

public final class KKOpenRet {

    public static final int ERROR = -1;

    // Success
    public static final int SUCCESS = 0;

    // User Error
    public static final int REGISTER_ERROR = 10000001;
    public static final int LOGIN_ERROR = 10000002;
    public static final int UID_NOT_INVALID = 10000003;
    public static final int USER_FORBIDDEN = 10000004;
    public static final int LOGIN_GUEST_ERROR = 10000005;

    public static final int FILE_NOT_EXIST = 20000001;
    public static final int UPLOAD_AVATAR_FAIL = 20000002;
    public static final int SYNC_FAIL = 20000003;
    public static final int NAME_NOT_VALID = 20000004;
    public static final int REDUPLICATE_NICKNAME = 20000005;
    public static final int INVALID_NAME = 20000006;

    // Client Error
    public static final int INVALID_PARAM = 80000001;
    public static final int USER_NOT_LOGIN = 80000002;
    public static final int API_CALL_FREQUENCY = 80000003;
    public static final int NO_NETWORK = 80000004;
    public static final int CONNECT_TIME_OUT = 80000005;
    public static final int CANCELED = 80000006;
    public static final int USER_CANCEL = 80000007;

	public int errorCode;
	public String errMsg;

    /**
     * 0 becomes SUCCESS with no message; listed codes get a fixed code and message; any other code
     * uses errorCode if it is positive, else ERROR, with the message Unknown. Example: rc 91 gives
     * CONNECT_TIME_OUT; rc 42 with fallback 0 gives -1; rc 42 with LOGIN_ERROR gives 10000002.
     */
    KKOpenRet(int rc, int errorCode) {
		switch (rc) {
			case 0:
				this.errorCode = 0;
				break;
			case 1:
			case 90:
			case 92:
			case 103:
            this.errorCode = NO_NETWORK;
			errMsg = "No network";
			break;
			case 91:
            this.errorCode = CONNECT_TIME_OUT;
			errMsg = "Connect timeout";
			break;
			case 1020104:
			case 1020108:
			case 1020109:
			case 1060106:
			case 1060109:
			case 1130110:
			case 1130111:
            this.errorCode = USER_FORBIDDEN;
			errMsg = "User is forbidden";
			break;
			case 1060003:
			case 1060007:
			case 1090108:
            this.errorCode = UID_NOT_INVALID;
			errMsg = "User id not invalid";
			break;
		case 3030001:
		case 3030002:
            this.errorCode = INVALID_PARAM;
			errMsg = "userid not valid";
			break;
		case 3030003:
		case 3030004:
            this.errorCode = INVALID_PARAM;
			errMsg = "page index not valid";
			break;
		case 5020004:
		case 5020008:
            this.errorCode = INVALID_NAME;
			errMsg = "invalid name";
			break;
		case 5020102:
            this.errorCode = REDUPLICATE_NICKNAME;
			errMsg = "reduplicate name";
			break;
		case 80:
            this.errorCode = CANCELED;
			errMsg = "Canceled";
			break;
		default:
			if (errorCode > 0) {
				this.errorCode = errorCode;
			} else {
                this.errorCode = ERROR;
			}
			errMsg = "Unknown";
			break;
		}
	}

    /**
     * Stores code and message unchanged; used for results detected locally.
     */
    KKOpenRet(int errorCode, String errMsg) {
		this.errorCode = errorCode;
		this.errMsg = errMsg;
	}

	@Override
	public String toString() {
		// A null or empty message is left out of the text.
		if (TextUtils.isEmpty(errMsg)) {
			return "KKOpenRet: errorCode = " + errorCode;
		}
		return "KKOpenRet: errorCode = " + errorCode + ", errMsg = " + errMsg;
	}

}
