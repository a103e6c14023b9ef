package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * Answer of getCodeDetail: the SMS code was sent. The screens only need to know that it
 * succeeded (then the countdown starts); the code itself goes to the phone, not to the app.
 */
public class VerificationCode implements Serializable {
}
