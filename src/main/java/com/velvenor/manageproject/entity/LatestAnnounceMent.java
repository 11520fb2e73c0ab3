/*
 * Models the announcement list reply: an outer holder with the list and an inner detail type per
 * announcement. Most detail fields are read-only; setters exist only for values a caller fills or
 * changes locally, such as the read flag, the number, the kind, the attachment path and the
 * receiving departments.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the announcement list: the announcements in dataList.
 */
public class LatestAnnounceMent implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Has no setter and no default, so it is null until filled; check it before iterating.
     */
    private ArrayList<AnnounceMentDetail> dataList;

    public ArrayList<AnnounceMentDetail> getDataList() {
        return dataList;
    }

    /**
     * An announcement (a knowledge document): number, kind, title, content, level (0 to 100),
     * attachment, receiving departments, read range, who registered it, and its dataStatus ("new"
     * until approved). isRead is "F" while the user has not read it; readReceipt says whether a
     * read receipt is asked for.
     */
    public class AnnounceMentDetail implements Serializable {
        /**
         * As a non-static inner class, each detail keeps a hidden reference to its
         * LatestAnnounceMent, so serializing one detail also writes the enclosing object and its
         * whole list; that works only because the outer class is Serializable too.
         */
        private static final long serialVersionUID = 1L;

        private String id;
        /**
         * title and noticeTitle are separate fields, and nothing here copies one into the other.
         */
        private String title;
        private String noticeTitle;
        private String publishDate;
        /**
         * isRead and readReceipt are strings; setIsRead changes the flag in this object only and
         * sends nothing anywhere.
         */
        private String isRead;
        private String readReceipt;
        private String dataStatus;
        private String docKnowledgeNo;
        private String docKindCode;
        private String docKindName;
        private String docKeyWords;
        /**
         * docLevel is a string even though it stands for a number, so parse it before comparing
         * levels.
         */
        private String docLevel;
        private String docContentDesc;
        private String remark;
        /**
         * The path can be changed through setFilePath, while fileOriginalName has no setter, so
         * the two can drift apart.
         */
        private String filePath;
        private String fileOriginalName;
        private String receiveDeptCode;
        private String receiveDeptName;
        /**
         * readRangeFlag and readRangeName, like the registration fields below, have only getters.
         */
        private String readRangeFlag;
        private String readRangeName;
        private String regStaffId;
        private String regStaffName;
        private String regDeptCode;
        private String regDeptName;
        private String regDate;
        private String orderNo;

        /**
         * id is settable, unlike the registration fields, so a caller can assign it after
         * construction.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getReadReceipt() {
            return readReceipt;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getDocKnowledgeNo() {
            return docKnowledgeNo;
        }

        /**
         * The number and the kind's code and name are settable independently; nothing keeps code
         * and name in step.
         */
        public void setDocKnowledgeNo(String docKnowledgeNo) {
            this.docKnowledgeNo = docKnowledgeNo;
        }

        public String getDocKindCode() {
            return docKindCode;
        }

        public void setDocKindCode(String docKindCode) {
            this.docKindCode = docKindCode;
        }

        public String getDocKindName() {
            return docKindName;
        }

        public void setDocKindName(String docKindName) {
            this.docKindName = docKindName;
        }

        public String getDocKeyWords() {
            return docKeyWords;
        }

        public String getDocLevel() {
            return docLevel;
        }

        public String getDocContentDesc() {
            return docContentDesc;
        }

        public String getRemark() {
            return remark;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFileOriginalName() {
            return fileOriginalName;
        }

        public String getReceiveDeptCode() {
            return receiveDeptCode;
        }

        /**
         * The receiving department's code and name are also set separately, so a caller changing
         * one must change the other.
         */
        public void setReceiveDeptCode(String receiveDeptCode) {
            this.receiveDeptCode = receiveDeptCode;
        }

        public String getReceiveDeptName() {
            return receiveDeptName;
        }

        public void setReceiveDeptName(String receiveDeptName) {
            this.receiveDeptName = receiveDeptName;
        }

        public String getReadRangeFlag() {
            return readRangeFlag;
        }

        public String getReadRangeName() {
            return readRangeName;
        }

        public String getRegStaffId() {
            return regStaffId;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getRegDeptCode() {
            return regDeptCode;
        }

        public String getRegDeptName() {
            return regDeptName;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
