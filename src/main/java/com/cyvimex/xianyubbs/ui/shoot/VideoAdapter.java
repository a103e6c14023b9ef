/*
 * Grid adapter that binds one local video per cell: each bound item shows its duration text and a
 * thumbnail loaded from the video's file path through the loader supplied by the caller.
 */
package com.cyvimex.xianyubbs.ui.shoot;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.shoot.video.LocalVedio;
import com.cyvimex.xianyubbs.ui.shoot.video.MediaImageLoader;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<LocalVedio, BaseViewHolder> {
    Context context;
    MediaImageLoader loader;
    public VideoAdapter(Context context, List<LocalVedio> data, MediaImageLoader loader) {
        super(R.layout.item_video, data);
        this.context = context;
        this.loader = loader;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LocalVedio bean) {
        // The duration is set on the item after it is computed and that item is refreshed, which
        // runs this binding again with the new text.
        baseViewHolder.setText(R.id.tv_time, bean.getDuration());
        loader.displayImage(bean.getPath(), (ImageView) baseViewHolder.getView(R.id.iv_video));
    }
}
