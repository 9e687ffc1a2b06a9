/*
 * Holds a customer portrait as two lists of name/value pairs, one split by sex and one by age,
 * each pair built through a two-argument constructor.
 */
package com.android.business.entity.retail;

import java.util.List;

public class RetailUserPortrait {
    public List<SexBean> sex;
    public List<AgeBean> age;

    public static class SexBean {
        public String name;
        public int value;

        public SexBean(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    public static class AgeBean {
        public String name;
        public int value;

        public AgeBean(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }
}
