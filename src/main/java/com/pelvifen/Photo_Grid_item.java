package com.pelvifen;

/**
 * One photo of the album: its file path, file name, time as text and whether it is checked.
 */
public class Photo_Grid_item {
    private final String path;
    private final String name;
    private final String time;
    private boolean check;

    public Photo_Grid_item(String path, String name, String time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
