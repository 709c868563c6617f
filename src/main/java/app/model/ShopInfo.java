/*
 * Holds the signed-in user's data: id, tokens, names, user image, and two ImageBean blocks mapped
 * from the JSON keys home and company. Getters expose the names, image and both blocks, while the
 * id and token fields are read directly.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ShopInfo {


    @SerializedName("home")
    public ImageBean home;

    public int id;
    public String token;
    public String refreshToken;
    public String nickName;
    public String name;
    public String userImage;

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserImage() {
        return userImage;
    }

    public ImageBean getHome() {
        return home;
    }

    public ImageBean getCompany() {
        return company;
    }


    /**
     * The home and company fields share this shape, each holding one bound machine.
     */
    public class ImageBean {
        @SerializedName("photo")
        public String photo;
        public String image;
        /**
         * An int flag kept as the server sends it; this class does not interpret its values.
         */
        public int isValid;
        public String deviceInfo;
        public String imie;

        public String getImage() {
            return image;
        }

        public int getIsValid() {
            return isValid;
        }
    }

    /**
     * Declared after the inner class, yet getCompany above can use it, since field order in Java
     * does not limit method access.
     */
    @SerializedName("company")
    public ImageBean company;
}
