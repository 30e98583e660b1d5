/*
 * Holds one song's data as nine strings. They are set through the constructor, in the order
 * GetSongs passes each JSON entry's fields, and each has a getter and setter. No value is checked,
 * so null or empty strings pass through unchanged. The class implements Serializable, so every
 * field must stay serializable; all of them are String.
 */
package objects;

import java.io.Serializable;

public class Song implements Serializable{

    private String songId;

    private String  link;

    private String startAtMin;

    private String fail1;

    private String fail2;

    private String fail3;

    private String richtig;

    private String code;

    private String fullText;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    /**
     * Every parameter is a String, so swapping two arguments still compiles. Callers must keep
     * this order, with link second and fullText last.
     */
    public Song(String songId,String  link,String startAtMin, String fail1, String fail2, String fail3, String richtig,String code,String fullText) {
        this.songId = songId;
        this.link = link;

        this.startAtMin = startAtMin;
        this.fail1 = fail1;
        this.fail2 = fail2;
        this.fail3 = fail3;
        this.richtig = richtig;
        this.code= code;
        this.fullText = fullText;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }



    public String getFullText() {
        return fullText;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }



    public String getStartAtMin() {
        return startAtMin;
    }

    public void setStartAtMin(String startAtMin) {
        this.startAtMin = startAtMin;
    }

    public String getFail1() {
        return fail1;
    }

    public void setFail1(String fail1) {
        this.fail1 = fail1;
    }

    public String getFail2() {
        return fail2;
    }

    public void setFail2(String fail2) {
        this.fail2 = fail2;
    }

    public String getFail3() {
        return fail3;
    }

    public void setFail3(String fail3) {
        this.fail3 = fail3;
    }

    public String getRichtig() {
        return richtig;
    }

    public void setRichtig(String richtig) {
        this.richtig = richtig;
    }


}
