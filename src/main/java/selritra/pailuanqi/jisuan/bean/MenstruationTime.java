/*
 * LitePal row with a start date kept as a string and two int counts; on a new object the counts
 * read 0 until they are set.
 */
package selritra.pailuanqi.jisuan.bean;

import org.litepal.crud.DataSupport;

/** 经期记录：开始日期、经期天数和周期长度。 */
public class MenstruationTime extends DataSupport {
    private String startTime;
    private int cycle;
    private int menCount;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getMenCount() {
        return menCount;
    }

    public void setMenCount(int menCount) {
        this.menCount = menCount;
    }
}
