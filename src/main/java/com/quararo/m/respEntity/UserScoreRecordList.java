/*
 * Holds one page of score records: a page count and a list of entries, each entry holding twelve
 * String values such as points, used points, left points and dates. All values stay text and are
 * neither parsed nor cross-checked, and unset fields are null. Unlike the entries of
 * SelfRepayMentList, these entries are not Serializable.
 */
package com.quararo.m.respEntity;

import java.util.List;

public class UserScoreRecordList {
    /**
     * Text, not a number, so a caller paging through results must parse it and handle null.
     */
    private String totalPage;
    /**
     * The list reference is stored and returned without copying, so changes made through getList
     * affect this object; it is null until setList is called.
     */
    private List<ListEntity> list;

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * A plain static nested class that does not implement Serializable, so writing an entry
     * through Java serialization throws NotSerializableException.
     */
    public static class ListEntity {
        private String userId;
        private String userNo;
        /**
         * Kept as raw text, and this class defines no allowed values for it or for pointsUseFlag.
         */
        private String cdFlag;
        /**
         * busiDate and dueDate are strings with no format enforced; comparing two of them as
         * strings gives date order only when both use one fixed-width layout with the largest unit
         * first.
         */
        private String busiDate;
        private String busiSerial;
        private String sn;
        /**
         * points, usedPoints and leftPoints are stored separately and nothing here computes one
         * from the others, so "100", "30" and "70" are consistent only if the values were set that
         * way.
         */
        private String points;
        private String usedPoints;
        private String leftPoints;
        private String dueDate;
        private String pointsUseFlag;
        private String summary;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserNo() {
            return userNo;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        public String getCdFlag() {
            return cdFlag;
        }

        public void setCdFlag(String cdFlag) {
            this.cdFlag = cdFlag;
        }

        public String getBusiDate() {
            return busiDate;
        }

        public void setBusiDate(String busiDate) {
            this.busiDate = busiDate;
        }

        public String getBusiSerial() {
            return busiSerial;
        }

        public void setBusiSerial(String busiSerial) {
            this.busiSerial = busiSerial;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getUsedPoints() {
            return usedPoints;
        }

        public void setUsedPoints(String usedPoints) {
            this.usedPoints = usedPoints;
        }

        public String getLeftPoints() {
            return leftPoints;
        }

        public void setLeftPoints(String leftPoints) {
            this.leftPoints = leftPoints;
        }

        public String getDueDate() {
            return dueDate;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public String getPointsUseFlag() {
            return pointsUseFlag;
        }

        public void setPointsUseFlag(String pointsUseFlag) {
            this.pointsUseFlag = pointsUseFlag;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
