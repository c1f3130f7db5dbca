package app.dialog.load;

/** Called with the index of the indicator dot that was tapped. */
public interface LoadCallback {
    void onClick(int index);
}
