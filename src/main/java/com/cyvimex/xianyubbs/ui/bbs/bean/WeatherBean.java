/*
 * Carries the current weather through two wrappers, result and then weatherinfo, so reading a
 * value takes getResult().getWeatherinfo(), and either step is null when the parsed data lacked
 * that object.
 */
package com.cyvimex.xianyubbs.ui.bbs.bean;

import java.io.Serializable;

/**
 * 天气（weather）。
 */
public class WeatherBean implements Serializable {
    private RezultBean result;

    public RezultBean getResult() {
        return result;
    }

    public static class RezultBean implements Serializable {
        private WeatherInfo weatherinfo;

        public WeatherInfo getWeatherinfo() {
            return weatherinfo;
        }

        /**
         * All four values are Strings, temp included, so a temperature must be parsed before any
         * arithmetic.
         */
        public static class WeatherInfo implements Serializable {
            private String city;
            private String temp;
            private String time;
            private String image;

            public String getCity() {
                return city;
            }

            public String getTemp() {
                return temp;
            }

            public String getTime() {
                return time;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
