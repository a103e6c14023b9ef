/*
 * Serializable holder for a credits response. It keeps a total, a rule text, one GetCredits entry
 * with a name and a URL, and a list of UserCredits name/value pairs, all as strings behind plain
 * getters and setters. The nested classes are non-static inner classes, so each instance keeps a
 * reference to an enclosing MyWalletBean.
 */
package com.cyvimex.xianyubbs.ui.person.bean;

import java.io.Serializable;
import java.util.List;

public class MyWalletBean implements Serializable{

    private String total_credits;
    private String credits_rule;
    private GetCredits get_credits;
    /**
     * The getter hands back this list itself, so changes made through it show up in the bean.
     */
    private List<UserCredits> user_credits;

    public String getTotal_credits() {
        return total_credits;
    }

    public void setTotal_credits(String total_credits) {
        this.total_credits = total_credits;
    }

    public String getCredits_rule() {
        return credits_rule;
    }

    public void setCredits_rule(String credits_rule) {
        this.credits_rule = credits_rule;
    }

    public GetCredits getGet_credits() {
        return get_credits;
    }

    public void setGet_credits(GetCredits get_credits) {
        this.get_credits = get_credits;
    }

    public List<UserCredits> getUser_credits() {
        return user_credits;
    }

    public void setUser_credits(List<UserCredits> user_credits) {
        this.user_credits = user_credits;
    }

    /**
     * Because this is an inner class, serializing a GetCredits instance also writes out the
     * enclosing MyWalletBean it was created from.
     */
    public class GetCredits implements Serializable{

        private String get_credits_name;
        private String url;

        public String getGet_credits_name() {
            return get_credits_name;
        }

        public void setGet_credits_name(String get_credits_name) {
            this.get_credits_name = get_credits_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One credit line, a name with its value, both strings; the same enclosing-instance rule
     * applies as for GetCredits.
     */
    public class UserCredits implements Serializable {

        private String name;
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
