package com.quararo.m.respEntity;

/**
 * Only the entry type is used: the wheel takes lists of ListEntity.
 */
public class ProvinceItemList {
    /**
     * Static, so entries can be made without an enclosing ProvinceItemList.
     */
    public static class ListEntity {
        private String city;

        public String getCity() {
            return city;
        }
    }
}
