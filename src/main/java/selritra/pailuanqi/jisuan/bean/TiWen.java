/*
 * Holds one body temperature reading as a LitePal row: time names the day and value holds the
 * reading, both kept as text.
 */
package selritra.pailuanqi.jisuan.bean;

import org.litepal.crud.DataSupport;

/** 体温记录。 */
public class TiWen extends DataSupport {
    private String time;
    private String value;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
