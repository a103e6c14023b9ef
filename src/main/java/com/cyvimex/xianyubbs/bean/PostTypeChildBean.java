/*
 * Models one input field of a thread classification: the definition sent by the server
 * (identifier, title, type, required, description, unit, rules) sits beside what the user entered
 * (value, valueName, mValueList). The same object is read to build a form row and written back as
 * the user fills it in. Every property has a getter and setter and nothing is initialised, so any
 * field, including rules, may be null.
 */
package com.cyvimex.xianyubbs.bean;

import java.util.List;

/**
 * One field of a forum's thread classification (a sort option): its kind (text, number, email,
 * url, range, textarea, select, calendar, radio, checkbox, image), its rules and the value the
 * user gave. identifier is the name it is posted under.
 */
public class PostTypeChildBean {
    /**
     * The key that value is sent under; keep it unchanged when the field's value is edited.
     */
    private String identifier;
    private String title;
    /**
     * A free string, so an unknown kind matches none of the listed names and must be handled by
     * the caller.
     */
    private String type;
    /**
     * A string flag, not a boolean; compare its text rather than parsing it.
     */
    private String required;
    private String description;
    private String unit;
    private RulesBean rules;
    /**
     * Holds the entry as text for every kind, numbers and dates included; nothing here checks it
     * against rules.
     */
    private String value;
    /**
     * A second text beside value; nothing here keeps the two in step, so code changing one must
     * update the other itself.
     */
    private String valueName;
    /**
     * A list-valued entry held apart from value; its getter and setter keep the m prefix as
     * getmValueList and setmValueList.
     */
    private List<String> mValueList;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public RulesBean getRules() {
        return rules;
    }

    public void setRules(RulesBean rules) {
        this.rules = rules;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public List<String> getmValueList() {
        return mValueList;
    }

    public void setmValueList(List<String> mValueList) {
        this.mValueList = mValueList;
    }

    /**
     * Limits of a field; choices are the options of select, radio and checkbox fields ("id=name"
     * for select).
     */
    public static class RulesBean {
        /**
         * Every limit is a String, so a length or size check must parse it first, and a null or
         * blank limit cannot be parsed.
         */
        private String maxlength;
        private String inputsize;
        private String maxnum;
        /**
         * minnum and maxnum bound a number field as text, e.g. "1" and "99" parse to 1 and 99, so
         * 100 lies outside.
         */
        private String minnum;
        /**
         * Separate from the outer value; nothing here copies it there.
         */
        private String defaultvalue;
        private String rowsize;
        /**
         * maxwidth and maxheight are strings as well; parse them before comparing with an image's
         * size.
         */
        private String maxwidth;
        private String maxheight;
        /**
         * Plain strings; for select each choice splits at '=', e.g. "3=Red" gives id 3 and name
         * Red.
         */
        private List<String> choices;

        public String getMaxlength() {
            return maxlength;
        }

        public void setMaxlength(String maxlength) {
            this.maxlength = maxlength;
        }

        public String getInputsize() {
            return inputsize;
        }

        public void setInputsize(String inputsize) {
            this.inputsize = inputsize;
        }

        public String getMaxnum() {
            return maxnum;
        }

        public void setMaxnum(String maxnum) {
            this.maxnum = maxnum;
        }

        public String getMinnum() {
            return minnum;
        }

        public void setMinnum(String minnum) {
            this.minnum = minnum;
        }

        public String getDefaultvalue() {
            return defaultvalue;
        }

        public void setDefaultvalue(String defaultvalue) {
            this.defaultvalue = defaultvalue;
        }

        public String getRowsize() {
            return rowsize;
        }

        public void setRowsize(String rowsize) {
            this.rowsize = rowsize;
        }

        public String getMaxwidth() {
            return maxwidth;
        }

        public void setMaxwidth(String maxwidth) {
            this.maxwidth = maxwidth;
        }

        public String getMaxheight() {
            return maxheight;
        }

        public void setMaxheight(String maxheight) {
            this.maxheight = maxheight;
        }

        public List<String> getChoices() {
            return choices;
        }

        public void setChoices(List<String> choices) {
            this.choices = choices;
        }
    }
}
