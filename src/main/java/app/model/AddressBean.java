/*
 * Holds one contact address with name, phone and a default flag; the second constructor just
 * copies its four arguments into the public fields.
 */
package app.model;

public class AddressBean {

    public String name;
    public String phone;
    public String address;
    public boolean isDefault;

    /**
     * Leaves the strings null and isDefault false.
     */
    public AddressBean() {
    }

    public AddressBean(String name, String phone, String address, boolean isDefault) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.isDefault = isDefault;
    }
}
