package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * Answer of ActCard: the code was redeemed. The buy screen then reloads the card through the
 * "OPEN_FIVECARD" event, so it reads nothing from it.
 */
public class ActCardInfo implements Serializable {
}
