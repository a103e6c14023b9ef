package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * Answer of getRegisterDetail: the account was made. The register screens log in with the data
 * they sent, so they read nothing from it.
 */
public class RegisterBean implements Serializable {
}
