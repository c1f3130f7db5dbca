/*
 * Holds one body weight reading as a LitePal row: time names the day and weight holds the reading,
 * both kept as text.
 */
package selritra.pailuanqi.jisuan.bean;

import org.litepal.crud.DataSupport;

/** 体重记录。 */
public class TiZhong extends DataSupport {
    private String time;
    private String weight;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
