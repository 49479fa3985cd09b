/*
 * Wraps a list of cities, each with a long id, a name and a pinyin string. The list is stored and
 * returned as the same reference with no copy, so changes made through either side are shared, and
 * it is null rather than empty until set.
 */
package com.quararo.m.respEntity;

import com.quararo.view.indexrecyclerview.widget.Indexable;

import java.util.List;

public class CityList {

    private List<CityListEntity> city_list;

    public void setCity_list(List<CityListEntity> city_list) {
        this.city_list = city_list;
    }

    public List<CityListEntity> getCity_list() {
        return city_list;
    }

    public static class CityListEntity implements Indexable {

        private long cityId;
        private String cityName;
        private String pinyin;

        public void setCityId(long cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public long getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getPinyin() {
            return pinyin;
        }

        /**
         * The index key is the pinyin field itself, so setPinyin also changes what getIndex
         * returns, and an unset pinyin yields null here.
         */
        @Override
        public String getIndex() {
            return pinyin;
        }
    }
}
