/*
 * An empty plain class in the wxapi package, with no members and no supertype.
 */
package com.cyvimex.xianyubbs.wxapi;

public class WXPayEntryActivity {
}
