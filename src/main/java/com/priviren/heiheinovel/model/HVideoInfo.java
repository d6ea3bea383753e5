/*
 * Video record passed between Android components as a Parcelable, with cover and per-part stream
 * addresses derived from its fields. writeToParcel and both parcel readers use the same order, id,
 * title, num then click, and that order must stay identical across all three or values land in the
 * wrong fields.
 */
package com.priviren.heiheinovel.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class HVideoInfo implements Parcelable {

    private int click;
    private String id;
    private int num;
    private String title;

    public HVideoInfo(String id, String title, int num, int click) {
        this.id = id;
        this.title = title;
        this.num = num;
        this.click = click;
    }

    public int getClick() {
        return click;
    }

    /**
     * Built from id, while getVideoUrl below uses title; either yields the text "null" in the path
     * if that field is unset.
     */
    public String getCover() {
        return "https://sgp1.vultrobjects.com/blgl/v/cover/" + id + ".jpg";
    }

    public String getId() {
        return this.id;
    }

    public int getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    /**
     * part is zero-based: part 0 yields the file 1.mp4, part 2 yields 3.mp4.
     */
    public String getVideoUrl(int part){
        return "https://sgp1.vultrobjects.com/blgl/v/" + title + "/" + (part + 1) + ".mp4";
    }

    /**
     * Overwrites this instance in place; the reads must mirror writeToParcel's order.
     */
    public void readFromParcel(Parcel parcel) {
        id = parcel.readString();
        title = parcel.readString();
        num = parcel.readInt();
        click = parcel.readInt();
    }

    public void setClick(int click) {
        this.click = click;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public String toString() {
        return "{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", num=" + num +
                ", click=" + click +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeInt(num);
        parcel.writeInt(click);
    }

    /**
     * Platform hook that rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<HVideoInfo> CREATOR = new Creator<HVideoInfo>() {
        @Override
        public HVideoInfo createFromParcel(Parcel parcel) {
            return new HVideoInfo(parcel);
        }

        @Override
        public HVideoInfo[] newArray(int i) {
            return new HVideoInfo[i];
        }
    };

    protected HVideoInfo(Parcel parcel) {
        id = parcel.readString();
        title = parcel.readString();
        num = parcel.readInt();
        click = parcel.readInt();
    }
}
