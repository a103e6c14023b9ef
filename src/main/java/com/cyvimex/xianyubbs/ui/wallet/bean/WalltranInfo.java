/*
 * Models one month of wallet history: a month label, income and cost totals held as strings, and
 * the TranBean records for that month. Both classes are Parcelable so they can be passed inside
 * Intents or Bundles. TranBean carries its own month and totals too, and TranrecordAdapter reads
 * those per record, showing a month header above any record whose month is non-empty. Both classes
 * write their fields in declaration order and read them back in that same order. The outer class
 * hands parceling of the list to TranBean.CREATOR.
 */
package com.cyvimex.xianyubbs.ui.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WalltranInfo implements Parcelable{

    /**
     * The totals are display strings and are never summed here, and nothing in this class checks
     * them against the records.
     */
    private String month;
    private String totalincome;
    private String totalcost;
    private List<TranBean> record;
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTotalincome() {
        return totalincome;
    }

    public void setTotalincome(String totalincome) {
        this.totalincome = totalincome;
    }

    public String getTotalcost() {
        return totalcost;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    public List<TranBean> getRecord() {
        return record;
    }

    public void setRecord(List<TranBean> record) {
        this.record = record;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.month);
        dest.writeString(this.totalincome);
        dest.writeString(this.totalcost);
        // writeTypedList writes the list size and then each element through
        // TranBean.writeToParcel. A null list is written as -1 and comes back as null, and an
        // empty list comes back empty.
        dest.writeTypedList(this.record);
    }

    public WalltranInfo() {
    }

    protected WalltranInfo(Parcel in) {
        this.month = in.readString();
        this.totalincome = in.readString();
        this.totalcost = in.readString();
        // createTypedArrayList must be given TranBean.CREATOR so that each element is rebuilt with
        // the same field order it was written in.
        this.record = in.createTypedArrayList(TranBean.CREATOR);
    }

    public static final Parcelable.Creator<WalltranInfo> CREATOR = new Parcelable.Creator<WalltranInfo>() {
        @Override
        public WalltranInfo createFromParcel(Parcel source) {
            return new WalltranInfo(source);
        }

        @Override
        public WalltranInfo[] newArray(int size) {
            return new WalltranInfo[size];
        }
    };

    /**
     * Zero, because neither class writes file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One transaction row. Its month, totalincome and totalcost matter only on records that start
     * a month group, where the adapter shows them as a header. trantype holds a code string from
     * "1" to "5" that selects the icon, the label and the sign of the amount.
     */
    public static class TranBean implements Parcelable {

        private String month;
        private String totalincome;
        private String totalcost;
        /**
         * TranrecordAdapter compares this with equals against "1" through "5". Any other value,
         * including null, gets no icon and an empty label.
         */
        private String trantype;
        private String tradeno;
        private String title;
        private String channelname;
        private String orderstatus;
        /**
         * Copied verbatim into item_date.
         */
        private String starttime;
        /**
         * Shown after a + or - prefix exactly as stored. No parsing or rounding is applied here,
         * unlike in Castplatbean.getMoney.
         */
        private String fee;
        private String paytype;
        private String appname;
        private String otherusername;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getTotalincome() {
            return totalincome;
        }

        public void setTotalincome(String totalincome) {
            this.totalincome = totalincome;
        }

        public String getTotalcost() {
            return totalcost;
        }

        public void setTotalcost(String totalcost) {
            this.totalcost = totalcost;
        }

        public String getTrantype() {
            return trantype;
        }

        public void setTrantype(String trantype) {
            this.trantype = trantype;
        }

        public String getTradeno() {
            return tradeno;
        }

        public void setTradeno(String tradeno) {
            this.tradeno = tradeno;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChannelname() {
            return channelname;
        }

        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getAppname() {
            return appname;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public String getOtherusername() {
            return otherusername;
        }

        public void setOtherusername(String otherusername) {
            this.otherusername = otherusername;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the TranBean(Parcel) constructor field for field. All
            // thirteen values are strings, so a null field comes back as null after the round
            // trip.
            dest.writeString(this.month);
            dest.writeString(this.totalincome);
            dest.writeString(this.totalcost);
            dest.writeString(this.trantype);
            dest.writeString(this.tradeno);
            dest.writeString(this.title);
            dest.writeString(this.channelname);
            dest.writeString(this.orderstatus);
            dest.writeString(this.starttime);
            dest.writeString(this.fee);
            dest.writeString(this.paytype);
            dest.writeString(this.appname);
            dest.writeString(this.otherusername);
        }

        public TranBean() {
        }

        protected TranBean(Parcel in) {
            this.month = in.readString();
            this.totalincome = in.readString();
            this.totalcost = in.readString();
            this.trantype = in.readString();
            this.tradeno = in.readString();
            this.title = in.readString();
            this.channelname = in.readString();
            this.orderstatus = in.readString();
            this.starttime = in.readString();
            this.fee = in.readString();
            this.paytype = in.readString();
            this.appname = in.readString();
            this.otherusername = in.readString();
        }

        public static final Parcelable.Creator<TranBean> CREATOR = new Parcelable.Creator<TranBean>() {
            @Override
            public TranBean createFromParcel(Parcel source) {
                return new TranBean(source);
            }

            @Override
            public TranBean[] newArray(int size) {
                return new TranBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }




}
