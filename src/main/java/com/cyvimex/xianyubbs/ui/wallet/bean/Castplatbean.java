/*
 * Holds fifteen string fields, among them an amount, a phone, order number, title and detail, a
 * callback and an expiry, and passes them between Android components as a Parcelable. Setters
 * store raw values. Only getMoney reformats its value on the way out, while the parcel keeps the
 * raw money string. writeToParcel and the Parcel constructor must handle fields in the same order,
 * and CREATOR lets the platform rebuild instances from a parcel.
 */
package com.cyvimex.xianyubbs.ui.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvimex.xianyubbs.utils.StringUtils;

import java.text.DecimalFormat;

public class Castplatbean implements Parcelable {
    private String name;

    private String phone;

    private String money;
    /**
     * kkuserid is declared fourth but is written and read last in the parcel. Its position there,
     * not here, is what must stay in step.
     */
    private String kkuserid;

    private String remark;

    private String outtradeno;

    private String appcode;

    private String outtradetitle;

    private String outtradedetail;

    private String tid;

    private String type;

    private String authorid;

    private String callback;

    private String attachmsg;

    private String expiredtime;

    public String getKkuserid() {
        return kkuserid;
    }

    public void setKkuserid(String kkuserid) {
        this.kkuserid = kkuserid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Parses the raw string as a double and formats it with two fixed decimals and no grouping.
     * Blank gives "0.00", "3.5" gives "3.50", and "1234.567" gives "1234.57". A non-blank value
     * that is not a number makes Double.parseDouble throw NumberFormatException.
     */
    public String getMoney() {
        return   new DecimalFormat("##0.00").format(StringUtils.isBlank(money) ? 0.00 : Double.parseDouble(money));
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOuttradeno() {
        return outtradeno;
    }

    public void setOuttradeno(String outtradeno) {
        this.outtradeno = outtradeno;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getOuttradetitle() {
        return outtradetitle;
    }

    public void setOuttradetitle(String outtradetitle) {
        this.outtradetitle = outtradetitle;
    }

    public String getOuttradedetail() {
        return outtradedetail;
    }

    public void setOuttradedetail(String outtradedetail) {
        this.outtradedetail = outtradedetail;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getAttachmsg() {
        return attachmsg;
    }

    public void setAttachmsg(String attachmsg) {
        this.attachmsg = attachmsg;
    }

    public String getExpiredtime() {
        return expiredtime;
    }

    public void setExpiredtime(String expiredtime) {
        this.expiredtime = expiredtime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field as a string in a fixed order. Money goes in raw, not formatted.
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.money);
        dest.writeString(this.remark);
        dest.writeString(this.outtradeno);
        dest.writeString(this.appcode);
        dest.writeString(this.outtradetitle);
        dest.writeString(this.outtradedetail);
        dest.writeString(this.tid);
        dest.writeString(this.type);
        dest.writeString(this.authorid);
        dest.writeString(this.callback);
        dest.writeString(this.attachmsg);
        dest.writeString(this.expiredtime);
        dest.writeString(this.kkuserid);
    }

    public Castplatbean() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. A new field must be
     * added to both methods at the same position, otherwise values land in the wrong fields.
     */
    protected Castplatbean(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.money = in.readString();
        this.remark = in.readString();
        this.outtradeno = in.readString();
        this.appcode = in.readString();
        this.outtradetitle = in.readString();
        this.outtradedetail = in.readString();
        this.tid = in.readString();
        this.type = in.readString();
        this.authorid = in.readString();
        this.callback = in.readString();
        this.attachmsg = in.readString();
        this.expiredtime = in.readString();
        this.kkuserid = in.readString();
    }

    /**
     * Required by Parcelable for unmarshalling. newArray only allocates an array filled with
     * nulls.
     */
    public static final Parcelable.Creator<Castplatbean> CREATOR = new Parcelable.Creator<Castplatbean>() {
        @Override
        public Castplatbean createFromParcel(Parcel source) {
            return new Castplatbean(source);
        }

        @Override
        public Castplatbean[] newArray(int size) {
            return new Castplatbean[size];
        }
    };
}
