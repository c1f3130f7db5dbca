/*
 * LitePal row with the same shape as LiuLiang: a time string and an index kept as text, with only
 * accessors.
 */
package selritra.pailuanqi.jisuan.bean;

import org.litepal.crud.DataSupport;

/** 痛经记录。 */
public class TengTong extends DataSupport {
    private String time;
    private String index;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
