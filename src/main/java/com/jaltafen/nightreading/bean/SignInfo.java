package com.jaltafen.nightreading.bean;

/** The user's sign-in state: coins, the run of consecutive days, whether today is signed, the 7 days' rewards. */
public class SignInfo {
    private int coin;
    private int day;
    private int isSign;
    private ConfigBean config;

    public int getCoin() {
        return coin;
    }

    public int getDay() {
        return day;
    }

    public int getIsSign() {
        return isSign;
    }

    public ConfigBean getConfig() {
        return config;
    }

    /** The coins for the first to the seventh day of a run. */
    public static class ConfigBean {
        private int day1;
        private int day2;
        private int day3;
        private int day4;
        private int day5;
        private int day6;
        private int day7;

        public int getDay1() {
            return day1;
        }

        public int getDay2() {
            return day2;
        }

        public int getDay3() {
            return day3;
        }

        public int getDay4() {
            return day4;
        }

        public int getDay5() {
            return day5;
        }

        public int getDay6() {
            return day6;
        }

        public int getDay7() {
            return day7;
        }
    }
}
