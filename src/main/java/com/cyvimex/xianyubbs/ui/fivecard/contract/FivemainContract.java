/*
 * Defines the view, model and presenter roles for the main card screen: the presenter takes a key,
 * asks the model for main data and card info as Observables, and delivers the results to the view
 * callbacks.
 */
package com.cyvimex.xianyubbs.ui.fivecard.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.CardInfo;
import com.cyvimex.xianyubbs.bean.FivemainBean;

import rx.Observable;

public interface FivemainContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {

        /**
         * Receives the loaded main data, while returnCarddata receives the card info.
         */
        void returnMaindata(FivemainBean bean);

        void returnCarddata(CardInfo cardInfo);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {

        Observable<FivemainBean> GetMaindata(String key);

        Observable<CardInfo> GetCarddata(String key);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void lodeMaindataRequest(String key);

        public abstract void loadcarddataRequest(String key);
    }
}
