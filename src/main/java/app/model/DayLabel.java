/*
 * Carries a name, value, label and note as public strings; the three-argument constructor leaves
 * label null.
 */
package app.model;

public class DayLabel {
    public String name;
    public String value;
    public String label;
    public String note;

    public DayLabel() {
    }

    public DayLabel(String name, String value, String note) {
        this.name = name;
        this.value = value;
        this.note = note;
    }
}
