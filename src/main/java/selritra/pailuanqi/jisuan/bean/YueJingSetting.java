/*
 * Holds the stored period settings as a LitePal row. The home tab's test stores startTime as a
 * yyyy-MM-dd day, num as "5" and re as "28", and expects the tab's cycle text to read "28".
 */
package selritra.pailuanqi.jisuan.bean;

import org.litepal.crud.DataSupport;

/** 月经设置：key 为 "3" 表示已设置。 */
public class YueJingSetting extends DataSupport {
    private String key;
    private String startTime;
    private String num;
    private String re;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRe() {
        return re;
    }

    public void setRe(String re) {
        this.re = re;
    }
}
