/*
 * Gives callers the local videos as a list of LocalVedio items.
 */
package com.cyvimex.xianyubbs.ui.shoot.video;

import java.util.List;

public interface ILocalVideoProvider {
    public List<LocalVedio> getList();
}
