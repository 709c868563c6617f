/*
 * Pairs a name with an int count; both constructors set the public fields.
 */
package app.model;

public class ItemBean {
    public int count;
    public String name;

    public ItemBean() {
    }

    public ItemBean(int count, String name) {
        this.count = count;
        this.name = name;
    }
}
