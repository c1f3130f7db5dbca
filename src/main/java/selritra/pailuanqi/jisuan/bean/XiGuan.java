/*
 * Holds one day's habits as a LitePal row: time names the day and list holds the checked habit
 * numbers. The home tab's tests expect the row to be deleted rather than left with an empty list.
 */
package selritra.pailuanqi.jisuan.bean;

import java.util.List;

import org.litepal.crud.DataSupport;

/** 习惯记录：list 为当天完成的习惯编号。 */
public class XiGuan extends DataSupport {
    private String time;
    private List<Integer> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }
}
