/*
 * Holds one calendar cell: final state, isToday and LocalDate values, plus title and subtitle
 * strings that stay public and can be reassigned. toString prints every field except subtitle.
 */
package app.model;

import org.joda.time.LocalDate;

public class DateGridItem {
    public String title = "";
    public String subtitle = "";
    public final int state;
    public final boolean isToday;
    public final LocalDate localDate;

    public DateGridItem(String title, String subtitle, int state, boolean isToday, LocalDate localDate) {
        this.state = state;
        this.isToday = isToday;
        this.title = title;
        this.subtitle = subtitle;
        this.localDate = localDate;
    }

    @Override
    public String toString() {
        return "DateOGrid [title=" + title + ", state=" + state + ", isToday=" + isToday + ", localDate=" + localDate + "]";
    }
}
