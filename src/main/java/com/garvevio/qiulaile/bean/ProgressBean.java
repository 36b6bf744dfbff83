/*
 * Carries three titles and three lists of string-keyed maps, and can be passed through an Android
 * Parcel. Only the titles cross a parcel, so a bean rebuilt by CREATOR has its titles but null
 * item lists.
 */
package com.garvevio.qiulaile.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

public class ProgressBean implements Parcelable {
    /**
     * Titles default to empty strings, but after a parcel round trip a title is null if null was
     * written.
     */
    private String title1 = "";
    private String title2 = "";
    private String title3 = "";
    private List<HashMap<String, Object>> items1;
    private List<HashMap<String, Object>> items2;
    private List<HashMap<String, Object>> items3;

    public List<HashMap<String, Object>> getItems1() {
        return items1;
    }

    public void setItems1(List<HashMap<String, Object>> items1) {
        this.items1 = items1;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getTitle3() {
        return title3;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public List<HashMap<String, Object>> getItems2() {
        return items2;
    }

    public void setItems2(List<HashMap<String, Object>> items2) {
        this.items2 = items2;
    }

    public List<HashMap<String, Object>> getItems3() {
        return items3;
    }

    public void setItems3(List<HashMap<String, Object>> items3) {
        this.items3 = items3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order title1, title2, title3 must match the read order in the Parcel
        // constructor, because a Parcel is read back by position.
        dest.writeString(this.title1);
        dest.writeString(this.title2);
        dest.writeString(this.title3);
    }

    public ProgressBean() {
    }

    /**
     * Reads the titles in the order writeToParcel wrote them; items1 to items3 stay null.
     */
    protected ProgressBean(Parcel in) {
        this.title1 = in.readString();
        this.title2 = in.readString();
        this.title3 = in.readString();
    }

    public static final Creator<ProgressBean> CREATOR = new Creator<ProgressBean>() {
        @Override
        public ProgressBean createFromParcel(Parcel source) {
            return new ProgressBean(source);
        }

        @Override
        public ProgressBean[] newArray(int size) {
            return new ProgressBean[size];
        }
    };
}
