package app.model;

import com.google.gson.annotations.SerializedName;
import com.zenritia.coffecc.http.response.ParamBean;

import java.util.List;

public class ParamsBean {

    /**
     * The JSON key is "param", singular; an absent key leaves null.
     */
    @SerializedName("param")
    public List<ParamBean> params;
}
