package app.model;

import com.google.gson.annotations.SerializedName;

public class ShopInfo {


    @SerializedName("home")
    public ImageBean home;


    /**
     * The home and company fields share this shape, holding one photo value.
     */
    public class ImageBean {
        @SerializedName("photo")
        public String photo;
    }

    @SerializedName("company")
    public ImageBean company;
}
