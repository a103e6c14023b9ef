// Stand-in for the emoticon keyboard library (sj.keyboard): data.EmoticonPageSetEntity.
package sj.keyboard.data;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.interfaces.EmoticonClickListener;

/**
 * A set of emoticons cut into pages of line x row cells; the last cell of each page is the
 * delete key. A cell shows the emoticon's text (EmojiBean.emoji, EmoticonEntity content) and a
 * tap hands the emoticon to the listener.
 */
public class EmoticonPageSetEntity {

    private final int line;
    private final int row;
    private final List<Object> emoticonList = new ArrayList<>();
    private final EmoticonClickListener listener;

    public EmoticonPageSetEntity(int line, int row, List<?> emoticonList, EmoticonClickListener listener) {
        this.line = line;
        this.row = row;
        this.emoticonList.addAll(emoticonList);
        this.listener = listener;
    }

    private int perPage() {
        // Each page always keeps its last cell for the delete key; this stub has no setting to
        // hide that key or to place it right after the last emoticon, as the library's builder
        // has.
        return Math.max(1, line * row - 1);
    }

    public int getPageCount() {
        // An empty list still counts as one page here, holding just the delete key, whereas the
        // library's builder computes zero pages for it.
        return Math.max(1, (emoticonList.size() + perPage() - 1) / perPage());
    }

    /** The view of one page of this set. */
    public View instantiatePage(ViewGroup container, int page) {
        Context context = container.getContext();
        LinearLayout pageView = new LinearLayout(context);
        pageView.setOrientation(LinearLayout.VERTICAL);
        int first = page * perPage();
        for (int l = 0; l < line; l++) {
            LinearLayout lineView = new LinearLayout(context);
            lineView.setOrientation(LinearLayout.HORIZONTAL);
            for (int r = 0; r < row; r++) {
                int cell = l * row + r;
                TextView cellView = new TextView(context);
                cellView.setGravity(Gravity.CENTER);
                cellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                if (cell == line * row - 1) {
                    cellView.setText("\u232B");
                    cellView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onEmoticonClick(null, 0, true);
                            }
                        }
                    });
                } else if (first + cell < emoticonList.size()) {
                    final Object emoticon = emoticonList.get(first + cell);
                    cellView.setText(textOf(emoticon));
                    cellView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onEmoticonClick(emoticon, 0, false);
                            }
                        }
                    });
                }
                lineView.addView(cellView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            pageView.addView(lineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        return pageView;
    }

    private static String textOf(Object emoticon) {
        if (emoticon instanceof EmojiBean) {
            return ((EmojiBean) emoticon).emoji;
        }
        if (emoticon instanceof EmoticonEntity) {
            return ((EmoticonEntity) emoticon).getContent();
        }
        return String.valueOf(emoticon);
    }
}
